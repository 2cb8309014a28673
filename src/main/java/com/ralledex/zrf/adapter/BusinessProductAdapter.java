/*
 * Fills product rows for a business listing with name, model and a yen-prefixed price. The first
 * picture is loaded from the business_product image path on the shop server, and a bundled
 * placeholder is shown when there is no picture.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileIndexModel;
import com.ralledex.zrf.util.GlideUtils;

import static com.ralledex.zrf.util.TextViewDisplayUtils.display;

public class BusinessProductAdapter extends BGAAdapterViewAdapter<MobileIndexModel.BusinessListBean.ProductListBean> {
    public BusinessProductAdapter(Context context) {
        super(context, R.layout.item_product);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MobileIndexModel.BusinessListBean.ProductListBean model) {
        // The second image view in the shared item_product layout is hidden for every row here.
        helper.getImageView(R.id.iv_02).setVisibility(View.GONE);
        display(helper.getTextView(R.id.tv_01), model.getName());
        display(helper.getTextView(R.id.tv_02), model.getModel());
        display(helper.getTextView(R.id.tv_03), "¥" + model.getPrice());
        // Pic holds comma-separated file names and only the first one is loaded, so "a.jpg,b.jpg"
        // loads a.jpg. A null or empty value falls back to img_defult1.
        if (model.getPic() != null && !model.getPic().equals("")) {
            String[] splitImage = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(mContext, "http://shop.example:9919/business_product/" + splitImage[0], helper.getImageView(R.id.iv_01));

        } else {
            Glide.with(mContext).load(R.mipmap.img_defult1).into(helper.getImageView(R.id.iv_01));
        }
    }
}
