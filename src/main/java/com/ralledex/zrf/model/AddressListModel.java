package com.ralledex.zrf.model;

import java.util.List;

/**
 * 收货地址列表. The items are OrderModel's address bean, the same address the order detail shows.
 */
public class AddressListModel {
    private String error;
    private List<OrderModel.OrderBean.AddressListBean> addressList;

    public String getError() {
        return error;
    }

    public List<OrderModel.OrderBean.AddressListBean> getAddressList() {
        return addressList;
    }
}
