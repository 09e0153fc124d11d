/*
 * Shows a booking list of section titles, course entries and an empty placeholder, using
 * item_book_course_title, item_book_course_1 and item_book_course_empty for view types 0, 1 and 2.
 * Course rows pick their text and icon by course type. They then compare the current time with the
 * shared limitTime to switch the button between an ended style and an active one. The time line
 * comes from formatTimeText, which either returns fixed text or starts a one-second CountDownTimer
 * that writes straight into the TextView. setTimes has to run before rows bind, since the long
 * time fields default to 0 and the Date fields to null, and cancelTimers stops and forgets every
 * running timer.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.CourseRefuelListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseRefuelListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Epoch milliseconds set by setTimes. One window applies to all course rows, not to each item.
     */
    private long startTime;
    private long endTime;
    private long limitTime;
    /**
     * 1 shows class dates or a duration and 2 shows a countdown. Any other value makes
     * formatTimeText return an empty string with no timer, so the row keeps whatever time text it
     * had.
     */
    private int mode;
    private Date startDate, endDate;
    /**
     * Uses the default locale; a date of March 5 formats as "03月05日".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Running timers keyed by the hash code of the TextView they update, so rebinding a recycled
     * view can find and cancel its old timer.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<>();

    public CourseRefuelListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 0, 1 and 2 here are the same numbers that convert's switch handles.
        e(0, R.layout.item_book_course_title);
        e(1, R.layout.item_book_course_1);
        e(2, R.layout.item_book_course_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        int type = holder.i();
        // Read once so the expiry check and the remaining time below use the same instant.
        long now = System.currentTimeMillis();
        switch (type) {
            case 0:
                // Type 0 rows must hold a CourseRefuelListData.DataBean.Title, or the cast throws.
                holder.a(R.id.tv_title, ((CourseRefuelListData.DataBean.Title) item).getTitle());
                break;
            case 1:
                CourseRefuelListData.DataBean.CourseRefuelsBean refuelsBean = (CourseRefuelListData.DataBean.CourseRefuelsBean) item;
                int courseType = refuelsBean.getType();
                holder.c(R.id.iv_user_icon, true);
                // Types 1, 3 and 4 show the teacher name, introduction and teacher image and
                // differ only in the icon. Type 2 puts the introduction in the name slot, clears
                // the description and passes false for the user icon. Any other type leaves these
                // views as the reused row had them.
                switch (courseType) {
                    case 1:
                        holder.a(R.id.tv_title, refuelsBean.getTitle())
                                .a(R.id.tv_username, refuelsBean.getTeacherName())
                                .a(R.id.tv_desc, refuelsBean.getIntroduce());
                        GlideUtil.loadUrl(refuelsBean.getTeacherImg(), (ImageView) holder.c(R.id.iv_user_icon));
                        ((ImageView) holder.c(R.id.iv_icon)).setImageResource(R.drawable.icon_ke191218);
                        break;
                    case 2:
                        holder.a(R.id.tv_title, refuelsBean.getTitle())
                                .a(R.id.tv_username, refuelsBean.getIntroduce())
                                .a(R.id.tv_desc, "");
                        holder.c(R.id.iv_user_icon, false);
                        ((ImageView) holder.c(R.id.iv_icon)).setImageResource(R.drawable.icon_wen191218);
                        break;
                    case 3:
                        holder.a(R.id.tv_title, refuelsBean.getTitle())
                                .a(R.id.tv_username, refuelsBean.getTeacherName())
                                .a(R.id.tv_desc, refuelsBean.getIntroduce());
                        GlideUtil.loadUrl(refuelsBean.getTeacherImg(), (ImageView) holder.c(R.id.iv_user_icon));
                        ((ImageView) holder.c(R.id.iv_icon)).setImageResource(R.drawable.icon_shi191218);
                        break;
                    case 4:
                        holder.a(R.id.tv_title, refuelsBean.getTitle())
                                .a(R.id.tv_username, refuelsBean.getTeacherName())
                                .a(R.id.tv_desc, refuelsBean.getIntroduce());
                        GlideUtil.loadUrl(refuelsBean.getTeacherImg(), (ImageView) holder.c(R.id.iv_user_icon));
                        ((ImageView) holder.c(R.id.iv_icon)).setImageResource(R.drawable.icon_zixun191218);
                        break;
                }
                holder.a(R.id.tv_btn);
                // Expiry uses the adapter-wide limitTime, so every course row ends at the same
                // moment; type 2 rows say expired instead of ended.
                if (now > limitTime) {
                    holder.e(R.id.tv_btn, R.drawable.shape_book_course_uncheck_btn_bg);
                    holder.c(R.id.tv_btn).setClickable(false);
                    holder.a(R.id.tv_btn, courseType == 2 ? "已过期" : "已结束");
                } else {
                    holder.e(R.id.tv_btn, R.drawable.shape_book_course_advanced_btn_bg);
                    holder.c(R.id.tv_btn).setClickable(true);
                    holder.a(R.id.tv_btn, courseType == 2 ? "获取" : "去上课");
                }
                TextView tv = holder.c(R.id.tv_time);
                // Passes the remaining milliseconds, which are negative once expired. For example,
                // a limitTime 10,000 ms after now gives 10,000 and, in mode 2, a ten-second
                // countdown.
                String timeStr = formatTimeText(tv, limitTime - now, now > limitTime);
                // An empty result means either a timer now owns the text or the mode has no fixed
                // text, so the existing text is left alone.
                if (!TextUtils.isEmpty(timeStr)) {
                    holder.a(R.id.tv_time, timeStr);
                }
                break;
            case 2:
                holder.b(R.id.tv_book_free, false);
                holder.a(R.id.tv_book_advance);
                break;
        }
    }

    private String formatTimeText(TextView tv, long limitTime, boolean expire) {
        // Cancels the timer that a previous bind started on this same TextView, so a recycled view
        // never has two timers writing to it.
        CountDownTimer timer = timers.get(tv.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // Each DAY_OF_WEEK value is 1 to 7, so subtracting 1 below always gives a valid weekNames
        // index.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int stw = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.setTimeInMillis(endTime);
        int etw = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.setTimeInMillis(this.limitTime);
        int ltw = calendar.get(Calendar.DAY_OF_WEEK);
        if (expire) {
            if (mode == 1) {
                // A limit falling on a Friday has ltw 6, so the date is followed by weekNames[5],
                // "周五".
                return "时间：" + dateFormat.format(this.limitTime) + " " + weekNames[ltw - 1];
            } else if (mode == 2) {
                return "限时： 00:00:00";
            }
        } else {
            switch (mode) {
                case 1:
                    if (HttpUrl.courseTimeType == 0) {
                        // When daysBetween gives 0, one date and weekday are shown. Otherwise the
                        // end shows only its day of month, so a Monday start on 03-02 and a
                        // Wednesday end on 03-04 give "上课时间：03月02日/04日 周一/周三".
                        if (TimeUtil.daysBetween(new Date(startTime), new Date(endTime)) == 0) {
                            return "上课时间：" + dateFormat.format(startTime) + " " + weekNames[stw - 1];
                        } else {
                            return "上课时间：" + dateFormat.format(startTime) + "/" + dayFormat.format(endTime) + " " + weekNames[stw - 1] + "/" + weekNames[etw - 1];
                        }
                    } else if (HttpUrl.courseTimeType == 1) {
                        // Uses startDate and endDate cached by setTimes.
                        return "限时" + TimeUtils.getDatePoor(startDate, endDate) + "内";
                    }
                    // 其他类型时按倒计时显示
                case 2:
                    // Here limitTime is the parameter holding the remaining milliseconds, which
                    // shadows the field. onTick rewrites the text about once a second, and
                    // onFinish writes the zero text.
                    timer = new CountDownTimer(limitTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv.setText("限时获取： " + TimeUtils.getFormatHMS(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            tv.setText("限时获取： 00:00:00");
                        }
                    }.start();
                    // Stored so the next bind of this view, or cancelTimers, can stop it.
                    timers.put(tv.hashCode(), timer);
                    break;
            }
        }
        return "";
    }

    public void cancelTimers() {
        // Each stored timer is cancelled before the map is emptied, so no countdown keeps writing
        // to a view afterwards.
        for (int i = 0; i < timers.size(); i++) {
            CountDownTimer timer = timers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        timers.clear();
    }

    /**
     * Stores the shared window and mode and caches Date objects for start and end for the duration
     * text. It triggers no rebind, so rows already shown keep their old text.
     */
    public void setTimes(long startTime, long endTime, long limitTime, int mode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.limitTime = limitTime;
        this.mode = mode;
        startDate = new Date(startTime);
        endDate = new Date(endTime);
    }

}
