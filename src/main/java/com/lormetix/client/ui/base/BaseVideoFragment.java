/*
 * Fragment counterpart of the video practice base. Subclasses fill the video fields and call
 * loadVideo, which hides videoLayout when there is no URL and otherwise prepares NiceVideoPlayer
 * with a MyVideoPlayerController bound to this fragment and a cover loaded through Glide. Clicks
 * on llPackUp and two sticky EventBus events drive setFoldState, which keeps the private expanded
 * flag in step with the label, the arrow and the player's visibility. onStart and onStop pair the
 * HomeKeyWatcher with NiceVideoPlayerManager calls, and a home press recorded since onStart picks
 * the call that onStop makes.
 */
package com.lormetix.client.ui.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.video.VideoListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：加载视频的基类
 */


public abstract class BaseVideoFragment extends BasePracticeFragment {
    @Nullable
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @Nullable
    @BindView(R.id.iv_packUp)
    ImageView ivPackUp;
    @Nullable
    @BindView(R.id.tv_packUp)
    TextView tvPackUp;
    @Nullable
    @BindView(R.id.ll_packUp)
    LinearLayout llPackUp;
    @Nullable
    @BindView(R.id.tv_more)
    TextView tvMore;
    @Nullable
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @Nullable
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Nullable
    @BindView(R.id.videoLayout)
    ConstraintLayout videoLayout;
    protected String videoName;
    protected String videoUrl;
    protected String coverUrl;
    protected int displayWidth;
    protected int displayHeight;
    protected int displayOffset;

    /**
     * True while the player is hidden and the label reads Expand; only setFoldState writes it.
     */
    private boolean expanded = false;
    private boolean homePressed;

    private HomeKeyWatcher homeKeyWatcher;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Built on the host activity, so initView must run while the fragment is attached;
        // loadVideo uses this watcher without a null check.
        homeKeyWatcher = new HomeKeyWatcher(getActivity());

        if (llPackUp != null) {
            llPackUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden to shown also posts VideoFraUnfoldEvent; shown to hidden posts
                    // nothing.
                    if (expanded) {
                        setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.arrw_up_190730);
                        EventBus.getDefault().post(new VideoFraUnfoldEvent());
                    } else {
                        setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
                    }
                }
            });
        }

        if (llMore != null) {
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(),"practice_video_more_count");
                    navigateTo(VideoListActivity.class);
                }
            });
        }


    }

    public void loadVideo() {
        // Returns early when the layout has no videoLayout, so neither the player nor the home
        // listener is set up.
        if (videoLayout == null) {
            return;
        }

        if (videoUrl != null) {
            if (tvVideoName != null) {
                tvVideoName.setText(videoName);
            }
            videoLayout.setVisibility(View.VISIBLE);
            // This listener is the only place that sets homePressed to true; without a URL it is
            // never registered, and onStop always takes the d() branch.
            homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    homePressed = true;
                }
            });
            niceVideoPlayer.setPlayerType(111);
            niceVideoPlayer.a(videoUrl, null);


            MyVideoPlayerController controller = new MyVideoPlayerController(getActivity());
            controller.setTitle("");

            // Glide is tied to the fragment, so the request follows the fragment's lifecycle; the
            // cover drawable may arrive after the controller has been installed.
            Glide.with(this)
                    .load(coverUrl)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            controller.getCoverView().setBackground(resource);
                        }
                    });
            controller.bindToFragment(this,niceVideoPlayer, displayWidth, displayHeight, displayOffset);
            niceVideoPlayer.setController(controller);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Views that are absent are skipped, but the expanded flag is always updated.
     */
    private void setFoldState(String string, int visibility, boolean expanded, int resId) {
        if (tvPackUp != null) {
            tvPackUp.setText(string);
        }
        if (ivPackUp != null) {
            ivPackUp.setImageResource(resId);
        }
        if (niceVideoPlayer != null) {
            niceVideoPlayer.setVisibility(visibility);
        }
        this.expanded = expanded;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // homePressed is reset on each start, so only a home press during the current visit
        // changes what onStop does.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        homePressed = false;
        super.onStart();
        NiceVideoPlayerManager.a().c();
    }

    @Override
    public void onStop() {
        // leaving via the home key keeps the player instead of releasing it
        if (homePressed) {
            NiceVideoPlayerManager.a().b();
        } else {
            NiceVideoPlayerManager.a().d();
        }
        super.onStop();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    /**
     * As a sticky subscriber it also receives the latest event of this type posted before
     * registration; this one hides the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoPickUpEvent(VideoFraPickUpEvent videoFraPickUpEvent) {
        setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoFraUnfoldEvent2(VideoFraUnfoldEvent2 videoFraUnfoldEvent2) {
        setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.arrw_up_190730);
    }
}
