/*
 * Builds a popup for booking time slots with one beautician. A header shows name, age, level, a
 * sex icon and a photo. Below it, a grid lists time slots that toggle when tapped. After each
 * toggle, the totals and the id list are rebuilt from every checked slot. These are passed to the
 * list listener and then written to the popup's price text, the caller's price TextView and the
 * caller's time TextView. The order button forwards to the view listener, with clicks throttled to
 * one per two seconds. Both listeners and both caller TextViews are used from these handlers, so
 * they must be set before the user interacts.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ralledex.zrf.adapter.ServiceTimeGridViewAdapter;
import com.ralledex.zrf.custormerview.GridViewWithHeaderAndFooter;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SalonTimePopupwindow extends PopupWindow implements OnDateSetListener {
    private int tag;
    /**
     * Receives the ids and both totals after every grid tap. If it is null, the call throws inside
     * the try block and the on-screen texts are not updated.
     */
    OnPopListItemClickListener onPopListItemClickListener;
    OnPopViewClickListener onPopViewClickListener;
    /**
     * Slots shown in the grid. The checked flag on each entry is the only record of the selection
     * and is changed in place, so the caller's list reflects it.
     */
    ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> childList;
    private ServiceTimeGridViewAdapter serviceTimeGridViewAdapter;
    private int sex;
    private String chooseTime;
    private HashSet<Integer> hashSet = new HashSet<>();
    private String age;
    private String level;
    private String photo;
    private String name;
    /**
     * Base price charged once for each checked slot before any per-slot addition or rate is
     * applied.
     */
    private double mealMoney;
    private double totalMealMoney = 0;//本次消费的美容师的项目实际原总价
    private double totalRealMoeny = 0;//本次消费最终需要支付的总价

    public SalonTimePopupwindow(Context context, AttributeSet attrs, int defStyle, ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> childList) {
        super(context, attrs, defStyle);
        this.childList = childList;
    }

    public SalonTimePopupwindow(Context context, AttributeSet attrs, ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> childList) {
        super(context, attrs);
        this.childList = childList;
    }

    /**
     * Clears the caller's time text at once, so tvTime must be non-null. tvBottomJrgwcLjxdMoney is
     * written on every grid tap.
     */
    public SalonTimePopupwindow(Context context, ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> childList, String name, int sex,
                                String age, String level, String photo, TextView tvTime, double mealMoney, TextView tvBottomJrgwcLjxdMoney) {
        super(context);
        this.childList = childList;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.name = name;
        this.level = level;
        this.photo = photo;
        this.tvTime = tvTime;
        this.mealMoney = mealMoney;
        this.tvBottomJrgwcLjxdMoney = tvBottomJrgwcLjxdMoney;
        tvTime.setText("");
        initView(context);
    }

    /**
     * Comma-terminated ids of the checked slots, for example "3,7," for slots 3 and 7, or empty
     * when none is checked.
     */
    private String timeId;
    private TextView tvTime;
    private TextView tvBottomJrgwcLjxdMoney;

    private void initView(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_salon_choosetime, null);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        final TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_bottom_jrgwc_ljxd_money);
        Button tvSetBeauOrder = (Button) inflate.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd);
        GridViewWithHeaderAndFooter gv_time = (GridViewWithHeaderAndFooter) inflate.findViewById(R.id.gv_time);
        View headerView = LayoutInflater.from(context).inflate(R.layout.pop_salon_choosetime_headerview, null);
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        ImageView iv_sex = (ImageView) headerView.findViewById(R.id.iv_sex);
        ImageView ivPhoto = (ImageView) headerView.findViewById(R.id.iv_01);
        TextView tv_age = (TextView) headerView.findViewById(R.id.tv_age);
        TextView tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_name.setText("" + name);
        tv_age.setText(age + "岁");
        tv_level.setText("" + level);
        // A sex value of 1 selects the man icon. Every other value, including 0, selects the woman
        // icon.
        if (sex == 1) {//男
            iv_sex.setBackground(context.getResources().getDrawable(R.mipmap.icon_man));
        } else {
            iv_sex.setBackground(context.getResources().getDrawable(R.mipmap.icon_woman));
        }
        // A non-null photo is appended to a fixed image base path and loaded as a circle. A null
        // photo falls back to the bundled default image.
        if (photo != null) {
            GlideUtils.LoadImageFromNetCircle(context, "http://images.example:9919/beau_head/" + photo, ivPhoto);
        } else {
            Glide.with(context).load(R.mipmap.bg_user_default).into(ivPhoto);
        }
        // throttleFirst passes the first click and drops any further clicks in the next two
        // seconds, which keeps a double tap from placing two orders.
        RxView.clicks(tvSetBeauOrder).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onPopViewClickListener.onPopViewClick();
            }
        });
        gv_time.addHeaderView(headerView);
        // The adapter shares childList, so toggling a slot's checked flag and calling
        // notifyDataSetChanged is enough to redraw the selection.
        serviceTimeGridViewAdapter = new ServiceTimeGridViewAdapter(context, childList);
        gv_time.setAdapter(serviceTimeGridViewAdapter);
        gv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception, such as a null listener or a position outside childList, is
                // printed. Flags already toggled before that point stay toggled.
                try {
                    // Tapping a slot flips only that slot, so several slots can be checked at
                    // once.
                    if (childList.get(position).isChecked()) {
                        childList.get(position).setChecked(false);
                    } else {
                        childList.get(position).setChecked(true);
                    }
                    serviceTimeGridViewAdapter.notifyDataSetChanged();
                    // Everything is recomputed from scratch over the whole list. This is why
                    // unchecking a slot removes its amount without any subtraction.
                    totalMealMoney = 0;
                    totalRealMoeny = 0;
                    // The leading space keeps the string non-empty, so the substring step at the
                    // end cannot run on an empty string.
                    chooseTime = " ";
                    timeId = "";
                    // Example with mealMoney 100, slot A addition 20 and slot B addition 0 with
                    // rate 0.9: totalRealMoeny = 120 + 90 = 210 and totalMealMoney = 100 + 100 =
                    // 200.
                    for (int i = 0; i < childList.size(); i++) {
                        BeauticianDetailModel.BeauticianlBean.ServerTimeListBean serverTimeListBean = childList.get(i);
                        if (serverTimeListBean.isChecked()) {
                            timeId += serverTimeListBean.getId() + ",";
                            //1，先判断活动加价是否有值，如果有，则用为准
                            if (serverTimeListBean.getAddition() > 0) {
                                totalRealMoeny += (mealMoney + serverTimeListBean.getAddition());
                            } else {
                                //2，如果活动加价没有值，判断活动折扣。取折扣算钱
                                totalRealMoeny += (mealMoney * serverTimeListBean.getRate());
                            }
                            // The original total adds the plain base price per slot, whatever
                            // addition or rate that slot has.
                            totalMealMoney += mealMoney;

                            // An id of -1 is shown as the fixed any-time label instead of a
                            // formatted day and start-to-end range.
                            if (serverTimeListBean.getId() == -1) {
                                chooseTime += "任意时段\n";
                            } else {
                                chooseTime += TimeUtil.getTimeDay_cn(serverTimeListBean.getStart_time()) + TimeUtil.getHourAndMin(serverTimeListBean.getStart_time()) + "~" + TimeUtil.getHourAndMin(serverTimeListBean.getEnd_time()) + "\n";
                            }
                        }
                    }
                    // Both totals go through Double_totalMoney.totalMoney3 before they are
                    // reported or displayed, so the listener and the texts receive the same
                    // values.
                    totalRealMoeny = Double_totalMoney.totalMoney3(totalRealMoeny);
                    totalMealMoney = Double_totalMoney.totalMoney3(totalMealMoney);
                    //把选中的 timeId 和金额传给监听器
                    onPopListItemClickListener.onPopListItemClick(position, timeId, totalRealMoeny, totalMealMoney);
                    // Runs only if the listener call above did not throw.
                    tvMoney.setText("" + totalRealMoeny);
                    tvBottomJrgwcLjxdMoney.setText("" + totalRealMoeny);
                    // Drops the last character. With slots checked, that is the trailing newline,
                    // and the leading space stays. With none checked, " " becomes "", which
                    // empties the caller's time text.
                    tvTime.setText(chooseTime.substring(0, chooseTime.length() - 1));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Needs to be called before the first grid tap; otherwise the tap's text updates are skipped.
     */
    public void setOnPopListItemClickListener(OnPopListItemClickListener onPopListItemClickListener) {
        this.onPopListItemClickListener = onPopListItemClickListener;
    }

    /**
     * Needs to be set before the order button is tapped, because the throttled click handler calls
     * it without a null check.
     */
    public void setOnPopViewClickListener(OnPopViewClickListener onPopViewClickListener) {
        this.onPopViewClickListener = onPopViewClickListener;
    }

    public interface OnPopListItemClickListener {
        public void onPopListItemClick(int position, String timeId, double totalRealMoney, double totalMealMoney);
    }

    public interface OnPopViewClickListener {
        public void onPopViewClick();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }
}
