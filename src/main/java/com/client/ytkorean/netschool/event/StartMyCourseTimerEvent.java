package com.client.ytkorean.netschool.event;

/**
 * Starts (or restarts) the timer that ticks the lessons' time left.
 */
public class StartMyCourseTimerEvent {
}
