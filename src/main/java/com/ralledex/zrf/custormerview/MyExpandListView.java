/*
 * An ExpandableListView that is measured to the full height of its expanded content instead of a
 * scrolling viewport.
 */
package com.ralledex.zrf.custormerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌套在ScrollView中的ExpandableListView，按全部内容的高度显示，不自己滚动
 */
public class MyExpandListView extends ExpandableListView {

    public MyExpandListView(Context context) {
        super(context);
    }

    public MyExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
        // mode; AT_MOST lets the list report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
