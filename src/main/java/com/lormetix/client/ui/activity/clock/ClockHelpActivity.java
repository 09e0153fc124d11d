/*
 * Shows one guide page in a WebView, chosen by the "type" extra. The recognised values are
 * "clock", "voice", "detailListen" and "referenceGuide"; any other value falls through to the
 * question-bank guide. initViews sets the title and loads the page, appending a language query
 * parameter for three of the types when getDefaultLanguage() is false. The share icon in
 * onViewClicked builds a link for the same type from guideType, and that link never carries the
 * language parameter. Both the toolbar back arrow and the hardware back key step back through
 * WebView history before leaving. Only the "referenceGuide" page gets a WebViewClient, which keeps
 * link navigation in this WebView and handles SSL errors with a dialog.
 */
package com.lormetix.client.ui.activity.clock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.ShowPopWinowUtil;

/**
 * 帮助界面
 */
public class ClockHelpActivity extends BaseMvcActivity {


    /**
     * Set from the "type" extra in initViews and read again by the share click. It must be
     * non-null, because equals is called on it in both places.
     */
    private String guideType;

    /**
     * 打卡
     */
    private String clockShareTitle;
    /**
     * 语音
     */
    private String voiceTitle;
    /**
     * 听力
     */
    private String listenTitle;
    /**
     * 题库
     */
    private String questionBankTitle;
    /**
     * 语音
     */
    private String voiceShareTitle;
    /**
     * 听力
     */
    private String listenShareTitle;
    /**
     * 参考指南
     */
    private String referenceShareTitle;
    /**
     * 题库
     */
    private String questionBankShareTitle;


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.help_wb)
    WebView helpWb;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The strings are read once here; the share-title fields are passed to the share dialog in
        // onViewClicked.
        voiceTitle = getResources().getString(R.string.Speech_evaluation_guidance);
        listenTitle = getResources().getString(R.string.The_essence_listens_to_guide);
        questionBankTitle = getResources().getString(R.string.Recall_the_question_bank_guide);
        clockShareTitle = getResources().getString(R.string.clock_in_guiding);
        voiceShareTitle = getResources().getString(R.string.Speech_evaluation_guidance);
        listenShareTitle = getResources().getString(R.string.The_essence_listens_to_guide);
        referenceShareTitle = getResources().getString(R.string.reference_guide);
        questionBankShareTitle = getResources().getString(R.string.Recall_the_question_bank_guide);

        // The right-hand toolbar icon is repurposed as the share button for this screen.
        ivRight.setImageResource(R.drawable.share_grey20180810);
        ivRight.setVisibility(View.VISIBLE);
        WebSettings webSettings = helpWb.getSettings();
        // JavaScript is turned on for every guide page, whichever branch loads it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // Together with overview mode, this lays the page out at its own viewport width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras that
        // include "type".
        guideType = intent.getExtras().getString("type");
        if (guideType.equals("clock")) {
            tvTitle.setText(R.string.clock_in_guiding);
            helpWb.loadUrl(HttpUrl.clockGuideUrl);
        } else if (guideType.equals("voice")) {
            tvTitle.setText(R.string.Speech_evaluation_guidance);
            // When getDefaultLanguage() is true the base URL is loaded unchanged; otherwise
            // "?language=2" is appended.
            if(ChangeLanguageHelper.getDefaultLanguage()){
                helpWb.loadUrl(HttpUrl.voiceGuideUrl);
            }else{
                helpWb.loadUrl(HttpUrl.voiceGuideUrl+"?language=2");
            }

        } else if (guideType.equals("detailListen")) {
            tvTitle.setText(R.string.The_essence_listens_to_guide);
            if(ChangeLanguageHelper.getDefaultLanguage()){
                helpWb.loadUrl(HttpUrl.hGuideUrl);
            }else{
                helpWb.loadUrl(HttpUrl.hGuideUrl+"?language=2");
            }

        } else if(guideType.equals("referenceGuide")){
            tvTitle.setText(R.string.reference_guide);
            // The exam code and name are concatenated straight into the query string as wxCode and
            // qrCode.
            helpWb.loadUrl(HttpUrl.referenceGuideUrl2 + "?wxCode=" + HttpUrl.examCode + "&qrCode=" + HttpUrl.examName);
            // Only this branch installs a WebViewClient. In the other branches the WebView has no
            // client, so the system decides how tapped links are opened.
            helpWb.setWebViewClient(new WebViewClient() {
                // 打开url的时候可以不用系统自带的浏览器，直接用本地的webview打开内容
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the URL ourselves keeps every link inside this
                    // WebView.
                    helpWb.loadUrl(url);
                    return true;
                }
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // This default text remains for any primary error code not matched by the
                    // switch below.
                    String message = "A generic error occurred";
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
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
                        case SslError.SSL_DATE_INVALID :
                            message = "The date of the certificate is invalid";
                            break;
                    }
                    // The same closing sentence is appended to every message, including the
                    // default one.
                    message += " The page will not be loaded.";
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    // Both buttons call handler.cancel(), so the page is not loaded whichever one
                    // is chosen, as the message states.
                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    // The dialog is built with getActivity() as its context and shown straight
                    // away from the WebView callback.
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }else {
            // Reached for any type not matched above, including unexpected values.
            tvTitle.setText(R.string.Recall_the_question_bank_guide);
            if(ChangeLanguageHelper.getDefaultLanguage()){
                helpWb.loadUrl(HttpUrl.recallUrl);
            }else{
                helpWb.loadUrl(HttpUrl.recallUrl+"?language=2");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockhelp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back arrow first steps back through the WebView's page history and closes
                // the screen only when there is none.
                if (helpWb.canGoBack()) {
                    helpWb.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_right:
                // The share branches mirror initViews type for type. The "referenceGuide" link is
                // rebuilt with the same query parameters, while the other links are the base URLs
                // without the language parameter.
                if (guideType.equals("clock")) {
                    ShowPopWinowUtil.showShareLink(HttpUrl.clockGuideUrl,
                            clockShareTitle, "", R.mipmap.ic_launcher);
                } else if (guideType.equals("voice")) {
                    ShowPopWinowUtil.showShareLink(HttpUrl.voiceGuideUrl,
                            voiceShareTitle, "", R.mipmap.ic_launcher);
                } else if (guideType.equals("detailListen")) {
                    ShowPopWinowUtil.showShareLink(HttpUrl.hGuideUrl,
                            listenShareTitle, "", R.mipmap.ic_launcher);
                }else if(guideType.equals("referenceGuide")){
                    ShowPopWinowUtil.showShareLink(HttpUrl.referenceGuideUrl2+"?wxCode="+HttpUrl.examCode+"&qrCode="+
                                    HttpUrl.examName,
                            referenceShareTitle, "", R.mipmap.ic_launcher);
                }else {
                    ShowPopWinowUtil.showShareLink(HttpUrl.recallUrl,
                            questionBankShareTitle, "", R.mipmap.ic_launcher);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar arrow; any other key, or back
        // with no history, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && helpWb.canGoBack()) {
            helpWb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
