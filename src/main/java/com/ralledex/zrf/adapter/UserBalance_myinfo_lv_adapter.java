/*
 * Fills my-info rows from UserInfoSeting_Model, writing only the text into the shared
 * item_userinfo_2 layout.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.UserInfoSeting_Model;

/**
 * Description:我的个人信息适配器
 */

public class UserBalance_myinfo_lv_adapter extends BGAAdapterViewAdapter<UserInfoSeting_Model> {


    public UserBalance_myinfo_lv_adapter(Context context) {
        super(context, R.layout.item_userinfo_2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserInfoSeting_Model model) {
        // Unlike UserBalance_lv_adapter, this adapter has no position-specific views, so extra
        // views keep their layout defaults.
        helper.setText(R.id.tv_userinfo2_01,model.getText());
    }
}
