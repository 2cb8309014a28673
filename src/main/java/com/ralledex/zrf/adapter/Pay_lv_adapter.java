/*
 * Lists payment methods in item_zffs rows and marks one as chosen. Each row shows two texts and a
 * background image resource from a PayStyleModel. clickTemp holds the chosen position, where -1
 * means none; setSeclection stores a new one. fillData compares each row's position against it, so
 * rows already on screen keep their old check state until they are bound again.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.PayStyleModel;

public class Pay_lv_adapter extends BGAAdapterViewAdapter<PayStyleModel>{

    public Pay_lv_adapter(Context context) {
        super(context, R.layout.item_zffs);
    }

    private int clickTemp = -1;

    //  定义一个方法，用来接收索引，将值接收
    public void setSeclection(int i) {
        clickTemp = i;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PayStyleModel model) {
        helper.setText(R.id.tv_zffs_01, model.getText1());
        helper.setText(R.id.tv_zffs_02, model.getText2());
        helper.setBackgroundRes( R.id.iv_zffs_01, model.getImg());
        // Both branches set the checkbox because recycled rows would otherwise keep a stale check.
        if (clickTemp == position) {

               helper.setChecked(R.id.cb_pay,true);
        } else {

               helper.setChecked(R.id.cb_pay,false);
        }

    }
}
