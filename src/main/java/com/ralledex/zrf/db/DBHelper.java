package com.ralledex.zrf.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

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
     * Sets "first" back to true and empties every table in the open file, so helpers that hold the
     * file open keep their tables and their later writes.
     */
    public void clearCash() {
        SharedPreferences p = context.getSharedPreferences("user_info",
                context.MODE_PRIVATE);
        p.edit().putBoolean("first", true).commit();
        SQLiteDatabase db = getWritableDatabase();
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        while (tables.moveToNext()) db.delete(tables.getString(0), null, null);
        tables.close();
    }

    /**
     * Any version change drops every table in the open file instead of migrating; the constructor
     * then creates the helper's table again. Changing DATABASE_VERSION discards all stored data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.i("-----", "----old=" + oldVersion + "---" + newVersion);
        SharedPreferences p = context.getSharedPreferences("user_info",
                context.MODE_PRIVATE);
        p.edit().putBoolean("first", true).commit();
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        while (tables.moveToNext()) db.execSQL("DROP TABLE IF EXISTS \"" + tables.getString(0) + "\"");
        tables.close();
    }
}
