/*
 * Grid adapter that shows each HomeGvModel's description as a single text cell in item_gv_city; no
 * other field is used and no child clicks are registered.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.HomeGvModel;

public class City_gv_adapter extends BGAAdapterViewAdapter<HomeGvModel> {
    public City_gv_adapter(Context context) {
        super(context, R.layout.item_gv_city);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeGvModel model) {
        helper.setText(R.id.tv_gv_city_01, model.getDesc());

    }
}
