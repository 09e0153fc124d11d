/*
 * Extends the plain web screen in two ways: a chrome client that wraps the parent's and adds
 * full-screen video, and pausing and resuming the WebView with the screen. fullScreenView and
 * fullScreenCallback hold the one active full-screen video. showFullScreen, hideFullScreen and the
 * back key share them, and hideFullScreen is the way out both for the page and for the back key.
 */
package com.lormetix.client.ui.activity.webview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A web page that plays video (courses, open classes, guides): extras "url" and "title" as in
 * WebViewActivity; videos start without a tap and go full screen in landscape.
 */
public class PlayVideoWebActivity extends WebViewActivity {

    private View fullScreenView;
    private WebChromeClient.CustomViewCallback fullScreenCallback;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Lets page scripts start playback without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    protected WebChromeClient createChromeClient() {
        // Taken from the parent so progress and title handling keep working; the wrapper forwards
        // those two calls to it.
        final WebChromeClient pageClient = super.createChromeClient();
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                pageClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String pageTitle) {
                pageClient.onReceivedTitle(view, pageTitle);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showFullScreen(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideFullScreen();
            }
        };
    }

    private void showFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a video is already full screen is refused at once by telling its
        // callback the view is hidden.
        if (fullScreenView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fullScreenView = view;
        fullScreenCallback = callback;
        ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The status bar is hidden and landscape forced while the video view covers the whole
        // decor view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void hideFullScreen() {
        if (fullScreenView == null) {
            return;
        }
        ((ViewGroup) getWindow().getDecorView()).removeView(fullScreenView);
        fullScreenView = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Always returns to portrait, not to whatever orientation was in use before full screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback is told once and then dropped, so a later hide cannot call it again.
        if (fullScreenCallback != null) {
            fullScreenCallback.onCustomViewHidden();
            fullScreenCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first; only the next back reaches the page history or closes the
        // screen.
        if (fullScreenView != null) {
            hideFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's processing together with the screen, and the matching onResume
            // restarts it.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
