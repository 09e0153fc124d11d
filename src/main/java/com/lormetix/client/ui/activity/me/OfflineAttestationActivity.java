/*
 * Runs the offline-class verification screen. initView sets the title, recolors a phrase in the
 * explanation text, and loads the QR image and account number from HttpUrl. Clicks routed through
 * onViewClicked either close the screen, pass control to handleWxJump, or open a popup where the
 * user types a code. The popup's confirm button sends that code as a GET request to the activation
 * URL. The response sets the popup's icon, hint and result label, and on success also writes
 * membership state into HttpUrl's static fields. A success flag shared by these callbacks decides
 * whether tapping the result label moves on to the privilege center.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.AttestationSucceedData;
import com.lormetix.client.eventbus.RenZhengSucceedPopEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.TextViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*
* 线下班认证-----页面
* */
public class OfflineAttestationActivity extends BaseMvcActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.iv_wechatCode)
    ImageView ivWechatCode;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_openWechat)
    TextView tvOpenWechat;
    @BindView(R.id.tv_fillInCode)
    TextView tvFillInCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String TAG = "OfflineAttestationActivity";
    /**
     * Holds the popup built by showAttestationPopup. It is replaced on each opening, and the close
     * button's listener reads it, so that listener always acts on the most recent popup.
     */
    private CustomPopWindow popWindow;
    /**
     * Read from resources in initView. Both failure paths in the popup reuse it as the hint text.
     */
    private String enteredCorrectlyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_attestation;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.offline_title);
        enteredCorrectlyText = getResources().getString(R.string.entered_correctly);
        String text = tvExplain.getText().toString();
        // Takes the explanation text already set from the layout and passes it to
        // TextViewUtils.matcherSearchText with a highlight color and the phrase to match; the
        // returned text replaces what was shown.
        tvExplain.setText(TextViewUtils.matcherSearchText(Color.parseColor("#1376f8"), text, "已报名"));
        // The image URL and the account number on the next line both come from static fields on
        // HttpUrl rather than from this screen's layout.
        ImageLoaderManager.loadImage(OfflineAttestationActivity.this, HttpUrl.wechatQrCodeUrl, ivWechatCode);
        tvWeChat.setText(HttpUrl.wechatNumber);
    }


    /**
     * Each of the three bound ids reaches this method through the listeners installed by the
     * binding class. The switch has no default, so any other view passed in is ignored.
     */
    @OnClick({R.id.iv_left, R.id.tv_openWechat, R.id.tv_fillInCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_left:
                finish();
                break;
            //已扫码加微信，去认证
            case R.id.tv_openWechat:
                handleWxJump("线下班认证");
                break;
            //如果有VIP码可去填写认证
            case R.id.tv_fillInCode:
                showAttestationPopup();
                break;
        }
    }

    /**
     * Inflates a new popup on every call and attaches listeners to its confirm button, result
     * label and close icon. isSucceed is a one-element array because anonymous classes can capture
     * only effectively final locals. The network callback writes it and the result label's
     * listener reads it, so a label tap before any successful response does nothing.
     */
    private void showAttestationPopup() {
        final boolean[] isSucceed = {false};
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_inputcode, null);
        final EditText code = contentView.findViewById(R.id.vip_code);
        TextView confirm = contentView.findViewById(R.id.tv_confirm);
        final TextView tv_certificationResults = contentView.findViewById(R.id.tv_certificationResults);
        final TextView tv_hint = contentView.findViewById(R.id.tv_hint);
        final ImageView iv_state = contentView.findViewById(R.id.iv_state);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this, 282), DensityUtil.dip2px(this, 242))
                .b(false)
                .a();
        // Stores whatever the call returns as the current popup, and the close listener later uses
        // that stored value.
        popWindow = popWindow.a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so input made of only spaces counts as empty and falls to
                // the message in the else branch without sending a request.
                String attestationCode = code.getText().toString().trim();
                if (!attestationCode.isEmpty()) {
                    // The entered code travels as the query parameter named code.
                    GetRequest request = OkGo.<String>get(HttpUrl.courseMemberActivationUrl).params("code", attestationCode);
                    request.execute(new NetCallback<AttestationSucceedData>(OfflineAttestationActivity.this) {
                        @Override
                        protected void onCallResponse(AttestationSucceedData response) {
                            handleAttestationResult((AttestationSucceedData) response);
                        }

                        protected void handleAttestationResult(AttestationSucceedData data) {
                            // Only a response code of 0 counts as success. Any other value takes
                            // the failure branch, even though the request itself completed.
                            if (data.getCode() == 0) {
                                iv_state.setImageResource(R.drawable.icon_correct190902);
                                iv_state.setVisibility(View.VISIBLE);
                                tv_hint.setText("不要忘记去特权中心查看你的特权噢~");
                                tv_hint.setTextColor(Color.parseColor("#333333"));
                                tv_hint.setVisibility(View.VISIBLE);
                                tv_certificationResults.setText("认证成功");
                                tv_certificationResults.setBackgroundResource(R.drawable.bg_text_blue11);
                                // The new membership is recorded in static fields on HttpUrl,
                                // shared across the process, and memberType is fixed at 2 on this
                                // path.
                                HttpUrl.memberState = 1;
                                HttpUrl.memberType = 2;
                                // getEndTime is passed to new Date, so it is read as milliseconds
                                // since the epoch and formatted as year-month-day in the device's
                                // default time zone.
                                HttpUrl.memberEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getData().getEndTime()));
                                isSucceed[0] = true;
                            } else {
                                iv_state.setImageResource(R.drawable.icon_error190902);
                                iv_state.setVisibility(View.VISIBLE);
                                tv_hint.setText(enteredCorrectlyText);
                                tv_hint.setTextColor(Color.parseColor("#ff2626"));
                                tv_hint.setVisibility(View.VISIBLE);
                                tv_certificationResults.setBackgroundResource(R.drawable.bg_text_read);
                                tv_certificationResults.setText("认证失败");
                                isSucceed[0] = false;
                            }
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            // For request or server errors, msg is shown first. The popup then
                            // switches to the same failure state as a nonzero response code.
                            OfflineAttestationActivity.this.showMessage(msg);
                            iv_state.setImageResource(R.drawable.icon_error190902);
                            iv_state.setVisibility(View.VISIBLE);
                            tv_hint.setText(enteredCorrectlyText);
                            tv_hint.setTextColor(Color.parseColor("#ff2626"));
                            tv_hint.setVisibility(View.VISIBLE);
                            tv_certificationResults.setBackgroundResource(R.drawable.bg_text_read);
                            tv_certificationResults.setText("认证失败");
                            isSucceed[0] = false;
                        }

                        @Override
                        protected void onAfter() {
                        }
                    });
                } else {
                    // Empty input shows a prompt, and the popup stays open.
                    showMessage("请输入验证码！");
                }
            }
        });
        tv_certificationResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only after a success does a tap open the privilege center and post
                // RenZhengSucceedPopEvent with "succeed" to the default EventBus. Before any
                // success, or after a failure, the tap does nothing.
                if (isSucceed[0]) {
                    openActivity(PrivilegeCenterActivity.class);
                    EventBus.getDefault().post(new RenZhengSucceedPopEvent("succeed"));
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
    }
}
