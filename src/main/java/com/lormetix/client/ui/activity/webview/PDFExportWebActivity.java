package com.lormetix.client.ui.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The page that exports the recall questions as a PDF (extra "url", carrying the user's token):
 * the file the page offers for download is handed to the system to save or open.
 */
public class PDFExportWebActivity extends WebViewActivity {

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webView.setDownloadListener((fileUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));
            } catch (Exception e) {
                showToast("没有可打开该文件的应用");
            }
        });
    }
}
