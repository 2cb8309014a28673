/*
 * Holds a Builder that builds dialogs exactly as AlertDialog.Builder does, through its context
 * constructor.
 */
package com.ralledex.zrf.custormerview;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 只有一个按钮的提示对话框，点击按钮后对话框关闭
 */
public class PromotMessageDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
