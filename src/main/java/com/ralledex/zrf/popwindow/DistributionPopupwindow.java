/*
 * Builds a popup with a title and two radio options. Picking an option copies its trimmed label
 * into the TextView handed to the constructor, then closes the popup. Tapping the ll_fb area also
 * closes it. Only the constructor taking a name and a TextView inflates and installs the content.
 * The two AttributeSet constructors leave the popup with no content view and no target TextView.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;

public class DistributionPopupwindow extends PopupWindow {
    /**
     * Target for the chosen option's text. Because the radio listener writes to it
     * unconditionally, it must be non-null whenever an option can be picked.
     */
    private TextView tv;
    private int tag;
    private String name;
    OnPopListItemClickListener onPopListItemClickListener;

    /**
     * The name becomes the title text. The layout is inflated here, so the popup is ready to show
     * as soon as this returns.
     */
    public DistributionPopupwindow(Context context, String name, TextView tv) {
        super(context);
        this.name = name;
        this.tag = tag;
        this.tv = tv;
        initView(context);
    }

    /**
     * Neither AttributeSet constructor calls initView, so a popup built this way has no content
     * and a null tv.
     */
    public DistributionPopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistributionPopupwindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_distribution, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText(name);
        LinearLayout ll_fb = (LinearLayout) inflate.findViewById(R.id.ll_fb);
        RadioGroup rg_distribution = (RadioGroup) inflate.findViewById(R.id.rg_distribution);
        RadioButton rb_distribution01 = (RadioButton) inflate.findViewById(R.id.rb_distribution01);
        RadioButton rb_distribution02 = (RadioButton) inflate.findViewById(R.id.rb_distribution02);
        // A RadioGroup reports only changes of the checked button, so tapping the option that is
        // already checked neither updates tv nor dismisses.
        rg_distribution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id falls through the switch and leaves the popup open.
                switch (checkedId) {
                    case R.id.rb_distribution01:
                        tv.setText(rb_distribution01.getText().toString().trim());
                        dismiss();
                        break;
                    case R.id.rb_distribution02:
                        tv.setText(rb_distribution02.getText().toString().trim());
                        dismiss();
                        break;
                }
            }
        });
        ll_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(inflate);
        // Focusable plus outside-touchable with a non-null background lets a touch outside the
        // popup or the back key dismiss it. ColorDrawable(0) is fully transparent.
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
