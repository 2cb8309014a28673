package com.ralledex.zrf.CustomDialog403;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带确定、取消两个按钮的提示对话框，点击任一按钮后对话框关闭
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveButtonText, positiveButtonClickListener);
            }
            if (negativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeButtonText, negativeButtonClickListener);
            }
            return dialog;
        }
    }
}
