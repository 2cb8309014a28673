/*
 * Parses the rush-buy order list; each entry is the same order bean that the detail reply uses.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 神抢手订单列表
 */
public class GodRushOrderListModel {
    private String error;
    private List<GodRushOrderDetailModel.OrderBean> orderList;

    public String getError() {
        return error;
    }

    public List<GodRushOrderDetailModel.OrderBean> getOrderList() {
        return orderList;
    }
}
