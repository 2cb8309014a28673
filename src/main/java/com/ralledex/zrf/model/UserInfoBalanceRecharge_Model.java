/*
 * Pairs a display text with an info text, both fixed at construction; getText exposes the first.
 */
package com.ralledex.zrf.model;

public class UserInfoBalanceRecharge_Model {
    private String text;
    private String info;

    public UserInfoBalanceRecharge_Model(String text, String info) {
        this.text = text;
        this.info = info;
    }

    public String getText() {
        return text;
    }
}
