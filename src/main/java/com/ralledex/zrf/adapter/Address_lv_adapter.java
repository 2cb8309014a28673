/*
 * Binds saved addresses into rows laid out by item_address_edit: name, phone, one joined address
 * line, and a default-address checkbox. The two action texts and the checkbox are registered as
 * BGA item-child click targets, so the host screen decides what a tap on them does.
 */
package com.ralledex.zrf.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.OrderModel;

public class Address_lv_adapter extends BGAAdapterViewAdapter<OrderModel.OrderBean.AddressListBean> {

    public Address_lv_adapter(Context context) {
        super(context, R.layout.item_address_edit);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_addressedit_04);
        helper.setItemChildClickListener(R.id.tv_addressedit_05);
        helper.setItemChildClickListener(R.id.cb_mr);


    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderModel.OrderBean.AddressListBean model) {
        helper.setText(R.id.tv_addressedit_01, model.getName());
        helper.setText(R.id.tv_addressedit_02, model.getPhone());
        // Province, city, county and street are joined with no separator, and a null part appears
        // as the text null.
        helper.setText(R.id.tv_addressedit_03, model.getProvince() + model.getCity() + model.getCounty() + model.getAddress());
        // An is_mr value of 0 leaves the box unchecked and any other value checks it; both
        // branches set the state because rows are recycled.
        if (model.getIs_mr() == 0) {
            helper.setChecked(R.id.cb_mr, false);
        } else {
            helper.setChecked(R.id.cb_mr, true);
        }

    }
}
