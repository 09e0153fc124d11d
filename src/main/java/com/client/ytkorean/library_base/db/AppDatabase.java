/*
 * Defines the Room database that holds course and scene study records, with one lazily built,
 * process-wide instance. Callers get the database through getInstance, which builds it once with
 * the migrations registered, and then reach the course records through the abstract DAO getter.
 * Both migrations delegate to createCourseStudyRecordTable, so a database at version 1 or 2 is
 * brought to version 3 by running that statement once or twice.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

@Database(entities = {com.client.ytkorean.library_base.db.bean.CourseStudyRecord.class, com.client.ytkorean.library_base.db.bean.SceneStudyRecord.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CourseStudyRecordDao getCourseStudyRecordDao();


    // Room chains this step with MIGRATION_2_3 when opening a version-1 file, so both run in
    // order.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createCourseStudyRecordTable(database);
        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Calling the same CREATE again is harmless because it uses IF NOT EXISTS; a table
            // made by the 1→2 step is left untouched.
            createCourseStudyRecordTable(database);
        }
    };

    private static volatile AppDatabase instance;

    // Synchronized so that concurrent first calls build only one database; the context given on
    // the first call is the one the database keeps, and later contexts are ignored.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    private static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "repoDatabase.db")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build();
    }

    /**
     * CourseStudyRecord 表
     *
     * @param database 数据库对象
     */
    public static void createCourseStudyRecordTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS coursestudyrecord (" +
                "id INTEGER PRIMARY KEY NOT NULL default 0," +
                "videoId INTEGER NOT NULL default 0," +
                "playTime INTEGER NOT NULL default 0," +
                "duration INTEGER NOT NULL default 0," +
                "lessonsIndex INTEGER NOT NULL default 0," +
                "currentPositionWhenPlaying INTEGER NOT NULL default 0)");
    }
}
