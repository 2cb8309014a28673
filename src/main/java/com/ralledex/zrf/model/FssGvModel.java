/*
 * Holds a grid cell's title, desc, money and int img; with no constructor or setters, it is filled
 * only by reflection.
 */
package com.ralledex.zrf.model;

public class FssGvModel {
    private String title;
    private String desc;
    private String money;
    private int img;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }

    public int getImg() {
        return img;
    }
}
