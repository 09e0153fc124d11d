package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

class SceneStudyRecordDao_Impl$3 extends EntityDeletionOrUpdateAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
        // There are six placeholders, and the sixth repeats id for WHERE, so this update never
        // changes the key.
        return "UPDATE OR ABORT `scenestudyrecord` SET `id` = ?,`userToken` = ?,`workId` = ?,`chapterId` = ?,`sectionId` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);

        // A null userToken writes SQL NULL into column 2, clearing any stored token.
        if (value.userToken == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.userToken);
        }
        stmt.bindLong(3, value.workId);
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.id);
    }

    protected SceneStudyRecordDao_Impl$3() {
        super(null);
    }
  }
