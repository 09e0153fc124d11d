/*
 * Opens a url in a WebView. start packs the extras into an intent, initView reads them and sets up
 * the title bar and the WebView, and initData loads the url, or shows a toast when there is none.
 * Links that are not http or https are handed to other apps through openOutside. The back key
 * walks the page history before closing, and the WebView is destroyed with the activity.
 */
package com.client.ytkorean.module_experience.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.module_experience.R;

/**
 * A web page in the app (live room, purchase page, ad link). Extras: "webUrl", "webTitle" (the
 * title bar's text; without it the page's own title), "showTitle" (the title bar is shown),
 * "showShareBtn" (its share button, sharing the page with "shareTitle" and "shareContent").
 */
@Route(path = "/web/WEB")
public class MvpWebViewActivity extends BaseActivity {

    private View rlWebTitle;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private WebView webView;

    private String webUrl;
    private String webTitle;
    private String shareTitle;
    private String shareContent;

    public static void start(Context context, String webUrl, String webTitle, boolean showTitle,
                             boolean showShareBtn, String shareTitle, String shareContent) {
        Intent intent = new Intent(context, MvpWebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("showShareBtn", showShareBtn);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mvp_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        webUrl = getIntent().getStringExtra("webUrl");
        webTitle = getIntent().getStringExtra("webTitle");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        rlWebTitle = findViewById(R.id.rl_web_title);
        tvTitle = findViewById(R.id.tv_web_title);
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.web_view);
        ImageView ivShare = findViewById(R.id.iv_web_share);

        // Both flags default to false, so an intent with only a url shows no title bar and no
        // share button.
        rlWebTitle.setVisibility(getIntent().getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        ivShare.setVisibility(getIntent().getBooleanExtra("showShareBtn", false) ? View.VISIBLE : View.GONE);
        tvTitle.setText(webTitle);
        findViewById(R.id.iv_web_back).setOnClickListener(v -> finish());
        // Shares under shareTitle, or else under the title now shown, which is the page's own
        // title when no webTitle was given.
        ivShare.setOnClickListener(v -> ShowPopWinowUtil.showShareLink(this, webUrl,
                TextUtils.isEmpty(shareTitle) ? tvTitle.getText().toString() : shareTitle, shareContent, R.mipmap.ic_launcher));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false lets the WebView load the link itself; true means it was handled here.
                return openOutside(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once loading reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title is used only when no webTitle was given.
                if (TextUtils.isEmpty(webTitle)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(webUrl)) {
            showToast("网络异常，请稍后重试");
        } else {
            webView.loadUrl(webUrl);
        }
    }

    /** Links of other apps (WeChat, Alipay, phone...) go to those apps; web links stay here. */
    private boolean openOutside(String url) {
        // A null url is also left to the WebView.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // If no app can open the link, the failure is ignored. true is still returned, so the
            // WebView never tries to load the link itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app for this link
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history before closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView's resources are freed along with the
            // page.
            webView.destroy();
        }
        super.onDestroy();
    }
}
