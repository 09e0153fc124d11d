package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * Reserves 1-to-1 lessons: the teacher, the subject chosen and the ids of the half-hour slots.
 */
public class UploadCourseBody {
    int teacherId;
    String subject;
    List<Integer> timeIds;

    public UploadCourseBody(int teacherId, String subject, List<Integer> timeIds) {
        this.teacherId = teacherId;
        this.subject = subject;
        this.timeIds = timeIds;
    }
}
