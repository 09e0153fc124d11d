/*
 * Shows a web feedback form for the signed-in user in a WebView inside a pull-to-refresh frame.
 * initView configures the frame and the WebView clients, schedules an automatic refresh, and asks
 * the presenter for the user's info. onUserInfoLoaded then form-encodes the user's id, nickname
 * and avatar and posts them to the feedback page. Back navigation walks the WebView history before
 * closing the screen. File inputs in the page open the system chooser, and onActivityResult
 * returns the chooser's result to the pending page callback held in fileCallback.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolFeedBackContract;
import com.client.ytkorean.netschool.ui.my.presenter.NetSchoolFeedBackPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetSchoolFeedBackActivity extends BaseActivity implements NetSchoolFeedBackContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_container)
    RelativeLayout head_container;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.web_feedback)
    WebView webFeedback;


    /**
     * Set only in onUserInfoLoaded. onReceivedError compares failing URLs with it so that the
     * screen closes when the feedback page itself fails.
     */
    private String feedbackUrl;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");

        // Sets the pull resistance and the header-height ratio a pull must reach to trigger a
        // refresh; keep-header is set again further down.
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.setKeepHeaderWhenRefresh(true);


        WebSettings webSettings = webFeedback.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        WebViewClient client = new WebViewClient() {

            // Returning true tells the WebView that the app handled the URL. URLs with the checked
            // scheme are handed to another app through ACTION_VIEW, and every other URL loads in
            // this same WebView. If starting the outside activity throws, returning false lets the
            // WebView handle the URL itself; a null URL also returns false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only a failure of the feedback page itself closes the screen; errors on other
                // URLs leave it open.
                if (feedbackUrl.equals(failingUrl)) {
                    finish();
                }
            }


            // Every path ends in handler.cancel, so a page with a certificate error is not loaded.
            // When the googleClient flag is set, the user first sees a dialog naming the primary
            // error, and either button cancels. Otherwise the load is cancelled with no dialog.
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {

                if (BaseApplication.googleClient) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    final String message;
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_DATE_INVALID:
                            message = "The date of the certificate is invalid";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        default:
                            message = "A generic error occurred";
                            break;
                    }
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message + " The page will not be loaded.");
                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

                    builder.create().show();
                } else {
                    handler.cancel();
                }
            }

            // Closes the refresh header whenever a page finishes. The null check covers a callback
            // that arrives after the views were unbound.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (ptrframe != null) {
                    ptrframe.refreshComplete();
                }
            }
        };

        webFeedback.setWebViewClient(client);

        webFeedback.setWebChromeClient(new XHSWebChromeClient());

        //设置 ptr相关参数：
        ptrframe.setPtrHandler(new PtrHandler() {
            // Always false, so a pull gesture on the content never starts a refresh.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return false;
            }

            // Reloads whatever page the WebView is currently showing.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                webFeedback.reload();   // 重新加载页面
            }
        });

        // The close durations are in milliseconds. Turning pull-to-refresh off makes a refresh
        // fire on release rather than during the pull.
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);


        // Starts the header animation 100 ms after setup. The null check covers the views being
        // unbound before the delay ends.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);

        ((NetSchoolFeedBackPresenter) mPresenter).loadUserInfo();

    }

    /**
     * Title-bar back arrow; it follows the same history-first rule as the hardware back key.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        if (webFeedback.canGoBack()) {
            webFeedback.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key's down event is consumed in both branches. Every other event goes to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webFeedback.canGoBack()) {
                webFeedback.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Reached through createPresenter. The casts to NetSchoolFeedBackPresenter elsewhere rely on
     * any override keeping this type.
     */
    protected NetSchoolFeedBackPresenter newPresenter() {
        return new NetSchoolFeedBackPresenter(this);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

        // The callback may arrive after the views are unbound; in that case nothing is posted.
        if (webFeedback == null) {
            return;
        }

        String open_id = userInfoBean.getData().getUid();
        String nick_name = userInfoBean.getData().getNickName();
        String icon = userInfoBean.getData().getIcon();

        // Stored before posting so that onReceivedError can recognise failures of this page.
        feedbackUrl = "https://support.qq.com/product/PRODUCT_ID";

        // Each value is form-encoded, so a nickname "a&b=c" becomes "a%26b%3Dc" and stays one
        // parameter instead of adding a parameter b. A null field is sent as the text "null".
        String params = "nickname=" + encodeParam(nick_name) + "&avatar=" + encodeParam(icon)
                + "&openid=" + encodeParam(open_id);

        // postUrl loads the page with these bytes as the POST body. After encoding, the string is
        // pure ASCII, so the default charset used by getBytes leaves it unchanged.
        webFeedback.postUrl(feedbackUrl, params.getBytes());
    }

    // Form-encodes a value so it cannot add or override other form parameters
    private static String encodeParam(String value) {
        // UTF-8 is a charset every Java platform must support, so the fallback that returns the
        // raw text is not expected to run.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    /**
     * Handles file inputs in the page by launching the system content chooser, keeping at most one
     * page callback pending at a time.
     */
    public class XHSWebChromeClient extends WebChromeClient {

        // For Android  >= 5.0
        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Any still-pending callback is answered with null first, since the WebView expects a
            // reply to each chooser request.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            Intent chooseIntent = new Intent(Intent.ACTION_GET_CONTENT);
            chooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                    && fileChooserParams.getAcceptTypes().length > 0) {
                chooseIntent.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                chooseIntent.setType("*/*");
            }
            Intent selectFileIntent = Intent.createChooser(chooseIntent, "File Chooser");
            // Request code 100 is what onActivityResult matches to route the picked files back.
            startActivityForResult(selectFileIntent, 100);
            return true;
        }


    }

    /**
     * Pending page callback from onShowFileChooser; it is set to null once answered.
     */
    public ValueCallback<Uri[]> fileCallback;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseResult is available from Lollipop on. It returns null for a cancelled pick, which
        // tells the page that no file was chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (fileCallback == null) {
                    return;
                }
                fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                // Cleared after answering so that a later chooser request never replies through an
                // old callback.
                fileCallback = null;
            }
        }
    }

}
