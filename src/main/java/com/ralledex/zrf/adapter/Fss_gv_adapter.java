/*
 * Fills product grid cells with the name joined to spec and unit, the attribute, and the price per
 * packaging. The first listed picture is loaded from the products image path, with a bundled
 * placeholder otherwise. The second image view is registered for child clicks, so the host screen
 * reacts to taps on it.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.util.GlideUtils;

import static com.ralledex.zrf.util.TextViewDisplayUtils.display;

public class Fss_gv_adapter extends BGAAdapterViewAdapter<MobileProductListModel> {
    private Context context;

    public Fss_gv_adapter(Context context) {
        super(context, R.layout.item_product);
        this.context = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.iv_02);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MobileProductListModel model) {
        display(helper.getTextView(R.id.tv_01), model.getName() + model.getSpec() + model.getUnit());
        display(helper.getTextView(R.id.tv_02), model.getAttribute());
        // For example, price 12.5 and packaging box pass ¥12.5/box to display, and a null part
        // appears as null.
        display(helper.getTextView(R.id.tv_03), "¥" + model.getPrice() + "/" + model.getPackaging());
        // Only the first comma-separated name is loaded; a null or empty value falls back to
        // img_defult2, whereas the business and meal adapters use img_defult1.
        if (model.getPic() != null && !model.getPic().equals("")) {
            String[] splitImage = model.getPic().split(",");
            GlideUtils.LoadImageFromNet(context, "http://shop.example:9919/products/" + splitImage[0], helper.getImageView(R.id.iv_01));
        } else {
            Glide.with(context).load(R.mipmap.img_defult2).into(helper.getImageView(R.id.iv_01));
        }
    }
}
