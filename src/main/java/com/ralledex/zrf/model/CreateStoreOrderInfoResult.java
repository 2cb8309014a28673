/*
 * Parses the store order creation reply: error and info texts, the new order number, and the order
 * itself, in the same bean that the order detail uses.
 */
package com.ralledex.zrf.model;

/**
 * 商城下单结果
 */
public class CreateStoreOrderInfoResult {
    private String error;
    private String info;
    private String orderNumber;
    private OrderModel.OrderBean order;

    public String getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderModel.OrderBean getOrder() {
        return order;
    }
}
