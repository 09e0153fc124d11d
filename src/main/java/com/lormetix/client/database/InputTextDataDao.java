/*
 * Maps InputTextData objects to the INPUT_TEXT_DATA table, one row per id with its text, for
 * greenDAO's AbstractDao base class. Unlike the other two tables, the key is a primitive long
 * chosen by the caller: the _id column has no AUTOINCREMENT, bindValues always binds it and
 * readKey never checks for NULL. Properties ordinals, column order in createTable, bind slots and
 * cursor offsets must stay aligned.
 */
package com.lormetix.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "INPUT_TEXT_DATA". Written as the greenDAO generator writes it.
 */
public class InputTextDataDao extends AbstractDao<InputTextData, Long> {

    public static final String TABLENAME = "INPUT_TEXT_DATA";

    /**
     * Properties of entity InputTextData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class rather than Long.class: the key is never null, so an entity always carries an
         * id, 0 if none was set.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
    }


    public InputTextDataDao(DaoConfig config) {
        super(config);
    }

    public InputTextDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT the caller's id is stored as given, and inserting a second row
        // with an id already present violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"INPUT_TEXT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TEXT\" TEXT);"); // 1: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INPUT_TEXT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InputTextData entity) {
        stmt.clearBindings();
        // Always bound, so a new entity is stored under whatever id it carries.
        stmt.bindLong(1, entity.getId());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InputTextData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check, since _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public InputTextData readEntity(Cursor cursor, int offset) {
        InputTextData entity = new InputTextData( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // text
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InputTextData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(InputTextData entity, long rowId) {
        // The rowId of an INTEGER PRIMARY KEY row is its _id, so this writes back the same id the
        // entity was inserted with; for example, id 42 gives rowId 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InputTextData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InputTextData entity) {
        // Since id is a primitive long there is no unset state to test, so this throws rather than
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
