package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

import java.util.concurrent.Callable;

/**
 * This runs one bound query and maps its first row to a SceneStudyRecord, failing when there is
 * none.
 */
class SceneStudyRecordDao_Impl$4 implements Callable<SceneStudyRecord> {
    // Bound query and the DAO whose database it runs on
    RoomSQLiteQuery query;
    SceneStudyRecordDao_Impl dao;

    @Override
    public SceneStudyRecord call() throws Exception {
        // dao.database is read here, so dao must be set before call runs.
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(cursor, "userToken");
            final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final SceneStudyRecord _result;
            // Extra rows are ignored, and an empty result turns into an EmptyResultSetException
            // below.
            if (cursor.moveToFirst()) {
                _result = new SceneStudyRecord();
                _result.id = cursor.getLong(_cursorIndexOfId);
                // userToken is the only column read as text; the others are longs.
                _result.userToken = cursor.getString(_cursorIndexOfUserToken);
                _result.workId = cursor.getLong(_cursorIndexOfWorkId);
                _result.chapterId = cursor.getLong(_cursorIndexOfChapterId);
                _result.sectionId = cursor.getLong(_cursorIndexOfSectionId);
            } else {
                _result = null;
            }
            if (_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including the empty-result exception.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
  }
