/*
 * Binds one-to-one lesson entries into item_my_1v1 rows, showing the item's username and avatar,
 * the lesson time and go, cancel or feedback buttons, and forwards taps to two callbacks. convert
 * collects colours, drawables and visibilities in locals and adjusts them by the editable flag,
 * the value of helper.f(), the start time and the cancel status. It then applies them all at the
 * end. In editable mode only the feedback button shows; otherwise cancel and go show. onClick
 * reads the item back from the view tag, and for the go button calls back only while the item
 * reports it is ongoing.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * One instance handles clicks for all rows; each clicked view's tag tells which item it belongs
 * to.
 */
public class OneByOneCourseAdapter extends BaseQuickAdapter<OneByOneCourseBean.DataBean, BaseViewHolder> implements View.OnClickListener {

    String TAG = OneByOneCourseAdapter.class.getSimpleName();

    private Context context;
    /**
     * Read only in convert; true switches rows to the expired palette with only the feedback
     * button visible.
     */
    private boolean editable = false;

    /**
     * Handles go and cancel taps; while null, those taps are dropped.
     */
    private On1v1CourseButtonClickListener buttonClickListener;
    /**
     * Handles feedback taps; while null, those taps are dropped.
     */
    private On1v1CourseExpireClickListener expireClickListener;

    public OneByOneCourseAdapter(Context context, List<OneByOneCourseBean.DataBean> list) {
        super(R.layout.item_my_1v1, list);
        this.context = context;
    }

    public void setEditable(boolean value) {
        editable = value;
    }

    public void setOnExpireClickListener(On1v1CourseExpireClickListener expireClickListener) {
        this.expireClickListener = expireClickListener;
    }

    public void setOnButtonClickListener(On1v1CourseButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OneByOneCourseBean.DataBean item) {
        LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_bg);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        TextView date = (TextView) helper.getView(R.id.tv_date);
        TextView type = (TextView) helper.getView(R.id.tv_type);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        TextView tip = (TextView) helper.getView(R.id.tv_remind);
        TextView goButton = (TextView) helper.getView(R.id.bt_go);
        TextView cancelButton = (TextView) helper.getView(R.id.bt_cancel);
        TextView feedbackButton = (TextView) helper.getView(R.id.bt_feedback);
        RoundedImageView icon = (RoundedImageView) helper.getView(R.id.iv_avatar);
        // Start and end millis are each formatted as HH:mm and placed into
        // my_course_date_format_3.
        String timeText = context.getString(R.string.my_course_date_format_3, TimeUtil.longToString(item.getStartDate(), "HH:mm"), TimeUtil.longToString(item.getEndDate(), "HH:mm"));
        String dateText = TimeUtil.longToString(item.getStartDate(), "MM/dd");
        // The type text stays empty and the badge stays hidden on every path below; only its
        // colour and background change.
        String typeText = "";
        int dateColor = Color.parseColor("#333333");
        int typeColor = Color.parseColor("#ffffff");
        int nameColor = Color.parseColor("#fefefe");
        int timeColor = Color.parseColor("#ffffff");
        int tipColor = Color.parseColor("#fff9b2");
        int typeBackground = R.drawable.bg_type_classes;
        int background = R.drawable.bg_my_classes;
        String titleText = TextUtils.isEmpty(item.getUsername()) ? "" : item.getUsername();
        String goText = context.getString(R.string.my_course_go_bt);
        // Visibilities start as cancel and go shown with feedback hidden. All of them are written
        // at the end, so a recycled row never keeps another mode's buttons.
        int typeVisibility = View.GONE, tipVisibility = View.GONE, cancelBt = View.VISIBLE, feedbackBt = View.GONE, goBt = View.VISIBLE;
        boolean enabled = true;
        // Today or tomorrow replaces the MM/dd date; any other day keeps it.
        if (TimeUtil.isToday(item.getStartDate())) {
            dateText = context.getString(R.string.my_course_today);
        } else if (TimeUtil.isTomorrow(item.getStartDate())) {
            dateText = context.getString(R.string.my_course_tomorrow);
        }
        if (editable) {
            dateColor = Color.parseColor("#999999");
            typeColor = Color.parseColor("#999999");
            nameColor = Color.parseColor("#252525");
            timeColor = Color.parseColor("#444444");
            background = R.drawable.bg_my_classes_expire;
            // The feedback button gets its tag and listener only when teacherComment is 1.
            // Otherwise it is disabled, and a disabled view delivers no clicks.
            if (item.getTeacherComment() == 1) {
                feedbackButton.setEnabled(true);
                feedbackButton.setTag(item);
                feedbackButton.setOnClickListener(this);
            } else {
                feedbackButton.setEnabled(false);
            }
            typeBackground = R.drawable.bg_type_expired;
            cancelBt = View.GONE;
            goBt = View.GONE;
            feedbackBt = View.VISIBLE;
        } else {
            int cancelTextColor = Color.parseColor("#ffffff");
            int goTextColor = Color.parseColor("#6370f7");
            int cancelBackground = R.drawable.bt_1v1_classes_cancel;
            int goBackground = R.drawable.bt_1v1_classes_go;
            // When helper.f() is non-zero, the lighter palette applies. Because the checks that
            // follow are else-branches, such rows never get the reminder tip or the notification.
            if (helper.f() != 0) { // every item except the first
                dateColor = Color.parseColor("#333333");
                typeColor = Color.parseColor("#6370f7");
                nameColor = Color.parseColor("#252525");
                timeColor = Color.parseColor("#7d90fa");
                cancelTextColor = Color.parseColor("#707bf7");
                goTextColor = Color.parseColor("#ffffff");
                background = R.drawable.bg_my_classes_none;
                typeBackground = R.drawable.bg_type_none;
                cancelBackground = R.drawable.bt_classes;
                goBackground = R.drawable.bt_1v1_classes_go_2;
            } else if (item.getStartDate() > TimeUtil.getCurrentTime() && item.getStartDate() - TimeUtil.getCurrentTime() < 10800000L) {
                // starts within the next three hours
                long interval = item.getStartDate() - TimeUtil.getCurrentTime();
                // Worked case: a start 90 minutes ahead leaves 5400000 ms, inside the 10800000
                // window, so the tip shows this formatted interval.
                String tipTime = TimeUtil.stringFor1v1RemindTime(interval);
                // A start 45000 ms away is under one minute and is shown as 01m.
                if ((item.getStartDate() - TimeUtil.getCurrentTime()) < 60000L) {
                    tipTime = "01m";
                }
                // The tip text is written only on this path; on every other path tipVisibility
                // stays GONE, so stale text from a recycled row is never shown.
                tip.setText(context.getString(R.string.my_course_tip_2, tipTime));
                tipVisibility = View.VISIBLE;
            } else if (item.getStartDate() == TimeUtil.getCurrentTime() && NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, titleText));
            }
            // With cancelStatus 1, the go button shows the cancel-in-progress string and is
            // disabled, and the cancel button is hidden by the visibility writes at the end.
            if (item.getCancelStatus() == 1) {
                goText = context.getString(R.string.my_course_cancel_ing);
                enabled = false;
                cancelBt = View.GONE;
            }
            cancelButton.setBackgroundResource(cancelBackground);
            cancelButton.setTextColor(cancelTextColor);
            cancelButton.setTag(item);
            cancelButton.setOnClickListener(this);
            goButton.setBackgroundResource(goBackground);
            goButton.setTextColor(goTextColor);
            goButton.setText(goText);
            goButton.setTag(item);
            goButton.setOnClickListener(this);
            // enabled is true unless cancelStatus is 1, and a disabled go button delivers no
            // clicks.
            goButton.setEnabled(enabled);
        }
        // An empty or null icon URL falls back to the launcher icon, so the avatar is set on every
        // bind.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().loadCircleImage(icon, item.getIcon());
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        name.setText(titleText);
        name.setTextColor(nameColor);
        time.setText(timeText);
        time.setTextColor(timeColor);
        date.setText(dateText);
        date.setTextColor(dateColor);
        type.setText(typeText);
        type.setTextColor(typeColor);
        type.setVisibility(typeVisibility);
        type.setBackgroundResource(typeBackground);
        tip.setTextColor(tipColor);
        tip.setVisibility(tipVisibility);
        layout.setBackgroundResource(background);
        cancelButton.setVisibility(cancelBt);
        feedbackButton.setVisibility(feedbackBt);
        goButton.setVisibility(goBt);
        helper.getView(R.id.ll_container).setTag(item);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag is set in convert; a null tag drops the tap.
        OneByOneCourseBean.DataBean item = (OneByOneCourseBean.DataBean) view.getTag();
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bt_go) {
            // Go reaches the callback only while isOngoing is true. Before that, a short
            // course_detail_toast_1 toast is shown even if no listener is set.
            if (item.isOngoing()) {
                if (buttonClickListener != null) {
                    buttonClickListener.onGoClick(item);
                }
            } else {
                ToastUtil.showToastShort(context, context.getString(R.string.course_detail_toast_1));
            }
        } else if (id == R.id.bt_cancel) {
            // Cancel taps are forwarded with no time or status check here.
            if (buttonClickListener != null) {
                buttonClickListener.onCancelClick(item);
            }
        } else if (id == R.id.bt_feedback) {
            if (expireClickListener != null) {
                expireClickListener.onFeedbackClick(item);
            }
        }
    }

    /**
     * Implemented by the host to handle the feedback button shown in editable mode.
     */
    public interface On1v1CourseExpireClickListener {
        void onFeedbackClick(OneByOneCourseBean.DataBean item);
    }

    /**
     * Implemented by the host to handle go and cancel taps on rows that are not in editable mode.
     */
    public interface On1v1CourseButtonClickListener {
        void onGoClick(OneByOneCourseBean.DataBean item);

        void onCancelClick(OneByOneCourseBean.DataBean item);
    }
}
