/*
 * Dims or restores the activity's window around a popup. Both methods set the window alpha;
 * backgroundAlpha adds FLAG_DIM_BEHIND and clearbackgroundAlpha clears it. Call the first when the
 * popup shows and the second when it is dismissed.
 */
package com.ralledex.zrf.util;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

/**
 * Describe:
 */

public class Pop_background {
    /**
     * 显示pop的时候调用此方法,设置背景透明度
     * bgAlpha取值0~1
     */
    public static void backgroundAlpha(final Activity context,float bgAlpha) {
        Log.i("icvs","调用了设置背景");
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 创建透明效果
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The edited attributes take effect only when written back through setAttributes.
        context.getWindow().setAttributes(lp);
    }

    /**
     *当pop移除时，清除透明效果
     */
    public static void clearbackgroundAlpha(final Activity context,float bgAlpha) {
        Log.i("icvs","调用了设置背景");
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 创建透明效果
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
