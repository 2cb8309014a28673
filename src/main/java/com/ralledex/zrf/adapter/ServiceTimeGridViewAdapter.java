/*
 * Plain BaseAdapter for the service time grid. It reads slots from a list supplied by the caller
 * and builds each row with a ViewHolder bound by Butter Knife, reusing convertView where possible.
 * A slot whose id is -1 is shown as a single any-time entry. The selected state comes from each
 * model's isChecked flag, so the caller changes selection by editing the models and refreshing the
 * adapter.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;

/**
 * Description:配置时间的gradview的适配器
 */

public class ServiceTimeGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so changes the caller makes to it show up on
     * the next refresh.
     */
    private ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> data;
    private LayoutInflater inflater;


    public ServiceTimeGridViewAdapter(Context context, ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called while data is null.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position; items have no stable ids.
        return data != null ? position : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets a holder. Recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_beauti_time_off, null);
            ViewHolder mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }

        ViewHolder mHolder = (ViewHolder) convertView.getTag();

        BeauticianDetailModel.BeauticianlBean.ServerTimeListBean model = data.get(position);
        mHolder.ivTj.setVisibility(model.getIs_tj_time() == 1 ? View.VISIBLE : View.GONE);

        // An id of -1 marks the "任意时段" entry, which has no times. The day and time views become
        // INVISIBLE, which keeps the cell's size the same as the other cells.
        if (model.getId() == -1) {
            mHolder.tvOffDay.setVisibility(View.INVISIBLE);
            mHolder.tvOffTime.setVisibility(View.INVISIBLE);
            mHolder.tvOffWeek.setText("任意时段");
        } else {
            // Visibility is restored here because a recycled view may come from the -1 entry,
            // where these views were hidden.
            mHolder.tvOffDay.setVisibility(View.VISIBLE);
            mHolder.tvOffTime.setVisibility(View.VISIBLE);
            mHolder.tvOffDay.setText(TimeUtil.getTime_day(model.getStart_time()));
            mHolder.tvOffWeek.setText(TimeUtil.getTimeWeek_cn(model.getStart_time()));
            mHolder.tvOffTime.setText(TimeUtil.getHourAndMin(model.getStart_time()) + "~" + TimeUtil.getHourAndMin(model.getEnd_time()));
        }


        // Priority is booked (isMake > 0), then checked, then default. A booked slot therefore
        // never looks selected, even if its isChecked flag is true. Each branch sets every
        // background and text colour, so recycled rows are fully restyled.
        if (model.getIsMake() > 0) {
            mHolder.llTimeoffTop.setBackgroundResource(R.drawable.shape_time_top_off);
            mHolder.llTimeoffBottom.setBackgroundResource(R.drawable.shape_time_bottom_off);
            mHolder.tvOffDay.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
            mHolder.tvOffWeek.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
            mHolder.tvOffTime.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
        } else if (model.isChecked()) {
            mHolder.llTimeoffTop.setBackgroundResource(R.drawable.shape_time_top1);
            mHolder.llTimeoffBottom.setBackgroundResource(R.drawable.shape_time_bottom1);
            mHolder.tvOffDay.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
            mHolder.tvOffWeek.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
            mHolder.tvOffTime.setTextColor(ContextCompat.getColor(context, R.color.bg_ffffff));
        } else {
            mHolder.llTimeoffTop.setBackgroundResource(R.drawable.shape_time_top_off);
            mHolder.llTimeoffBottom.setBackgroundResource(R.drawable.shape_time_bottom_off);
            mHolder.tvOffDay.setTextColor(ContextCompat.getColor(context, R.color.textcolor_000000));
            mHolder.tvOffWeek.setTextColor(ContextCompat.getColor(context, R.color.textcolor_000000));
            mHolder.tvOffTime.setTextColor(ContextCompat.getColor(context, R.color.textcolor_000000));
        }

        return convertView;
    }

    /**
     * Holds the six row views; their fields are filled by
     * ServiceTimeGridViewAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_off_day)
        TextView tvOffDay;
        @BindView(R.id.tv_off_week)
        TextView tvOffWeek;
        @BindView(R.id.ll_timeoff_top)
        LinearLayout llTimeoffTop;
        @BindView(R.id.tv_off_time)
        TextView tvOffTime;
        @BindView(R.id.ll_timeoff_bottom)
        LinearLayout llTimeoffBottom;
        @BindView(R.id.iv_tj)
        ImageView ivTj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
