/*
 * Binds skin list entries into item_skin rows, showing the client name, a formatted time, the
 * content, and the reply name and reply text.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileSkinListModel;
import com.ralledex.zrf.util.TimeUtil;

/**
 * Description: 我的皮肤
 */

public class Skin_lv_adapter extends BGAAdapterViewAdapter<MobileSkinListModel.SkinListBean> {


    public Skin_lv_adapter(Context context) {
        super(context, R.layout.item_skin);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MobileSkinListModel.SkinListBean model) {
        helper.setText(R.id.tv_skinitem_01,model.getClient().getName());
        // gmTime is turned into display text by TimeUtil.getTimess.
        helper.setText(R.id.tv_skinitem_02, TimeUtil.getTimess(model.getGmTime()));
        helper.setText(R.id.tv_skinitem_03,model.getContent());
        // The reply fields are set on every row, so a row without a reply shows whatever these
        // getters return.
        helper.setText(R.id.tv_skinitem_04, model.getReplayName());
        helper.setText(R.id.tv_skinitem_05, model.getReplay_content());
    }
}
