/*
 * Fills order rows in item_order_04 from GodRushOrderDetailModel orders. Each row shows business
 * and product names, model, validity date, unit price, quantity, total paid, the first product
 * picture, a colored state label and at most one action button. The detail block is shown and the
 * recycler area hidden for every row. The action button and the detail block are child-click
 * targets, so the host screen handles the taps.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.GodRushOrderDetailModel;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextViewDisplayUtils;

public class GodRushOrderListAdapter extends BGAAdapterViewAdapter<GodRushOrderDetailModel.OrderBean> {
    private Context context;


    public GodRushOrderListAdapter(Context context, int state) {
        super(context, R.layout.item_order_04);
        this.context = context;

    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_order04_09);
        helper.setItemChildClickListener(R.id.ll_order_detail);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GodRushOrderDetailModel.OrderBean model) {
        // getBusiness and getProduct are dereferenced without checks, so every order must carry
        // both.
        helper.setText(R.id.tv_order04_00, model.getBusiness().getName());
        helper.setVisibility(R.id.ll_order_detail, View.VISIBLE);
        helper.setVisibility(R.id.rl_recycleview, View.GONE);
        helper.setText(R.id.tv_order04_01, model.getProduct().getName());
        helper.setText(R.id.tv_order04_02, model.getProduct().getModel());
        TextViewDisplayUtils.displayTime(helper.getTextView(R.id.tv_order04_03), "有效期至：", model.getProduct().getTerm_of_validity(), 1);
        helper.setText(R.id.tv_order04_04, "¥" + model.getProduct().getPrice());

        helper.setText(R.id.tv_order04_05, "×" + model.getPay_count());
        helper.setText(R.id.tv_order04_07, "实付款：" + " ¥" + model.getTotal_money());
        String pic = model.getProduct().getPic();
        if (pic != null && (!pic.equals(""))) {
            String[] splitImage = pic.split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop.example:9919/business_product/" + splitImage[0], helper.getImageView(R.id.iv_01));
        } else {
            Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
        }
        // The label text always comes from getStateStr; state 0 colors it bg_c92e40 and every
        // other state colors it slanted_4c.
        if (model.getState() == 0) {
            helper.setText(R.id.tv_order04_001, model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001, R.color.bg_c92e40);
        } else {
            helper.setText(R.id.tv_order04_001, model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001, R.color.slanted_4c);
        }
        // The action button appears in two cases: pay_state -1 with state 0 shows the
        // continue-payment text, and any other pay_state with state 1 shows the buy-again text.
        // For example, pay_state -1 with state 1 reaches the last branch, which hides the button.
        // Each branch sets visibility explicitly because rows are recycled.
        if (model.getPay_state() == -1 && model.getState() == 0) {
            helper.setVisibility(R.id.tv_order04_09, View.VISIBLE);
            helper.setText(R.id.tv_order04_09, "继续支付");
        } else if (model.getPay_state() != -1 && model.getState() == 1) {
            helper.setVisibility(R.id.tv_order04_09, View.VISIBLE);
            helper.setText(R.id.tv_order04_09, "再次购买");
        } else {
            helper.setVisibility(R.id.tv_order04_09, View.GONE);
        }
        // tv_order04_08 is hidden for every row.
        helper.setVisibility(R.id.tv_order04_08, View.GONE);
    }
}
