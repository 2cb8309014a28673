/*
 * Fills each search grid cell with the description text of its HomeGvModel, using the
 * item_search_gv_01 layout.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.HomeGvModel;

/**
 * Description: 搜索gv
 */

public class Search_gv_adapter extends BGAAdapterViewAdapter<HomeGvModel> {

    public Search_gv_adapter(Context context) {
        super(context, R.layout.item_search_gv_01);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeGvModel model) {
        helper.setText(R.id.tv_text,model.getDesc());
    }


}
