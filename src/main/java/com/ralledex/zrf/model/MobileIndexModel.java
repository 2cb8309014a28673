/*
 * Parses the store home page reply into banner ads and businesses, each with its group-buy
 * products. Banners point to a product through product_id. ProductListBean is reused by the
 * business product list and by rush-buy orders, and it is Serializable so a product can be handed
 * to another screen. Lists are declared as ArrayList, which is what Gson builds for list fields.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商城首页: banner and businesses with their group-buy products
 */
public class MobileIndexModel {
    private ArrayList<AdvListBean> advList;
    private ArrayList<BusinessListBean> businessList;

    public ArrayList<AdvListBean> getAdvList() {
        return advList;
    }

    public ArrayList<BusinessListBean> getBusinessList() {
        return businessList;
    }

    public static class AdvListBean {
        private String picture;
        /**
         * Links the banner to a product; reads 0 when the reply omits it.
         */
        private int product_id;

        public String getPicture() {
            return picture;
        }

        public int getProduct_id() {
            return product_id;
        }
    }

    public static class BusinessListBean {
        private int id;
        private String name;
        private String address;
        private String pic;
        /**
         * Null if the business has no productList key, so check it before iterating.
         */
        private ArrayList<ProductListBean> productList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPic() {
            return pic;
        }

        public ArrayList<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * 团购产品; carried in an Intent.
         */
        public static class ProductListBean implements Serializable {
            private int id;
            private String name;
            private String model;
            private String pic;
            private String desc;
            /**
             * Usage time is kept as text, unlike the long shelves_time and term_of_validity.
             */
            private String usage_time;
            private double price;
            /**
             * price, worth and deduction are separate doubles, and nothing here derives one from
             * the others.
             */
            private double worth;
            private double deduction;
            private int stock_num;
            private long shelves_time;
            private long term_of_validity;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getModel() {
                return model;
            }

            public String getPic() {
                return pic;
            }

            public String getDesc() {
                return desc;
            }

            public String getUsage_time() {
                return usage_time;
            }

            public double getPrice() {
                return price;
            }

            public double getWorth() {
                return worth;
            }

            public double getDeduction() {
                return deduction;
            }

            public int getStock_num() {
                return stock_num;
            }

            public long getShelves_time() {
                return shelves_time;
            }

            public long getTerm_of_validity() {
                return term_of_validity;
            }
        }
    }
}
