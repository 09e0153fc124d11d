/*
 * Records study progress on the course activity each time it runs, reaching the activity through a
 * weak reference so pending posts do not hold it. Once release clears the reference or the
 * activity is collected, run returns without doing anything.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class CourseTimerRunnable implements Runnable {

    private ClassesCourseActivity activity;
    private WeakReference<ClassesCourseActivity> activityRef;

    public CourseTimerRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        ClassesCourseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.recordStudyProgress();
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }
}
