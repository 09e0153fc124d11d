/*
 * readArguments reads the extras; initViews then configures the WebView, installs the link filter
 * and the chrome client, and loads the page. Subclasses change behaviour through three hooks:
 * readArguments for more extras, createChromeClient for the chrome client and openOutside for link
 * routing. They also reach webView, ivRight, url and title directly. The back key walks the page
 * history, while the title-bar arrow closes at once.
 */
package com.lormetix.client.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;

/**
 * Shows one web page in the app: extras "url" (the page) and "title" (the title bar; when empty,
 * the page's own title). Back steps through the page history before closing.
 */
public class WebViewActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.wv_pb)
    ProgressBar progressBar;
    @BindView(R.id.wv_m)
    WebView webView;

    /**
     * Both default to empty, never null, so a missing url extra ends in the toast below rather
     * than a load.
     */
    protected String url = "";
    protected String title = "";

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        url = arguments.getString("url", "");
        title = arguments.getString("title", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Empty when no title came; onReceivedTitle then fills it from the page.
        tvTitle.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets http content load inside https pages, on API 21 and up.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(link);
            }
        });
        // Goes through the hook, so PlayVideoWebActivity's wrapping client is installed instead of
        // this one.
        webView.setWebChromeClient(createChromeClient());
        if (TextUtils.isEmpty(url)) {
            showToast("网络异常，请稍后重试");
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Shows the load progress and, without a given title, the page's title.
     */
    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Guarded because the binding's unbind nulls progressBar.
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar hides; any lower value shows it with that progress, so each new
                // page load brings it back.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && tvTitle != null) {
                    tvTitle.setText(pageTitle);
                }
            }
        };
    }

    /**
     * Links of other apps (WeChat, Alipay, mail, phone...) go to those apps; web links stay here.
     */
    protected boolean openOutside(String link) {
        // http, https and null return false and load in this WebView; anything else, such as a
        // tel: link, is handed to the system.
        if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            // no app for this link
        }
        // Returns true even when no app took the link, so the WebView never tries to load that
        // scheme itself.
        return true;
    }

    @OnClick(R.id.iv_left)
    public void onBackClicked() {
        // Closes at once, unlike the back key, which steps through the page history first.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only when there is history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the base class's own teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}
