/*
 * Formats epoch milliseconds into display strings in the device's default time zone, using
 * Chinese-locale patterns or a weekday table.
 */
package com.ralledex.zrf.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间转成显示用的文字
 */
public class TimeUtil {
    private static final String[] WEEK_CN = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call, because that class is not thread-safe and must not be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 2018-05-20 14:30 */
    public static String getTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 05.20，与签到页一周日期的写法相同 */
    public static String getTimeDay(long millis) {
        return format("MM.dd", millis);
    }

    /** 2018-05-20 */
    public static String getTime_day(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** 2018-05-20 14:30:05 */
    public static String getTimess(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** 14:30 */
    public static String getHourAndMin(long millis) {
        return format("HH:mm", millis);
    }

    /** 05月20日 */
    public static String getTimeDay_cn(long millis) {
        return format("MM月dd日", millis);
    }

    /** 周日 … 周六 */
    public static String getTimeWeek_cn(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes WEEK_CN: a
        // Sunday gives 1, index 0, "周日".
        return WEEK_CN[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
