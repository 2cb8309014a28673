/*
 * Reports whether an Activity can still be used, returning false once it is finishing or
 * destroyed.
 */
package com.ralledex.zrf.util;

import android.app.Activity;
import android.content.Context;

/**
 * Describe: 判断Activity是否仍可用
 */

public class IsValidContextUtil {
    public static  boolean isValidContext(Context c) {
        // The Context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity a = (Activity) c;

        if (a.isDestroyed() || a.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }
}
