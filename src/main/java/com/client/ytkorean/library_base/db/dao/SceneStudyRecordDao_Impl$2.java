package com.client.ytkorean.library_base.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.SceneStudyRecord;

class SceneStudyRecordDao_Impl$2 extends EntityDeletionOrUpdateAdapter<SceneStudyRecord> {
    @Override
    public String createQuery() {
        // The delete matches by id only, so userToken and the other fields need not match.
        return "DELETE FROM `scenestudyrecord` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, SceneStudyRecord value) {
        stmt.bindLong(1, value.id);
    }

    protected SceneStudyRecordDao_Impl$2() {
        super(null);
    }
  }
