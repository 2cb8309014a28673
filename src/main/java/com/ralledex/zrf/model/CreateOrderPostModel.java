package com.ralledex.zrf.model;

/**
 * 下单商品: sent as JSON (field names are the keys)
 */
public class CreateOrderPostModel {
    private int product_id;
    private String num;
    private double price;

    public CreateOrderPostModel(int product_id, String num, double price) {
        this.product_id = product_id;
        this.num = num;
        this.price = price;
    }
}
