/*
 * Behaves exactly as ScrollView: both constructors only pass their arguments to the platform's, so
 * XML inflation is unchanged.
 */
package com.ralledex.zrf.custormerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人中心页面的滚动容器
 */
public class CustomerScrollView extends ScrollView {

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
