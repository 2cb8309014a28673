/*
 * Stores search history as Book id and name pairs in its own table of the shared database file.
 * The inherited constructor opens the database and calls the overridden onCreate, so the table
 * exists once getInstance returns. insert writes through a database the caller passes in,
 * selectData reads every row back, and delete_id and clear change rows while holding the shared
 * lock.Lock monitor.
 */
package com.ralledex.zrf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralledex.zrf.flexboxlayout.Book;

import java.util.ArrayList;

public class SearchHistory_helper extends DBHelper {
    private static SearchHistory_helper instance;

    public static SearchHistory_helper getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory_helper(context);
        }
        return instance;
    }

    public SearchHistory_helper(Context context) {
        super(context);
    }

    public static final String TABLE_NAME = "searchHistory_helper";

    public static final String ID = "id";//ID
    public static final String IDS = "ids";//表序号
    public static final String NAME = "name";//名称

    /**
     * Runs from the DBHelper constructor on every construction, and from SQLiteOpenHelper when the
     * file is new; IF NOT EXISTS makes the repeat harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateSql());
    }

    private String getCreateSql() {
        return "Create table IF NOT EXISTS " + TABLE_NAME
                + "(" + IDS + " integer primary key autoincrement, " +
                ID + " INTEGER," +
                NAME + " VARCHAR" +
                ");";
    }

    /**
     * Returns the new row id, or -1 when the write fails; it takes no lock and relies on the
     * caller's db.
     */
    public long insert(Book content, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put(SearchHistory_helper.ID, content.getId());
        cv.put(SearchHistory_helper.NAME, content.getName());
        return db.replace(TABLE_NAME, null, cv);//利用replace方法,如果有冲突的主键就删除原有数据。
    }

    /**
     * 从cursor里面解析出一个Book对象
     */
    private Book getDataCursor(Cursor cursor) {
        int id_column = cursor.getColumnIndex(ID);
        int text_column = cursor.getColumnIndex(NAME);
        int id = cursor.getInt(id_column);
        String text = cursor.getString(text_column);
        return new Book(id, text);
    }

    /**
     * 查询所有的数据
     */
    public ArrayList<Book> selectData() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null,
                null, null, null, null);
        ArrayList<Book> books = new ArrayList<Book>();
        // An empty table gives an empty list, because isAfterLast is already true; no ORDER BY is
        // given.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            books.add(getDataCursor(cursor));
        }
        cursor.close();
        return books;
    }

    /**
     * Removes every row with that ID and returns how many were removed, 0 when none match.
     */
    public int delete_id(int id) {
        synchronized (lock.Lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            return db.delete(TABLE_NAME, SearchHistory_helper.ID + "=" + id, null);
        }
    }

    /**
     * Dropping and recreating empties the table; both steps run under lock.Lock, so they do not
     * interleave with delete_id or with a helper's construction.
     */
    public void clear() {
        synchronized (lock.Lock) {
            SQLiteDatabase db = getWritableDatabase();
            String dropsql = " DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(dropsql);
            db.execSQL(getCreateSql());
        }

    }

}
