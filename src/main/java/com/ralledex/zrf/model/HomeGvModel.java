/*
 * Holds one icon-and-text grid cell that is built in code.
 */
package com.ralledex.zrf.model;

/**
 * 图标+文字的格子
 */
public class HomeGvModel {
    private int id;
    private int img;
    private String desc;

    /**
     * Leaves id at 0, so cells built this way all share id 0 and cannot be told apart by it.
     */
    public HomeGvModel(int img, String desc) {
        this.img = img;
        this.desc = desc;
    }

    public HomeGvModel(int id, int img, String desc) {
        this.id = id;
        this.img = img;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }
}
