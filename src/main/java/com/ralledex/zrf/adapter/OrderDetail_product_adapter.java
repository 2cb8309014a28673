/*
 * Binds each MobileProductListModel of an order detail list into an item_orderlist_lv row. The row
 * shows a title, the attribute, the price after a yuan sign, the paid quantity after a times sign,
 * and a thumbnail. The thumbnail comes from the first comma-separated entry of pic, appended to
 * the product image base path, or from a bundled placeholder when pic is null. The Context kept by
 * the constructor is reused for every image load in fillData.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.util.GlideUtils;

public class OrderDetail_product_adapter extends BGAAdapterViewAdapter<MobileProductListModel>{
    private Context context;
    public OrderDetail_product_adapter(Context context) {
        super(context, R.layout.item_orderlist_lv);
        this.context=context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MobileProductListModel model) {

        // Name, spec and unit are joined with no separator, so "Tea", "500g" and "box" show as
        // "Tea500gbox".
        helper.setText(R.id.tv_01, model.getName()+model.getSpec()+model.getUnit());
        helper.setText(R.id.tv_02, model.getAttribute());
        helper.setText(R.id.tv_03, "¥" + model.getPrice());
        helper.setText(R.id.tv_04, "×" + model.getPay_num());
        if (model.getPic()!=null ) {
            // Only the first picture is shown; a pic of "a.jpg,b.jpg" loads "a.jpg".
            String[] pic_split = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop-images.example:9919/products/" + pic_split[0], helper.getImageView(R.id.iv_01));
        }else {
            Glide.with(context).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
        }
    }
}
