// Stand-in for MagicIndicator's IPagerIndicator (library not served): the mark drawn under the
// current tab. Implementations are Views laid over the title row, in the same coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title view, by index, after every layout of the title row. */
    void onPositionDataProvide(List<Rect> positions);
}
