package com.lormetix.client.entity.me;

/**
 * Body of a course booking: the chosen slot (epoch milliseconds) and the booking mode.
 */
public class CourseRefuelAdd {

    private long startTime;
    private long endTime;
    private int type;

    public CourseRefuelAdd(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
