/*
 * Shows the product detail images as a vertical list of item_picdetail rows, one URL string per
 * row. Each image is loaded scaled to fit the width, using the banner default image both while
 * loading and on failure. Tapping an image opens the image browser at that row's position over the
 * full list of URLs held by the adapter.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.photoview_weixin_circleof_friends.LoadIntoUseFitWidth;
import com.ralledex.zrf.util.ImageBrowerUtil;

import java.util.ArrayList;

public class ProductDetailAdapter extends BGAAdapterViewAdapter<String> {
    private Context context;
    public ProductDetailAdapter(Context context) {
        super(context, R.layout.item_picdetail);
        this.context=context;
    }
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Only delegates to the base class, so no child taps are forwarded; image taps use the
        // direct listener set in fillData.
        super.setItemChildListener(helper);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, String model) {
        LoadIntoUseFitWidth.loadIntoUseFitWidth(context, model, R.mipmap.icon_baner_default, R.mipmap.icon_baner_default, (ImageView) helper.getView(R.id.iv_pic));
       // The listener is replaced on every bind so the captured position matches the row being
       // shown, not the one a recycled view last held.
       helper.getImageView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
            // 图片浏览
              ImageBrowerUtil.imageBrower(context, position, (ArrayList<String>) mData);
           }
       });
    }
}
