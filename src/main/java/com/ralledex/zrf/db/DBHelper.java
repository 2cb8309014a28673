package com.ralledex.zrf.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

/**
 * Base for table helpers that share one database file.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fchoa_db.db";

    private static final int DATABASE_VERSION = 41;


    Context context;

    /**
     * SQLiteOpenHelper calls onCreate only when the file is new. Calling it here means a
     * subclass's table is also created in an existing file. Create SQL must therefore tolerate
     * running again.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        synchronized (lock.Lock) {
            SQLiteDatabase firstOpen = this.getWritableDatabase();
            onCreate(firstOpen);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Sets "first" back to true, deletes the file and builds a helper to reopen it.
     */
    public void clearCash() {
        SharedPreferences p = context.getSharedPreferences("user_info",
                context.MODE_PRIVATE);
        p.edit().putBoolean("first", true).commit();
        File file = context.getDatabasePath(DATABASE_NAME);
        file.delete();

        new DBHelper(context);
    }

    /**
     * Any version change wipes the file instead of migrating. Changing DATABASE_VERSION discards
     * all stored data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i("-----", "----old=" + oldVersion + "---" + newVersion);
        SharedPreferences p = context.getSharedPreferences("user_info",
                context.MODE_PRIVATE);
        p.edit().putBoolean("first", true).commit();
        File file = context.getDatabasePath(DATABASE_NAME);
        file.delete();
        context.deleteDatabase(DATABASE_NAME);
        new DBHelper(context);
    }
}
