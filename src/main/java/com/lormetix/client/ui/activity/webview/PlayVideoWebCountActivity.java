package com.lormetix.client.ui.activity.webview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lormetix.client.R;
import com.lormetix.client.utils.ShowPopWinowUtil;

/**
 * A banner's web page: as PlayVideoWebActivity, plus a share button that shares the page with the
 * banner's title and text (extra "content").
 */
public class PlayVideoWebCountActivity extends PlayVideoWebActivity {

    private String content = "";

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        content = arguments.getString("content", "");
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(v -> ShowPopWinowUtil.showShareLink(url, title, content, R.mipmap.ic_launcher));
    }
}
