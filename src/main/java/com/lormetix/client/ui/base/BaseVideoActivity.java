/*
 * Base screen for practice activities that show one optional video. Subclasses fill videoUrl,
 * videoName, coverUrl and the display sizes, then call loadVideo, which either hides videoLayout
 * or prepares NiceVideoPlayer with a MyVideoPlayerController and a cover loaded through Glide.
 * Clicks on llPackUp and two sticky EventBus events drive setFoldState, which keeps the shared
 * expanded flag in step with the label, the arrow and the player's visibility. The lifecycle
 * callbacks pair a HomeKeyWatcher with NiceVideoPlayerManager calls, and a home press recorded
 * since the last start picks which manager call onStop makes.
 */
package com.lormetix.client.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.constants.Constants;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseVideoActivity extends BasePracticeActivity {
    @Nullable
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @Nullable
    @BindView(R.id.iv_packUp)
    public ImageView ivPackUp;
    @Nullable
    @BindView(R.id.tv_packUp)
    public TextView tvPackUp;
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
    /**
     * Inputs for loadVideo, set by subclasses before they call it; a null videoUrl makes loadVideo
     * hide videoLayout instead of building the player.
     */
    protected String videoName;
    protected String videoUrl;
    protected String coverUrl;
    /**
     * Passed unchanged to the controller's bindToActivity.
     */
    protected int displayWidth;
    protected int displayHeight;
    protected int displayOffset;
    /**
     * Set to true only by the home listener that loadVideo registers, and cleared in onStart and
     * onRestart; onStop reads it to choose between the manager's b() and d().
     */
    private boolean homePressed;

    /**
     * True while the player is hidden (the label reads Expand and the arrow points down), false
     * while it is shown; only setFoldState writes it.
     */
    public boolean expanded = false;

    public HomeKeyWatcher homeKeyWatcher;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Created here so that loadVideo, which registers its home listener without a null check,
        // can rely on it.
        homeKeyWatcher = new HomeKeyWatcher(this);
        if (llPackUp != null) {
            llPackUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the state: hidden to shown also posts VideoFraUnfoldEvent, while
                    // shown to hidden posts nothing.
                    if (expanded) {
                        setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.weike_hide0105);
                        EventBus.getDefault().post(new VideoFraUnfoldEvent());
                    } else {
                        setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.weike_hide0105_down);
                    }
                }
            });
        }

        if (llMore != null) {
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BaseVideoActivity.this,"practice_video_more_count");
                    Bundle bundle = new Bundle();
                    // An empty config id falls back to "0", so an unset id sends 0 and an id of
                    // "15" sends 15; a non-numeric id makes parseInt throw NumberFormatException.
                    String s = TextUtils.isEmpty(Constants.AppConfig.id) ? "0" : Constants.AppConfig.id;
                    bundle.putInt("id", Integer.parseInt(s));
                    bundle.putString("type", getTypeCode());
                    ARouter.getInstance().build("/Exp/Self").with(bundle).navigation();

                }
            });
        }
    }

    public void loadVideo() {
        // With a URL, tvVideoName, videoLayout and niceVideoPlayer are used without null checks,
        // so the layout must contain them and initViews must already have run.
        if (videoUrl != null) {
            tvVideoName.setText(videoName);
            videoLayout.setVisibility(View.VISIBLE);
            homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    homePressed = true;
                }
            });
            niceVideoPlayer.setPlayerType(111);
            niceVideoPlayer.a(videoUrl, null);


            MyVideoPlayerController controller = new MyVideoPlayerController(this);
            controller.setTitle("");
            // No cover request is started for a finishing activity; otherwise the drawable arrives
            // asynchronously and can reach the cover view after the controller has been installed
            // below.
            if (!isFinishing()) {
                Glide.with(this)
                        .load(coverUrl)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                controller.getCoverView().setBackground(resource);
                            }
                        });
            }
            // The controller is bound to this activity and player before it is set on the player.
            controller.bindToActivity(this, niceVideoPlayer, displayWidth, displayHeight, displayOffset);
            niceVideoPlayer.setController(controller);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Applies one fold state in a single place; views that are absent are skipped, but the
     * expanded flag is always updated.
     */
    public void setFoldState(String string, int visibility, boolean expanded, int resId) {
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Watching starts and homePressed is reset before super.onStart, so a home press from an
        // earlier visit cannot affect the next onStop.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        homePressed = false;
        super.onStart();
        NiceVideoPlayerManager.a().c();
    }

    @Override
    protected void onRestart() {
        // Android calls onStart right after onRestart, so on a return from the stopped state the
        // watcher start, the reset and the manager's c() call each run twice.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatching();
        }
        homePressed = false;
        super.onRestart();
        NiceVideoPlayerManager.a().c();
    }


    @Override
    protected void onStop() {
        // leaving via the home key keeps the player instead of releasing it
        if (homePressed) {
            NiceVideoPlayerManager.a().b();
        } else {
            NiceVideoPlayerManager.a().d();
        }
        super.onStop();
        // Watching stops only after the player decision above, so a home press up to that point
        // still counts.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatching();
        }
    }

    @Override
    public void finishActivity() {
        // d() runs first; if e() then returns true the activity stays open, otherwise the parent
        // finishes it.
        NiceVideoPlayerManager.a().d();
        if (NiceVideoPlayerManager.a().e()) {
            return;
        }
        super.finishActivity();
    }

    /**
     * As a sticky subscriber it also receives the latest event of this type posted before
     * registration; this one hides the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoPickUpEvent(VideoFraPickUpEvent videoFraPickUpEvent) {
        setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.weike_hide0105_down);
    }

    /**
     * Shows the player again; unlike the click path, it posts no VideoFraUnfoldEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoFraUnfoldEvent2(VideoFraUnfoldEvent2 videoFraUnfoldEvent2) {
        setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.weike_hide0105);
    }

    /**
     * Maps questionCode to the short type code sent on the more route, for example "describeImage"
     * gives "DI"; an unknown code gives an empty string, and a null questionCode throws
     * NullPointerException in the String switch.
     */
    public String getTypeCode() {
        String code = "";
        switch (questionCode) {
            case "readAloud":
                code = "RA";
                break;
            case "summarizeWrittenText":
                code = "SWT";
                break;
            case "describeImage":
                code = "DI";
                break;
            case "retellLecture":
                code = "RL";
                break;
            case "summarizeSpokenText":
                code = "SST";
                break;
            case "reOrderParagraphs":
                code = "RO";
                break;
            case "rwFillInTheBlanks":
                code = "FIBW";
                break;
            case "rFillInTheBlanks":
                code = "RFIB";
                break;
        }
        return code;
    }
}
