/*
 * Binds course entries of the my-courses list into item_my_classes rows and routes their taps to
 * two callbacks. convert first works out every label, colour and drawable as locals. It starts
 * from live-course defaults and overrides them by showType, lessonType, the editable flag and the
 * start time, then writes everything to the views in one pass at the end. The editable flag
 * switches rows to the expired palette, with an apply button in place of the go button, and it
 * only affects rows bound after setEditable is called. Each tappable view gets the bound item as
 * its tag, which onClick reads back to pick the listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.NotificationsUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseBean;

import java.util.List;

/**
 * One instance listens for clicks on every row, so the tapped view's tag, not a captured variable,
 * identifies which item was tapped.
 */
public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean.DataBean.DataSubBean, BaseViewHolder> implements View.OnClickListener {

    String TAG = MyCourseAdapter.class.getSimpleName();

    private Context context;
    /**
     * Read only inside convert; when true, rows use the expired colours and show the apply button
     * instead of the go button.
     */
    private boolean editable = false;

    /**
     * Receives taps on the apply button; while null, those taps are ignored.
     */
    private OnMyCourseExpireClickListener expireClickListener;
    /**
     * Receives taps on the go button and on the whole row container; while null, those taps are
     * ignored.
     */
    private OnMyCourseButtonClickListener buttonClickListener;

    /**
     * Each row is inflated from item_my_classes; the context resolves strings and is passed to the
     * notification check.
     */
    public MyCourseAdapter(Context context, List<MyCourseBean.DataBean.DataSubBean> list) {
        super(R.layout.item_my_classes, list);
        this.context = context;
    }

    public void setEditable(boolean value) {
        editable = value;
    }

    public void setOnExpireClickListener(OnMyCourseExpireClickListener expireClickListener) {
        this.expireClickListener = expireClickListener;
    }

    public void setOnButtonClickListener(OnMyCourseButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCourseBean.DataBean.DataSubBean item) {
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.rl_bg);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView subtitle = (TextView) helper.getView(R.id.tv_subtitle);
        TextView date = (TextView) helper.getView(R.id.tv_date);
        TextView type = (TextView) helper.getView(R.id.tv_type);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        TextView tip = (TextView) helper.getView(R.id.tv_remind);
        TextView goButton = (TextView) helper.getView(R.id.bt_go);
        TextView applyButton = (TextView) helper.getView(R.id.bt_apply);
        // Start and end epoch millis are each formatted as HH:mm and placed into the
        // my_course_date_format_2 string.
        String timeText = context.getString(R.string.my_course_date_format_2, TimeUtil.longToString(item.getStartDate(), "HH:mm"), TimeUtil.longToString(item.getEndDate(), "HH:mm"));
        String dateText = TimeUtil.longToString(item.getStartDate(), "MM/dd");
        String typeText = context.getString(R.string.my_course_live);
        // The defaults below describe a live, non-editable row. Later branches overwrite only what
        // differs, and every view is still written on each bind, so a recycled row keeps nothing
        // from its previous item.
        int dateColor = Color.parseColor("#333333");
        int typeColor = Color.parseColor("#ffffff");
        int titleColor = Color.parseColor("#ffffff");
        int subtitleColor = Color.parseColor("#ccdaff");
        int timeColor = Color.parseColor("#ffffff");
        int tipColor = Color.parseColor("#ff3333");
        int background = R.drawable.bg_my_classes;
        int typeBackground = R.drawable.bg_type_expired;
        String titleText = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        String subtitleText = TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle();
        String tipText = "";
        String buttonText = context.getString(R.string.course_detail_go_bt);
        int buttonBackground = R.drawable.bt_classes;
        int typeVisibility = View.VISIBLE, tipVisibility = View.GONE;
        // Date label precedence: showType 2 shows the recommend label and hides the type badge,
        // and showType 1 shows the review label. Otherwise today or tomorrow replaces the MM/dd
        // date, which stays for any other day.
        if (item.getShowType() == 2) {
            dateText = context.getString(R.string.my_course_recommend);
            typeVisibility = View.GONE;
        } else {
            if (item.getShowType() == 1) {
                dateText = context.getString(R.string.my_course_review);
            } else if (TimeUtil.isToday(item.getStartDate())) {
                dateText = context.getString(R.string.my_course_today);
            } else if (TimeUtil.isTomorrow(item.getStartDate())) {
                dateText = context.getString(R.string.my_course_tomorrow);
            }
        }
        // lessonType 2 switches the badge text from live to curriculum; any other value keeps the
        // live text.
        if (item.getLessonType() == 2) {
            typeText = context.getString(R.string.my_course_curriculum);
        }
        if (editable) {
            dateColor = Color.parseColor("#999999");
            typeColor = Color.parseColor("#999999");
            titleColor = Color.parseColor("#444444");
            subtitleColor = Color.parseColor("#666666");
            timeColor = Color.parseColor("#333333");
            tipColor = Color.parseColor("#5d68ff");
            background = R.drawable.bg_my_classes_expire;
            // The apply tip appears only for a positive lengthen count. For example, 3 fills
            // all_course_apply_tip with 3, while zero or less leaves the tip hidden.
            if (item.getLengthenNum() > 0) {
                tipText = context.getString(R.string.all_course_apply_tip, item.getLengthenNum());
                tipVisibility = View.VISIBLE;
            }
            typeBackground = R.drawable.bg_type_expired;
            // Both button visibilities are set in each branch, so a recycled row never shows the
            // other mode's button.
            applyButton.setVisibility(View.VISIBLE);
            goButton.setVisibility(View.GONE);
            applyButton.setTag(item);
            applyButton.setOnClickListener(this);
        } else {
            applyButton.setVisibility(View.GONE);
            goButton.setVisibility(View.VISIBLE);
            if (item.getLessonType() == 1) {
                typeBackground = R.drawable.bg_type_live;
            } else if (item.getLessonType() == 2) {
                typeBackground = R.drawable.bg_type_classes;
            }
            // starts within the next three hours
            if (item.getStartDate() > TimeUtil.getCurrentTime() && item.getStartDate() - TimeUtil.getCurrentTime() < 10800000L) {
                long interval = item.getStartDate() - TimeUtil.getCurrentTime();
                String tipTime = TimeUtil.stringFor1v1RemindTime(interval);
                // A start less than a minute away, for example 30000 ms, is shown as 01m instead
                // of the formatted interval.
                if ((item.getStartDate() - TimeUtil.getCurrentTime()) < 60000L) {
                    tipTime = "01m";
                }
                tipText = context.getString(R.string.my_course_tip_1, tipTime);
                tipVisibility = View.VISIBLE;
            } else if (item.getStartDate() == TimeUtil.getCurrentTime() && NotificationsUtils.getInstance().isNotificationEnabled(context)) {
                NotificationsUtils.getInstance().showNotify(context.getString(R.string.notify_course_title), context.getString(R.string.notify_course_tip, titleText));
            }
            buttonText = context.getString(R.string.course_detail_go_bt);
            // showType 2 rows show the timetable label. Other rows keep the go label, but live
            // lessons more than 300000 ms away and not-yet-started curriculum lessons in
            // restricted domains get the un-enabled background, while still keeping their click
            // listener.
            if (item.getShowType() == 2) {
                buttonText = context.getString(R.string.my_course_timetable_bt);
            } else if (item.getLessonType() == 1) {
                // more than five minutes before start
                if (item.getStartDate() - TimeUtil.getCurrentTime() > 300000L) {
                    buttonBackground = R.drawable.bt_classes_un_enabled;
                }
            } else if (item.getLessonType() == 2) {
                // Whether a curriculum lesson is restricted depends on its domain; unrestricted
                // ones keep the normal background at any time.
                if (Constants.Domain.isRestricted(item.getDomain())) {
                    if (item.getStartDate() > TimeUtil.getCurrentTime()) {
                        buttonBackground = R.drawable.bt_classes_un_enabled;
                    }
                }
            }
            goButton.setBackgroundResource(buttonBackground);
            goButton.setText(buttonText);
            goButton.setTag(item);
            goButton.setOnClickListener(this);
        }
        title.setText(titleText);
        title.setTextColor(titleColor);
        subtitle.setText(subtitleText);
        subtitle.setTextColor(subtitleColor);
        time.setText(timeText);
        time.setTextColor(timeColor);
        date.setText(dateText);
        date.setTextColor(dateColor);
        type.setText(typeText);
        type.setTextColor(typeColor);
        type.setVisibility(typeVisibility);
        type.setBackgroundResource(typeBackground);
        tip.setTextColor(tipColor);
        tip.setText(tipText);
        tip.setVisibility(tipVisibility);
        layout.setBackgroundResource(background);
        // The row container carries the item too, so a tap outside the buttons reaches the button
        // listener through onClick.
        helper.getView(R.id.ll_container).setTag(item);
        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tags are set in convert; a view without one yields null and the tap is dropped.
        MyCourseBean.DataBean.DataSubBean item = (MyCourseBean.DataBean.DataSubBean) view.getTag();
        if (item == null) {
            return;
        }
        int id = view.getId();
        // The row container and the go button share one callback, so the listener cannot tell
        // which of them was tapped.
        if (id == R.id.bt_go || id == R.id.ll_container) {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(item);
            }
        } else if (id == R.id.bt_apply) {
            if (expireClickListener != null) {
                expireClickListener.onExpireClick(item);
            }
        }
    }

    /**
     * Implemented by the host to handle the apply button shown in editable mode.
     */
    public interface OnMyCourseExpireClickListener {
        void onExpireClick(MyCourseBean.DataBean.DataSubBean item);
    }

    /**
     * Implemented by the host to handle both go-button taps and row taps.
     */
    public interface OnMyCourseButtonClickListener {
        void onButtonClick(MyCourseBean.DataBean.DataSubBean item);
    }
}
