/*
 * Minimal list adapter that inflates item_order_01 and writes each SkinModel's getText1 into
 * tv_shopingcart_02; the layout's other views are left as inflated.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.SkinModel;

public class MyOrderHaveDo_lv_adapter extends BGAAdapterViewAdapter<SkinModel> {
    public MyOrderHaveDo_lv_adapter(Context context) {
        super(context, R.layout.item_order_01);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SkinModel model) {

        helper.setText(R.id.tv_shopingcart_02,model.getText1());
    }
}
