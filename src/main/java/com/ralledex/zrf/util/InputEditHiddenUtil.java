package com.ralledex.zrf.util;

import android.content.Context;

/**
 * Describe:
 */

public class InputEditHiddenUtil {
    /**
     * 空实现，不做任何处理
     *
     * @param context 上下文
     */
    public static void hide(Context context) {
    }
}
