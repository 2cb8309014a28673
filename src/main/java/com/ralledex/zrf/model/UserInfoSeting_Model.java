/*
 * Models one settings row whose text is fixed at construction, while its info can be replaced
 * later through setInfo.
 */
package com.ralledex.zrf.model;

/**
 * 设置列表的一行: text and an optional info
 */
public class UserInfoSeting_Model {
    private String text;
    private String info;

    /**
     * Leaves info null, for rows that show only their text.
     */
    public UserInfoSeting_Model(String text) {
        this.text = text;
    }

    public UserInfoSeting_Model(String text, String info) {
        this.text = text;
        this.info = info;
    }

    public String getText() {
        return text;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
