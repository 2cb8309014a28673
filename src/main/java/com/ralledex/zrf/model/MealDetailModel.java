/*
 * Holds one meal record and an error string. The meal's fields sit in a nested bean, and both
 * classes implement Serializable so an instance can be written through standard Java
 * serialization. Values go in through setters and come out through getters unchanged.
 */
package com.ralledex.zrf.model;

import java.io.Serializable;

/**
 * Serialization needs the nested MealBean to be Serializable as well. Without it, writing an
 * instance whose meal is non-null fails with NotSerializableException.
 */
public class MealDetailModel implements Serializable{
    /**
     * Stays null until setMeal is called, so getMeal can return null even when error is null.
     */
    private MealBean meal;
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public MealBean getMeal() {
        return meal;
    }

    public void setMeal(MealBean meal) {
        this.meal = meal;
    }

    /**
     * Distinct from CreateOrderInfoResult.OrderBean.MealBean. Here pic is a String, while there it
     * is Object, and neither class can be assigned to the other.
     */
    public static class MealBean implements Serializable{
        private int id;
        private String name;
        private int type;
        private String gjz;
        private String meal_info;
        private double price;
        private String unit;
        /**
         * Stored as text, so callers must parse it before using it as a number.
         */
        private String server_long_time;
        private String content;
        private int hidden;
        private long gmTime;
        private String userName;
        private int is_hot;
        /**
         * typeName is independent of the int type; setting one never updates the other.
         */
        private String typeName;
        /**
         * A double defaulting to 0.0, with no range check.
         */
        private double rate;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        /**
         * Reads the pic field that is declared further down. Java resolves fields regardless of
         * declaration order, so this returns null until setPic is called.
         */
        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGjz() {
            return gjz;
        }

        public void setGjz(String gjz) {
            this.gjz = gjz;
        }

        public String getMeal_info() {
            return meal_info;
        }

        public void setMeal_info(String meal_info) {
            this.meal_info = meal_info;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getServer_long_time() {
            return server_long_time;
        }

        public void setServer_long_time(String server_long_time) {
            this.server_long_time = server_long_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public long getGmTime() {
            return gmTime;
        }

        public void setGmTime(long gmTime) {
            this.gmTime = gmTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
