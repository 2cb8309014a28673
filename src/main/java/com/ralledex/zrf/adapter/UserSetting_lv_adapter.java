/*
 * Binds user setting rows into item_userinfo layouts, showing each model's text as the label and
 * its info value alongside it.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.UserInfoSeting_Model;

/**
 * Description: 用户设置的适配器
 */

public class UserSetting_lv_adapter extends BGAAdapterViewAdapter<UserInfoSeting_Model> {


    public UserSetting_lv_adapter(Context context) {
        super(context, R.layout.item_userinfo);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserInfoSeting_Model model) {
        helper.setText(R.id.tv_itemuserinfo_01,model.getText());
        // The info value is written on every row, so rows reused by the list never keep an older
        // value.
        helper.setText(R.id.tv_itemuserinfo_02, model.getInfo());
    }
}
