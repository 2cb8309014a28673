/*
 * Maps MobileProductLineListModel objects to rows of one SQLite table with five columns, for
 * greenDAO. createTable and dropTable issue the table statements. The two bindValues methods copy
 * an entity's fields into statement parameters 1 to 5 in column order, and the readEntity methods
 * read them back from a cursor starting at a given column offset. The table has no primary key:
 * the key type is Void and every key method returns null, so the DAO has no key to track entities
 * by.
 */
package com.ralledex.zrf.ls_store.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralledex.zrf.model.MobileProductLineListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOBILE_PRODUCT_LINE_LIST_MODEL".
 */
public class MobileProductLineListModelDao extends AbstractDao<MobileProductLineListModel, Void> {

    /**
     * Must match the quoted name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "MOBILE_PRODUCT_LINE_LIST_MODEL";

    /**
     * Properties of entity MobileProductLineListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which readEntity adds to offset; false marks
         * that no column is a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pic = new Property(2, int.class, "pic", false, "PIC");
        public final static Property IsMy = new Property(3, int.class, "isMy", false, "IS_MY");
        public final static Property Hidden = new Property(4, int.class, "hidden", false, "HIDDEN");
    }


    public MobileProductLineListModelDao(DaoConfig config) {
        super(config);
    }

    public MobileProductLineListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME can hold NULL; the four int fields map to NOT NULL INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MOBILE_PRODUCT_LINE_LIST_MODEL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PIC\" INTEGER NOT NULL ," + // 2: pic
                "\"IS_MY\" INTEGER NOT NULL ," + // 3: isMy
                "\"HIDDEN\" INTEGER NOT NULL );"); // 4: hidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOBILE_PRODUCT_LINE_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MobileProductLineListModel entity) {
        // Statements are reused across rows. Because a null name skips bindString, clearing first
        // keeps the previous row's name from staying bound at index 2, so NAME is stored as NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based and follow column order: ID=1, NAME=2, PIC=3, IS_MY=4,
        // HIDDEN=5.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPic());
        stmt.bindLong(4, entity.getIsMy());
        stmt.bindLong(5, entity.getHidden());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MobileProductLineListModel entity) {
        // Same binding for the platform SQLiteStatement type; both methods must keep the same
        // order as the CREATE TABLE columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPic());
        stmt.bindLong(4, entity.getIsMy());
        stmt.bindLong(5, entity.getHidden());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public MobileProductLineListModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; with offset 0, NAME
        // is column 1. An SQL NULL name becomes a Java null.
        MobileProductLineListModel entity = new MobileProductLineListModel( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // pic
            cursor.getInt(offset + 3), // isMy
            cursor.getInt(offset + 4) // hidden
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MobileProductLineListModel entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // form above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic(cursor.getInt(offset + 2));
        entity.setIsMy(cursor.getInt(offset + 3));
        entity.setHidden(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MobileProductLineListModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MobileProductLineListModel entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
