/*
 * Implements the database's schema and lifecycle hooks for Room. createOpenHelper wraps a delegate
 * that creates, drops, validates and opens the two tables, and hands it to the configured SQLite
 * helper factory. When the file is opened, onOpen stores the live database and starts the
 * invalidation tracker, which watches the same two tables listed in createInvalidationTracker.
 * clearAllTables and the lazily created DAO both operate on that shared open helper.
 */
package com.client.ytkorean.library_base.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getCourseStudyRecordDao sees a fully published DAO.
     */
    private volatile CourseStudyRecordDao courseStudyRecordDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate's version and identity hashes are compared by RoomOpenHelper against the
        // stored schema to choose create, migrate or validate on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scenestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userToken` TEXT, `workId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `coursestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lessonsIndex` INTEGER NOT NULL, `currentPositionWhenPlaying` INTEGER NOT NULL)");
                // The hash row written here is what RoomOpenHelper reads back on later opens to
                // detect a schema change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a370660497097d70743d73a015b93e8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `scenestudyrecord`");
                _db.execSQL("DROP TABLE IF EXISTS `coursestudyrecord`");
                // Callbacks are notified only after both tables are gone, so they observe the
                // emptied schema.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and tracker are set before user callbacks run, so callbacks can
                // already issue tracked queries.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are removed before migrating so migrations can alter tables
                // freely.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag, primary key position (1 for the
                // sole key, 0 otherwise) and default; userToken is the only nullable column
                // because it is TEXT without a not-null flag.
                final HashMap<String, TableInfo.Column> _columnsScenestudyrecord = new HashMap<String, TableInfo.Column>(5);
                _columnsScenestudyrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenestudyrecord.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenestudyrecord.put("workId", new TableInfo.Column("workId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenestudyrecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenestudyrecord.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScenestudyrecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScenestudyrecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScenestudyrecord = new TableInfo("scenestudyrecord", _columnsScenestudyrecord, _foreignKeysScenestudyrecord, _indicesScenestudyrecord);
                final TableInfo _existingScenestudyrecord = TableInfo.read(_db, "scenestudyrecord");
                // The expected table is compared with what is actually in the file; the first
                // mismatch ends validation with both descriptions in the message, so
                // scenestudyrecord is reported before coursestudyrecord is even read.
                if (!_infoScenestudyrecord.equals(_existingScenestudyrecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "scenestudyrecord(com.client.ytkorean.library_base.db.bean.SceneStudyRecord).\n"
                            + " Expected:\n" + _infoScenestudyrecord + "\n"
                            + " Found:\n" + _existingScenestudyrecord);
                }
                final HashMap<String, TableInfo.Column> _columnsCoursestudyrecord = new HashMap<String, TableInfo.Column>(6);
                _columnsCoursestudyrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoursestudyrecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoursestudyrecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoursestudyrecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoursestudyrecord.put("lessonsIndex", new TableInfo.Column("lessonsIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoursestudyrecord.put("currentPositionWhenPlaying", new TableInfo.Column("currentPositionWhenPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoursestudyrecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoursestudyrecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoursestudyrecord = new TableInfo("coursestudyrecord", _columnsCoursestudyrecord, _foreignKeysCoursestudyrecord, _indicesCoursestudyrecord);
                final TableInfo _existingCoursestudyrecord = TableInfo.read(_db, "coursestudyrecord");
                if (!_infoCoursestudyrecord.equals(_existingCoursestudyrecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "coursestudyrecord(com.client.ytkorean.library_base.db.bean.CourseStudyRecord).\n"
                            + " Expected:\n" + _infoCoursestudyrecord + "\n"
                            + " Found:\n" + _existingCoursestudyrecord);
                }
                // Reached only when both tables match exactly, including that neither has foreign
                // keys or indices.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // no-op
            }
        }, "4a370660497097d70743d73a015b93e8", "3758780f3a3f78118d7a853fb1b43055");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The concrete SQLite helper comes from the configured factory, with the RoomOpenHelper as
        // its callback so the delegate above drives opens.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Touching the writable database and vacuuming can block, so calling this on the main
        // thread is refused.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scenestudyrecord`");
            _db.execSQL("DELETE FROM `coursestudyrecord`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, so the transaction is always closed before the
            // checkpoint and vacuum.
            super.endTransaction();
            // A full WAL checkpoint copies pending log pages into the main file before it is
            // compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty and only the two named
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scenestudyrecord","coursestudyrecord");
    }

    @Override
    public CourseStudyRecordDao getCourseStudyRecordDao() {
        // Double-checked locking: the fast path avoids the lock once the DAO exists, and the
        // second check inside the lock keeps two threads from each creating one, so a single DAO
        // instance exists per database.
        if (courseStudyRecordDao != null) {
            return courseStudyRecordDao;
        } else {
            synchronized(this) {
                if(courseStudyRecordDao == null) {
                    courseStudyRecordDao = new CourseStudyRecordDao_Impl(this);
                }
                return courseStudyRecordDao;
            }
        }
    }
}
