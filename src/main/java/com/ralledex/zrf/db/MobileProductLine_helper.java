/*
 * Shared helper on the common database file, holding the table and column names for product lines;
 * it keeps DBHelper's empty onCreate, so its constructor creates no table.
 */
package com.ralledex.zrf.db;

import android.content.Context;

public class MobileProductLine_helper extends DBHelper {
    private static MobileProductLine_helper instance;

    /**
     * Keeps the first instance with its context; context arguments on later calls are ignored.
     */
    public static MobileProductLine_helper getInstance(Context context) {
        if (instance == null) {
            instance = new MobileProductLine_helper(context);
        }
        return instance;
    }

    public MobileProductLine_helper(Context context) {
        super(context);

    }

    public static final String TABLE_NAME = "mobileprocuteline_helper";

    public static final String ID = "id";
    public static final String IDS = "ids";//表序号
    public static final String GMTIME = "gmTime";//最后修改时间
    public static final String SERIALNO = "serialNo";
    public static final String HIDDEN = "hidden";
    public static final String NAME = "name";
    public static final String USERNAME = "userName";

}
