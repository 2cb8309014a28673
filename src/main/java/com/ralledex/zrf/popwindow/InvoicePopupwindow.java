/*
 * Shows a popup whose title is the given name and whose top-bar icon iv_topbar_01 dismisses it.
 * Focus and outside touch are enabled, so touching outside also closes it. Only the constructor
 * taking a name builds the content; the AttributeSet constructors leave it empty.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;

public class InvoicePopupwindow extends PopupWindow {
    private int tag;
    private String name;
    OnPopListItemClickListener onPopListItemClickListener;

    public InvoicePopupwindow(Context context, String name) {
        super(context);
        this.name = name;
        this.tag = tag;
        initView(context);
    }

    /**
     * These constructors skip initView, so the popup has no content view and no title.
     */
    public InvoicePopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoicePopupwindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_invoice, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText(name);
        ImageView iv_topbar_01 = (ImageView) inflate.findViewById(R.id.iv_topbar_01);
        iv_topbar_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content must be set before show is called, or the popup has nothing to display.
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnPopListItemClickListener(OnPopListItemClickListener onPopListItemClickListener) {
        this.onPopListItemClickListener = onPopListItemClickListener;
    }

    public interface OnPopListItemClickListener {
        public void onPopListItemClick(int position);
    }

}
