package com.ralledex.zrf.db;

/**
 * 数据库锁
 */
public class lock {
    /**
     * 锁
     */
    public static byte[] Lock = new byte[0];
}
