package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A lesson's study progress kept on the device until the server has taken it (table
 * coursestudyrecord): videoId is the lesson's id, playTime the time studied, duration the video's
 * length, currentPositionWhenPlaying where playback stood (all in ms), lessonsIndex the lesson's
 * number in its course.
 */
@Entity(tableName = "coursestudyrecord")
public class CourseStudyRecord {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public long videoId;

    public long playTime;

    public long duration;

    public long lessonsIndex;

    public long currentPositionWhenPlaying;
}
