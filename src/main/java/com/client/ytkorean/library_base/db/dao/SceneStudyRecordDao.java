package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;

/**
 * DAO of the scenestudyrecord table. No screen of this build reads or writes the table.
 */
@Dao
public interface SceneStudyRecordDao {
}
