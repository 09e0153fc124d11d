package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where a user stopped in a scene course (table scenestudyrecord).
 */
@Entity(tableName = "scenestudyrecord")
public class SceneStudyRecord {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String userToken;

    public long workId;

    public long chapterId;

    public long sectionId;
}
