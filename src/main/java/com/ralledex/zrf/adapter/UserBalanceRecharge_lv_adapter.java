/*
 * Shows the text of each balance recharge option in item_userinfo_2 rows, one label per row.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.UserInfoBalanceRecharge_Model;

public class UserBalanceRecharge_lv_adapter extends BGAAdapterViewAdapter<UserInfoBalanceRecharge_Model> {
    public UserBalanceRecharge_lv_adapter(Context context) {
        super(context,R.layout.item_userinfo_2);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserInfoBalanceRecharge_Model model) {
        // Only tv_userinfo2_01 is written; the layout's other views keep their default state.
        helper.setText(R.id.tv_userinfo2_01,model.getText());
    }
}
