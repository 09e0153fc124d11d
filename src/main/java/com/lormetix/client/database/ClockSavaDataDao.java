/*
 * Converts ClockSavaData objects to and from rows of the CLOCK_SAVA_DATA table for greenDAO's
 * AbstractDao base class. Each field has one ordinal in Properties, which is also its column
 * position in createTable, its bind slot minus one in bindValues and its offset in readEntity, so
 * these must change together. The id is null until insert. SQLite then assigns it through
 * AUTOINCREMENT and updateKeyAfterInsert writes it back, after which hasKey reports true.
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
 * DAO for table "CLOCK_SAVA_DATA". Written as the greenDAO generator writes it.
 */
public class ClockSavaDataDao extends AbstractDao<ClockSavaData, Long> {

    public static final String TABLENAME = "CLOCK_SAVA_DATA";

    /**
     * Properties of entity ClockSavaData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in "_id"; the JSON, user, elapsed time and position follow
         * as ordinals 1 to 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionJson = new Property(1, String.class, "questionJson", false, "QUESTION_JSON");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property ElapsedTime = new Property(3, long.class, "elapsedTime", false, "ELAPSED_TIME");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
    }


    public ClockSavaDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession calls this form with a config it cloned for its own identity scope.
     */
    public ClockSavaDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate passes false, so creating the table on a database that already holds
        // it raises an SQL error instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_SAVA_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QUESTION_JSON\" TEXT ," + // 1: questionJson
                "\"USER_ID\" TEXT ," + // 2: userId
                "\"ELAPSED_TIME\" INTEGER NOT NULL ," + // 3: elapsedTime
                "\"POSITION\" INTEGER NOT NULL);"); // 4: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_SAVA_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockSavaData entity) {
        // The statement is reused, so clearing first makes any null field below go in as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound slot 1 inserts NULL into _id, letting SQLite pick the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String questionJson = entity.getQuestionJson();
        if (questionJson != null) {
            stmt.bindString(2, questionJson);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // Elapsed time and position are primitives and so always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockSavaData entity) {
        // Must stay identical to the DatabaseStatement form above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String questionJson = entity.getQuestionJson();
        if (questionJson != null) {
            stmt.bindString(2, questionJson);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in a
        // possibly wider cursor; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClockSavaData readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order to match the constructor's parameter order; only the
        // String and Long columns need isNull checks, since the rest are NOT NULL.
        ClockSavaData entity = new ClockSavaData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionJson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getLong(offset + 3), // elapsedTime
            cursor.getInt(offset + 4) // position
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClockSavaData entity, int offset) {
        // Overwrites every field of an existing instance using the same mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setElapsedTime(cursor.getLong(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ClockSavaData entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowId returned by the insert equals the new
        // _id; for example, the first insert into an empty table gives rowId 1 and sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClockSavaData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockSavaData entity) {
        // Null means not yet stored; the entity itself must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, since every column has a setter for the key write-back and the in-place
        // readEntity.
        return true;
    }

}
