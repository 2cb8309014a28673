/*
 * Static dp-to-px conversion and screen height lookup, both read from the display metrics.
 */
package com.ralledex.zrf.util;

import android.app.Activity;
import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5, which is 17.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕高度(px) */
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
