/*
 * Checks for a blank string: null, empty, or text that is only whitespace counts as empty.
 */
package com.ralledex.zrf.ls_store.receiver;

/**
 * 推送消息处理用的工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
