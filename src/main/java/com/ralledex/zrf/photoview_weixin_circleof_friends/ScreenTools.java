/*
 * Wraps the application context to read the screen width and convert dp to px. Each instance()
 * call builds a new wrapper.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.content.Context;

/**
 * 屏幕宽度和dp换算
 */
public class ScreenTools {
    private Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int dip2px(int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 1.5 gives 7.5
        // + 0.5, which is 8.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
