/*
 * Decides whether the home screen shows one of two bottom dialogs, and builds them. The decision
 * reads preference keys that can carry a per-user suffix. initKey rebuilds the three key strings
 * from HttpUrl.userId before each read or write, so saveAppointmentTime and saveCopyWxStatus write
 * to the same keys that showHomeDialog later checks. showHomeDialog picks a dialog by
 * HttpUrl.dialogType and stores a flag of 1 after showing it, so each dialog appears once per key.
 * The first dialog's button opens ReferenceBasisA, as execute does; the second dialog's button
 * passes HttpUrl.serviceWxNum to WxUtil.copyWxAndOpen.
 */
package com.lormetix.client.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.ReferenceBasisA;
import com.lormetix.client.ui.base.BaseMvcActivity;

/**
 * @Description 免费服务预约
 */
public class CourseRefuelUtils {
    private static final String TAG = "CourseRefuelUtils";

    /**
     * These keys are not final because initKey replaces them; until it runs with a usable user id,
     * they hold only the bare prefix.
     */
    private static String HOME_FORCE_COURSE_DIALOG = "HOME_FORCE_COURSE_DIALOG_";
    private static String HOME_FORCE_COURSE_COPY_WX = "HOME_FORCE_COURSE_COPY_WX_";
    private static String COURSE_APPOINTMENT_TIME = "COURSE_APPOINTMENT_TIME_";

    /**
     * Adds the first six characters of the id only when the id is longer than six characters and
     * AppContext.userKeyEnabled is true. For example, id "12345678" gives
     * "COURSE_APPOINTMENT_TIME_123456". A null or short id leaves whatever values the keys already
     * had.
     */
    private static void initKey() {
        if (HttpUrl.userId != null && HttpUrl.userId.length() > 6) {
            String userIdKey = HttpUrl.userId.substring(0, 6);
            HOME_FORCE_COURSE_DIALOG = "HOME_FORCE_COURSE_DIALOG_" + (AppContext.userKeyEnabled ? userIdKey : "");
            HOME_FORCE_COURSE_COPY_WX = "HOME_FORCE_COURSE_COPY_WX_" + (AppContext.userKeyEnabled ? userIdKey : "");
            COURSE_APPOINTMENT_TIME = "COURSE_APPOINTMENT_TIME_" + (AppContext.userKeyEnabled ? userIdKey : "");
        }
    }

    public static void saveAppointmentTime(Context context) {
        initKey();
        // Stores the current epoch millis; showHomeDialog reads a missing value as 0, meaning "no
        // booking saved".
        PreferencesUtil.putLong(context, COURSE_APPOINTMENT_TIME, System.currentTimeMillis());
    }

    public static void saveCopyWxStatus(Context context) {
        initKey();
        // Writes the same flag that showHomeDialog sets after showing the second dialog, so
        // calling this stops that dialog from appearing.
        PreferencesUtil.putInt(context, HOME_FORCE_COURSE_COPY_WX, 1);
    }

    /**
     * Returns true only when a dialog was actually shown on this call; every early exit and every
     * unmet condition returns false.
     */
    public static boolean showHomeDialog(BaseMvcActivity activity) {
        if (!AppContext.userKeyEnabled) { // 关闭
            return false;
        }
        if (HttpUrl.courseDialogDisabled == 1) {
            return false;
        }
        UserDetailData userDetailData = TempBean.getInstance().getUserDetailData();
        // The account creation time is needed for the first dialog, so missing user data means no
        // dialog at all.
        if (userDetailData == null || userDetailData.getData() == null) {
            return false;
        }
        // Must run before the reads below so the flags and time come from the current user's keys.
        initKey();
        int dialogFlag = PreferencesUtil.getInt(activity, HOME_FORCE_COURSE_DIALOG, 0);
        int copyWxFlag = PreferencesUtil.getInt(activity, HOME_FORCE_COURSE_COPY_WX, 0);
        long createTime = userDetailData.getData().getCreateTime();
        long appointmentTime = PreferencesUtil.getLong(activity, COURSE_APPOINTMENT_TIME, 0);
        // 24 * 3600 * 1000 is 86,400,000 ms and fits in an int. An account created 25 hours ago
        // qualifies; one created 23 hours ago does not. The flag is written only when the dialog
        // is shown, so later calls check again.
        if (HttpUrl.dialogType == 0 && dialogFlag == 0) { // 免费服务弹框
            if (System.currentTimeMillis() - createTime > 24 * 3600 * 1000) {
                showDialog1(activity);
                PreferencesUtil.putInt(activity, HOME_FORCE_COURSE_DIALOG, 1);
                return true;
            }
        } else if (HttpUrl.dialogType == 1 && copyWxFlag == 0) { // 复制微信弹框
            // Needs a saved booking time that is older than 24 hours. Any dialogType other than 0
            // or 1 falls through to false.
            if (appointmentTime != 0 && System.currentTimeMillis() - appointmentTime > 24 * 3600 * 1000) {
                showDialog2(activity);
                PreferencesUtil.putInt(activity, HOME_FORCE_COURSE_COPY_WX, 1);
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the dialog window full width and pinned to the bottom, wrapping its content height. It
     * uses a background with no color set and a decor view with no padding, so the layout reaches
     * the screen edges.
     */
    private static void showDialog1(BaseMvcActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_home_course_appointment, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        dialog.show();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ((ImageView) view.findViewById(R.id.iv_title)).setImageResource(R.drawable.pte_biaoyu200115);
        ((ImageView) view.findViewById(R.id.iv_bg)).setImageResource(R.drawable.pte_yuyue200115);
        ((TextView) view.findViewById(R.id.tv_wx_num)).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("Hi~我们提供多达6种学前免费服务");
        ((TextView) view.findViewById(R.id.tv_copy_wx)).setText("去预约");
        // The Wx number view is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        view.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
            activity.openActivity(ReferenceBasisA.class);
            dialog.dismiss();
        });
    }

    /**
     * Uses the same layout and window setup as showDialog1; only the images, the texts, the
     * visible Wx number line and the button action differ.
     */
    private static void showDialog2(BaseMvcActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_home_course_appointment, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        dialog.show();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ((ImageView) view.findViewById(R.id.iv_title)).setImageResource(R.drawable.fuwutixing_200115);
        ((ImageView) view.findViewById(R.id.iv_bg)).setImageResource(R.drawable.pte_yuyue200115);
        ((TextView) view.findViewById(R.id.tv_wx_num)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_wx_num)).setText("添加学习顾问微信 " + HttpUrl.serviceWxNum);
        ((TextView) view.findViewById(R.id.tv_title)).setText("您预约过学前免费服务，记得及时联系顾问");
        ((TextView) view.findViewById(R.id.tv_copy_wx)).setText("复制微信号去领取");
        view.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
            // The dialog is dismissed after the copy call returns.
            WxUtil.copyWxAndOpen(activity, HttpUrl.serviceWxNum);
            dialog.dismiss();
        });
    }

    /**
     * Opens ReferenceBasisA directly, skipping every check made in showHomeDialog.
     */
    public static void execute(BaseMvcActivity activity) {
        activity.openActivity(ReferenceBasisA.class);
    }

}
