package com.ralledex.zrf.model;

/**
 * 支付宝: result is the signed order string for PayTask
 */
public class ZfbPayModel {
    private String error;
    private String result;

    public String getError() {
        return error;
    }

    public String getResult() {
        return result;
    }
}
