/*
 * Parses the shopping cart reply into cart lines, each holding its quantity, its product id, the
 * full product and a screen-only chosen flag.
 */
package com.ralledex.zrf.model;

import java.util.List;

/**
 * 购物车
 */
public class CarListModel {
    private String error;
    private List<CarListBean> carList;

    public String getError() {
        return error;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * One cart line; choosed is screen state only.
     */
    public static class CarListBean {
        private int id;
        /**
         * The only parsed field with a setter, so the quantity can change on screen without a new
         * reply.
         */
        private int num;
        private int product_id;
        private MobileProductListModel product;
        /**
         * Absent from the reply, so it starts false after parsing.
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getProduct_id() {
            return product_id;
        }

        public MobileProductListModel getProduct() {
            return product;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
