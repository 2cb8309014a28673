// Stand-in for MagicIndicator's CommonNavigator (library not served): a row of tab titles made by
// a CommonNavigatorAdapter, with the adapter's indicator laid over it. Adjust mode shares the
// width among the titles by weight; otherwise the row scrolls horizontally and keeps the current
// title at scrollPivotX of the width. Titles are told about selection and, while the pager
// scrolls, how far each one is entering or leaving.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private float[] mShares; // how far each title is the current one, 0..1
    private int mCurrentIndex;
    private float mLastPosition;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) build();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        int count = mAdapter.getCount();
        mTitleContainer = new LinearLayout(context);
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            mTitleContainer.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mShares = new float[count];
        Arrays.fill(mShares, -1f);
        if (mCurrentIndex >= count) mCurrentIndex = 0;
        onPageSelected(mCurrentIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mShares == null) return;
        float now = position + positionOffset;
        boolean leftToRight = now > mLastPosition;
        mLastPosition = now;
        for (int i = 0; i < mShares.length; i++) {
            setShare(i, i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0, leftToRight);
        }
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTitle(position, positionOffset, false);
    }

    public void onPageSelected(int position) {
        if (mShares == null) return;
        int count = mShares.length;
        boolean leftToRight = position > mCurrentIndex;
        mCurrentIndex = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        // Without a scroll in progress (a direct call or a jump) no scroll events follow.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < count; i++) setShare(i, i == position ? 1 : 0, leftToRight);
            mLastPosition = position;
            scrollToTitle(position, 0, true);
        }
        mIndicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    private void setShare(int i, float share, boolean leftToRight) {
        float old = mShares[i];
        if (old == share) return;
        mShares[i] = share;
        IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
        if (share > old) title.onEnter(i, mShares.length, share, leftToRight);
        else title.onLeave(i, mShares.length, 1 - share, leftToRight);
    }

    private void scrollToTitle(int position, float offset, boolean smooth) {
        int last = mTitleContainer.getChildCount() - 1;
        if (mScrollView == null || last < 0) return;
        View a = mTitleContainer.getChildAt(Math.min(position, last));
        View b = mTitleContainer.getChildAt(Math.min(position + 1, last));
        float center = (a.getLeft() + a.getRight()) / 2f * (1 - offset) + (b.getLeft() + b.getRight()) / 2f * offset;
        int x = (int) (center - mScrollView.getWidth() * mScrollPivotX);
        if (smooth) mScrollView.smoothScrollTo(x, 0);
        else mScrollView.scrollTo(x, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        List<Rect> positions = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            positions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        mIndicator.onPositionDataProvide(positions);
        if (changed && mScrollState == ViewPager.SCROLL_STATE_IDLE) scrollToTitle(mCurrentIndex, 0, false);
    }
}
