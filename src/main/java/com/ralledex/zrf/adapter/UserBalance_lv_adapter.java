/*
 * Binds account balance menu rows from UserInfoSeting_Model. The row's position, not the model,
 * decides which extra views appear.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.UserInfoSeting_Model;

/**
 * Description: 帐户余额适配器
 */

public class UserBalance_lv_adapter extends BGAAdapterViewAdapter<UserInfoSeting_Model> {


    public UserBalance_lv_adapter(Context context) {
        super(context, R.layout.item_userinfo_2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserInfoSeting_Model model) {
        helper.setText(R.id.tv_userinfo2_01, model.getText());

        // Only the first row shows the head image. Other rows hide it with GONE, so recycled rows
        // never keep it.
        if (position == 0) {
            helper.setBackgroundRes(R.id.iv_userinfo2_00, R.mipmap.img_user_head);
            helper.setVisibility(R.id.iv_userinfo2_00, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_userinfo2_00, View.GONE);
        }

        // Only the fourth row (position 3) shows tv_userinfo2_02, filled with a fixed number
        // rather than model data. Every other row hides it.
        if (position == 3) {
            helper.setVisibility(R.id.tv_userinfo2_02, View.VISIBLE);
            helper.setText(R.id.tv_userinfo2_02, "13800000000");
        } else {
            helper.setVisibility(R.id.tv_userinfo2_02, View.GONE);
        }

    }
}
