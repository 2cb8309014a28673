/*
 * Holds a fixed picture reference: its address plus a width and height given at construction, with
 * no setters to change them.
 */
package com.ralledex.zrf.photoview_weixin_circleof_friends;

/**
 * 一张图片：地址和原始宽高
 */
public class Image {
    private String url;
    private int width;
    private int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
