/*
 * Built in code rather than parsed, to show one product's picture and quantity on the order
 * confirmation page.
 */
package com.ralledex.zrf.model;

/**
 * 确认订单页的商品图片
 */
public class ConfirmOrderPicListModel {
    private int product_id;
    /**
     * Quantity is held as a String, as the caller passes it.
     */
    private String num;
    private String pic;

    public ConfirmOrderPicListModel(int product_id, String num, String pic) {
        this.product_id = product_id;
        this.num = num;
        this.pic = pic;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }
}
