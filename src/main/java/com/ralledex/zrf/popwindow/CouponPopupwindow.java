/*
 * A popup that lists coupons under a title and reports the tapped row's position to a listener.
 * The constructor stores the list and title, then builds the view once. The row texts are made
 * from each coupon's amount at that moment, so later changes to the list are not shown. A tap on
 * the outer container closes the popup. A row tap only calls the listener, if one is set, and
 * leaves the popup open.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CouponModel;

import java.util.ArrayList;

/**
 * 选择优惠券的弹窗：标题下每行一张优惠券，点击一行把它的位置交给监听
 */
public class CouponPopupwindow extends PopupWindow {
    private String name;
    OnPopListItemClickListener onPopListItemClickListener;
    ArrayList<CouponModel> childList = new ArrayList<>();

    public CouponPopupwindow(Context context, ArrayList<CouponModel> childList, String name) {
        super(context);
        // Replaces the empty default list. initView reads this field and name, so both must be
        // assigned before it runs.
        this.childList = childList;
        this.name = name;
        initView(context);
    }

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_freightinsurance, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText(name);
        // Tapping this container closes the popup.
        LinearLayout llfb = (LinearLayout) inflate.findViewById(R.id.ll_fb);
        llfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ArrayList<String> rows = new ArrayList<>();
        for (CouponModel coupon : childList) {
            // The row text holds only the amount. A row's position here equals its index in
            // childList, and that index is what the listener receives.
            rows.add("优惠券 ¥" + coupon.getMoney1());
        }
        ListView listView = (ListView) inflate.findViewById(R.id.lv_pop);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        setContentView(inflate);
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background (color 0).
        setBackgroundDrawable(new ColorDrawable(0));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, a row tap does nothing.
                if (onPopListItemClickListener != null) {
                    onPopListItemClickListener.onPopListItemClick(position);
                }
            }
        });
    }

    public void setOnPopListItemClickListener(OnPopListItemClickListener onPopListItemClickListener) {
        this.onPopListItemClickListener = onPopListItemClickListener;
    }

    public interface OnPopListItemClickListener {
        public void onPopListItemClick(int position);
    }
}
