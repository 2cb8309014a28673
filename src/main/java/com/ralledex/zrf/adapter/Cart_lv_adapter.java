/*
 * Shows cart rows from FssGvModel with title, description and amount text, and sets the image
 * view's background from getImg.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.FssGvModel;

public class Cart_lv_adapter extends BGAAdapterViewAdapter<FssGvModel> {
    public Cart_lv_adapter(Context context) {
        super(context, R.layout.item_shoppingcart_1);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FssGvModel model) {
        helper.setText(R.id.tv_shopingcart_01, model.getTitle());
        helper.setText(R.id.tv_shopingcart_02, model.getDesc());
        helper.setText(R.id.tv_shopingcart_04, model.getMoney());
        // getImg is passed as a resource id, so it has to name a bundled drawable rather than a
        // picture address.
        helper.setBackgroundRes(R.id.iv_shopingcart_01, model.getImg());
    }
}
