/*
 * Holds one greenDAO master and session over ls_store.db, created lazily from the application
 * context. getInstance is synchronized, so concurrent first calls build only one manager. The
 * master and session stay fixed for the life of each manager.
 */
package com.ralledex.zrf.util;

import android.content.Context;

import com.ralledex.zrf.ls_store.greendao.DaoMaster;
import com.ralledex.zrf.ls_store.greendao.DaoSession;

/**
 * 本地数据库(ls_store.db)：整个应用共用一个DaoMaster和一个DaoSession。
 * A new Application context (a fresh process, or a new test) opens the database again.
 */
public class GreenDaoManager {

    private static GreenDaoManager instance;

    private final Context context;
    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        // getWritableDb opens or creates the database file right here, on the calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "ls_store.db");
        mDaoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compares the application context by identity. A different one builds a fresh manager
        // instead of reusing the old database handle.
        if (instance == null || instance.context != app) {
            instance = new GreenDaoManager(app);
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
