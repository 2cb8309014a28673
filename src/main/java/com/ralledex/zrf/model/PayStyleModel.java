/*
 * Describes one payment choice as two texts and an image id, all fixed at construction because the
 * class has no setters.
 */
package com.ralledex.zrf.model;

/**
 * 支付方式
 */
public class PayStyleModel {
    private String text1;
    private String text2;
    private int img;

    public PayStyleModel(String text1, String text2, int img) {
        this.text1 = text1;
        this.text2 = text2;
        this.img = img;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public int getImg() {
        return img;
    }
}
