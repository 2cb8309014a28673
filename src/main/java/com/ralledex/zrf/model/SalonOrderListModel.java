/*
 * Holds a salon order list reply: an error text and order entries typed by BeauOrderDetailModel's
 * OrderBean.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 美容院订单列表
 */
public class SalonOrderListModel {
    private String error;
    private List<BeauOrderDetailModel.OrderBean> orderList;

    public String getError() {
        return error;
    }

    public List<BeauOrderDetailModel.OrderBean> getOrderList() {
        return orderList;
    }
}
