/*
 * Shows the invite-benefits screen, with the reward time earned, a cover image, a rules dialog and
 * a share action that builds a poster. The screen needs a login; without one, the login screen
 * opens and no listeners are set. loadWelfareData sends one request for the time and one for the
 * config, and the config reply stores the poster image URL. Sharing either reuses that URL or
 * fetches the config first. Then requestInviteQrCode gets a team id, encodes a share link as a QR
 * code, and createPoster renders and captures the poster before showShareDialog offers three share
 * targets. A single loadingDialog spans this chain and is dismissed when the chain ends or fails.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.WelfareAddData;
import com.lormetix.client.entity.me.WelfareConfigData;
import com.lormetix.client.entity.me.WelfareTimeData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.HuaWeiBottomUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.QRCodeUtil;
import com.lormetix.client.utils.ScreenShotUtils;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;

import okhttp3.Call;

//邀请福利
public class WelfareActivity extends BaseMvcActivity {

    /**
     * Views bound from activity_welfare by ButterKnife. Each new poster layout is placed in
     * layoutContent, and tvDay and tvHour show the reward time.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.ll_we_free_mode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_information_circle)
    ImageView ivInformationCircle;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Progress dialog shared by the share chain. Whichever step ends the chain, by success or by
     * failure, must dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Team id from the last invite request. It is saved under welfare_team_id so the time query
     * can use it on later launches, and it is 0 until the first share.
     */
    private int teamId;
    /**
     * Poster background URL from the config response. While it is empty, tapping share fetches the
     * config first.
     */
    private String postersPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.Invite_Benefits));
        tvRight.setText(getResources().getString(R.string.activity_rule));
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Without a login, the login screen opens over this one, and no click listeners or
        // requests are set up from here.
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
            return;
        }

        ivLeft.setOnClickListener(view -> onBackClick(view));

        ivStart.setOnClickListener(view -> onShareClick(view));

        // The tip is shown only when ChangeLanguageHelper reports the default language.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(view -> onLiveDialogClick(view));
        // The rules dialog opens by itself only until it has been shown once.
        if (!PreferencesUtil.getBoolean(this, "welfare_show_dialog", false)) {
            showLoadingDialog();
        }
        teamId = PreferencesUtil.getInt(this, "welfare_team_id", 0);
        // Passes false, so no progress dialog is shown and no share chain starts; onResume repeats
        // this same load.
        loadWelfareData(teamId, false);
    }

    //返回
    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // With no poster URL yet, loadWelfareData(teamId, true) fetches the config and then calls
        // requestInviteQrCode itself. Otherwise the QR step starts at once.
        if (TextUtils.isEmpty(postersPic)) {
            loadWelfareData(teamId, true);
        } else {
            requestInviteQrCode();
        }
        MobclickAgent.onEvent(this, "invite_share_poster");
    }

    //打开规则弹窗
    private void onLiveDialogClick(View view) {
        showLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        Dialog mapDialog = new Dialog(this, R.style.BaseDialogStyle);
        View view = View.inflate(this, R.layout.dialog_welfare_activity_rules, null);
        mapDialog.setContentView(view);
        mapDialog.setCanceledOnTouchOutside(true);
        mapDialog.setCancelable(true);
        Window mapDialogWindow = mapDialog.getWindow();
        // getWindow can return null; the dialog then keeps the size set by its style.
        if (mapDialogWindow != null) {
            WindowManager.LayoutParams wl = mapDialogWindow.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mapDialogWindow.setAttributes(wl);
        }
        mapDialog.show();
        view.findViewById(R.id.iv_back).setOnClickListener(view1 -> mapDialog.dismiss());
        view.findViewById(R.id.rl_content).setOnClickListener(view1 -> mapDialog.dismiss());
        // Stored on every showing, which keeps initView from opening the dialog again on later
        // visits.
        PreferencesUtil.putBoolean(this, "welfare_show_dialog", true);
    }

    private void createPoster(Bitmap qrCodeBitmap, String link) {
        // Clearing first stops repeated shares from stacking several poster layouts in the
        // container.
        layoutContent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_welfare_share_pager, layoutContent, true);
        View posterView = view.findViewById(R.id.view_post);
        ImageView coverIv = posterView.findViewById(R.id.iv_cover);
        ImageView codeIv = posterView.findViewById(R.id.iv_code);
        TextView nameTv = posterView.findViewById(R.id.tv_name);
        ImageView headIv = posterView.findViewById(R.id.iv_head);
        codeIv.setImageBitmap(qrCodeBitmap);
        nameTv.setText(HttpUrl.userName);
        GlideUtil.loadUrl(HttpUrl.avatarUrl, headIv);
        // The capture must wait for the cover image. Once the image is ready it is set, and the
        // capture is posted to the view's queue, so it runs on a later turn of the main loop,
        // after the drawable is set.
        Glide.with(this).load(postersPic).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                coverIv.setImageDrawable(resource);
                posterView.post(() -> capturePoster(posterView, link));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed cover load ends the chain here, so the progress dialog has to be
                // closed.
                loadingDialog.dismiss();
                showToast("资源加载失败，请稍后重试");
            }


            private void capturePoster(View view, String link) {
                // creatBitmap may return null; that is reported as a poster failure and nothing is
                // shared.
                Bitmap bitmap = ScreenShotUtils.creatBitmap(view);
                if (bitmap != null) {
                    // bitmap在这里被分享到各个媒体中
                    showShareDialog(link, bitmap);
                } else {
                    showToast("海报创建失败，请稍后重试");
                }
                loadingDialog.dismiss();
            }

        });
    }

    private void requestInviteQrCode() {
        // Shown before the request. On success the chain goes on to createPoster, which dismisses
        // the dialog, while a null QR code or a network error dismisses it in this callback.
        loadingDialog.show();
        OkGo.<WelfareAddData>get(HttpUrl.welfareAddUrl)
                .tag(requestTag)
                .execute(new NetCallback<WelfareAddData>(this) {
                    @Override
                    protected void onCallResponse(WelfareAddData data) {
                        handleAddResponse(data);
                    }

                    protected void handleAddResponse(WelfareAddData data) {
                        // The response carries the team id. It is saved for later time queries and
                        // placed, with the URL-encoded user name, in the share link that both the
                        // QR code and the copy action use.
                        teamId = data.getData();
                        PreferencesUtil.putInt(WelfareActivity.this, "welfare_team_id", teamId);
                        String url = "https://share.example/appPage/Assistance/index.html?id=" + teamId + "&name=" + Uri.encode(HttpUrl.userName);
                        Bitmap bitmap = QRCodeUtil.createQRCode(url);
                        if (bitmap != null) {
                            createPoster(bitmap, url);
                        } else {
                            showToast("二维码生成失败");
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onCallError(
                            int code,
                            String errorMsg,
                            Call call,
                            Exception exception) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onAfter() {
                        // The dialog is closed on the error path or when the poster flow ends.
                    }
                });
    }

    /**
     * Sends the time request and the config request one after the other. showDialog marks a call
     * from the share button: it shows the loading dialog and goes on to requestInviteQrCode once
     * the config arrives.
     */
    private void loadWelfareData(int teamId, boolean showDialog) {
        OkGo.<WelfareTimeData>get(HttpUrl.welfareTimeUrl)
                .tag(requestTag)
                .params("id", teamId)
                .execute(new NetCallback<WelfareTimeData>(this) {
                    @Override
                    protected void onCallResponse(WelfareTimeData data) {
                        handleTimeResponse(data);
                    }

                    protected void handleTimeResponse(WelfareTimeData data) {
                        WelfareTimeData.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            int totalHour = dataBean.getTotalTime();
                            // Splits the hour total into days and leftover hours. For example, 50
                            // hours gives day = 50 / 24 = 2 and hour = 50 - 48 = 2.
                            int day = totalHour / 24;
                            tvDay.setText(String.valueOf(day));
                            tvHour.setText(String.valueOf(totalHour - day * 24));
                        }
                    }

                    // A failed time request leaves the counters as they were.
                    @Override
                    protected void onCallError(
                            int code,
                            String errorMsg,
                            Call call,
                            Exception exception) {
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
        if (showDialog) {
            loadingDialog.show();
        }
        OkGo.<WelfareConfigData>get(HttpUrl.welfareConfigUrl)
                .tag(requestTag)
                .execute(new NetCallback<WelfareConfigData>(this) {
                    @Override
                    protected void onCallResponse(WelfareConfigData data) {
                        handleConfigResponse(data);
                    }

                    protected void handleConfigResponse(WelfareConfigData data) {
                        WelfareConfigData.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            String welfarePic = dataBean.getWelfarePic();
                            postersPic = dataBean.getPostersPic();
                            GlideUtil.loadUrl(welfarePic, ivCover, 0);
                            // Only a load started by sharing goes on with the chain. A config
                            // reply with no data ends the chain by closing the dialog.
                            if (showDialog) {
                                requestInviteQrCode();
                            }
                        } else if (showDialog) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onCallError(
                            int code,
                            String errorMsg,
                            Call call,
                            Exception exception) {
                        // A failed config request ends any share chain that is running.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    /**
     * 显示分享窗口
     */
    public void showShareDialog(String link, Bitmap bitmap) {
        // The title is reused as the toast text after the link is copied.
        String title = getResources().getString(R.string.sent_to_friends);
        //加载分享选择框的视图
        //从视图中获取三个imageView，点击事件
        View mMoreView;
        PopupWindow mSharePopupWindow;
        mSharePopupWindow = new PopupWindow(this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the window in both
        // directions.
        mSharePopupWindow.setWidth(-1);//设置宽度
        mSharePopupWindow.setHeight(-1);//设置高度
        mMoreView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style03, null);
        mSharePopupWindow.setContentView(mMoreView);//设置布局
        mSharePopupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景色
        mSharePopupWindow.setOutsideTouchable(true);//设置外部可以触摸
        // Being focusable and touchable outside lets a tap outside the popup, or the back key,
        // close it.
        mSharePopupWindow.setFocusable(true);//获取焦点

        ImageView mWxShare = mMoreView.findViewById(R.id.test_share_app);
        ImageView mWxShareCircle = mMoreView.findViewById(R.id.test_share_url);
        ImageView mAppShare = mMoreView.findViewById(R.id.test_share_link);

        //设置PopupWindow 的位置
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // Placed at the bottom and raised by the height that HuaWeiBottomUtils reports for the
        // navigation bar.
        mSharePopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
        // The first two buttons send the captured poster through WxShareUtil with different mode
        // arguments; the third button copies the share link instead.
        mWxShare.setOnClickListener(view -> {
            WxShareUtil.sharePicToWx3(2, bitmap);
            mSharePopupWindow.dismiss();
        });
        mWxShareCircle.setOnClickListener(view -> {
            WxShareUtil.sharePicToWx3(1, bitmap);
            mSharePopupWindow.dismiss();
        });
        mAppShare.setOnClickListener(view -> {
            copyLinkAndNotify(link, title, mSharePopupWindow, view);
        });
    }

    /**
     * Puts the link on the clipboard as plain text, then shows the title as a toast and closes the
     * popup.
     */
    private void copyLinkAndNotify(String link, String title, PopupWindow popupWindow, View view) {
        //获取剪贴板管理服务
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //将文本数据复制到剪贴板
        ClipData mClipData = ClipData.newPlainText(null, link);
        cm.setPrimaryClip(mClipData);
        ClipData data = cm.getPrimaryClip();
        ClipData.Item item;
        if (data != null) {
            item = data.getItemAt(0);
            CharSequence text = item.getText();//text里面的内容就是之前复制过的文字了
        }
        showToast(title);
        popupWindow.dismiss();
    }

    @Override
    public void onResume() {
        // Each return to the screen refreshes the reward time and the config with the saved team
        // id, without starting a share.
        super.onResume();
        loadWelfareData(teamId, false);
    }
}
