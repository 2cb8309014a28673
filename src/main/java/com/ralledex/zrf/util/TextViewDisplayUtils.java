/*
 * Treats empty strings, null and the literal text "null" as no value when putting strings into
 * TextViews. displayTime adds a timestamp after a label, formatting it according to a type code.
 */
package com.ralledex.zrf.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Describe: TextView相关的工具类
 */

public class TextViewDisplayUtils {

    /**
     * 判断TextView所显示的内容是否为空或者null
     *
     * @param value String类型的值
     * @return 布尔值：true表示为空以及为null，false表示有内容
     */
    public static boolean isNull(String value) {
        // TextUtils.isEmpty is already true for null, so the value == null test never decides the
        // result.
        return (TextUtils.isEmpty(value) || value == null || value.equals("null"));

    }

    /**
     * 为空或者为"null"时返回空字符串
     *
     * @param value String类型的值
     * @return 为空以及为null时返回""，否则返回原值
     */
    public static String notNull(String value) {
        // Applies the same test as isNull, returning "" for empty, null or "null" and the value
        // unchanged otherwise.
        String string = "";
        if (TextUtils.isEmpty(value) || value == null || value.equals("null")) {
            string = "";
        } else {
            string = value;
        }
        return string;

    }

    /**
     * 判断TextView所显示的内容是否为空以及为null，TextView显示""字符串
     *
     * @param textView TextView组件
     * @param value    String类型的值
     */
    public static void display(TextView textView, String value) {
        // replaceAll also strips "null" inside longer text, so "nullable" is shown as "able".
        textView.setText(isNull(value) ? "" : value.replaceAll("null", ""));
    }
    /**
     * 处理时间字段为空的情况
     *
     * @param textView TextView组件
     * @param  type 时间的显示格式
     */
    public static void displayTime(TextView textView,String content, long value, int type) {
        // Types 0, 1 and 2 pick TimeUtil.getTime, getTime_day and getTimess; a value of 0 shows
        // the label alone, and any other type leaves the TextView unchanged.
        switch (type){
            case 0:
                if (value==0) {
                    textView.setText(""+content);
                } else {
                    textView.setText(content + TimeUtil.getTime(value));
                }
                break;
            case 1:
                if (value==0) {
                    textView.setText(""+content);
                } else {
                    textView.setText(content + TimeUtil.getTime_day(value));
                }
                break;
            case 2:
                if (value==0) {
                    textView.setText(""+content);
                } else {
                    textView.setText(content + TimeUtil.getTimess(value));
                }
                break;
        }
    }
}
