/*
 * Fills each item_mealshop row with a shop's name, address and phone, turning missing values into
 * empty text.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Context;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MealShopModel;

public class ChooseShopAdapter extends BGAAdapterViewAdapter<MealShopModel.ShopBean> {
    public ChooseShopAdapter(Context context) {
        super(context, R.layout.item_mealshop);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MealShopModel.ShopBean model) {
        helper.setText(R.id.tv_name, getNull(model.getName()));
        helper.setText(R.id.tv_place, getNull(model.getAddress()));
        helper.setText(R.id.tv_phone, getNull(model.getTelphone()));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so setText never gets null; e.g. a null
     * phone is shown as "".
     */
    String getNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
