// Stand-in for MagicIndicator's LinePagerIndicator (library not served): a line under the current
// title that follows the pager; while scrolling its left edge moves by the start interpolator and
// its right edge by the end interpolator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mLineHeight;
    private int[] mColors = {Color.BLACK};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> mPositions;
    private int mPosition;
    private float mOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        int index = Math.min(mPosition, last);
        Rect a = mPositions.get(index);
        Rect b = mPositions.get(Math.min(mPosition + 1, last));
        float left = a.left + (b.left - a.left) * mStartInterpolator.getInterpolation(mOffset);
        float right = a.right + (b.right - a.right) * mEndInterpolator.getInterpolation(mOffset);
        float bottom = getHeight() - mYOffset;
        mPaint.setColor(mColors[index % mColors.length]);
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }
}
