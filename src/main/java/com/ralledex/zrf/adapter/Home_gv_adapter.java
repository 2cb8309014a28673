/*
 * Grid cells in item_home_gv_01 that show a name and an image; getPic supplies a drawable resource
 * id passed to setImageResource, not a downloaded picture.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductLineListModel;

public class Home_gv_adapter extends BGAAdapterViewAdapter<MobileProductLineListModel> {
    public Home_gv_adapter(Context context) {
        super(context, R.layout.item_home_gv_01);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MobileProductLineListModel model) {
        helper.setText(R.id.tv_text, model.getName());
        helper.setImageResource(R.id.iv_img, model.getPic());
    }
}
