/*
 * Declares the Room operations for course study records: insert, delete and update of one
 * CourseStudyRecord, plus two RxJava Single reads, one filtered on videoId and one over the whole
 * table.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CourseStudyRecordDao {

    @Insert
    Long insert(CourseStudyRecord record);

    @Delete
    int delete(CourseStudyRecord record);

    @Update
    int update(CourseStudyRecord record);

    @Query("SELECT * FROM coursestudyrecord WHERE videoId=:videoId")
    Single<CourseStudyRecord> findByVideoId(long videoId);

    @Query("SELECT * FROM coursestudyrecord")
    Single<List<CourseStudyRecord>> getAll();
}
