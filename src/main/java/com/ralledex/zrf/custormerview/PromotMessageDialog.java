package com.ralledex.zrf.custormerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 只有一个按钮的提示对话框，点击按钮后对话框关闭
 */
public class PromotMessageDialog extends AlertDialog {

    public PromotMessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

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

        public PromotMessageDialog create() {
            PromotMessageDialog dialog = new PromotMessageDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveButtonText, positiveButtonClickListener);
            }
            return dialog;
        }
    }
}
