package com.ralledex.zrf.photoview_weixin_circleof_friends;

import android.util.Log;

/**
 * 打印日志
 */
public final class L {
    /**
     * Static helper only; the private constructor stops instances from being made.
     */
    private L() {
    }

    /**
     * [详细的] 日志
     *
     * @param t 异常
     */
    public static void v(Throwable t) {
        log(LOG_TYPE_V, t, null);
    }

    /**
     * [详细的] 日志
     *
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void v(Object format, Object... args) {
        log(LOG_TYPE_V, null, format, args);
    }

    /**
     * [详细的] 日志
     *
     * @param t      异常
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void v(Throwable t, Object format, Object... args) {
        log(LOG_TYPE_V, t, format, args);
    }

    /**
     * [调试的] 日志
     *
     * @param t 异常
     */
    public static void d(Throwable t) {
        log(LOG_TYPE_D, t, null);
    }

    /**
     * [调试的] 日志
     *
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void d(Object format, Object... args) {
        log(LOG_TYPE_D, null, format, args);
    }

    /**
     * [调试的] 日志
     *
     * @param t      异常
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void d(Throwable t, Object format, Object... args) {
        log(LOG_TYPE_D, t, format, args);
    }

    /**
     * [一般的] 日志
     *
     * @param t 异常
     */
    public static void i(Throwable t) {
        log(LOG_TYPE_I, t, null);
    }

    /**
     * [一般的] 日志
     *
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void i(Object format, Object... args) {
        log(LOG_TYPE_I, null, format, args);
    }

    /**
     * [一般的] 日志
     *
     * @param t      异常
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void i(Throwable t, Object format, Object... args) {
        log(LOG_TYPE_I, t, format, args);
    }

    /**
     * [警告的] 日志
     *
     * @param t 异常
     */
    public static void w(Throwable t) {
        log(LOG_TYPE_W, t, null);
    }

    /**
     * [警告的] 日志
     *
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void w(Object format, Object... args) {
        log(LOG_TYPE_W, null, format, args);
    }

    /**
     * [警告的] 日志
     *
     * @param t      异常
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void w(Throwable t, Object format, Object... args) {
        log(LOG_TYPE_W, t, format, args);
    }

    /**
     * [错误的] 日志
     *
     * @param t 异常
     */
    public static void e(Throwable t) {
        log(LOG_TYPE_E, t, null);
    }

    /**
     * [错误的] 日志
     *
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void e(Object format, Object... args) {
        log(LOG_TYPE_E, null, format, args);
    }

    /**
     * [错误的] 日志
     *
     * @param t      异常
     * @param format 格式化
     * @param args   格式化参数
     */
    public static void e(Throwable t, Object format, Object... args) {
        log(LOG_TYPE_E, t, format, args);
    }

    /**
     * Index 4 assumes exactly one public wrapper (v/d/i/w/e) sits between the caller and this
     * method. Calling log directly, or adding another layer, makes the tag and method name point
     * at the wrong frame.
     */
    private static void log(int pType, Throwable t, Object format, Object... args) {
        //堆栈跟踪元素
        StackTraceElement traceElement = Thread.currentThread().getStackTrace()[4];
        //类名
        String name = traceElement.getClassName();
        // This keeps the simple class name, e.g. "a.b.Foo" becomes "Foo". With no dot, lastIndexOf
        // gives -1, so +1 keeps the whole name.
        final String className = name.substring(name.lastIndexOf(".") + 1);
        //行号
        int lineNumber = traceElement.getLineNumber();
        //方法名
        String methodName = traceElement.getMethodName();
        //标记
        String TAG = "[" + Thread.currentThread().getId() + "]" + className + "<" + lineNumber + ">";
        //消息
        StringBuilder stringBuilder = new StringBuilder();
        // The message always starts with the caller's method name. A null format leaves only
        // "method(): ".
        stringBuilder.append(methodName).append("(): ");
        if (format != null) {
            try {
                // The varargs are an empty array, not null, unless null is passed explicitly. So a
                // plain message still goes through String.format, and a stray '%' throws. A
                // non-String format also throws, here from the cast.
                stringBuilder.append(args == null ? format.toString() : String.format((String) format, args));
            } catch (Exception e) {
                // On a format or cast failure the raw format text is logged with a prefix, so the
                // entry is not lost.
                stringBuilder.append("日志格式化异常：").append(format.toString());
                e.printStackTrace();
            }
        }
        //打印日志
        switch (pType) {
            case LOG_TYPE_V: {
                // With a throwable, the three-argument Log overload appends its stack trace.
                if (t != null) {
                    Log.v(TAG, stringBuilder.toString(), t);
                } else {
                    Log.v(TAG, stringBuilder.toString());
                }
                break;
            }
            case LOG_TYPE_D: {
                if (t != null) {
                    Log.d(TAG, stringBuilder.toString(), t);
                } else {
                    Log.d(TAG, stringBuilder.toString());
                }
                break;
            }
            case LOG_TYPE_I: {
                if (t != null) {
                    Log.i(TAG, stringBuilder.toString(), t);
                } else {
                    Log.i(TAG, stringBuilder.toString());
                }
                break;
            }
            case LOG_TYPE_W: {
                if (t != null) {
                    Log.w(TAG, stringBuilder.toString(), t);
                } else {
                    Log.w(TAG, stringBuilder.toString());
                }
                break;
            }
            case LOG_TYPE_E: {
                if (t != null) {
                    Log.e(TAG, stringBuilder.toString(), t);
                } else {
                    Log.e(TAG, stringBuilder.toString());
                }
                break;
            }
            // An unknown level logs nothing.
            default:
                break;
        }
    }

    /**
     * These match android.util.Log's VERBOSE..ERROR values (2..6) but are only used in the switch
     * above.
     */
    private static final int LOG_TYPE_V = 2;
    private static final int LOG_TYPE_D = 3;
    private static final int LOG_TYPE_I = 4;
    private static final int LOG_TYPE_W = 5;
    private static final int LOG_TYPE_E = 6;
}
