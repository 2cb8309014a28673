/*
 * Maps TypeListBeanModel entities to the TYPE_LIST_BEAN_MODEL table through greenDAO. createTable
 * and dropTable manage the schema, and the two bindValues overloads write an entity's three fields
 * into a prepared statement in column order. The two readEntity overloads rebuild an entity from a
 * cursor row, starting at a given column offset. The entity has no primary key (key type Void), so
 * every key method returns null and ID is an ordinary column whose values may repeat.
 */
package com.ralledex.zrf.ls_store.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralledex.zrf.model.TypeListBeanModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TYPE_LIST_BEAN_MODEL".
 */
public class TypeListBeanModelDao extends AbstractDao<TypeListBeanModel, Void> {

    public static final String TABLENAME = "TYPE_LIST_BEAN_MODEL";

    /**
     * Properties of entity TypeListBeanModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 match the column order in createTable, the bind indexes 1 to 3
         * and the cursor offsets 0 to 2, so a change to one must be made to all.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Hidden = new Property(2, int.class, "hidden", false, "HIDDEN");
    }


    public TypeListBeanModelDao(DaoConfig config) {
        super(config);
    }
    
    public TypeListBeanModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE_LIST_BEAN_MODEL\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"HIDDEN\" INTEGER NOT NULL );"); // 2: hidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE_LIST_BEAN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeListBeanModel entity) {
        // Statements are reused, so the bindings are cleared first. When type is null, index 2 is
        // skipped and stays unbound, which SQLite stores as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getHidden());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeListBeanModel entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getHidden());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TypeListBeanModel readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the row, so with offset 3 the id, type and
        // hidden fields are read from columns 3, 4 and 5. A NULL TYPE becomes null, while the NOT
        // NULL integer columns are read directly.
        TypeListBeanModel entity = new TypeListBeanModel( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.getInt(offset + 2) // hidden
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeListBeanModel entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHidden(cursor.getInt(offset + 2));
     }
    
    /**
     * rowId is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(TypeListBeanModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(TypeListBeanModel entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
