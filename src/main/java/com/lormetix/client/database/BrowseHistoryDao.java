/*
 * Maps BrowseHistory objects to rows of the BROWSE_HISTORY table and back for greenDAO's
 * AbstractDao base class, which calls these overrides during inserts, updates and queries.
 * Properties fixes each field's ordinal and column name. createTable declares the columns in that
 * same order, bindValues writes each one to statement slot ordinal plus one, and both readEntity
 * methods read each one at cursor offset plus ordinal. The row id is the only key: it stays null
 * on a new entity, SQLite assigns it on insert and updateKeyAfterInsert copies it back. All four
 * places must change together when a column is added, moved or removed.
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
 * DAO for table "BROWSE_HISTORY". Written as the greenDAO generator writes it.
 */
public class BrowseHistoryDao extends AbstractDao<BrowseHistory, Long> {

    /**
     * Table name used by the base class and by raw queries; it must match the name written in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "BROWSE_HISTORY";

    /**
     * Properties of entity BrowseHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the ordinal, which must equal the column's position in createTable;
         * true marks the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties map to NOT NULL columns, while boxed or String ones may hold
         * NULL.
         */
        public final static Property ArticleId = new Property(1, long.class, "articleId", false, "ARTICLE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property BaseUrl = new Property(4, String.class, "baseUrl", false, "BASE_URL");
        public final static Property BrowseTime = new Property(5, long.class, "browseTime", false, "BROWSE_TIME");
        public final static Property HistoryType = new Property(6, int.class, "historyType", false, "HISTORY_TYPE");
        public final static Property Categories = new Property(7, long.class, "categories", false, "CATEGORIES");
        public final static Property Slug = new Property(8, String.class, "slug", false, "SLUG");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property QuestionType = new Property(10, String.class, "questionType", false, "QUESTION_TYPE");
    }


    public BrowseHistoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form and hands in its own cloned config, so identity caching is kept
     * per session.
     */
    public BrowseHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement raises an SQL error if the table already exists,
        // which is why OpenHelper.onCreate, running on a new database, can pass false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite pick a new, never reused id
        // whenever _id is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 1: articleId
                "\"CONTENT\" TEXT ," + // 2: content
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"BASE_URL\" TEXT ," + // 4: baseUrl
                "\"BROWSE_TIME\" INTEGER NOT NULL ," + // 5: browseTime
                "\"HISTORY_TYPE\" INTEGER NOT NULL ," + // 6: historyType
                "\"CATEGORIES\" INTEGER NOT NULL ," + // 7: categories
                "\"SLUG\" TEXT ," + // 8: slug
                "\"USER_ID\" TEXT ," + // 9: userId
                "\"QUESTION_TYPE\" TEXT);"); // 10: questionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table the database lacks succeeds instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowseHistory entity) {
        // The statement is reused across entities, so clearing first resets every slot to NULL; a
        // null field below is then stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound for a new entity inserts NULL into _id, so SQLite assigns the
        // next id; an entity read back from the table keeps its id and binds it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArticleId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Slots are ordinal plus one: type has ordinal 3 and so goes to slot 4.
        stmt.bindLong(4, entity.getType());

        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(5, baseUrl);
        }
        stmt.bindLong(6, entity.getBrowseTime());
        stmt.bindLong(7, entity.getHistoryType());
        stmt.bindLong(8, entity.getCategories());

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(9, slug);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(11, questionType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowseHistory entity) {
        // Same binding as the DatabaseStatement form, for the plain Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArticleId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getType());

        String baseUrl = entity.getBaseUrl();
        if (baseUrl != null) {
            stmt.bindString(5, baseUrl);
        }
        stmt.bindLong(6, entity.getBrowseTime());
        stmt.bindLong(7, entity.getHistoryType());
        stmt.bindLong(8, entity.getCategories());

        String slug = entity.getSlug();
        if (slug != null) {
            stmt.bindString(9, slug);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(11, questionType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is not zero when a
        // query puts other columns ahead of them; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BrowseHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column ordinals;
        // nullable columns are tested with isNull so NULL becomes null, while NOT NULL columns are
        // read directly as primitives.
        BrowseHistory entity = new BrowseHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // articleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // baseUrl
            cursor.getLong(offset + 5), // browseTime
            cursor.getInt(offset + 6), // historyType
            cursor.getLong(offset + 7), // categories
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // slug
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // questionType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrowseHistory entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor form, so a cached entity can be updated without creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setBaseUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrowseTime(cursor.getLong(offset + 5));
        entity.setHistoryType(cursor.getInt(offset + 6));
        entity.setCategories(cursor.getLong(offset + 7));
        entity.setSlug(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuestionType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(BrowseHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite rowId is the _id value, so inserting an
        // entity with a null id into a table whose largest id ever used is 7 gives rowId 8, which
        // becomes its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrowseHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowseHistory entity) {
        // A null id means the entity has never been inserted or read from the table; unlike
        // getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has a setter for every column, which
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }

}
