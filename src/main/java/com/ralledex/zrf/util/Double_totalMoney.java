/*
 * Rounds amounts to two decimals, half up, either as display text or as a double.
 */
package com.ralledex.zrf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式：保留两位小数，四舍五入
 */
public class Double_totalMoney {

    /** 页面显示的金额，如 90 得到 "90.00" */
    public static String totalMoney(double money) {
        return round(money).toPlainString();
    }

    /** 保留两位小数后的金额 */
    public static double totalMoney3(double money) {
        return round(money).doubleValue();
    }

    private static BigDecimal round(double money) {
        // valueOf uses the double's shortest decimal string, so 2.675 rounds to 2.68. new
        // BigDecimal(2.675) would give 2.67.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
    }
}
