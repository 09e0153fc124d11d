/*
 * Turns scene study records into SQL parameters for insert, delete and update through three
 * adapter classes. A callable runs a bound query and maps its first result row back into a
 * SceneStudyRecord. Each adapter receives the RoomDatabase in its constructor and hands it to its
 * Room base class. GetRecordCallable reaches the database only through the dao it holds, so both
 * its query and dao must be set before call() is invoked.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import java.util.concurrent.Callable;

public final class SceneStudyRecordDao_Impl implements SceneStudyRecordDao {

  /**
   * GetRecordCallable reads this as the database its query runs on.
   */
  RoomDatabase database;


  static class InsertionAdapter extends EntityInsertionAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
      // An id of 0 is sent as NULL through nullif(?, 0), and OR REPLACE replaces a row with a
      // conflicting key instead of failing.
      return "INSERT OR REPLACE INTO `scenestudyrecord` (`id`,`userToken`,`workId`,`chapterId`,`sectionId`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
      stmt.bindLong(1, value.id);

      // userToken is the one reference-typed field; a null is written as SQL NULL because
      // bindString rejects null.
      if (value.userToken == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, value.userToken);
      }
      stmt.bindLong(3, value.workId);
      stmt.bindLong(4, value.chapterId);
      stmt.bindLong(5, value.sectionId);
    }

    protected InsertionAdapter(RoomDatabase database) {
      super(database);
    }
  }

  static class DeletionAdapter extends EntityDeletionOrUpdateAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
      return "DELETE FROM `scenestudyrecord` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
      stmt.bindLong(1, value.id);
    }

    protected DeletionAdapter(RoomDatabase database) {
      super(database);
    }
  }

  static class UpdateAdapter extends EntityDeletionOrUpdateAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
      // OR ABORT makes a constraint violation throw from this statement rather than being skipped.
      return "UPDATE OR ABORT `scenestudyrecord` SET `id` = ?,`userToken` = ?,`workId` = ?,`chapterId` = ?,`sectionId` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
      stmt.bindLong(1, value.id);

      if (value.userToken == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, value.userToken);
      }
      stmt.bindLong(3, value.workId);
      stmt.bindLong(4, value.chapterId);
      stmt.bindLong(5, value.sectionId);
      // The sixth placeholder is the WHERE id, so the row is matched by the record's own id, which
      // is also rewritten unchanged as the first SET value.
      stmt.bindLong(6, value.id);
    }

    protected UpdateAdapter(RoomDatabase database) {
      super(database);
    }
  }

  static class GetRecordCallable implements Callable<SceneStudyRecord> {
    // Bound query and the DAO whose database it runs on
    RoomSQLiteQuery query;
    SceneStudyRecordDao_Impl dao;

    @Override
    public SceneStudyRecord call() throws Exception {
      // A column missing from the result makes getColumnIndexOrThrow throw before any row is read.
      final Cursor cursor = DBUtil.query(dao.database, query, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(cursor, "userToken");
        final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
        final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
        final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
        final SceneStudyRecord _result;
        if (cursor.moveToFirst()) {
          _result = new SceneStudyRecord();
          _result.id = cursor.getLong(_cursorIndexOfId);
          // getString returns null for a NULL column, the counterpart of how the adapters store a
          // null userToken.
          _result.userToken = cursor.getString(_cursorIndexOfUserToken);
          _result.workId = cursor.getLong(_cursorIndexOfWorkId);
          _result.chapterId = cursor.getLong(_cursorIndexOfChapterId);
          _result.sectionId = cursor.getLong(_cursorIndexOfSectionId);
        } else {
          _result = null;
        }
        // No matching row raises EmptyResultSetException instead of returning null; when several
        // rows match, only the first is used.
        if (_result == null) {
          throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
        }
        return _result;
      } finally {
        cursor.close();
      }
    }

    @Override
    protected void finalize() {
      // The pooled query is returned only when this callable is garbage collected, so repeated
      // call() invocations can reuse it until then.
      query.release();
    }
  }
}
