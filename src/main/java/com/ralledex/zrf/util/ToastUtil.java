/*
 * Shows short toasts through a stored application Context, so init must run before show; keeping
 * the application context holds no Activity alive.
 */
package com.ralledex.zrf.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast简单封装，用Application的Context显示
 */
public class ToastUtil {
    private static Context sContext;

    /** App.onCreate中调用 */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
