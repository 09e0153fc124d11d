/*
 * Overlays rewind, fast-forward and speed buttons on an ijkplayer video view from the io.dcloud
 * media package, driving the player only through reflection on its private fields and public
 * methods. The constructor resolves the inner player objects, builds the three buttons, wires
 * their clicks and starts a main-thread poll. Every 100 ms the poll reads the player's fullscreen
 * flag to move the buttons, and reads its control bar's visibility so the buttons appear and hide
 * with it. The chosen speed is an index into a fixed rate table, which onVideoSwitched reapplies.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.client.R;

import io.dcloud.media.video.ijkplayer.VideoPlayerView;
import io.dcloud.media.video.ijkplayer.VideoR;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomButtonContainer extends FrameLayout {
    private static final String TAG = "CustomButtonContainer";

    // 按钮
    private ImageView mRewindButton, mForwardButton;
    /**
     * The three buttons stay null if construction fails before they are built, and
     * setupButtonListeners then wires nothing.
     */
    private TextView mSpeedButton;

    // 引用
    private Object mVideoPlayerView;
    /**
     * mIjkPlayerView is the inner player whose isFullscreen and mMediaController are read;
     * mIjkVideoView, taken from its private mVideoView field, receives the seeks.
     */
    private Object mIjkPlayerView, mIjkVideoView;

    // 状态
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last control-bar visibility applied to the buttons; it starts true, so the buttons show
     * after init and the first sync with a hidden bar hides them.
     */
    private boolean mControlsVisible = true;
    /**
     * Kept in a field so onDetachedFromWindow can remove the pending poll and onAttachedToWindow
     * can post it again.
     */
    private Runnable mFullscreenCheckRunnable;

    // 播放器速率（0.5-2.0）
    private float[] mSpeedOptions = {0.5f, 0.8f, 1.0f, 1.3f, 1.5f, 2.0f};
    /**
     * Index into mSpeedOptions; 2 selects 1.0, matching the initial label "倍速:1.0x".
     */
    private int mCurrentSpeedIndex = 2; // 默认1.0

    /**
     * Starts false, so the normal-mode margins are applied only after the player has first been
     * seen in fullscreen; until then the margins from init stay.
     */
    private boolean mLastFullscreenState = false;

    public CustomButtonContainer(Context context, Object videoPlayerView, boolean enableCustomButtons) {
        super(context);
        mVideoPlayerView = videoPlayerView;

        // 根据参数选择全屏或普通布局初始化
        if (enableCustomButtons) {
            // Both init paths build the same buttons; the only difference is the speed button's
            // right margin, 16dp here versus 10dp in initView.
            initFullscreenView();
        } else {
            initView();
        }
        // Must come after init, since it needs the buttons built there.
        setupButtonListeners();
        startFullscreenMonitor();
    }


    /**
     * 根据全屏状态调整按钮布局
     */
    private void adjustLayoutForFullscreen(boolean isFullscreen) {
        // Both branches give the speed button a 10dp top and 16dp right margin; only the side
        // buttons move, rewind to 35dp from the left and forward to 25dp from the right in
        // fullscreen, both back to 15dp otherwise.
        try{
            int speedRightMargin;
            if (isFullscreen) {
                // 横屏，向右移动按钮
                speedRightMargin = dpToPx(16);
                // 更新倍速按钮布局
                FrameLayout.LayoutParams speedParams = (FrameLayout.LayoutParams) mSpeedButton.getLayoutParams();
                speedParams.topMargin = dpToPx(10);
                speedParams.rightMargin = speedRightMargin;
                mSpeedButton.setLayoutParams(speedParams);
                // 更新回退15按钮为“全屏模式”的布局
                FrameLayout.LayoutParams rewindParams = (FrameLayout.LayoutParams) mRewindButton.getLayoutParams();
                rewindParams.leftMargin = dpToPx(35);
                mRewindButton.setLayoutParams(rewindParams);
                // 更新快进15按钮为“全屏模式”的布局
                FrameLayout.LayoutParams forwardParams = (FrameLayout.LayoutParams) mForwardButton.getLayoutParams();
                forwardParams.rightMargin = dpToPx(25);
                mForwardButton.setLayoutParams(forwardParams);
                Log.d(TAG, "Adjusted layout for fullscreen mode");
            } else {
                // 竖屏，恢复原始位置
                Log.i(TAG, "adjustLayoutForFullscreen: normal");
                speedRightMargin = dpToPx(16);
                // 更新倍速按钮布局
                FrameLayout.LayoutParams speedParams = (FrameLayout.LayoutParams) mSpeedButton.getLayoutParams();
                speedParams.topMargin = dpToPx(10);
                speedParams.rightMargin = speedRightMargin;
                mSpeedButton.setLayoutParams(speedParams);
                // 更新回退15按钮为“普通模式”的布局
                FrameLayout.LayoutParams rewindParams = (FrameLayout.LayoutParams) mRewindButton.getLayoutParams();
                rewindParams.leftMargin = dpToPx(15);
                mRewindButton.setLayoutParams(rewindParams);
                // 更新快进15按钮为“普通模式”的布局
                FrameLayout.LayoutParams forwardParams = (FrameLayout.LayoutParams) mForwardButton.getLayoutParams();
                forwardParams.rightMargin = dpToPx(15);
                mForwardButton.setLayoutParams(forwardParams);
                Log.d(TAG, "Adjusted layout for normal mode");
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the buttons keep their current margins.
            Log.e(TAG, "Adjust layout for fullscreen failed", e);
        }
    }

    /**
     * Calls the view's public playbackRate(String), passing the float as text, so 1.3f is sent as
     * "1.3".
     */
    private void applyPlaybackSpeed(float speed) {
        try {
            if (mVideoPlayerView != null) {
                Method playbackRateMethod = mVideoPlayerView.getClass().getMethod("playbackRate", String.class);
                playbackRateMethod.invoke(mVideoPlayerView, String.valueOf(speed));
            }
        } catch (Exception e) {
            Log.e(TAG, "Apply playback speed failed", e);
        }
    }

    /**
     * 检查控制栏可见性（通过布局查找）
     */
    private boolean checkControlsVisibilityByLayout() {
        // Looks up the bar id in the player plugin's resource class rather than the app's R, then
        // searches for it under the inner player view.
        try {
            if (mIjkPlayerView instanceof View) {
                View ijkView = (View) mIjkPlayerView;
                int bottomBarId = getResourceId("ll_bottom_bar");
                View bottomBar = ijkView.findViewById(bottomBarId);
                if (bottomBar != null) {
                    int visibility = bottomBar.getVisibility();
                    boolean isVisible = (visibility == VISIBLE);
                    return isVisible;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Check controls by layout failed: " + e.getMessage());
        }
        // A missing bar or any failure counts as visible, so the buttons stay shown rather than
        // vanish when the lookup cannot be done.
        return true; // 默认显示
    }

    private void checkFullscreenState() {
        try{
            // Does nothing until the inner player is resolved; a player without isFullscreen()
            // throws and is only logged, leaving the layout as it is.
            if (mIjkPlayerView == null) return;
            Method isFullscreenMethod = mIjkPlayerView.getClass().getMethod("isFullscreen");
            boolean isFullscreen = (boolean) isFullscreenMethod.invoke(mIjkPlayerView);
            // 只有当状态确实发生变化时，才调整布局
            if (isFullscreen != mLastFullscreenState) {
                mLastFullscreenState = isFullscreen;
                adjustLayoutForFullscreen(isFullscreen);
            }
        } catch (Exception e) {
            Log.d(TAG, "Check fullscreen state failed: " + e.getMessage());
        }
    }

    /**
     * 创建文字控制按钮
     */
    private TextView createControlButton(String text, int textSizeSp) {
        // Builds the speed label: white text on a translucent black rounded rectangle with a light
        // 1dp border.
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);  // 白色字体
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        button.setGravity(Gravity.CENTER);

        // 圆角矩形黑色背景，白色描边
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dpToPx(6)); // 小圆角
        background.setColor(Color.parseColor("#CC000000")); // 半透明黑色
        background.setStroke(dpToPx(1), Color.parseColor("#80FFFFFF")); // 1dp白色描边

        button.setBackground(background);
        button.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));

        // 默认隐藏
        button.setVisibility(INVISIBLE);

        return button;
    }
    /**
     * 创建图片控制按钮
     */
    private ImageView createImageControlButton(int iconResId) {
        // Hidden with INVISIBLE rather than GONE so the button keeps its place;
        // updateButtonsVisibility reveals it.
        ImageView button = new ImageView(getContext());
        button.setImageResource(iconResId);
        button.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));


        // 默认隐藏
        button.setVisibility(INVISIBLE);

        return button;
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 15dp gives 41.25 and becomes 41.
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform "status_bar_height" dimension; returns 0 when the system has no such
        // resource.
        int statusBarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 初始化视图（全屏模式）
     */
    private void initFullscreenView() {
        // When handed a VideoPlayerView, reads its private mPlayerView; any other object is taken
        // as the inner player itself. Either way its private mVideoView must exist, or the catch
        // below logs and no buttons are built.
        try {
            // 获取播放器视图
            if (!(mVideoPlayerView instanceof VideoPlayerView)) {
                mIjkPlayerView = mVideoPlayerView;
            } else {
                Field f = mVideoPlayerView.getClass().getDeclaredField("mPlayerView");
                f.setAccessible(true);
                mIjkPlayerView = f.get(mVideoPlayerView);
            }
            Field f2 = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
            f2.setAccessible(true);
            mIjkVideoView = f2.get(mIjkPlayerView);
            // ========== 创建回退按钮 ==========
            mRewindButton = createImageControlButton(R.drawable.htsw);
            // 回退按钮水平居左，垂直居中
            FrameLayout.LayoutParams rewindParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            rewindParams.gravity = Gravity.START | Gravity.CENTER;
            rewindParams.leftMargin = dpToPx(15);  // 距离左边15dp
            addView(mRewindButton, rewindParams);
            // ========== 创建快进按钮 ==========
            mForwardButton = createImageControlButton(R.drawable.qjsw);
            FrameLayout.LayoutParams forwardParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            // gravity_right（水平居右）+ gravity_center（垂直居中）
            forwardParams.gravity = Gravity.END | Gravity.CENTER;
            forwardParams.rightMargin = dpToPx(15);  // 距离右边15dp
            addView(mForwardButton, forwardParams);

            // ========== 创建倍速按钮 ==========
            mSpeedButton = createControlButton("倍速:1.0x", 11);
            // 倍速按钮位于右上角
            FrameLayout.LayoutParams speedParams = new FrameLayout.LayoutParams(dpToPx(64), dpToPx(28));
            speedParams.gravity = Gravity.END | Gravity.TOP;
            speedParams.topMargin = dpToPx(10);
            speedParams.rightMargin = dpToPx(16);  // 距离右边16dp
            addView(mSpeedButton, speedParams);
            // 初始状态：根据当前控制栏可见状态设置
            updateButtonsVisibility();
        } catch (Exception e) {
            Log.e(TAG, "Init custom buttons failed", e);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Follows initFullscreenView step for step, apart from the speed button's 10dp right
        // margin.
        try {
            // 获取播放器视图
            if (!(mVideoPlayerView instanceof VideoPlayerView)) {
                mIjkPlayerView = mVideoPlayerView;
            } else {
                Field f = mVideoPlayerView.getClass().getDeclaredField("mPlayerView");
                f.setAccessible(true);
                mIjkPlayerView = f.get(mVideoPlayerView);
            }
            Field f2 = mIjkPlayerView.getClass().getDeclaredField("mVideoView");
            f2.setAccessible(true);
            mIjkVideoView = f2.get(mIjkPlayerView);
            // ========== 创建回退按钮 ==========
            mRewindButton = createImageControlButton(R.drawable.htsw);
            // 回退按钮水平居左，垂直居中
            FrameLayout.LayoutParams rewindParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            rewindParams.gravity = Gravity.START | Gravity.CENTER;
            rewindParams.leftMargin = dpToPx(15);  // 距离左边15dp
            addView(mRewindButton, rewindParams);
            // ========== 创建快进按钮 ==========
            mForwardButton = createImageControlButton(R.drawable.qjsw);
            FrameLayout.LayoutParams forwardParams = new FrameLayout.LayoutParams(dpToPx(38), dpToPx(38));
            // gravity_right（水平居右）+ gravity_center（垂直居中）
            forwardParams.gravity = Gravity.END | Gravity.CENTER;
            forwardParams.rightMargin = dpToPx(15);  // 距离右边15dp
            addView(mForwardButton, forwardParams);

            // ========== 创建倍速按钮 ==========
            mSpeedButton = createControlButton("倍速:1.0x", 11);
            // 倍速按钮位于右上角
            FrameLayout.LayoutParams speedParams = new FrameLayout.LayoutParams(dpToPx(64), dpToPx(28));
            speedParams.gravity = Gravity.END | Gravity.TOP;
            speedParams.topMargin = dpToPx(10);
            speedParams.rightMargin = dpToPx(10);  // 距离右边10dp
            addView(mSpeedButton, speedParams);
            // 初始状态：根据当前控制栏可见状态设置
            updateButtonsVisibility();
        } catch (Exception e) {
            Log.e(TAG, "Init custom buttons failed", e);
        }
    }

    /**
     * 检查播放器控制栏是否显示
     */
    private boolean isPlayerControlsVisible() {
        try {
            // Prefers the inner player's private mMediaController and its isShowing(); a null
            // controller, a missing field or any reflective error falls back to the layout lookup.
            if (mIjkPlayerView == null) return checkControlsVisibilityByLayout();
            // 方法1: 检查 MediaController
            Field mediaControllerField = mIjkPlayerView.getClass().getDeclaredField("mMediaController");
            mediaControllerField.setAccessible(true);
            Object mediaController = mediaControllerField.get(mIjkPlayerView);
            if (mediaController != null) {
                Method isShowingMethod = mediaController.getClass().getMethod("isShowing");
                return (boolean) isShowingMethod.invoke(mediaController);
            }
        }catch (Exception e) {
            return checkControlsVisibilityByLayout();
        }

        return checkControlsVisibilityByLayout();
    }

    /**
     * 回退15秒
     */
    private void rewind15Seconds() {
        // Returns when the video view was never resolved, so a tap does nothing.
        try {
            if (mIjkVideoView == null) return;

            // 获取当前位置
            Method getCurrentPositionMethod = mIjkVideoView.getClass().getMethod("getCurrentPosition");
            // Positions are milliseconds, so 15000 is 15 seconds; at 10000 the target would be
            // -5000 and Math.max clamps it to 0.
            int currentPosition = (int) getCurrentPositionMethod.invoke(mIjkVideoView);

            // 跳转到15秒前（不小于0）
            int targetPosition = Math.max(0, currentPosition - 15000);

            Method seekToMethod = mIjkVideoView.getClass().getMethod("seekTo", int.class);
            seekToMethod.invoke(mIjkVideoView, targetPosition);

            Log.d(TAG, "Rewind 15 seconds to: " + targetPosition);
        } catch (Exception e) {
            Log.e(TAG, "Rewind failed", e);
        }
    }

    private void setupButtonListeners() {
        // Returns without wiring anything when init failed before all three buttons were made.
        if (mRewindButton == null || mForwardButton == null || mSpeedButton == null) return;
        mRewindButton.setOnClickListener(v -> rewind15Seconds());
        mForwardButton.setOnClickListener(v -> forward15Seconds());
        mSpeedButton.setOnClickListener(v -> togglePlaybackSpeed());
    }

    /**
     * 显示临时反馈
     */
    private void showTemporaryFeedback(String message) {
        // Each call adds a new centred label; quick repeated taps stack several labels, each
        // removed on its own 2-second timer.
        try {
            TextView feedback = new TextView(getContext());
            feedback.setText(message);
            feedback.setTextColor(Color.WHITE);
            feedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            feedback.setGravity(Gravity.CENTER);

            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(dpToPx(8));
            background.setColor(Color.parseColor("#CC000000"));
            feedback.setBackground(background);
            feedback.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            addView(feedback, params);

            // 2秒后自动移除
            mHandler.postDelayed(() -> {
                // Removes the label through its current parent and does nothing if it is already
                // detached.
                if (feedback.getParent() != null) {
                    ((ViewGroup) feedback.getParent()).removeView(feedback);
                }
            }, 2000);

        } catch (Exception e) {
            Log.e(TAG, "Show operation feedback failed", e);
        }
    }

    /**
     * 全屏状态监听
     */
    private void startFullscreenMonitor() {
        // Each run checks fullscreen, then control visibility, then reposts itself on the
        // container's main-thread handler while the container has a parent.
        mFullscreenCheckRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // 检查全屏状态
                    runFullscreenCheck(CustomButtonContainer.this);
                    // 同步播放器控制栏状态
                    runSyncControls(CustomButtonContainer.this);
                    // 每100ms检查一次
                    if (getParent() != null) {
                        // Without a parent the chain stops; onAttachedToWindow posts it again.
                        getContainerHandler(CustomButtonContainer.this).postDelayed(this, 100);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Fullscreen monitor failed", e);
                }
            }
        };
        // Posted rather than run directly, so the first check happens after construction finishes,
        // on the main looper.
        mHandler.post(mFullscreenCheckRunnable);
    }

    /**
     * 同步播放器控制栏状态，如果播放器控制栏消失，你的按钮也必须消失
     */
    private void syncWithPlayerControls() {
        try {
            // 检查播放器控制栏是否在显示
            boolean shouldBeVisible = isPlayerControlsVisible();

            // Applies visibility only on a change, so the buttons are not reset on every 100 ms
            // tick.
            if (shouldBeVisible != mControlsVisible) {
                mControlsVisible = shouldBeVisible;
                updateButtonsVisibility();
            }
        } catch (Exception e) {
            Log.d(TAG, "Sync controls failed: " + e.getMessage());
        }
    }

    /**
     * 快进15秒
     */
    private void forward15Seconds() {
        try {
            // Returns when the video view was never resolved.
            if (mIjkVideoView == null) return;

            // 获取当前位置和总时长
            Method getCurrentPositionMethod = mIjkVideoView.getClass().getMethod("getCurrentPosition");
            Method getDurationMethod = mIjkVideoView.getClass().getMethod("getDuration");
            Method seekToMethod = mIjkVideoView.getClass().getMethod("seekTo", int.class);

            int currentPosition = (int) getCurrentPositionMethod.invoke(mIjkVideoView);
            int duration = (int) getDurationMethod.invoke(mIjkVideoView);

            // 快进15秒，不超过总时长
            int targetPosition = duration > 0 ? Math.min(duration, currentPosition + 15000) : currentPosition + 15000;
            // With a duration of 60000 and a position of 50000 the target is min(60000, 65000) =
            // 60000; a duration of 0 or less leaves the target unclamped at position plus 15000.
            seekToMethod.invoke(mIjkVideoView, targetPosition);

            Log.d(TAG, "Forward 15 seconds to: " + targetPosition);
        } catch (Exception e) {
            Log.e(TAG, "Forward failed", e);
        }
    }

    /**
     * 切换播放倍速
     */
    private void togglePlaybackSpeed() {
        try {
            // Cycles through the table and wraps: from the default index 2 (1.0) a tap gives 1.3,
            // and from index 5 (2.0) it wraps to index 0 (0.5).
            mCurrentSpeedIndex = (mCurrentSpeedIndex + 1) % mSpeedOptions.length;
            float newSpeed = mSpeedOptions[mCurrentSpeedIndex];

            // 设置播放速度
            if (mVideoPlayerView != null) {
                Method playbackRateMethod = mVideoPlayerView.getClass().getMethod("playbackRate", String.class);
                // The button label uses one decimal ("倍速:1.3x"), while the pop-up label uses the
                // float's own text ("速度 1.3x").
                playbackRateMethod.invoke(mVideoPlayerView, String.valueOf(newSpeed));

                // 更新按钮文字
                mSpeedButton.setText(String.format("倍速:%.1fx", newSpeed));

                // 显示提示
                showTemporaryFeedback("速度 " + newSpeed + "x");

                Log.d(TAG, "Playback speed changed to: " + newSpeed + "x");
            }
        } catch (Exception e) {
            Log.e(TAG, "Change playback speed failed", e);
        }
    }

    /**
     * 更新按钮可见性
     */
    private void updateButtonsVisibility() {
        // INVISIBLE keeps the layout space, so showing or hiding the buttons never shifts the
        // other children.
        int visibility = mControlsVisible ? VISIBLE : INVISIBLE;
        mRewindButton.setVisibility(visibility);
        mForwardButton.setVisibility(visibility);
        mSpeedButton.setVisibility(visibility);
    }

    /**
     * Restarts the poll after a reattach, since it stops reposting once the container has no
     * parent.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFullscreenCheckRunnable != null) {
            mHandler.post(mFullscreenCheckRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // This clears only the pending poll on the shared handler; pending feedback removals
            // still run.
            mHandler.removeCallbacks(mFullscreenCheckRunnable);
        }
    }

    /**
     * Reapplies the currently chosen rate, so a newly loaded video plays at the speed shown on the
     * button.
     */
    public void onVideoSwitched() {
        applyPlaybackSpeed(mSpeedOptions[mCurrentSpeedIndex]);
    }

    // 静态辅助方法
    public static Handler getContainerHandler(CustomButtonContainer container) {
        // These static accessors let the anonymous poll Runnable reach the container's handler and
        // private checks through an explicit container argument.
        return container.mHandler;
    }

    public static void runFullscreenCheck(CustomButtonContainer container) {
        container.checkFullscreenState();
    }

    public static void runSyncControls(CustomButtonContainer container) {
        container.syncWithPlayerControls();
    }
    private int getResourceId(String name) {
        // Maps an id name to the plugin's constant by naming rule: "ll_bottom_bar" becomes the
        // field VIDEO_IJK_ID_LL_BOTTOM_BAR, read as a static int from VideoR; any failure yields
        // 0.
        try {
            // 使用插件的资源ID类，而不是应用的
            int ijkLayoutId = VideoR.VIDEO_IJK_LAYOUT_PLAYER_VIEW;
            String resourceName = name.toUpperCase();
            Field field = VideoR.class.getDeclaredField("VIDEO_IJK_ID_" + resourceName);
            return field.getInt(null);
        } catch (Exception e) {
            Log.d(TAG, "Get resource ID failed: " + e.getMessage());
            return 0;
        }
    }
}
