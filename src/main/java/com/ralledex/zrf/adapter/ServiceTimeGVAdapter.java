/*
 * Binds service time slots into grid cells showing the day, the weekday and the start~end hour
 * range, plus a marker that appears when is_tj_time is 1. The colour scheme depends on the mode
 * passed to the constructor. In detail mode a slot's isMake value alone picks its style. Otherwise
 * the booked state and the single selected position kept in clickTemp decide it, and setSeclection
 * changes that position.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.TimeUtil;

/**
 * Description: 服务时间的gv适配器
 */

public class ServiceTimeGVAdapter extends BGAAdapterViewAdapter<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> {


    private boolean[] isCheck;
    /**
     * Position of the selected cell. The default of -1 matches no row, so nothing is highlighted
     * until setSeclection is called.
     */
    private int clickTemp = -1;
    /**
     * Fixed at construction; chooses which of the two styling rules fillData applies.
     */
    private boolean isDetail = false;


    public ServiceTimeGVAdapter(Context context, boolean isDetail) {
        super(context, R.layout.item_beauti_time_off);
        this.isDetail = isDetail;
    }

    /**
     * Only stores the position. The new highlight shows when rows are bound again, so the caller
     * has to refresh the list for the change to appear.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BeauticianDetailModel.BeauticianlBean.ServerTimeListBean model) {
        // All three texts are derived from the slot's start_time and end_time through TimeUtil.
        helper.setText(R.id.tv_off_day, TimeUtil.getTime_day(model.getStart_time()));
        helper.setText(R.id.tv_off_week, TimeUtil.getTimeWeek_cn(model.getStart_time()));
        helper.setText(R.id.tv_off_time, TimeUtil.getHourAndMin(model.getStart_time()) + "~" + TimeUtil.getHourAndMin(model.getEnd_time()));

        helper.getImageView(R.id.iv_tj).setVisibility(model.getIs_tj_time() == 1 ? View.VISIBLE : View.GONE);

        // In detail mode, isMake 0 gets the highlighted shapes and any other value gets the off
        // shapes. Text stays white in both cases, and clickTemp is ignored.
        if (isDetail) {
            if (model.getIsMake() == 0) {
                helper.setBackgroundRes(R.id.ll_timeoff_top, R.drawable.shape_time_top1);
                helper.setBackgroundRes(R.id.ll_timeoff_bottom, R.drawable.shape_time_bottom1);
                helper.setTextColorRes(R.id.tv_off_day, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_week, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_time, R.color.bg_ffffff);
            } else {
                helper.setBackgroundRes(R.id.ll_timeoff_top, R.drawable.shape_time_top_off);
                helper.setBackgroundRes(R.id.ll_timeoff_bottom, R.drawable.shape_time_bottom_off);
                helper.setTextColorRes(R.id.tv_off_day, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_week, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_time, R.color.bg_ffffff);
            }

        } else {
            // Outside detail mode the checks run in priority order: booked (isMake > 0), then
            // selected, then default. For example, with clickTemp 2, row 2 is highlighted if its
            // isMake is 0 but shown with the off shapes if isMake is 1. Every branch sets both
            // backgrounds and all three text colours, so a recycled cell never keeps a previous
            // slot's style.
            if (model.getIsMake() > 0) {
                helper.setBackgroundRes(R.id.ll_timeoff_top, R.drawable.shape_time_top_off);
                helper.setBackgroundRes(R.id.ll_timeoff_bottom, R.drawable.shape_time_bottom_off);
                helper.setTextColorRes(R.id.tv_off_day, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_week, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_time, R.color.bg_ffffff);
            } else if (clickTemp == position) {
                helper.setBackgroundRes(R.id.ll_timeoff_top, R.drawable.shape_time_top1);
                helper.setBackgroundRes(R.id.ll_timeoff_bottom, R.drawable.shape_time_bottom1);
                helper.setTextColorRes(R.id.tv_off_day, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_week, R.color.bg_ffffff);
                helper.setTextColorRes(R.id.tv_off_time, R.color.bg_ffffff);
            } else {
                helper.setBackgroundRes(R.id.ll_timeoff_top, R.drawable.shape_time_top_off);
                helper.setBackgroundRes(R.id.ll_timeoff_bottom, R.drawable.shape_time_bottom_off);
                helper.setTextColorRes(R.id.tv_off_day, R.color.textcolor_000000);
                helper.setTextColorRes(R.id.tv_off_week, R.color.textcolor_000000);
                helper.setTextColorRes(R.id.tv_off_time, R.color.textcolor_000000);
            }
        }

    }
}
