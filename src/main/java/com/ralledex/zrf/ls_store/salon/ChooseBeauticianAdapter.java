/*
 * Fills one list row per beautician with name, age, job title, profile, a sex icon and a circular
 * photo loaded through GlideUtils, and alternates the row background between two colours. When
 * built with showDetailBtn, each row also shows the tv_beautician_05 button, whose clicks go to
 * the item child click listener. In that mode the rl_beautician_031 block is shown or hidden
 * according to the beautician's server time list.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.model.BeauticianlListModel;
import com.ralledex.zrf.util.GlideUtils;

import java.util.List;

public class ChooseBeauticianAdapter extends BGAAdapterViewAdapter<BeauticianlListModel.BenauticianlListBean> {
    private boolean showDetailBtn;

    public ChooseBeauticianAdapter(Context context, boolean showDetailBtn) {
        super(context, R.layout.item_beautician);
        this.showDetailBtn = showDetailBtn;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        // Registers tv_beautician_05 so its clicks go to the adapter's item child click listener
        // rather than to the row.
        helper.setItemChildClickListener(R.id.tv_beautician_05);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BeauticianlListModel.BenauticianlListBean model) {

        // Even positions get the first colour and odd positions the second, so rows 0 and 2 match
        // and row 1 differs.
        if (position % 2 == 0){
            helper.setBackgroundColorRes(R.id.activity_first,R.color.bg_ffffff);
        }else {
            helper.setBackgroundColorRes(R.id.activity_first,R.color.bg_fafafa);
        }

        // Appending an empty string turns the value into text, so a null name is shown as the word
        // null.
        helper.setText(R.id.tv_beautician_01, model.getName()+"");

        helper.setText(R.id.tv_beautician_02, model.getAge() +"岁");

        helper.setText(R.id.tv_beautician_03,model.getJobTitle()+"");

        helper.setText(R.id.tv_beautician_04,model.getProfile()+"");
        // Sex 1 picks the man icon. Every other value, including 0, picks the woman icon.
        if (model.getSex() == 1) {
            helper.setBackgroundRes(R.id.iv_beautician_01, R.mipmap.icon_man);
        } else {
            helper.setBackgroundRes(R.id.iv_beautician_01, R.mipmap.icon_woman);
        }
        // The photo field is appended to a fixed base address, so it holds only the file part.
        GlideUtils.LoadImageFromNetCircle(mContext, "http://images.example:9919/beau_head/" + model.getPhoto(), (ImageView) helper.getView(R.id.iv_01));
        if (showDetailBtn) {
            helper.setVisibility(R.id.tv_beautician_05, View.VISIBLE);

            List<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> serverTimeList = model.getServerTimeList();

            // The block shows when the list is missing or empty, or when no entry has isMake 0. A
            // single entry with isMake 0 hides it, so isMake values 1,1 show it and 1,0 hide it.
            if (serverTimeList != null && serverTimeList.size() > 0) {
                boolean isMake = true;
                for (int i = 0; i < serverTimeList.size(); i++) {
                    if (serverTimeList.get(i).getIsMake() == 0) {
                        isMake = false;
                    }
                }
                if (isMake) {
                    helper.setVisibility(R.id.rl_beautician_031, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.rl_beautician_031, View.GONE);
                }
            } else {
                helper.setVisibility(R.id.rl_beautician_031, View.VISIBLE);
            }
        } else {
            // Both views are hidden explicitly because row views are reused and may still be
            // visible from an earlier bind.
            helper.setVisibility(R.id.tv_beautician_05, View.GONE);
            helper.setVisibility(R.id.rl_beautician_031, View.GONE);
        }
    }

}
