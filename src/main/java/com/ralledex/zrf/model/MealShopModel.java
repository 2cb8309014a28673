/*
 * Parses the list of shops that can serve a meal, each with an id, name, address and phone.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可做套餐的门店
 */
public class MealShopModel {
    private List<ShopBean> shopList;

    public List<ShopBean> getShopList() {
        return shopList;
    }

    /**
     * Held by the Serializable BeauOrderDetailModel.
     */
    public static class ShopBean implements Serializable {
        /**
         * Plain fields only, so serializing a ShopBean needs no custom code; any new field must
         * also be Serializable.
         */
        private int id;
        private String name;
        private String address;
        private String telphone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTelphone() {
            return telphone;
        }
    }
}
