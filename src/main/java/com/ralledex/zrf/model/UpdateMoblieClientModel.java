/*
 * A reply carrying an error text and an info text, each null unless filled.
 */
package com.ralledex.zrf.model;

/**
 * 修改个人资料的结果
 */
public class UpdateMoblieClientModel {
    private String error;
    private String info;

    public String getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }
}
