/*
 * Holds a single int amount, money1, set through either constructor or the setter.
 */
package com.ralledex.zrf.model;

public class CouponModel {
    private int money1;

    /**
     * Leaves money1 at its default of 0.
     */
    public CouponModel() {

    }

    public CouponModel(int money) {
        this.money1 = money;
    }

    public int getMoney1() {
        return money1;
    }

    public void setMoney1(int money) {
        this.money1 = money;
    }
}
