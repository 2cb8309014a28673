/*
 * Scales a pager tab title with the scroll. The selected title is shown at full size and the
 * others at mMinScale, and during a swipe the scale moves linearly between the two. Each override
 * calls the base class first and then sets the scale.
 */
package com.ralledex.zrf.magicindicatorutil.ext.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 随选中程度缩放的标题：选中时原大小，未选中时缩小到mMinScale
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from mMinScale to 1 as enterPercent goes from 0 to 1; at 0.5 the scale is 0.85 +
        // 0.15 × 0.5 = 0.925.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0.5 gives 1 − 0.15 × 0.5 = 0.925, and 1 gives mMinScale.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
