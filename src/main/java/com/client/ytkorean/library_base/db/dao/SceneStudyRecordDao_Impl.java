package com.client.ytkorean.library_base.db.dao;

import androidx.room.RoomDatabase;

public final class SceneStudyRecordDao_Impl implements SceneStudyRecordDao {

  /**
   * SceneStudyRecordDao_Impl$4 reads this as the database its query runs on.
   */
  RoomDatabase database;


}
