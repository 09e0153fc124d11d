/*
 * Asks the course activity to save study progress when run. The activity is held only by a weak
 * reference, so after release clears it, or after the activity is collected, run returns without
 * calling anything.
 */
package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.lang.ref.WeakReference;

public class SaveLessonRunnable implements Runnable {

    private ClassesCourseActivity activity;
    private WeakReference<ClassesCourseActivity> activityRef;

    public SaveLessonRunnable(ClassesCourseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        ClassesCourseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.saveStudyProgress();
    }

    public void release() {
        if (activityRef != null) {
            activity = null;
            activityRef.clear();
        }
        System.gc();
    }
}
