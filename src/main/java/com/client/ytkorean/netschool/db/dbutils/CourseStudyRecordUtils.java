package com.client.ytkorean.netschool.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The lessons' study records kept on the device (Room table coursestudyrecord), one row per
 * lesson (videoId = the lesson's id). All database work runs in order on one background thread;
 * the queries answer on the main thread.
 */
public class CourseStudyRecordUtils {

    private static CourseStudyRecordDao dao(Context context) {
        return AppDatabase.getInstance(context.getApplicationContext()).getCourseStudyRecordDao();
    }

    /**
     * The record of a lesson; fails (EmptyResultSetException) when the lesson has none.
     */
    public static Single<CourseStudyRecord> getRecord(Context context, long lessonId) {
        return Single.defer(() -> dao(context).findByVideoId(lessonId))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Adds a record; gives its row id. */
    public static Single<Long> insertRecord(Context context, CourseStudyRecord record) {
        return Single.fromCallable(() -> dao(context).insert(record))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void updateRecord(Context context, CourseStudyRecord record) {
        run(() -> dao(context).update(record));
    }

    public static void deleteRecord(Context context, CourseStudyRecord record) {
        run(() -> dao(context).delete(record));
    }

    /**
     * The server has taken the record's study time: the record is removed, so that the next one
     * is sent.
     */
    public static void updateStudyRecord(Context context, CourseStudyRecord record) {
        deleteRecord(context, record);
    }

    /** All records not yet taken by the server. */
    public static Single<List<CourseStudyRecord>> queryStudyRecords(Context context) {
        return Single.defer(() -> dao(context).getAll())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void run(Runnable work) {
        Completable.fromRunnable(work)
                .subscribeOn(Schedulers.single())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }
}
