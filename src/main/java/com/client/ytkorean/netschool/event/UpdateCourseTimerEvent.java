package com.client.ytkorean.netschool.event;

/**
 * A tick of the course timer: the lists update the time left to their lessons.
 */
public class UpdateCourseTimerEvent {
}
