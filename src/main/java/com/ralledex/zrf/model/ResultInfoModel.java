/*
 * A reply carrying only an error text and an info text, each null unless filled.
 */
package com.ralledex.zrf.model;

/**
 * 通用结果: error or info
 */
public class ResultInfoModel {
    private String error;
    private String info;

    public String getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }
}
