/*
 * Caches the full physical screen size in static fields. init reads it once by calling
 * Display.getRealMetrics through reflection. The getters return the cached values, which stay 0
 * until init runs.
 */
package com.ralledex.zrf.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Describe: 屏幕尺寸
 */

public class MeasureUtil {

    private static int mScreenHeight;
    private static int mScreenWidth;

    public static void init(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Height is set only when the reflective call succeeds; on failure the stack trace is
            // printed and the height keeps its earlier value.
            mScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Width is read outside the try, so after a failure it takes the value of the untouched
        // DisplayMetrics.
        mScreenWidth = dm.widthPixels;

    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }
    public static int getScreenHeight() {
        return mScreenHeight;
    }
}
