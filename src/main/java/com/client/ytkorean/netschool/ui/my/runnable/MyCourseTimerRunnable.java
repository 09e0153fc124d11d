package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;

import org.greenrobot.eventbus.EventBus;

public class MyCourseTimerRunnable implements Runnable {

    @Override
    public void run() {
        LogUtil.d("ClassTime", "MyCourseTimerRunnable");
        // The interval is stored before the check below, so the comparison with 1000 reads the
        // value just written.
        DataPreferences.getInstance().setCourseIntervalTime();
        EventBus.getDefault().post(new StartMyCourseTimerEvent());
        // Once ticking every second and the next course starts within 5 seconds, refresh the course timer
        if (DataPreferences.getInstance().getCourseIntervalTime() == 1000 &&
                DataPreferences.getInstance().getCourseLatelyTime() - System.currentTimeMillis() < 5000) {
            // A course 3000 ms ahead triggers this update. One already past does not: its
            // interval is a minute.
            EventBus.getDefault().post(new UpdateCourseTimerEvent());
        }
    }
}
