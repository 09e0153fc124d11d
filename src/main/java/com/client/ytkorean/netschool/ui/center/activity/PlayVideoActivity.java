/*
 * A full-screen screen for playing one video, started with a video name and URL as intent extras.
 * It has no presenter. initView sets the title and a cover image, passes URL and title to the
 * player widget and calls its start-up method. onResume, onPause and onDestroy each forward to a
 * static Jzvd call.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    MyJzvdStd videoPlayer;

    public static final String nameExtra = "VIDEO_NAME_" + PlayVideoActivity.class.getName();

    public static final String urlExtra = "VIDEO_URL_" + PlayVideoActivity.class.getName();


    private String videoName, videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected MvpPresenter providePresenter() {
        // No presenter is supplied because this screen makes no network calls of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersionMode(activity);
        // getString returns null for a missing key. TextUtils.isEmpty treats null like an empty
        // string, so the title label then keeps its layout text.
        videoName = getIntent().getExtras().getString(nameExtra);
        videoUrl = getIntent().getExtras().getString(urlExtra);
        if (!TextUtils.isEmpty(videoName))
            videoPlayer.ac.setText(videoName);
        // first frame of the video as cover image
        ImageLoader.getInstance().loadImage(videoPlayer.ad, videoUrl + "?vframe/jpg/offset/1");
        // The title is read back from the label, so it is either the extra or the label's existing
        // text when no name was given.
        videoPlayer.a(videoUrl, videoPlayer.ac.getText().toString(), 0);
        videoPlayer.f();
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onBackClick() {
        // The back hook only closes the screen; the player is handled in onDestroy.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.d();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.e();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.a();
    }
}
