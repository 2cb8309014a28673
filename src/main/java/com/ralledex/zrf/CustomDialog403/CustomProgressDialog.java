/*
 * A titleless loading dialog built in code, with a spinning ProgressBar above a centred line of
 * text. setMessage, hideImage and showImage need the views that createDialog builds, so instances
 * should come from createDialog rather than from the bare constructor. hideImage and showImage
 * switch between the loading look and the text-only error look.
 */
package com.ralledex.zrf.CustomDialog403;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转动的加载图和一行提示文字；加载出错时隐藏加载图，只显示文字
 */
public class CustomProgressDialog extends Dialog {
    private ProgressBar image;
    private TextView message;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This converts 20dp to pixels. At density 3.0 pad is 60 px, and the message gets 30 px
        // above it.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        dialog.image = new ProgressBar(context);
        dialog.message = new TextView(context);
        dialog.message.setGravity(Gravity.CENTER);
        dialog.message.setPadding(0, pad / 2, 0, 0);
        layout.addView(dialog.image);
        layout.addView(dialog.message);
        dialog.setContentView(layout);
        return dialog;
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void hideImage() {
        // GONE also frees the spinner's space, so the message is centred on its own.
        image.setVisibility(View.GONE);
    }

    public void showImage() {
        image.setVisibility(View.VISIBLE);
    }
}
