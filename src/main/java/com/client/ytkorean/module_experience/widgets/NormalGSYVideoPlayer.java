/*
 * A video player with its own control layout that adds 15-second skip buttons, a bottom "more"
 * dialog that leads to a playback-speed dialog, and a timed advertisement image. The chosen speed
 * is kept in the DUB_VIDEO_SPEED preference: the speed dialog writes it, and the a(String,
 * Object...) callback reads it and applies it through GSYVideoManager. showAd arms the ad with a
 * progress threshold and a link, onProgressChanged reveals it, and a tap opens the link in a web
 * activity. The player registers itself as its own VideoAllCallBack, and the fullscreen button
 * forces landscape only after setActivity has been called.
 */
package com.client.ytkorean.module_experience.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.RecycleAnimationUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer implements VideoAllCallBack {


    private String TAG = "NormalGSYVideoPlayer";
    private OnClickStartIconListener  startIconListener;
    /**
     * Progress value the seek bar must pass before the ad appears; 0 turns the ad off.
     */
    private int adShowProgress = 0;
    private String adUrl = "";
    /**
     * Kept in a field so that opening the speed dialog again first dismisses the one already
     * shown.
     */
    private Dialog speedDialog;

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void a(Context context) {
        super.a(context);

        // Posted so that getMeasuredWidth is read after the current message, once measuring has
        // had a chance to run.
        post(() -> {
            setupFullscreenButton(context);
        });

        findViewById(R.id.iv_gsy_more).setOnClickListener(this::onMoreClick);
        findViewById(R.id.iv_video_ad).setOnClickListener(this::onAdClick);
        findViewById(R.id.mFast).setOnClickListener(this::onFastForwardClick);
        findViewById(R.id.mSlow).setOnClickListener(this::onRewindClick);
        setVideoAllCallBack(this);
    }

    private void setupFullscreenButton(final Context context) {

        if (!bk) {
            // Example: a measured width of 1080 gives a height of 1080 × 0.56875 = 614.25, cast to
            // 614, and a width of 1085.
            int measuredWidth = getMeasuredWidth();
            // 高度取宽度的 0.56875 倍，且不超过宽度
            float spaceHeight = measuredWidth * 0.56875f;
            if (spaceHeight > measuredWidth) {
                spaceHeight = measuredWidth;
            }

            //设置播放窗口的宽高
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = measuredWidth + 5;
            layoutParams.height = (int) (spaceHeight);
            setLayoutParams(layoutParams);
        }

        //设置点击全屏触屏方法
        getFullscreenButton().setOnClickListener(view -> {
            onFullscreenClick(context, view);
        });
    }


    /**
     * 点击全屏
     */
    private void onFullscreenClick(Context context, View view) {
        // When this static check on the context returns true, the click does nothing at all.
        if (GSYVideoManager.a(context)) {
            return;
        }


        //横屏
        if (activity != null) {
            // Landscape is requested only if setActivity supplied an activity; otherwise the
            // orientation is left alone.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        a(context, true, true);

    }


    /**
     * Null until setActivity is called; used only to request landscape on a fullscreen click.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void onMoreClick(View view) {
        showMoreDialog();
    }

    private void onAdClick(View view) {
        // The ad is hidden on every tap, even when there is no link to open.
        findViewById(R.id.iv_video_ad).setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(adUrl)) {
            MobclickAgent.onEvent(bw, "Classroom_Home_Public_videopay", adUrl);
            MvpWebViewActivity.start(bw, adUrl, "", false, false, "", "");
        }
    }


    private void onFastForwardClick(View view) {
        // Skips 15 000 ms forward, capped at the duration when it is known; for example, position
        // 50 000 with duration 60 000 seeks to 60 000. With a duration of 0 the target is not
        // capped.
        if (getDuration() != 0) {
            a((long) Math.min(getCurrentPositionWhenPlaying() + 15 * 1000, getDuration()));
        } else {
            a((long) (getCurrentPositionWhenPlaying() + 15 * 1000));
        }
    }

    private void onRewindClick(View view) {
        // Clamped at 0, so from position 10 000 the target of -5 000 becomes 0.
        a((long) Math.max(getCurrentPositionWhenPlaying() - 15 * 1000, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_view_gsymediaplayer_controller_normal;
    }

    @Override
    protected boolean a() {
        return false;
    }

    @Override
    public void a(String url, Object... objects) {
        // Restores the speed the user last chose, defaulting to 1, so the choice carries over to
        // each new video.
        float savedSpeed = (float) SharedPreferenceUtil.get(getContext(), "DUB_VIDEO_SPEED", 1f);
        GSYVideoManager.a().a(savedSpeed, true);
    }

    @Override
    public void b(String url, Object... objects) {
    }

    @Override
    public void c(String url, Object... objects) {
        // Forwards this callback to the registered OnClickStartIconListener, if there is one.
        if (startIconListener != null)
            startIconListener.onStartIconClick();
    }

    /**
     * This callback and all the later ones are empty bodies required by VideoAllCallBack.
     */
    @Override
    public void d(String url, Object... objects) {

    }

    @Override
    public void e(String url, Object... objects) {

    }

    @Override
    public void f(String url, Object... objects) {

    }

    @Override
    public void g(String url, Object... objects) {

    }

    @Override
    public void h(String url, Object... objects) {

    }

    @Override
    public void i(String url, Object... objects) {

    }

    @Override
    public void j(String url, Object... objects) {

    }

    @Override
    public void k(String url, Object... objects) {

    }

    @Override
    public void l(String url, Object... objects) {

    }

    @Override
    public void m(String url, Object... objects) {

    }

    @Override
    public void n(String url, Object... objects) {

    }

    @Override
    public void o(String url, Object... objects) {

    }

    @Override
    public void p(String url, Object... objects) {

    }

    @Override
    public void q(String url, Object... objects) {

    }

    @Override
    public void r(String url, Object... objects) {

    }

    @Override
    public void s(String url, Object... objects) {

    }

    @Override
    public void t(String url, Object... objects) {

    }

    @Override
    public void u(String url, Object... objects) {

    }

    @Override
    public void v(String url, Object... objects) {

    }


    //更多的参数
    private void showMoreDialog() {
        Dialog dialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_dub_failarmy_work_more1, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Without a window the dialog is never shown and the speed row gets no listener.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(null);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
        } else {
            return;
        }
        dialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        // Read once, when the dialog opens; the label and the speed passed on both use this value.
        float savedSpeed = (float) SharedPreferenceUtil.get(getContext(), "DUB_VIDEO_SPEED", 1f);

        TextView tv_speed = view.findViewById(R.id.tv_speed);
        tv_speed.setText("X" + savedSpeed);
        view.findViewById(R.id.ll_speed).setOnClickListener(v -> {
            onSpeedSelected(savedSpeed, dialog, v);
        });
    }


    private void onSpeedSelected(float currentSpeed, Dialog dialog, View v) {
        showSpeedDialog(currentSpeed);
        dialog.dismiss();
    }


    private void showSpeedDialog(float currentSpeed) {
        // Only one speed dialog is shown at a time.
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        speedDialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_dub_failarmy_work_speed, null);
        speedDialog.setContentView(view);
        Window window = speedDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(null);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
        } else {
            return;
        }

        speedDialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onSpeedDialogCancel(v));


        SeekBar speedBar = view.findViewById(R.id.sb_speed);
        TextView textView = view.findViewById(R.id.tv_current);
        float savedSpeed = (float) SharedPreferenceUtil.get(getContext(), "DUB_VIDEO_SPEED", 1f);
        // The label shows the speed passed in from the more dialog, while the bar position comes
        // from the stored preference.
        textView.setText("X" + currentSpeed);
        // Maps a speed to progress as (speed − 0.5) × 100, so 1.0 gives 50. The progress is set
        // before the listener is attached, so this first value is neither saved again nor applied.
        speedBar.setProgress((int) ((savedSpeed - 0.5f) * 100));
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                float speed = 0.5f;
                if (seekBar.getProgress() != 0) {
                    // Reverses the bar mapping: progress 50 gives 0.5 + 0.5 = 1.0.
                    speed = 0.5f + (seekBar.getProgress()) / 100f;
                }
                // Truncates to two decimals before saving, applying and showing the speed; this
                // runs on every progress change, dragging included.
                speed = new BigDecimal(speed).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                SharedPreferenceUtil.put(getContext(), "DUB_VIDEO_SPEED", speed);
                GSYVideoManager.a().a(speed, true);
                textView.setText("X" + speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onSpeedDialogCancel(View v) {
        speedDialog.dismiss();
    }


    @Override
    public void a(Surface surface) {
        super.a(surface);
        //aR 可见时隐藏
        if (aR != null && aR.getVisibility() == View.VISIBLE) {
            aR.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * aR 只接受设为可见，其他可见性设置被忽略
     */
    @Override
    protected void a(View view, int visibility) {
        // Any request to give aR a visibility other than VISIBLE returns before reaching the base
        // method.
        if (view == aR && visibility != View.VISIBLE) {
            return;
        }
        super.a(view, visibility);
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // Here aR is hidden only when the screen type is not the default one.
        if (GSYVideoType.d() != GSYVideoType.SCREEN_TYPE_DEFAULT) {
            if (aR != null && aR.getVisibility() == View.VISIBLE) {
                aR.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.i(TAG, "onProgressChanged: " + progress);
        super.onProgressChanged(seekBar, progress, fromUser);
        // The ad is revealed only while it is GONE. showAd sets GONE and later hides use
        // INVISIBLE, so each showAd call lets the ad appear at most once, for example the first
        // time progress passes 30 after showAd(30, …).
        if (adShowProgress != 0 && progress > adShowProgress) {
            if (findViewById(R.id.iv_video_ad).getVisibility() == View.GONE) {
                findViewById(R.id.iv_video_ad).setVisibility(VISIBLE);
                findViewById(R.id.iv_video_ad).startAnimation(RecycleAnimationUtil.a());

                // Hides the ad 10 seconds after it appears, unless a tap has already hidden it.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findViewById(R.id.iv_video_ad).getVisibility() == VISIBLE)
                            findViewById(R.id.iv_video_ad).setVisibility(INVISIBLE);
                    }
                }, 10000);
            }
        }
    }

    public void showAd(int showProgress, String adImageUrl, String adWebUrl) {
        // GONE re-arms the one-time reveal in onProgressChanged; the image is loaded only for a
        // non-empty URL.
        findViewById(R.id.iv_video_ad).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(adImageUrl))
            ImageLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_video_ad), adImageUrl);
        adShowProgress = showProgress;
        adUrl = adWebUrl;
    }

    /**
     * 点击开始按钮回调
     */
    public interface OnClickStartIconListener {
        void onStartIconClick();
    }

    /**
     * 设置点击开始按钮回调
     */
    public void setOnClickStartIconListener(OnClickStartIconListener startIconListener) {
        this.startIconListener = startIconListener;
    }
}
