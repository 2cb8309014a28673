/*
 * Parses a rush-buy order detail reply: an error and one order. The order holds its number, place
 * time, order and pay states with their display strings, pay count, total, product and business.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;

/**
 * 神抢手订单详情
 */
public class GodRushOrderDetailModel {
    private String error;
    private OrderBean order;

    public String getError() {
        return error;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Carried in an Intent, so product and business are Serializable too.
     */
    public static class OrderBean implements Serializable {
        private int id;
        private String order_num;
        private long place_time;
        /**
         * Each numeric state comes with a ready string: state with stateStr, and pay_state with
         * payStateStr.
         */
        private int state;
        private int pay_state;
        private String stateStr;
        private String payStateStr;
        private int pay_count;
        private double total_money;
        private MobileIndexModel.BusinessListBean.ProductListBean product;
        private BusinessLoginModel.BusinessBean business;

        public int getId() {
            return id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public long getPlace_time() {
            return place_time;
        }

        public int getState() {
            return state;
        }

        public int getPay_state() {
            return pay_state;
        }

        public String getStateStr() {
            return stateStr;
        }

        public String getPayStateStr() {
            return payStateStr;
        }

        public int getPay_count() {
            return pay_count;
        }

        public double getTotal_money() {
            return total_money;
        }

        public MobileIndexModel.BusinessListBean.ProductListBean getProduct() {
            return product;
        }

        public BusinessLoginModel.BusinessBean getBusiness() {
            return business;
        }
    }
}
