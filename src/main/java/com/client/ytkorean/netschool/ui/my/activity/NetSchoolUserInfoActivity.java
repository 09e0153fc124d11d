/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and phone number. The
 * profile is fetched through the presenter each time the screen resumes and again after each
 * successful change, and showUserInfo then fills the views. Clicks on the edit rows open a photo
 * picker, the name editor, a sex picker or a phone dialog. Results from the pickers arrive as
 * EventBus events and become presenter calls. The phone dialog asks for a code, which starts a
 * 60-second countdown on its code button. Submit hands the phone number, code and area to the
 * presenter. The dialog and the timer live in fields and are released in onDestroy.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.lormetix.client.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolUserInfoPresenter;
import com.client.ytkorean.netschool.ui.my.view.SetPhoneDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：课堂个人中心信息
 */
public class NetSchoolUserInfoActivity extends BaseActivity
        implements View.OnClickListener, NetSchoolUserInfoContract.View, SetPhoneDialog.OnSetPhoneDialogClickListener {


    @BindView(R.id.usericon)
    RoundedImageView usericon;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Holds the last profile received. It is null until the first showUserInfo, which is why the
     * name-row click checks it before reading the nickname.
     */
    private UserInfoBean userInfo;
    /**
     * Created lazily by showPhoneDialog and set back to null by dismissPhoneDialog. Callbacks that
     * arrive while it is null change nothing.
     */
    private SetPhoneDialog phoneDialog;
    /**
     * Non-null from the first code request until the countdown finishes. onFinish resets it so the
     * next request builds a new timer.
     */
    private MyCountDownTimer codeTimer;

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.edit_user_icon).setOnClickListener(this);
        findViewById(R.id.edit_user_name).setOnClickListener(this);
        findViewById(R.id.edit_user_sex).setOnClickListener(this);
        findViewById(R.id.edit_user_phone).setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Nullable
    @Override
    protected MvpPresenter providePresenter() {
        // The presenter built here is cast to NetSchoolUserInfoPresenter throughout the class, so
        // an override of createPresenter must return that type.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_userinfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is how a nickname saved in EditNameActivity appears after
        // returning to this screen.
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        ((NetSchoolUserInfoPresenter) presenter).loadUserInfo();
    }

    protected NetSchoolUserInfoPresenter createPresenter() {
        return new NetSchoolUserInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.edit_user_icon) {
            ShowPopWinowUtil.showTakePhoto(this);
        } else if (v.getId() == R.id.edit_user_name) {
            Bundle bundle = new Bundle();
            // Before any profile has loaded, the name editor opens with an empty bundle and no
            // current name.
            if (userInfo != null && userInfo.getData() != null) {
                bundle.putString("username", userInfo.getData().getNickName());
            }
            openActivity(EditNameActivity.class, bundle);
        } else if (v.getId() == R.id.edit_user_sex) {
            ShowPopWinowUtil.showEditSexDialog(this);
        } else if (v.getId() == R.id.edit_user_phone) {
            showPhoneDialog();
        }
    }

    private void showPhoneDialog() {
        // Area codes are requested only when the dialog is first built. Showing an existing dialog
        // again reuses the areas it already has.
        if (phoneDialog == null) {
            phoneDialog = new SetPhoneDialog(this);
            phoneDialog.setListener(this);
            ((NetSchoolUserInfoPresenter) presenter).loadNumAreas();
        }
        phoneDialog.show();
    }

    private void dismissPhoneDialog() {
        if (phoneDialog != null) {
            if (phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
            // Dropping the reference means the next showPhoneDialog builds a fresh dialog and
            // requests the area list again.
            phoneDialog = null;
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // With no data, every view keeps its previous content, but userInfo is still replaced by
        // the new, empty bean.
        if (userInfo.getData() != null) {
            // 头像
            if (!TextUtils.isEmpty(userInfo.getData().getIcon())) {
                ImageLoader.getInstance()
                        .loadCircleImage(usericon, userInfo.getData().getIcon());
            } else {
                usericon.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }
            //用户名
            if (!TextUtils.isEmpty(userInfo.getData().getNickName())) {
                username.setText(userInfo.getData().getNickName());
            } else {
                username.setText("");
            }
            //手机号
            if (!TextUtils.isEmpty(userInfo.getData().getPhone())) {
                tv_phone.setText(userInfo.getData().getPhone());
            } else {
                tv_phone.setText("");
            }
            //支付状态
            Constants.User.payment = userInfo.getData().getPayment();

            // Sex codes map as follows: 1 is male, 2 is female, and any other value, such as 0,
            // shows the unknown label.
            if (userInfo.getData().getSex() == 1) {
                tv_sex.setText(getString(R.string.user_info_sex_male));
            } else if (userInfo.getData().getSex() == 2) {
                tv_sex.setText(getString(R.string.user_info_sex_female));
            } else {
                tv_sex.setText(getString(R.string.user_info_sex_un));
            }

        }
    }

    @Override
    public void showMessage(String data) {
        ToastUtil.showToastLong(context.getApplicationContext(),data);
    }

    @Override
    public void showUploadResult(BaseData basebean, int requestCode) {
        // Any upload result, success or not, leads to a fresh profile fetch. No status is checked
        // here.
        loadUserInfo();
    }

    @Override
    public void showLoadError(String error) {
        // The profile is reloaded even after a failed request, so the screen goes back to the
        // server's current values.
        loadUserInfo();
        ToastUtil.showToastLong(context, error);
    }

    @Override
    public void showUpdatedUserInfo(UserInfoBean userInfoBean) {
        loadUserInfo();
    }

    @Override
    public void showNickNameError(String error) {
        ToastUtil.showToastLong(context, error);
    }

    @Override
    public void showNumArea(NumAreaBean model) {
        // An area list that arrives after the dialog has been dismissed is ignored.
        if (phoneDialog != null) {
            phoneDialog.showAreas(model.getData());
        }
    }

    @Override
    public void showAreaError(String message) {
        ToastUtil.showToastLong(this, message);
    }

    @Override
    public void refreshComplete() {
        // Called once the verification code has been sent. The button is disabled and the
        // countdown started so another code cannot be requested at once.
        setCodeButtonEnabled(false);
        startCodeCountDown();
        showToast(getString(R.string.user_info_get_code_success));
    }

    private void startCodeCountDown() {
        if (codeTimer == null) {
            // The timer runs for 60 seconds and ticks every second. onTick receives the remaining
            // milliseconds, so 45000 shows as 45 on the button.
            codeTimer = new MyCountDownTimer(60000L, 1000L) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long mStopTimeInFuture) {
                    // The dialog may be dismissed while the timer still runs. The tick is then
                    // skipped rather than touching a null dialog.
                    if (phoneDialog == null) {
                        return;
                    }
                    phoneDialog.getCodeButton()
                            .setText(getString(R.string.user_info_get_code_bt_tx, mStopTimeInFuture / 1000));
                }

                @Override
                public void onFinish() {
                    // Re-enables the button before the timer is released, so a new request can
                    // start a new countdown.
                    setCodeButtonEnabled(true);
                    cancelCodeCountDown();
                    codeTimer = null;
                }
            };
        }
        // If a countdown already exists, start is called again on that same timer object.
        codeTimer.start();
    }

    private void cancelCodeCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    private void setCodeButtonEnabled(boolean enabled) {
        // Without a dialog there is no button to update, so both states do nothing.
        if (phoneDialog == null) {
            return;
        }
        if (enabled) {
            phoneDialog.getCodeButton().setText(getString(R.string.user_info_set_code_bt));
            phoneDialog.getCodeButton().setTextColor(Color.parseColor("#ffffff"));
            phoneDialog.getCodeButton().setEnabled(true);
        } else {
            // In the disabled state only the colour and the enabled flag change. The countdown
            // text from onTick replaces the label.
            phoneDialog.getCodeButton().setTextColor(Color.parseColor("#3947FF"));
            phoneDialog.getCodeButton().setEnabled(false);
        }
    }

    @Override
    public void showAvatarError(String error) {
        showToast(error);
    }

    @Override
    public void showUserInfoUpdated() {
        loadUserInfo();
        showToast(getString(R.string.user_info_edit_phone_success));
    }

    @Override
    public void showSaveError(String errorMessage) {
        showToast(errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        ((NetSchoolUserInfoPresenter) presenter).loadCourseState(event.getSex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        ((NetSchoolUserInfoPresenter) presenter).uploadAvatar(new File(event.getIconUrl()));
    }

    @Override
    public void onGetCode(String phoneNum, String areaId) {
        ((NetSchoolUserInfoPresenter) presenter)
                .sendVerifyCode(new MessageCodeDomainBody(areaId, phoneNum));
    }

    /**
     * The dialog hands over the new phone, the verification code typed and the area code.
     */
    @Override
    public void onSubmit(String phoneNum, String phoneCode, String areaId) {
        ((NetSchoolUserInfoPresenter) presenter)
                .updatePhone(phoneCode, phoneNum, areaId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed first. After that phoneDialog is null, so a tick that was
        // already queued returns early, and then the timer is stopped.
        dismissPhoneDialog();
        cancelCodeCountDown();
    }
}
