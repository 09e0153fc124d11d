/*
 * Hides the course activity's tip when run, holding the activity only through a weak reference so
 * a queued post does not keep a finished screen in memory. After release, or once the activity has
 * been collected, run does nothing.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class CourseHideTipRunnable implements Runnable {

    private ClassesCourseActivity activity;
    private WeakReference<ClassesCourseActivity> activityRef;

    public CourseHideTipRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        ClassesCourseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.hideTip();
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }
}
