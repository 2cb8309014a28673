/*
 * Holds a shop order list reply: an error text and a list of order entries whose type belongs to
 * OrderModel.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 商城订单列表
 */
public class OrderListModel {
    private String error;
    private List<OrderModel.OrderBean> orderList;

    public String getError() {
        return error;
    }

    public List<OrderModel.OrderBean> getOrderList() {
        return orderList;
    }
}
