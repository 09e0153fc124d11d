/*
 * Implements CourseStudyRecordDao on a RoomDatabase, pairing each write with an SQL adapter built
 * once in the constructor and each read with a callable that RxRoom wraps in a Single. The three
 * adapters bind a record's fields to numbered placeholders, and insert, delete and update each
 * pass one record to their adapter inside a transaction. Each read acquires a pooled
 * RoomSQLiteQuery when the method is called and binds its arguments at once. It then maps each
 * cursor row onto a new CourseStudyRecord, looking up column indexes by name.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write calls the adapter after beginTransaction(). setTransactionSuccessful() runs only
 * when the adapter returns normally, and endTransaction() in finally runs on every path.
 */
public final class CourseStudyRecordDao_Impl implements CourseStudyRecordDao {
  private final RoomDatabase __db;

  /**
   * Each adapter compiles the SQL from its createQuery() and binds values per record; all three
   * are created once and reused by every call on this instance.
   */
  private final EntityInsertionAdapter<CourseStudyRecord> __insertionAdapterOfCourseStudyRecord;

  private final EntityDeletionOrUpdateAdapter<CourseStudyRecord> __deletionAdapterOfCourseStudyRecord;

  private final EntityDeletionOrUpdateAdapter<CourseStudyRecord> __updateAdapterOfCourseStudyRecord;

  public CourseStudyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseStudyRecord = new EntityInsertionAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such a record is inserted without an
        // explicit id, while an id of 7 is sent as 7; OR REPLACE then replaces a row with a
        // conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `coursestudyrecord` (`id`,`videoId`,`playTime`,`duration`,`lessonsIndex`,`currentPositionWhenPlaying`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        // Parameter indexes 1 to 6 follow the column list in createQuery() in order; changing one
        // side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        stmt.bindLong(3, value.playTime);
        stmt.bindLong(4, value.duration);
        stmt.bindLong(5, value.lessonsIndex);
        stmt.bindLong(6, value.currentPositionWhenPlaying);
      }
    };
    this.__deletionAdapterOfCourseStudyRecord = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the record's other fields do not affect which row is removed.
        return "DELETE FROM `coursestudyrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfCourseStudyRecord = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw from this statement; update() lets the
        // exception propagate and the transaction is not marked successful.
        return "UPDATE OR ABORT `coursestudyrecord` SET `id` = ?,`videoId` = ?,`playTime` = ?,`duration` = ?,`lessonsIndex` = ?,`currentPositionWhenPlaying` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        stmt.bindLong(3, value.playTime);
        stmt.bindLong(4, value.duration);
        stmt.bindLong(5, value.lessonsIndex);
        stmt.bindLong(6, value.currentPositionWhenPlaying);
        // The seventh placeholder is the WHERE id; because id is also the first SET value, the row
        // keeps its id, and a record whose id matches no row changes nothing.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public Long insert(final CourseStudyRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful() is skipped while endTransaction() still runs.
      final Long _result = __insertionAdapterOfCourseStudyRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      // The value is the row id reported for the inserted row.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CourseStudyRecord record) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows the statement changed, so the result is 0 when no row
      // has the record's id.
      _total +=__deletionAdapterOfCourseStudyRecord.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CourseStudyRecord record) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCourseStudyRecord.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<CourseStudyRecord> findByVideoId(final long videoId) {
    final String _sql = "SELECT * FROM coursestudyrecord WHERE videoId=?";
    // One argument slot is reserved and videoId is bound here, so every subscription to the
    // returned Single reruns the query for this same videoId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<CourseStudyRecord>() {
      @Override
      public CourseStudyRecord call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is absent from the result, so a table
          // lacking any of these six columns fails before a row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(cursor, "playTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
          final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonsIndex");
          final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(cursor, "currentPositionWhenPlaying");
          final CourseStudyRecord _result;
          // Only the first row is read; if several rows share the videoId, the others are ignored.
          if(cursor.moveToFirst()) {
            _result = new CourseStudyRecord();
            _result.id = cursor.getLong(_cursorIndexOfId);
            _result.videoId = cursor.getLong(_cursorIndexOfVideoId);
            _result.playTime = cursor.getLong(_cursorIndexOfPlayTime);
            _result.duration = cursor.getLong(_cursorIndexOfDuration);
            _result.lessonsIndex = cursor.getLong(_cursorIndexOfLessonsIndex);
            _result.currentPositionWhenPlaying = cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
          } else {
            _result = null;
          }
          // An empty result raises EmptyResultSetException instead of yielding null, and the
          // Single delivers it to subscribers as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether mapping succeeds or throws.
          cursor.close();
        }
      }

      // _statement.release() is tied to garbage collection of this callable, not to the end of
      // call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CourseStudyRecord>> getAll() {
    final String _sql = "SELECT * FROM coursestudyrecord";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CourseStudyRecord>>() {
      @Override
      public List<CourseStudyRecord> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(cursor, "playTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
          final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonsIndex");
          final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(cursor, "currentPositionWhenPlaying");
          // The list is sized from the row count up front; an empty table yields an empty list
          // rather than the error findByVideoId raises.
          final List<CourseStudyRecord> _result = new ArrayList<CourseStudyRecord>(cursor.getCount());
          while(cursor.moveToNext()) {
            final CourseStudyRecord _item;
            _item = new CourseStudyRecord();
            _item.id = cursor.getLong(_cursorIndexOfId);
            _item.videoId = cursor.getLong(_cursorIndexOfVideoId);
            _item.playTime = cursor.getLong(_cursorIndexOfPlayTime);
            _item.duration = cursor.getLong(_cursorIndexOfDuration);
            _item.lessonsIndex = cursor.getLong(_cursorIndexOfLessonsIndex);
            _item.currentPositionWhenPlaying = cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
