/*
 * Parses the freight and member discount reply: money, freight, rate and actual_money, all doubles
 * that parse to 0 when missing.
 */
package com.ralledex.zrf.model;

/**
 * 运费与会员折扣
 */
public class FreightModel {
    private String error;
    private double money;
    private double freight;
    private double rate;
    private double actual_money;

    public String getError() {
        return error;
    }

    public double getMoney() {
        return money;
    }

    public double getFreight() {
        return freight;
    }

    public double getRate() {
        return rate;
    }

    public double getActual_money() {
        return actual_money;
    }
}
