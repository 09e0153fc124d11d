/*
 * Shows the site's problem-centre page in an embedded WebView under a 问题反馈 title, and the left
 * header icon closes the screen. Views are bound from the layout that getLayoutId names by their
 * field annotations.
 */
package com.lormetix.client.ui.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;

/**
 * 问题反馈: the help and feedback page of the website, opened from the settings' feedback entry and
 * the practice screens' complaint entry.
 */
public class Test2Activity extends BaseMvcActivity {

    @BindView(R.id.clickme)
    TextView clickme;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.clickme1)
    TextView clickme1;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText("问题反馈");
        // JavaScript and DOM storage are switched on before the load, so the page's scripts and
        // web storage work from the first request.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links of the page open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        // The address is HttpUrl.webBaseUrl with a fixed path appended, so a webBaseUrl ending in
        // "/" would give "//" before appPage.
        webView.loadUrl(HttpUrl.webBaseUrl + "/appPage/problem-center/index.html");
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // finish closes the screen directly; the WebView's own page history is not walked back
        // first.
        finish();
    }
}
