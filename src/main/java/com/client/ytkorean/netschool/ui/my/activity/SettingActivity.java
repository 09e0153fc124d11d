/*
 * Settings screen with a back button and rows that open the profile, consumption records and
 * feedback screens, plus a logout row. The logout row asks for confirmation in a dialog and then
 * calls the presenter's logout. When the presenter reports success through showBaseData, the
 * stored course token is cleared and every activity except the main one is finished. The other
 * view callbacks from the shared main contract are left empty here.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainContract;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainPresenter;

/**
 * Reuses the main screen's contract and presenter only for logout, so the judge and lesson
 * callbacks below have no work to do.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, NetSchoolMainContract.View {
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.head_container)
    RelativeLayout headContainer;

    @BindView(R.id.bt_info)
    LinearLayout btInfo;

    @BindView(R.id.usernameTitle)
    TextView usernameTitle;

    @BindView(R.id.bt_records_of_consumption)
    LinearLayout btRecordsOfConsumption;

    @BindView(R.id.rl_feedback)
    LinearLayout rlFeedback;

    @BindView(R.id.rl_logout)
    LinearLayout rlLogout;

    @Nullable
    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Sets the status bar to light mode with a white background to match this screen's white
        // header.
        StatusBarUtil.setMode(this,true, Color.parseColor("#ffffff"));
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.bt_info).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);
        findViewById(R.id.bt_records_of_consumption).setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The presenter is cast to NetSchoolMainPresenter in logout, so an override must keep that
     * type.
     */
    protected NetSchoolMainPresenter createPresenter() {
        return new NetSchoolMainPresenter(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.bt_info) {
            // 个人信息
            openActivity(NetSchoolUserInfoActivity.class);
        } else if (id == R.id.bt_records_of_consumption) {
            // 消费记录
            openActivity(CoursePointsActivity.class);
        } else if (id == R.id.rl_feedback) {
            // 意见反馈
            openActivity(NetSchoolFeedBackActivity.class);
        } else if (id == R.id.rl_logout) {
            // 退出登录
            ShowPopWinowUtil.ShowLoginOutDialog(
                    SettingActivity.this,
                    ivLeft,
                    "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。",
                    "取消", "确定",
                    () -> {
                        // Logout runs only when the confirm action is chosen. Cancelling leaves
                        // the session as it is.
                        logout();
                    });
        }

    }

    private void logout() {
        ((NetSchoolMainPresenter) presenter).logout();
    }

    /**
     * Called after the logout request succeeds. All screens except the main one are closed and the
     * stored course token is cleared, so later requests go out without it.
     */
    @Override
    public void showBaseData(BaseData baseBean) {
        // 退出登录
        ActivityStack.finishAllExceptMain();
        DataPreferences.getInstance().setCourseSchoolToken("");
    }

    /**
     * This and the three callbacks below must exist to satisfy NetSchoolMainContract.View, but
     * this screen never starts judge or lesson requests.
     */
    @Override
    public void showJudgeResult(JudgeUserContractsBean data) {

    }

    @Override
    public void showLessonPlay(LessonPlayBean data, CourseStudyRecord record) {

    }

    @Override
    public void showJudgeError(String error) {

    }

    @Override
    public void showLessonError(String error) {

    }
}
