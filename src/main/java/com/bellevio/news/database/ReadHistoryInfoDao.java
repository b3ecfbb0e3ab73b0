/*
 * Maps ReadHistoryInfo entities to a one-column SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long stored in the _id column. greenDAO calls createTable and dropTable during
 * schema setup, bindValues when writing an entity, and readKey or readEntity when turning a cursor
 * row back into an object. Every column read uses index 0 plus the cursor offset that the
 * framework passes in.
 */
package com.bellevio.news.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellevio.news.struct.ReadHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class ReadHistoryInfoDao extends AbstractDao<ReadHistoryInfo, Long> {

    public static final String TABLENAME = "READ_HISTORY_INFO";

    /**
     * Properties of entity ReadHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property index 0 and the primary-key flag must agree with bind position 1 in bindValues
         * and with the offset + 0 reads below. The Java property is named "id", while the SQL
         * column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ReadHistoryInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public ReadHistoryInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "READ_HISTORY_INFO" ..., so running the schema setup again does not fail on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadHistoryInfo entity) {
        // Clearing first matters when a statement is reused: without it, an entity with a null id
        // would keep the previous entity's id bound. A null id leaves parameter 1 as NULL, so
        // SQLite assigns the INTEGER PRIMARY KEY rowid itself.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReadHistoryInfo entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's database-neutral
        // statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null rather than as the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadHistoryInfo readEntity(Cursor cursor, int offset) {
        ReadHistoryInfo entity = new ReadHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadHistoryInfo entity, int offset) {
        // Refreshes an existing instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ReadHistoryInfo entity, long rowId) {
        // Copies the rowid that SQLite assigned back onto the entity, so an entity inserted with a
        // null id carries its real key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReadHistoryInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(ReadHistoryInfo entity) {
        // An entity whose id was never set, and was never assigned by an insert, counts as having
        // no key.
        return entity.getId() != null;
    }
}
