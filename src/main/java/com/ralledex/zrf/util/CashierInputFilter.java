/*
 * Restricts cashier amount input to digits and at most one decimal point, with no more than two
 * decimals and no leading point. The value may not exceed Integer.MAX_VALUE. Android calls filter
 * for each edit with the inserted text and the current content. Returning "" rejects the
 * insertion; returning sourceText accepts it unchanged.
 */
package com.ralledex.zrf.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台金额输入
 * <p/>
 * 1.只保留两位小数
 * <p/>
 * java.lang.Integer.MAX_VALUE
 */
public class CashierInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    private static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Matches any run of digits and dots, including an empty one; the single-point and precision
     * rules are checked separately.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(POINTER)) {
                    return ""; //已经输入小数点的情况下，只能输入数字
                }

                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Example: dest "3.45" has the point at index 1, so length minus index is 3 > 2;
                // an insert after the point is rejected, while one at or before index 1 passes.
                if ((destText.length() - index) > POINTER_LENGTH && index < dstart) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(sourceText)) && TextUtils.isEmpty(destText)) {
                    return ""; //没有输入内容时不能以小数点开头
                }

            }
        }

        //验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        // The size check joins dest and source as if appended, whatever dstart is; on overflow it
        // returns the span being replaced, which leaves the text unchanged.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
