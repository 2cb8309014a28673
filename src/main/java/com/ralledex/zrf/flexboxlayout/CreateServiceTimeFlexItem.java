/*
 * Inflates one service-time slot view for a beautician and fills its day, weekday and hour-range
 * text from the bean's start and end times through TimeUtil. When isClick is false, even ids use
 * the item_beauti_time layout and odd ids use the "off" layout, and neither gets a click handler.
 * When isClick is true the "off" layout is always used, and a tap sends a combined time string to
 * the OnPopViewClickListener. The listener field is read at tap time, so it has to be set through
 * setOnPopViewClickListener before a clickable view is tapped. A null bean makes the method return
 * null.
 */
package com.ralledex.zrf.flexboxlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.TimeUtil;

public class CreateServiceTimeFlexItem {

    //定义接口
    public interface OnPopViewClickListener {
        /**
         * Receives the tapped view and the time text that the click handler builds from the bean.
         */
        public void onPopViewClick(View view, String time);
    }

    //声明接口变量
    public OnPopViewClickListener onPopViewClickListener;

    public void setOnPopViewClickListener(OnPopViewClickListener onPopViewClickListener) {
        this.onPopViewClickListener = onPopViewClickListener;
    }

    /**
     * 生成服务时间条目
     * @param isClick 判断是否可以点击
     */
    public View createNewFlexItemView(final Context context,final BeauticianDetailModel.BeauticianlBean.ServerTimeListBean bean,boolean isClick) {
        // Stays null when bean is null, and that null is what the method returns.
        View view1 = null;
        if (bean != null) {
            if (!isClick) {
                // For example, id 4 gets the normal layout and id 5 the off layout; the two
                // layouts use different view ids for the same three fields, so each branch looks
                // up its own.
                if (bean.getId() % 2 == 0) {
                    // A null parent means the layout root's own layout_ attributes are not turned
                    // into params; the caller's parent supplies params when it adds the view.
                    view1 = LayoutInflater.from(context).inflate(R.layout.item_beauti_time, null);
                    TextView tv_day = (TextView) view1.findViewById(R.id.tv_day);
                    TextView tv_week = (TextView) view1.findViewById(R.id.tv_week);
                    TextView tv_time = (TextView) view1.findViewById(R.id.tv_time);
                    tv_day.setText(TimeUtil.getTimeDay_cn(bean.getStart_time()));
                    tv_week.setText(TimeUtil.getTimeWeek_cn(bean.getStart_time()));
                    // The range text joins the start and end hour-minute values with "~".
                    tv_time.setText(TimeUtil.getHourAndMin(bean.getStart_time()) + "~" + TimeUtil.getHourAndMin(bean.getEnd_time()));
                } else {
                    view1 = LayoutInflater.from(context).inflate(R.layout.item_beauti_time_off, null);
                    TextView tv_day = (TextView) view1.findViewById(R.id.tv_off_day);
                    TextView tv_week = (TextView) view1.findViewById(R.id.tv_off_week);
                    TextView tv_time = (TextView) view1.findViewById(R.id.tv_off_time);
                    tv_day.setText(TimeUtil.getTimeDay_cn(bean.getStart_time()));
                    tv_week.setText(TimeUtil.getTimeWeek_cn(bean.getStart_time()));
                    tv_time.setText(TimeUtil.getHourAndMin(bean.getStart_time()) + "~" + TimeUtil.getHourAndMin(bean.getEnd_time()));
                }
            } else {
                // Clickable slots always use the off layout, whatever the id's parity.
                view1 = LayoutInflater.from(context).inflate(R.layout.item_beauti_time_off, null);
                TextView tv_day = (TextView) view1.findViewById(R.id.tv_off_day);
                TextView tv_week = (TextView) view1.findViewById(R.id.tv_off_week);
                TextView tv_time = (TextView) view1.findViewById(R.id.tv_off_time);

                tv_day.setText(TimeUtil.getTimeDay_cn(bean.getStart_time()));
                tv_week.setText(TimeUtil.getTimeWeek_cn(bean.getStart_time()));
                tv_time.setText(TimeUtil.getHourAndMin(bean.getStart_time()) + "~" + TimeUtil.getHourAndMin(bean.getEnd_time()));

                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Day, weekday and hour range are joined with no separators between the
                        // first three parts, while the view shows them in separate TextViews.
                        String timeStr = TimeUtil.getTimeDay_cn(bean.getStart_time()) + TimeUtil.getTimeWeek_cn(bean.getStart_time()) + TimeUtil.getHourAndMin(bean.getStart_time()) + "~" + TimeUtil.getHourAndMin(bean.getEnd_time());
                        onPopViewClickListener.onPopViewClick(v, timeStr);
                    }
                });

            }
        }

        return view1;
    }
}
