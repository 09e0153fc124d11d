/*
 * Static helpers that each build a Dialog from a layout, size and place its window, show it, and
 * wire its buttons, sending the outcome back through the callback interfaces declared at the end.
 * showTeacherCourseDialog lists time slots through TeacherTimeSelectAdapter, keeps a running price
 * and returns the chosen slot ids with a subject tag. showOrderCancelDialog places a small popup
 * under a given TextView, and showOrderCancelReasonDialog offers a fixed reason list in a bottom
 * sheet whose confirm button needs a selected reason. Every callback is null-checked, so passing
 * null listeners only dismisses the dialogs.
 */
package com.client.ytkorean.netschool.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeSelectAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowDialogUtils {

    /**
     * 选择老师
     */
    public static void showTeacherCourseDialog(Context mContext, TeachersListBean.DataBean teacher, List<TeacherTimeBean.DataBean> mCoursesBeans, itemOnClick listener) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_teacher_course_list, null));
        dialog.show();
        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mSubmit = dialog.findViewById(R.id.mSubmit);
        TextView mName = dialog.findViewById(R.id.mName);
        TextView mOrderNum = dialog.findViewById(R.id.mOrderNum);
        RecyclerView mRv = dialog.findViewById(R.id.mCourse);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        TeacherTimeSelectAdapter mAdapter = new TeacherTimeSelectAdapter(mCoursesBeans);
        mRv.setAdapter(mAdapter);
        // With more than four slots the list is capped at 120dp tall; four or fewer keep the
        // layout's own height.
        if (mCoursesBeans.size() > 4) {
            ViewGroup.LayoutParams layoutParams = mRv.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(mContext, 120);
            mRv.setLayoutParams(layoutParams);
        }
        // Order inside the handler: the adapter's g(position) runs first, so both
        // onSelectionChanged and the recomputed total see its effect.
        mAdapter.a((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            mAdapter.g(position);
            if (listener != null) {
                listener.onSelectionChanged();
            }
            // The total is the size of the list mAdapter.n() returns times the teacher's unit
            // price, to two decimals; for example 3 entries at 150.0 show " 450.00".
            mOrderNum.setText(String.format(" %.2f", mAdapter.n().size() * teacher.getTeacherExt().getPriceDouble()));

        });
        Spinner spinner = dialog.findViewById(R.id.mTag);
        spinner.setDropDownVerticalOffset(DensityUtil.dip2px(mContext, 30));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.item_select_tag);
        spinner.setAdapter(spinnerAdapter);
        List<String> strings = new ArrayList<>();
        // The spinner entries are the teacher's subject names in the order getSubjects returns
        // them.
        for (int i = 0; i < teacher.getSubjects().size(); i++) {
            strings.add(teacher.getSubjects().get(i).getName());
        }
        spinnerAdapter.addAll(strings);
        mName.setText(teacher.getUsername());
        // Initial total with the same formula, before any click has run.
        mOrderNum.setText(String.format(" %.2f", mAdapter.n().size() * teacher.getTeacherExt().getPriceDouble()));
        mCancel.setOnClickListener(v -> dialog.dismiss());
        mSubmit.setOnClickListener(v -> {
            if (mAdapter.n() != null && mAdapter.n().size() > 0) {
                List<Integer> ids = new ArrayList<>();
                // Collects ids from h(i) for each index below n().size(), in that order.
                for (int i = 0; i < mAdapter.n().size(); i++) {
                    ids.add(mAdapter.h(i).getId());
                }
                String tag;
                // An empty spinner text falls back to the first subject name, which means strings
                // must hold at least one entry here.
                if (TextUtils.isEmpty(spinner.getSelectedItem().toString())) {
                    tag = strings.get(0);
                } else {
                    tag = spinner.getSelectedItem().toString();
                }
                if (listener != null) {
                    listener.onSubmit(ids, tag, teacher.getUserId());
                }
                dialog.dismiss();
            } else {
                ToastUtil.showToastShort(mContext, "您还未选课哦");
                dialog.dismiss();
            }
        });

    }

    /**
     * Callback for showTeacherCourseDialog: onSelectionChanged fires on each slot click, onSubmit
     * once on a non-empty submit with the slot ids, the subject tag and the teacher's user id.
     */
    public interface itemOnClick {
        void onSubmit(List<Integer> ids, String tag, int userId);

        void onSelectionChanged();
    }

    /**
     * 选课成功
     */
    public static void showExclusiveSuccessDialog(Context mContext, OnViewClick listener) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_exclusive_success, null));
        dialog.show();
        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mLook = dialog.findViewById(R.id.mLook);
        TextView mDesc = dialog.findViewById(R.id.mDesc);
        mDesc.setText(SpannableUtil.changeTextColor(Color.parseColor("#5d68ff"), "1对1课程预约成功，可通过 我的课程-1v1课程-全部预约查看 详情。", "我的课程-1v1课程-全部预约查看 "));
        mCancel.setOnClickListener(v -> dialog.dismiss());
        mLook.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });

    }

    /**
     * 保存老师微信
     */
    public static void showWechatDialog(Context mContext, String mWechat, OnViewClick listener) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_save_teacher_wechat, null));
        // The window attributes are set before show so the dialog opens centered and sized to its
        // content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView mSave = dialog.findViewById(R.id.mSave);
        ImageView mClose = dialog.findViewById(R.id.mClose);
        ImageView mWechats = dialog.findViewById(R.id.mWechat);
        // mWechat is passed to ImageLoader as the image source for the mWechat view.
        ImageLoader.getInstance().loadImage(mWechats, mWechat);
        mClose.setOnClickListener(v -> dialog.dismiss());
        // mSave only forwards to the listener and then dismisses; this method does nothing else on
        // that click.
        mSave.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });

    }

    /**
     * 提示合同签署完成
     */
    public static void showContractsFinishDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_contracts_finish, null));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        ImageView mClose = dialog.findViewById(R.id.mClose);
        mClose.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * 取消订单
     */
    public static void showOrderCancelDialog(Context mContext, TextView tv, OnViewClick listener) {
        Dialog dialog = new Dialog(mContext, R.style.BaseDialogStyle1);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_order_cancel, null));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        Resources resources = Resources.getSystem();
        // The status bar height comes from the system "status_bar_height" dimen resource.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        int[] location = new int[2];
        tv.getLocationInWindow(location);
        // This second call overwrites the array, so location holds screen coordinates, not window
        // ones.
        tv.getLocationOnScreen(location);
        mParams.x = location[0];//控件显示的位置
        // Places the popup's top under the bottom edge of tv, minus the status bar height; for
        // example tv at screen y 300, 40 high, with a 60px status bar gives y 280.
        mParams.y = location[1] + tv.getHeight() - statusBarHeight;
        // Gravity.TOP only sets the vertical anchor, so x keeps the screen x of tv.
        mParams.gravity = Gravity.TOP;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
        dialog.show();
        // A click anywhere on the item_all frame confirms, then dismisses.
        FrameLayout mLayout = dialog.findViewById(R.id.item_all);
        mLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });

    }

    /**
     * 取消订单，原因选择框
     */
    public static void showOrderCancelReasonDialog(Context mContext, OnReasonClick listener) {
        // Bottom sheet spanning the full width, opened at the bottom edge and sized to its
        // content.
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(mContext, R.style.BaseDialogStyle);
        dialog.setContentView(View.inflate(mContext, R.layout.dialog_order_cancel_reason, null));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mBack = dialog.findViewById(R.id.mBack);
        RecyclerView mRv = dialog.findViewById(R.id.mReason);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> strings = new ArrayList<>();
        // The reason strings below are the exact values getSelectedReason can return to the
        // listener.
        strings.add("价格有点贵");
        strings.add("暂时不需要了");
        strings.add("课程拍错了");
        strings.add("不支持分期");
        strings.add("其他");
        OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(strings);
        mRv.setAdapter(adapter);
        // A child click only records the position; nothing is sent until mCancel is pressed.
        adapter.a((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> adapter.setSelectedPosition(position));
        mBack.setOnClickListener(v -> dialog.dismiss());
        mCancel.setOnClickListener(v -> {
            // The click does anything only when DoubleClickUtils.isFastClick() returns true.
            if (DoubleClickUtils.isFastClick()) {
                // Without a chosen reason the dialog stays open after the toast, so the user can
                // pick one.
                if (TextUtils.isEmpty(adapter.getSelectedReason())) {
                    ToastUtil.showToastShort(mContext, "请选择取消原因");
                    return;
                }
                if (listener != null) {
                    listener.onClick(adapter.getSelectedReason());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the chosen cancel reason text from showOrderCancelReasonDialog.
     */
    public interface OnReasonClick {
        void onClick(String reason);
    }

    /**
     * Shared no-argument callback for the success, WeChat and order-cancel dialogs; each calls it
     * before dismissing.
     */
    public interface OnViewClick {
        void onClick();
    }


}
