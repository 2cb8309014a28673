/*
 * Fills each cell of the salon home grid, laid out by item_salon_gv_01, with a HomeGvModel's
 * description and image.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.HomeGvModel;

/**
 * 美业-home
 */

public class SalonGvAdapter extends BGAAdapterViewAdapter<HomeGvModel>{

    public SalonGvAdapter(Context context) {
        super(context, R.layout.item_salon_gv_01);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeGvModel model) {
        helper.setText(R.id.tv_text,model.getDesc());
        // getImg is passed straight to setImageResource, so it must be a drawable resource id
        // rather than a URL.
        helper.setImageResource(R.id.iv_img,model.getImg());
    }
}
