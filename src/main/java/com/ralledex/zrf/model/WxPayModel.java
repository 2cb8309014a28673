/*
 * Holds the WeChat Pay request parameters alongside an error text. Every field is a String,
 * including timestamp, and none has a setter.
 */
package com.ralledex.zrf.model;

/**
 * 微信支付参数
 */
public class WxPayModel {
    private String error;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getError() {
        return error;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * Kept as text, so callers convert it themselves if they need a number.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
