/*
 * Binds each MobileProductListModel of an order list into the same item_orderlist_lv row layout
 * used for order details. The row shows the product name only, the attribute, the price after a
 * yuan sign, and the quantity from getNum rather than the paid quantity. The thumbnail is the
 * first comma-separated pic entry under the product image path. A null pic falls back to the
 * bundled placeholder image.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.util.GlideUtils;

public class OrderList_lv_adapter extends BGAAdapterViewAdapter<MobileProductListModel>{
    private Context context;
    public OrderList_lv_adapter(Context context) {
        super(context, R.layout.item_orderlist_lv);
        this.context=context;
    }
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, MobileProductListModel model) {
        helper.setText(R.id.tv_01, model.getName());
        helper.setText(R.id.tv_02, model.getAttribute());
        helper.setText(R.id.tv_03, "¥" + model.getPrice());
        helper.setText(R.id.tv_04, "×" + model.getNum());
        if (model.getPic()!=null ) {
            // An empty pic string is not treated as missing here; it still splits to one empty
            // name and is loaded from the base path.
            String[] pic_split = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop-images.example:9919/products/" + pic_split[0], helper.getImageView(R.id.iv_01));
        }else {
            Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
        }
    }
}
