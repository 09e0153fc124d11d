/*
 * Shows the membership privilege screen: a horizontal list of privileges, the user's avatar and
 * VIP status, a day count from invite data, and actions to pay, redeem an activation code or open
 * a welfare page. initView builds the list and the animated banner. It then starts three requests
 * and calls updateVipInfo at once, using the static HttpUrl fields. loadUserDetail saves each
 * response in TempBean and calls updateVipInfo again. Redeeming goes from showActivateDialog to
 * onActivateClick to activateMemberCode. A successful activation starts a two-second timer that
 * closes the dialog, and dismissing the dialog or destroying the activity cancels that timer.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.me.InviteMemaryData;
import com.lormetix.client.entity.me.MembersListInfoData;
import com.lormetix.client.entity.oral.Members;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.me.Adapter.MembersListInfoRvAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GooglePayManager;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.KeyboardUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.SpannableUtil;
import com.lormetix.client.utils.StatusBarUtil;
import com.lormetix.client.utils.SystemHelper;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @desc 特权中心
 */
public class PrivilegeCenterActivity extends BaseMvcActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_vip_open)
  TextView tvVipOpen;
  @BindView(R.id.tv_vip_content)
  TextView tvVipContent;
  @BindView(R.id.iv_card1)
  ImageView ivCard1;
  @BindView(R.id.iv_card2)
  ImageView ivCard2;
  @BindView(R.id.rl_welfare)
  RelativeLayout rlWelfare;
  @BindView(R.id.iv_vip_get)
  ImageView ivVipGet;
  @BindView(R.id.tv_vip_desc)
  TextView tvVipDesc;
  @BindView(R.id.iv_anim_view)
  ImageView ivAnimView;
  @BindView(R.id.rl_commit)
  RelativeLayout rlCommit;
  /**
   * A field named view, which the onClick parameter and the item-decoration parameter of the same
   * name both hide inside those methods.
   */
  @BindView(R.id.view)
  View view;
  /**
   * Declared as a TextView despite its name, so it must be a TextView in the layout.
   */
  @BindView(R.id.iv_course_auth)
  TextView ivCourseAuth;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.iv_head)
  RoundedImageView ivHead;
  @BindView(R.id.iv_vip_icon)
  ImageView ivVipIcon;
  @BindView(R.id.tv_vip_time)
  TextView tvVipTime;
  @BindView(R.id.tv_day)
  TextView tvDay;
  @BindView(R.id.tv_hour)
  TextView tvHour;

  /**
   * Created in initView with an empty list and refilled by loadMembersList. The item decoration
   * reads its data size to find the last item.
   */
  private MembersListInfoRvAdapter adapter;
  /**
   * Checked and then reset to false on every onResume, so a true value skips exactly one refresh.
   */
  private boolean skipRefresh = false;
  /**
   * Loaded in initView from the preference key welfare_team_id, and 0 when the key is absent.
   */
  private int welfareTeamId;

  // 激活对话框相关
  private Dialog dialog;
  /**
   * At most one timer exists, because startCountDown cancels the current one first. It is nulled
   * after cancel, so cancelCountDown can be called any number of times.
   */
  private CountDownTimer countDownTimer;

  /**
   * Opens this screen from an activity and puts vipTag in the extras bundle under the key
   * "vipTag"; start2 does the same from a fragment.
   */
  public static void start3(BaseCompatActivity activity, int vipTag) {
    Bundle bundle = new Bundle();
    bundle.putInt("vipTag", vipTag);
    activity.navigateToWithBundle(PrivilegeCenterActivity.class, bundle);
  }

  public static void start2(BaseCompatFragment fragment, int vipTag) {
    Bundle bundle = new Bundle();
    bundle.putInt("vipTag", vipTag);
    fragment.navigateToWithBundle(PrivilegeCenterActivity.class, bundle);
  }

  /** start3, under the name other callers use. */
  public static void start(BaseCompatActivity activity, int vipTag) {
    start3(activity, vipTag);
  }

  /** start2, under the name other callers use. */
  public static void launch(BaseCompatFragment fragment, int vipTag) {
    start2(fragment, vipTag);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privilege_center;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    // Sets immersive status-bar mode before the rest of the layout is set up.
    StatusBarUtil.setImmersionMode(this);

    // RecyclerView 横向列表
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // A horizontal list, so the privilege cards scroll sideways.
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    adapter = new MembersListInfoRvAdapter(new ArrayList<>());
    // Adds 10dp before the first card and after the last card only, so the cards between them keep
    // their own spacing.
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The else-if means a list with one item gets only the left margin. Position 0 matches
        // first even though 0 also equals size - 1.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.left = DensityUtil.dip2px(PrivilegeCenterActivity.this, 10);
        } else if (parent.getChildAdapterPosition(view) == adapter.getData().size() - 1) {
          outRect.right = DensityUtil.dip2px(PrivilegeCenterActivity.this, 10);
        }
      }
    });
    mRecyclerView.setAdapter(adapter);

    // 根据语言动态渲染描述文字
    if (ChangeLanguageHelper.getDefaultLanguage()) {
      String chineseStr = "7000万次测评验证，精准发音分、流利度等多维度指导";
      tvVipDesc.setText(SpannableUtil.changeTextColor(
          Color.parseColor("#cda955"), chineseStr, "7000万次"));
    } else {
      String englishStr =
          "The guidance based on 70 million trials\n pronunciation and oral fluency with accurate multi-dimention";
      tvVipDesc.setText(SpannableUtil.changeTextColor(
          Color.parseColor("#cda955"), englishStr, "70 million trials"));
    }

    // 从左至右平移动画，无限循环
    TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, -0.2f,
        Animation.RELATIVE_TO_PARENT, 1.2f,
        Animation.RELATIVE_TO_SELF, 0,
        Animation.RELATIVE_TO_SELF, 0);
    // The view slides horizontally from -20% to 120% of the parent's width, so it starts and ends
    // outside the parent. For example, with a 1000px parent it moves from -200px to 1200px in
    // 2000ms and then restarts.
    translateAnimation.setDuration(2000);
    translateAnimation.setRepeatMode(Animation.RESTART);
    translateAnimation.setRepeatCount(Animation.INFINITE);
    ivAnimView.startAnimation(translateAnimation);

    // The stored value is kept in welfareTeamId.
    welfareTeamId = PreferencesUtil.getInt(this, "welfare_team_id", 0);

    // The three requests run asynchronously. updateVipInfo renders right away from the current
    // HttpUrl values, and loadUserDetail renders again when its response arrives.
    loadMembersList();
    loadUserDetail();
    loadInviteData();
    updateVipInfo();
  }

  @OnClick({
      R.id.iv_left, R.id.tv_vip_open, R.id.rl_welfare,
      R.id.iv_vip_get, R.id.rl_commit, R.id.iv_course_auth
  })
  public void onClick(View view) {
    // Inside this method, view is the clicked view, not the field of the same name.
    switch (view.getId()) {
      case R.id.iv_left:
        // 返回
        finish();
        break;
      // With Google Pay enabled, pays and then reloads user detail on success; otherwise opens the
      // activation-code dialog.
      case R.id.tv_vip_open:
        // 开通会员：谷歌支付，否则显示激活码对话框
        if (AppContext.googlePayEnabled) {
          // A new manager is made on each click, and its success listener only refreshes the VIP
          // info by reloading user detail.
          GooglePayManager manage = new GooglePayManager();
          manage.setListenter(new GooglePayManager.payListenter() {
            @Override
            public void onSuccess() {
              loadUserDetail();
            }
          });
          manage.requestPay(this);
        } else {
          showActivateDialog();
        }
        break;
      case R.id.rl_welfare:
      case R.id.iv_vip_get:
        // 跳转福利页，未登录时先登录
        if (!AppContext.isLogin) {
          LoginActivity.openLogin(this, false);
        } else {
          navigateTo(WelfareActivity1.class);
        }
        break;
      // Same as tv_vip_open when Google Pay is on. Otherwise versionCode decides: 0 calls
      // openVipPage, and any other value shows the activation dialog.
      case R.id.rl_commit:
        // 开通会员：谷歌支付，否则按 HttpUrl.versionCode 打开 vip 页面或激活码对话框
        if (AppContext.googlePayEnabled) {
          GooglePayManager manage = new GooglePayManager();
          manage.setListenter(new GooglePayManager.payListenter() {
            @Override
            public void onSuccess() {
              loadUserDetail();
            }
          });
          manage.requestPay(this);
        } else {
          if (HttpUrl.versionCode == 0) {
            openVipPage();
          } else {
            showActivateDialog();
          }
        }
        break;
      case R.id.iv_course_auth:
        // 跳转选择身份页
        navigateTo(SelectIdentityActivity.class);
        break;
      default:
        break;
    }
  }

  /**
   * @desc 打开 vip 相关页面
   */
  private void openVipPage() {
    handleWxJump("vip");
  }

  /**
   * @desc 显示开通会员对话框（激活码激活）
   */
  private void showActivateDialog() {
    // Any open dialog is closed before a new one replaces the field. Its dismiss listener also
    // cancels any pending timer.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    dialog = new Dialog(this, R.style.BaseDialogStyle);
    dialog.setContentView(R.layout.dialog_vip_activate);
    // The close icon only dismisses the dialog, and the dismiss listener below then cancels the
    // timer.
    dialog.findViewById(R.id.iv_close).setOnClickListener(this::dismissDialog);
    final EditText etCode = dialog.findViewById(R.id.et_code);
    final TextView tvResultMsg = dialog.findViewById(R.id.tv_result_msg);
    // The lambda captures this dialog's own input and result views, so a later dialog does not
    // redirect it.
    dialog.findViewById(R.id.tv_activate).setOnClickListener(v -> onActivateClick(etCode, tvResultMsg, v));
    // googleClient hides buy and copy with GONE, which frees their space. If hideBuyActions is
    // also true, the INVISIBLE below overrides GONE and their space comes back while they stay
    // hidden.
    if (BaseApplication.googleClient) {
      dialog.findViewById(R.id.tv_copy_url).setVisibility(View.GONE);
      dialog.findViewById(R.id.tv_buy).setVisibility(View.GONE);
    }
    // The listeners are set even when the views are hidden, and a hidden view does not receive
    // clicks.
    dialog.findViewById(R.id.tv_buy).setOnClickListener(this::onBuyClick);
    dialog.findViewById(R.id.tv_copy_url).setOnClickListener(this::onLiveDialogClick);
    // The dialog parameter hides the field here. Cancelling on dismiss stops an activation timer
    // from firing after the user has already closed the dialog.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        cancelCountDown();
      }
    });

    if (AppContext.hideBuyActions) {
      dialog.findViewById(R.id.tv_copy_url).setVisibility(View.INVISIBLE);
      dialog.findViewById(R.id.tv_buy).setVisibility(View.INVISIBLE);
    }

    dialog.show();
  }

  /**
   * Takes a View only to match the OnClickListener method reference; it dismisses the current
   * dialog field.
   */
  private void dismissDialog(View view) {
    dialog.dismiss();
  }

  /**
   * Input is trimmed first, so an entry of only spaces becomes empty, shows the toast and sends no
   * request.
   */
  private void onActivateClick(EditText etCode, TextView tvResultMsg, View view) {
    String code = etCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast("激活码不能为空");
      return;
    }
    KeyboardUtils.hideKeyboard(this, etCode);
    activateMemberCode(code, tvResultMsg);
  }

  /**
   * Logs an analytics event. If SystemHelper reports the checked app installed, it opens
   * HttpUrl.schoolName with a VIEW intent, and a failure to start it is only printed. Otherwise
   * the link goes to the clipboard. The dialog closes in both cases.
   */
  private void onBuyClick(View view) {
    MobclickAgent.onEvent(this, "pte_request_vip");
    if (SystemHelper.appIsExist(this, "com.taobao.taobao")) {
      try {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(HttpUrl.schoolName);
        intent.setData(content_url);
        startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      cmb.setText(HttpUrl.schoolName);
      showToast("链接复制成功，可以去浏览器打开购买地址进行购买了");
    }
    dialog.dismiss();
  }

  /**
   * Unlike onBuyClick, this always copies the link, with a different event name and a toast taken
   * from a string resource.
   */
  private void onLiveDialogClick(View view) {
    MobclickAgent.onEvent(this, "pte_request_vip2");
    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    cmb.setText(HttpUrl.schoolName);
    showToast(getResources().getString(R.string.sent_to_friends1));
    dialog.dismiss();
  }

  /**
   * A timer left from an earlier success is cancelled first so it cannot close the dialog during
   * this attempt. The old result text is cleared as well.
   */
  private void activateMemberCode(String code, TextView tvResultMsg) {
    cancelCountDown();
    if (tvResultMsg != null) {
      tvResultMsg.setText("");
    }
    // Tagged with TAG, like every request in this class.
    PostRequest<String> postRequest =
        OkGo.<String>post(HttpUrl.membersUpdateCodeUrl).tag(TAG);
    // The code is wrapped in a Members object and sent as its JSON in the POST body.
    Members members = new Members(code);
    postRequest.upJson(GsonUtil.toJson(members))
        .execute(new NetCallback<BaseData>(PrivilegeCenterActivity.this) {
          @Override
          protected void onCallResponse(BaseData response) {
            handleActivateSuccess((BaseData) response);
          }

          @Override
          protected void onAfter() {
          }

          // On success, starts the two-second auto-close, shows green text and reloads user detail
          // to refresh the VIP status.
          private void handleActivateSuccess(BaseData baseData) {
            startCountDown();
            if (tvResultMsg != null) {
              tvResultMsg.setText("会员码激活成功~");
              tvResultMsg.setTextColor(Color.parseColor("#24b33c"));
            }
            loadUserDetail();
          }

          // The server's message is shown in red inside the dialog, and the dialog stays open for
          // another try.
          @Override
          protected void onCallError(int errorCode, String message, Call call, Exception e) {
            if (tvResultMsg != null) {
              tvResultMsg.setText(message);
              tvResultMsg.setTextColor(Color.parseColor("#e64545"));
            }
          }
        });
  }

  /**
   * Uses a plain StringCallback and parses the body with GsonUtil. tvDay changes only when both
   * data and its list are non-null.
   */
  private void loadInviteData() {
    OkGo.<String>get(HttpUrl.userRecommendUrl).tag(TAG)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            InviteMemaryData baseData = GsonUtil.fromJson(response.body(), InviteMemaryData.class);
            if (baseData.getData() != null && baseData.getData().getList() != null) {
              // String concatenation turns the value into text, so setText takes the CharSequence
              // overload and not the int resource-id one.
              tvDay.setText(baseData.getData().getDayNum() + "");
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // On failure, the raw response body is shown as a toast.
            PrivilegeCenterActivity.this.showToast(response.body());
          }
        });
  }

  /**
   * The interval equals the total of 2000ms, so onTick does nothing and only onFinish matters. It
   * closes the dialog if it is still showing.
   */
  private void startCountDown() {
    cancelCountDown();
    countDownTimer = new CountDownTimer(2 * 1000, 2 * 1000) {
      @Override
      public void onTick(long l) {
      }

      @Override
      public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
    }.start();
  }

  private void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * @desc 根据用户会员状态，更新 VIP 信息展示
   */
  private void updateVipInfo() {
    // Loads the avatar from HttpUrl.avatarUrl, with default_avatar as the fallback image.
    GlideUtil.loadUrl(HttpUrl.avatarUrl, ivHead, R.drawable.default_avatar);
    // Cases are checked in priority order. For example, with isCourseMember 0, isOldCourseMember 0
    // and userType 1, the screen shows the vip2 icon and uses HttpUrl.openId as the expiry text.
    // If no flag matches, it shows the vip1 icon with start-now text.
    if (HttpUrl.isCourseMember == 1) {
      ivVipIcon.setImageResource(R.drawable.vip3_0424);
      tvVipTime.setText(String.format(getResources().getString(R.string.expiration_time) + "%s", HttpUrl.courseDate));
      tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
      tvVipContent.setText(getResources().getString(R.string.pay_for_extension));
    } else if (HttpUrl.isOldCourseMember == 1) {
      ivVipIcon.setImageResource(R.drawable.vip3_0424);
      tvVipTime.setText(getResources().getString(R.string.members_over));
      tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
      tvVipContent.setText(getResources().getString(R.string.pay_for_extension));
    } else if (HttpUrl.userType == 1) {
      ivVipIcon.setImageResource(R.drawable.vip2_0424);
      tvVipTime.setText(String.format(getResources().getString(R.string.expiration_time) + "%s", HttpUrl.openId));
      tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
      tvVipContent.setText(getResources().getString(R.string.pay_for_extension));
    } else if (HttpUrl.isOldMembers == 1) {
      ivVipIcon.setImageResource(R.drawable.vip2_0424);
      tvVipTime.setText(getResources().getString(R.string.members_over));
      tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
      tvVipContent.setText(getResources().getString(R.string.pay_for_extension));
    } else {
      ivVipIcon.setImageResource(R.drawable.vip1_0424);
      tvVipTime.setText(getResources().getString(R.string.no_vip_tip));
      tvVipOpen.setText(getResources().getString(R.string.start_now));
      tvVipContent.setText(getResources().getString(R.string.start_now));
    }
    // With versionCode 0, tvVipContent is overwritten with the city name or the country name,
    // chosen by language. If that name is empty, a fixed Chinese trial text is used.
    if (HttpUrl.versionCode == 0) {
      String showTxt = ChangeLanguageHelper.getDefaultLanguage() ? HttpUrl.cityName : HttpUrl.countryName;
      if (TextUtils.isEmpty(showTxt)) {
        showTxt = "免费试用30天";
      }
      tvVipContent.setText(showTxt);
    }
  }

  /**
   * Called from initView, onResume, Google Pay success and activation success. Each success caches
   * the data in the TempBean singleton and re-renders the VIP info; errors show a toast.
   */
  private void loadUserDetail() {
    OkGo.<String>get(HttpUrl.getUserUrl2).tag(TAG)
        .execute(new NetCallback<UserDetailData>(PrivilegeCenterActivity.this) {
          @Override
          protected void onCallResponse(UserDetailData response) {
            handleUserDetail((UserDetailData) response);
          }

          @Override
          protected void onAfter() {
          }

          private void handleUserDetail(UserDetailData userDetailData) {
            TempBean.getInstance().setUserDetailData(userDetailData);
            updateVipInfo();
          }

          @Override
          protected void onCallError(int errorCode, String message, Call call, Exception e) {
            PrivilegeCenterActivity.this.showToast(message);
          }
        });
  }

  /**
   * Null data keeps the current list, and errors are ignored, so a failed load leaves the list as
   * it was.
   */
  private void loadMembersList() {
    OkGo.<String>get(HttpUrl.membersPrivilegeListUrl).tag(TAG)
        .execute(new NetCallback<MembersListInfoData>(PrivilegeCenterActivity.this) {
          @Override
          protected void onCallResponse(MembersListInfoData response) {
            handleMembersList(response);
          }

          @Override
          protected void onAfter() {
          }

          @Override
          protected void onCallError(int errorCode, String message, Call call, Exception e) {
          }

          private void handleMembersList(MembersListInfoData membersListInfoData) {
            if (membersListInfoData.getData() != null) {
              adapter.setNewData(membersListInfoData.getData());
            }
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // A skipped refresh still resets the flag, so the next resume reloads user detail and invite
    // data again.
    if (!skipRefresh) {
      loadUserDetail();
      loadInviteData();
    }
    skipRefresh = false;
  }

  @Override
  protected void onDestroy() {
    // Cancels the timer and dismisses a showing dialog before super.onDestroy, so neither outlives
    // the activity's window.
    cancelCountDown();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    super.onDestroy();
  }
}
