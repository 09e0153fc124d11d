/*
 * Lets the user pick a reminder time and the days it repeats on, stores these in preferences and
 * keeps one alarm matching them. initViews restores the stored hour, minute, repeat choice and
 * switch state before attaching listeners. Every later change, whether from the switch, either
 * wheel or the repeat popup's message, goes through saveAndSchedule. That method cancels the
 * previous alarm and, when the switch is on, sets a new one at the time nextRemindTime computes.
 */
package com.lormetix.client.ui.activity.me;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.PostAlarmReceiver;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学习提醒: a study reminder at the chosen hour and minute on the chosen days (the repeat popup
 * answers with message 131055). While the switch is on, an alarm at the next such time wakes
 * PostAlarmReceiver, which shows the reminder notification; each change sets it again.
 */
public class StudyRemindActivity extends BaseMvcActivity {

    /**
     * Preference keys. When a value is absent, the hour defaults to 20, the minute to 0 and repeat
     * to 0.
     */
    private static final String KEY_ON = "study_remind_on";
    private static final String KEY_HOUR = "study_remind_hour";
    private static final String KEY_MINUTE = "study_remind_minute";
    private static final String KEY_REPEAT = "study_remind_repeat";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layoutTitle)
    LinearLayout headAll;
    @BindView(R.id.switch_remind)
    Switch switchRemind;
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.minute)
    WheelView minute;
    @BindView(R.id.rl_repeat)
    LinearLayout rlRepeat;
    @BindView(R.id.tv_repeat_time)
    TextView tvRepeatTime;

    /** 0 every day, 1 weekdays, 2 weekends (the rows of the repeat popup). */
    private int repeat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_remind;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.Learning_to_remind);
        // Each wheel's item index equals the value it shows (index 7 shows "07"), so
        // getCurrentItem is stored and used directly as the hour or minute.
        hour.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        minute.setAdapter(new ArrayWheelAdapter<>(numbers(60)));
        hour.setCyclic(true);
        minute.setCyclic(true);
        hour.setCurrentItem(PreferencesUtil.getInt(this, KEY_HOUR, 20));
        minute.setCurrentItem(PreferencesUtil.getInt(this, KEY_MINUTE, 0));
        repeat = PreferencesUtil.getInt(this, KEY_REPEAT, 0);
        tvRepeatTime.setText(getResources().getStringArray(R.array.study_remind_repeat)[repeat]);
        // The stored state is restored before the listeners are attached, so restoring it does not
        // trigger a save and reschedule.
        switchRemind.setChecked(PreferencesUtil.getBoolean(this, KEY_ON));
        switchRemind.setOnCheckedChangeListener((buttonView, isChecked) -> saveAndSchedule());
        hour.setOnItemSelectedListener(index -> saveAndSchedule());
        minute.setOnItemSelectedListener(index -> saveAndSchedule());
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Single digits get a leading zero: 5 gives "05", while 12 stays "12".
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @OnClick({R.id.iv_left, R.id.rl_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_repeat:
                // The popup receives the current choice and replies later through onHandleMessage,
                // not through a return value.
                ShowPopWinowUtil.showLearnRemind(this, repeat);
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 131055) {
            // msg.obj must hold an Integer, which the cast unboxes.
            repeat = (int) msg.obj;
            tvRepeatTime.setText(getResources().getStringArray(R.array.study_remind_repeat)[repeat]);
            saveAndSchedule();
        }
    }

    /** Stores the settings and sets (or cancels) the alarm for the next reminder. */
    private void saveAndSchedule() {
        // All four settings are written on every call, whichever one changed.
        PreferencesUtil.putBoolean(this, KEY_ON, switchRemind.isChecked());
        PreferencesUtil.putInt(this, KEY_HOUR, hour.getCurrentItem());
        PreferencesUtil.putInt(this, KEY_MINUTE, minute.getCurrentItem());
        PreferencesUtil.putInt(this, KEY_REPEAT, repeat);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 1 with the same explicit Intent yields the same PendingIntent each time, so
        // cancel removes the alarm set by an earlier call. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent sender = PendingIntent.getBroadcast(this, 1,
                new Intent(this, PostAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(sender);
        if (switchRemind.isChecked()) {
            // set creates a one-shot alarm that the system may deliver somewhat late on Android
            // 4.4 and later; RTC_WAKEUP wakes the device for it.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextRemindTime(Calendar.getInstance()), sender);
        }
    }

    /** The first chosen time after now that falls on a chosen day. */
    long nextRemindTime(Calendar now) {
        // The method works on a copy, so the caller's Calendar is unchanged. Seconds and
        // milliseconds are zeroed so the alarm falls exactly on the minute.
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        next.set(Calendar.MINUTE, minute.getCurrentItem());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Steps one day at a time until the time is strictly after now and on a chosen day; a time
        // equal to now counts as past. Example: now is Friday 21:00, the wheels show 20:00 and
        // repeat is 1. Friday 20:00 is already past, Saturday and Sunday are weekend days, so
        // Monday 20:00 is returned. For repeat 0, 1 or 2 the loop ends within a week.
        while (!next.after(now) || !onChosenDay(next)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    private boolean onChosenDay(Calendar day) {
        int weekDay = day.get(Calendar.DAY_OF_WEEK);
        boolean weekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        // repeat 0 accepts every day, 1 accepts Monday to Friday, and 2 accepts Saturday and
        // Sunday; any other value accepts no day.
        return repeat == 0 || (repeat == 1 && !weekend) || (repeat == 2 && weekend);
    }
}
