/*
 * Adapts a list of image source strings into rows of the item_picdetail layout. Each row loads its
 * string into the row's image view, and a tap opens an image browser at that position over the
 * whole list.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.photoview_weixin_circleof_friends.LoadIntoUseFitWidth;
import com.ralledex.zrf.util.ImageBrowerUtil;

import java.util.ArrayList;

public class MealDetailAdapter extends BGAAdapterViewAdapter<String> {
    private Context context;

    public MealDetailAdapter(Context context) {
        super(context, R.layout.item_picdetail);
        this.context = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        super.setItemChildListener(viewHolderHelper);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, String model) {
        // The same default mipmap is given for both drawable arguments, and the row's model string
        // is the image source.
        LoadIntoUseFitWidth.loadIntoUseFitWidth(context, model, R.mipmap.icon_baner_default, R.mipmap.icon_baner_default, ((ImageView) helper.getView(R.id.iv_pic)));
        helper.getImageView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped position and the adapter's full data list, so browsing starts
                // at the tapped picture; the raw cast needs that list to be an ArrayList.
                ImageBrowerUtil.imageBrower(context, position, (ArrayList) mData);
            }
        });
    }
}
