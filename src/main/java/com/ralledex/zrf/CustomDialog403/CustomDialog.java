/*
 * An AlertDialog.Builder with nothing added; ActivityTool sets its title, message and buttons.
 */
package com.ralledex.zrf.CustomDialog403;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 带确定、取消两个按钮的提示对话框，点击任一按钮后对话框关闭
 */
public class CustomDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
