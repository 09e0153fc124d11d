/*
 * Lets the user book a course session: it loads a configuration from the server, shows a cover
 * image and an action button, and posts an appointment when the button is used. The button stays
 * hidden until the configuration response carries data, and that is also when the server time for
 * the time picker is stored. HttpUrl.refuelMode picks the flow: mode 0 opens a time picker and
 * submits the chosen range, and mode 1 submits at once with zero times. A post answered with code
 * 0 saves the appointment time locally, calls BookCourseActivity.createWordClickSpan and closes
 * the screen. The back and left-arrow actions show a confirmation dialog.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.me.CourseRefuelAdd;
import com.lormetix.client.entity.me.CourseRefuelCfgData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CourseRefuelUtils;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import okhttp3.Call;

public class CustomCourseActivity extends BaseMvcActivity {

    @BindView(R.id.ll_book)
    LinearLayout llBook;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;

    /**
     * Kept so that a successful submit can dismiss the picker if it is still showing.
     */
    private Dialog chooseTimeDialog;
    /**
     * Server time taken from the configuration; it is 0 until the config response arrives.
     */
    private long courseCurrentTime;
    private LoadingDialog loadingDialog;
    /**
     * While false, onBackClick shows the dialog instead of leaving.
     */
    private boolean isAppointed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_course;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText(getString(R.string.custom_course));
        // Hidden until loadRefuelConfig receives data, so the picker cannot be opened before
        // courseCurrentTime is set.
        tvNext.setVisibility(View.GONE);

        llSuccess.setVisibility(View.GONE);
        llBook.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(this::onLeftClicked);
        tvNext.setOnClickListener(this::onLiveDialogClick);

        // Created before the config request so that onTimeChosen and onAfter have a dialog to show
        // and dismiss.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        loadRefuelConfig();
    }

    private void onLeftClicked(View v) {
        showAppointmentSuccessDialog();
    }

    private void onLiveDialogClick(View v) {
        // Any mode other than 0 or 1 makes the button do nothing.
        int mode = HttpUrl.refuelMode;
        if (mode == 0) {
            chooseTimeDialog = ShowPopWinowUtil.showChooseBookTimeDialog(this, courseCurrentTime,
                    this::onTimeChosen);
            MobclickAgent.onEvent(this, "course_refuel_choose_time");
        } else if (mode == 1) {
            // Mode 1 skips the picker and submits with both times set to 0.
            submitAppointment(0L, 0L);
        }
    }

    private void onTimeChosen(long startTime, long endTime) {
        // The loading dialog shown here is dismissed in the request callback's onAfter.
        loadingDialog.show();
        MobclickAgent.onEvent(this, "course_refuel_commit_time");
        submitAppointment(startTime, endTime);
    }

    private void showAppointmentSuccessDialog() {
        // 就差一步预约成功，不要放弃啊~
        String content = "就差一步预约成功，不要放弃啊~";
        String leftButton = "继续退出";
        String rightButton = "取消";
        ShowPopWinowUtil.showChooseDialog(this, content, leftButton, rightButton);
    }

    @Override
    public void onBackClick() {
        if (!isAppointed) {
            showAppointmentSuccessDialog();
        }
    }

    private void submitAppointment(long startTime, long endTime) {
        // The body's third value is refuelMode plus one: mode 0 sends 1 and mode 1 sends 2.
        CourseRefuelAdd courseRefuelAdd = new CourseRefuelAdd(startTime, endTime, HttpUrl.refuelMode + 1);
        // Tagged with the activity's tag so OkGo can find the request by that tag.
        OkGo.<BaseData>post(HttpUrl.addCourseRefuelUrl2)
                .tag(tag)
                .upJson(GsonUtil.toJson(courseRefuelAdd))
                .execute(new NetCallback<BaseData>(CustomCourseActivity.this) {
                    @Override
                    protected void onCallResponse(BaseData call) {
                        handleAppointment(call);
                    }

                    protected void handleAppointment(BaseData baseData) {
                        // Only code 0 counts as success; any other code leaves the screen open,
                        // and no message is shown here.
                        if (baseData.getCode() == 0) {
                            if (chooseTimeDialog != null && chooseTimeDialog.isShowing()) {
                                chooseTimeDialog.dismiss();
                            }
                            // The appointment time is saved before finish, so it is recorded even
                            // though the activity closes right after.
                            CourseRefuelUtils.saveAppointmentTime(CustomCourseActivity.this);
                            BookCourseActivity.createWordClickSpan(CustomCourseActivity.this);
                            finish();
                        }
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // The error message goes to a toast and the screen stays open.
                        CustomCourseActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void loadRefuelConfig() {
        OkGo.<String>get(HttpUrl.courseRefuelCfgUrl2)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("CustomCourseActivity", "onSuccess: " + response.body());
                        CourseRefuelCfgData localData = GsonUtil.fromJson(response.body(), CourseRefuelCfgData.class);
                        // Both the parsed object and its data are checked for null; if either is
                        // null, the button stays hidden and courseCurrentTime stays unset.
                        if (localData != null && localData.getData() != null) {
                            tvNext.setVisibility(View.VISIBLE);
                            CourseRefuelCfgData.DataBean localDataData = localData.getData();

                            long currentTime = localDataData.getCurrentTime();

                            String img = localDataData.getImg();

                            courseCurrentTime = currentTime;

                            GlideUtil.loadUrl(img, ivCover, 0);

                            // Sets the button label to match the flow that onLiveDialogClick takes
                            // for the same mode.
                            int mode = HttpUrl.refuelMode;
                            if (mode == 0) {
                                tvNext.setText(getString(R.string.choose_time));
                            } else if (mode == 1) {
                                tvNext.setText(getString(R.string.free_get));
                            }
                        }
                    }
                });
    }
}
