/*
 * Binds each salon order row. It shows the shop name, the meal's name and price, the amount
 * actually paid, the meal image and a status line, and sets the label of the action button. Clicks
 * on the two action views are forwarded through the child-click listener registered in
 * setItemChildListener. fillData runs for every row that is bound, so each branch writes both
 * outcomes and a recycled row never keeps an earlier order's values.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauOrderDetailModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;

/**
 * Description: 沙龙订单列表适配器
 */

public class SalonOrderListAdapter extends BGAAdapterViewAdapter<BeauOrderDetailModel.OrderBean> {
    private int state;
    /**
     * Used in fillData as the context for loading the meal image.
     */
    private Context context;

    public SalonOrderListAdapter(Context context, int state) {
        super(context, R.layout.item_order_04);
        this.context = context;
        this.state = state;
    }

    /**
     * Both action views are registered here, so the hosting screen's item-child click listener
     * receives their taps. tv_order04_08 is still registered, although fillData hides it on every
     * row.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_order04_08);
        helper.setItemChildClickListener(R.id.tv_order04_09);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BeauOrderDetailModel.OrderBean model) {
        // When the order has no shop, the shop name view is cleared for this row.
        if (model.getShop() != null) {
            helper.setText(R.id.tv_order04_00, "" + model.getShop().getName());
        } else {
            helper.setText(R.id.tv_order04_00, "");
        }

        // The detail block is always shown and the recycler area is always hidden, so this row
        // layout uses only its single-meal form.
        helper.setVisibility(R.id.ll_order_detail, View.VISIBLE);
        helper.setVisibility(R.id.rl_recycleview, View.GONE);

        MealDetailModel.MealBean meal = model.getMeal();

        helper.setText(R.id.tv_order04_01, meal.getName());
        helper.setText(R.id.tv_order04_02, "" + meal.getGjz());

        // A rate other than exactly 1 counts as a discount. For example, price 100 with rate 0.8
        // shows the value that Double_totalMoney.totalMoney returns for 80.0 in tv_order04_04, and
        // shows the plain 100 in tv_order04_041.
        double rate = meal.getRate();

        if (rate != 1) {
            helper.setText(R.id.tv_order04_04, "¥" + Double_totalMoney.totalMoney(meal.getPrice() * rate) + "/" + meal.getUnit());
            helper.setText(R.id.tv_order04_041, "¥" + meal.getPrice() + "/" + meal.getUnit());
            helper.setVisibility(R.id.tv_order04_041, View.VISIBLE);

        } else {
            helper.setText(R.id.tv_order04_04, "¥" + meal.getPrice() + "/" + meal.getUnit());
            // INVISIBLE rather than GONE keeps the original-price slot's space, so the row layout
            // does not shift between discounted and undiscounted meals.
            helper.setVisibility(R.id.tv_order04_041, View.INVISIBLE);
        }

        TextView tv = helper.getView(R.id.tv_order04_041);
        // The strike-through flag is applied on every bind, even when the view is invisible, so
        // the original price is always struck through whenever it shows.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);        //设置中横线

        // real_money is the amount actually paid. It is concatenated as-is, without the rate
        // formatting used for the price.
        helper.setText(R.id.tv_order04_07, "实付款:¥" + model.getReal_money());
        //加载图片
        GlideUtils.LoadImageFromNet(context, "http://images.example:9919/meal/" + meal.getPic(), helper.getImageView(R.id.iv_01));

        //订单状态 0为正常
        if (model.getState() == 0) {
            // Both branches set the same text and differ only in colour: state 0 gets the
            // bg_c92e40 colour and every other state gets slanted_4c.
            helper.setText(R.id.tv_order04_001, "" + model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001, R.color.bg_c92e40);
        } else {
            helper.setText(R.id.tv_order04_001, "" + model.getStateStr());
            helper.setTextColorRes(R.id.tv_order04_001, R.color.slanted_4c);
        }

        helper.setVisibility(R.id.tv_order04_08, View.GONE);
        // The first label is used only when pay_state is -1 and the order state is 0. Every other
        // combination, including paid orders, gets the second label.
        if (model.getPay_state() == -1 && model.getState() == 0) {
            helper.setText(R.id.tv_order04_09, "继续支付");
        } else {
            helper.setText(R.id.tv_order04_09, "重新预约");
        }

    }
}
