/*
 * Fills meal cells with name, keyword text and price per unit, and loads the first picture from
 * the meal image path or a placeholder. When the rate is not 1, tv_03 shows the discounted price
 * and tv_04 shows the original price. tv_04's paint gets the strike-through flag on every bind.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.util.GlideUtils;

import static com.ralledex.zrf.util.Double_totalMoney.totalMoney;
import static com.ralledex.zrf.util.TextViewDisplayUtils.display;

public class MealGvAdapter extends BGAAdapterViewAdapter<MealDetailModel.MealBean> {
    private Context context;


    public MealGvAdapter(Context context) {
        super(context, R.layout.item_meal);
        this.context = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MealDetailModel.MealBean model) {

        helper.setText(R.id.tv_01, model.getName());
        helper.setText(R.id.tv_02, model.getGjz());
        // Both branches of the rate check below overwrite this text.
        helper.setText(R.id.tv_03, "¥" + model.getPrice() + "/" + model.getUnit());
        if (model.getPic() != null && !model.getPic().equals("")) {
            String[] splitImage = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop.example:9919/meal/" + splitImage[0], helper.getImageView(R.id.iv_01));
        } else {
            Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));

        }
        // With price 20 and rate 0.8, tv_03 gets totalMoney of 16.0 and tv_04 keeps the original
        // 20 price. Every literal null in the built text, such as a missing unit, is removed by
        // replaceAll.
        if (model.getRate() != 1) {
            display((TextView) helper.getView(R.id.tv_03), ("¥" + totalMoney(model.getPrice() * model.getRate()) + "/" + model.getUnit()).replaceAll("null",""));
            display((TextView) helper.getView(R.id.tv_04), ("¥" + model.getPrice() + "/" + model.getUnit()).replaceAll("null",""));

        } else {
            // A rate of exactly 1 shows only the plain price in tv_03 and hides tv_04.
            display((TextView) helper.getView(R.id.tv_03), ("¥" + model.getPrice() + "/" + model.getUnit()).replaceAll("null",""));
            ((TextView) helper.getView(R.id.tv_04)).setVisibility(View.GONE);


        }
        ((TextView) helper.getView(R.id.tv_04)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
