/*
 * Shows the meal packages of a salon order in item_orderlist_lv rows. Each row shows the name, the
 * gjz text and a thumbnail from the first comma-separated pic entry under the meal image path, or
 * a placeholder when pic is null. The price text is then rebuilt from rate: a discount shows the
 * reduced price per unit with the original price struck through, and no discount shows the plain
 * price per unit.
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
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;

public class  SalonOrderDetailMealAdapter extends BGAAdapterViewAdapter<MealDetailModel.MealBean> {
    private Context context;
    public SalonOrderDetailMealAdapter(Context context) {
        super(context, R.layout.item_orderlist_lv);
        this.context=context;
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, MealDetailModel.MealBean model) {
        helper.setText(R.id.tv_01, model.getName());
        helper.setText(R.id.tv_02, model.getGjz());
        // This text is always overwritten by one of the two rate branches below.
        helper.setText(R.id.tv_03, "¥" + model.getPrice());
        if (model.getPic()!=null ) {
            String[] pic_split = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop-images.example:9919/meal/" + pic_split[0], helper.getImageView(R.id.iv_01));
        }else {
            Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
        }
        double rate = model.getRate();
        // Rate 0.5, price 40 and unit "set" give tv_03 "¥" plus totalMoney(20.0) plus "/set", with
        // the original "¥40/set" in tv_order04_041.
        if (rate != 1.0){
            helper.setText(R.id.tv_03, "¥" +
                    Double_totalMoney.totalMoney(model.getPrice()*rate)+
                    "/"+ model.getUnit());
            helper.setText(R.id.tv_order04_041,"¥" + model.getPrice()+"/"+model.getUnit());
            helper.setVisibility(R.id.tv_order04_041,View.VISIBLE);

        }else {
            helper.setText(R.id.tv_03, "¥" + model.getPrice()+"/"+model.getUnit());
            // INVISIBLE rather than GONE keeps the row's layout the same height whether or not a
            // discount is shown.
            helper.setVisibility(R.id.tv_order04_041,View.INVISIBLE);
        }
       TextView v = helper.getView(R.id.tv_order04_041);
        // The strike-through is applied on every bind, and setFlags replaces any other paint flags
        // on that view.
        v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
