package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

class SceneStudyRecordDao_Impl$1 extends EntityInsertionAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
        // This follows the course insert: an id of 0 is sent as NULL, and a conflicting row is
        // replaced.
        return "INSERT OR REPLACE INTO `scenestudyrecord` (`id`,`userToken`,`workId`,`chapterId`,`sectionId`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);

        // A null userToken is stored as SQL NULL rather than passed to bindString.
        if (value.userToken == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
    }

    protected SceneStudyRecordDao_Impl$1() {
        super(null);
    }
  }
