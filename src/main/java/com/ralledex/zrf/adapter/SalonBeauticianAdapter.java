/*
 * Fills each grid cell of item_salon_beautician_gv through the BGA helper with one beautician's
 * name, job title and photo. The photo comes from the beau_head path plus the model's photo name.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.GlideUtils;

/**
 * 美业-home 美容师 grid: photo, name and job title of each beautician. Items are what
 * BeautyIndexModel.BenauticianlBean.getBeauticialList() holds.
 */
public class SalonBeauticianAdapter extends BGAAdapterViewAdapter<BeauticianDetailModel.BeauticianlBean> {
    /**
     * Kept for the GlideUtils image loads in fillData.
     */
    private Context context;

    public SalonBeauticianAdapter(Context context) {
        super(context, R.layout.item_salon_beautician_gv);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BeauticianDetailModel.BeauticianlBean model) {
        helper.setText(R.id.tv_beautician_name, model.getName() + "");
        // A null job title is shown as empty text.
        helper.setText(R.id.tv_beautician_job, model.getJobTitle() == null ? "" : model.getJobTitle());
        GlideUtils.LoadImageFromNet(context, "http://img.example:9919/beau_head/" + model.getPhoto(), helper.getImageView(R.id.iv_beautician));
    }
}
