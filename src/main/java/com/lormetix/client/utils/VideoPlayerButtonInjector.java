/*
 * Puts a full-size CustomButtonContainer overlay on video player views found in the app's live
 * activities. init waits two seconds, then starts a main-looper loop that runs once a second. Each
 * run reads ActivityThread's activity list by reflection, walks each unfinished activity's view
 * tree and adds a container to each VideoPlayerView not yet recorded in injectedPlayers. The same
 * run compares each recorded player's mUrl with the last value seen and tells its container when
 * it changes. Each injection also starts a fullscreen poll on the inner player; a change removes
 * the container, clears the record so the next scan re-injects, and adds containers to
 * IjkPlayerView children of the content root.
 */
package com.lormetix.client.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.chinatelecom.account.api.CtAuth;

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * VideoPlayerButtonInjector - 视频播放器按钮注入 utility class.
 * <p>
 * 功能：
 * 1. 自动检测视频播放器界面
 * 2. 动态插入指定按钮
 * 3. 支持全屏模式切换时的按钮重新注入
 */
public class VideoPlayerButtonInjector {

    /**
     * The static maps hold strong references to player views and their containers; entries leave
     * injectedPlayers when the fullscreen monitor clears it, and both maps when the monitor finds
     * the player's screen destroyed.
     */
    private static final String TAG = "VideoPlayerInjector";

    // 添加标志位避免重复注入
    private static boolean isInjected = false;

    // 监控VideoPlayerView的Runnable
    private static Runnable monitorRunnable;

    // 保存已注入的按钮容器引用，用于管理
    private static Map<Object, CustomButtonContainer> injectedPlayers = new HashMap<>();

    // 用于监控VideoPlayerView变化的Handler
    private static Handler monitorHandler = new Handler(Looper.getMainLooper());

    // 添加全屏状态监听
    private static boolean mLastFullscreenState = false;

    // 添加视频切换监听
    private static Map<Object, String> lastVideoUrls = new HashMap<>();

    /**
     * Any reflective failure here, such as a renamed field, ends the whole scan for this tick with
     * only a debug log; the next one-second tick tries again from scratch.
     */
    private static void findAndInjectVideoPlayerViews() {
        try {
            // 获取所有活动的Activity
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object currentActivityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activities = activitiesField.get(currentActivityThread);

            // If mActivities holds anything other than a Map, the scan silently does nothing.
            if (activities instanceof Map) {
                Map<?, ?> activitiesMap = (Map<?, ?>) activities;
                for (Object activityRecord : activitiesMap.values()) {
                    Class<?> activityRecordClass = activityRecord.getClass();
                    // getDeclaredField only looks on the record's own class, and because the catch
                    // is outside the loop, one record without the field also stops the remaining
                    // records from being scanned.
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Object activity = activityField.get(activityRecord);

                    // Records whose activity field is null fail this instanceof check and are
                    // skipped.
                    if (activity instanceof Activity) {
                        Activity targetActivity = (Activity) activity;

                        // 遍历Activity中的所有视图，查找VideoPlayerView
                        injectToActivity(targetActivity);
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Find VideoPlayerViews failed: " + e.getMessage());
        }
    }

    /**
     * 判断是否为 IjkPlayerView
     * @param view
     */
    public static boolean isIjkVideoPlayerView(View view) {
        // Public entry to the IjkPlayerView name check, used by the fullscreen monitor to pick
        // content-root children for injectButtonsToVideoPlayer2.
        return isIJKVideoPlayerView(view);
    }

    /**
     * 查找 VideoPlayerView.java
     * @param view
     */
    private static boolean isVideoPlayerView(View view) {
        boolean isUniPlayerView = false;
        if (view != null) {
            try {
                // Exact class-name comparison: a subclass has a different name and is not matched.
                // The FrameLayout check matches the only container type injectButtonsToVideoPlayer
                // adds to.
                if (view.getClass().getName().equals("io.dcloud.media.video.ijkplayer.VideoPlayerView")) {
                    if (view instanceof FrameLayout) {
                        isUniPlayerView = true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isUniPlayerView;
    }

    /**
     * 查找 IjkVideoPlayerView.java
     * @param view
     */
    private static boolean isIJKVideoPlayerView(View view) {
        boolean isUniPlayerView = false;
        if (view != null) {
            try {
                if (view.getClass().getName().equals("io.dcloud.media.video.ijkplayer.media.IjkPlayerView")) {
                    if (view instanceof FrameLayout) {
                        isUniPlayerView = true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isUniPlayerView;
    }

    /**
     * 查找防止重复注入的特定视图
     * @param view
     */
    private static boolean isCustomButtonContainerView(View view) {
        boolean isUniPlayerView = false;
        if (view != null) {
            try {
                // Matching by class name lets findAndInjectCustomButtonContainerViews spot a
                // container even after its tag has been cleared, as the fullscreen monitor does
                // before removing it.
                if (view.getClass().getName().equals("com.lormetix.client.utils.CustomButtonContainer")) {
                    if (view instanceof FrameLayout) {
                        isUniPlayerView = true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return isUniPlayerView;
    }

    /**
     * 查找并注入
     * @param activity
     */
    private static void injectToActivity(Activity activity) {
        try {
            // 检查Activity是否还有效
            if (activity == null || activity.isFinishing()) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            findAndInjectVideoPlayerViews(decorView);
        } catch (Exception e) {
            Log.d(TAG, "Inject to activity failed: " + e.getMessage());
        }
    }
    /**
     * 遍历视图层次结构查找VideoPlayerView
     */
    private static void findAndInjectVideoPlayerViews(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                // The count is read once. That is enough because an injected container goes inside
                // the child, not into this group, and the recursion below then also walks the new
                // container's subtree.
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    // 检查否为VideoPlayerView
                    if ((isVideoPlayerView(child)) && !injectedPlayers.containsKey(child)) {
                        // 找到VideoPlayerView，注入按钮容器
                        injectButtonsToVideoPlayer(child);
                    }

                    // 递归查找
                    if (child instanceof ViewGroup) {
                        findAndInjectVideoPlayerViews(child);
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Find VideoPlayerViews in view failed: " + e.getMessage());
        }
    }

    /**
     * 遍历视图层次结构查找已存在的按钮容器
     */
    private static boolean findAndInjectCustomButtonContainerViews(View view) {
        // Depth-first search that returns true at the first CustomButtonContainer anywhere beneath
        // the view, and false for a non-group, an empty tree or an exception.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    // 检查是否为CustomButtonContainer
                    if (isCustomButtonContainerView(child)) {

                        return true;
                    } else if (child instanceof ViewGroup && findAndInjectCustomButtonContainerViews(child)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Find VideoPlayerViews in view failed: " + e.getMessage());
        }
        return false;
    }

    /**
     * 初始化 - 开始监控VideoPlayerView创建
     */
    public static void init(Application application) {
        try {
            Log.d(TAG, "VideoPlayerButtonInjector initializing...");

            // 延迟初始化，避免在Application启动时就查找VideoPlayerView
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // isInjected is set only inside the delayed task. If init is called twice, both
                // tasks run one after the other on the main looper, and the second sees true, so
                // only one monitor loop starts.
                if (!isInjected) {
                    startVideoPlayerViewMonitor();
                    isInjected = true;
                }
            }, 2000); // 延迟2秒

        } catch (Exception e) {
            Log.e(TAG, "VideoPlayerButtonInjector init failed", e);
        }
    }

    /**
     * 在项目启动后开始监听VideoPlayerView是否创建
     */
    private static void startVideoPlayerViewMonitor() {
        monitorRunnable = new Runnable() {
            @Override
            public void run() {
                // Both steps catch their own exceptions, so the re-post below is normally reached.
                // If anything escapes, the loop is not re-posted and stops for good.
                try {
                    // 检查是否有新的VideoPlayerView需要注入
                    scanAndInjectVideoPlayers();
                    // 添加视频切换检测
                    runEnhancedVideoMonitoring();

                    // 每秒检查一次
                    monitorHandler.postDelayed(this, 1000);

                } catch (Exception e) {
                    Log.e(TAG, "VideoPlayerView monitor error", e);
                }
            }
        };

        // The first tick runs on the looper's next pass; later ones come 1000 ms after each tick
        // finishes, so the period is a little over one second.
        monitorHandler.post(monitorRunnable);
    }

    /**
     * 扫描并注入视频播放器
     */
    public static void scanAndInjectVideoPlayers() {
        // 在主线程中执行
        findAndInjectVideoPlayerViews();
    }

    // 添加增强的视频切换检测
    public static void runEnhancedVideoMonitoring() {
        enhancedVideoMonitoring();
    }

    /**
     * 增强的视频监控方法
     */
    private static void enhancedVideoMonitoring() {
        try {
            // An exception during iteration is caught once for the whole loop, so players after
            // the failing one wait for the next tick.
            for (Map.Entry<Object, CustomButtonContainer> entry : injectedPlayers.entrySet()) {
                Object playerView = entry.getKey();
                CustomButtonContainer container = entry.getValue();

                // 检查视频URL变化
                checkVideoUrlChanged(playerView, container);
            }
        } catch (Exception e) {
            Log.d(TAG, "Enhanced video monitoring failed: " + e.getMessage());
        }
    }

    /**
     * 检查视频URL变化
     */
    private static void checkVideoUrlChanged(Object playerView, CustomButtonContainer container) {
        try {
            String currentUrl = getCurrentVideoUrl(playerView);
            String lastUrl = lastVideoUrls.get(playerView);

            // For a newly recorded player, lastUrl is null. A current URL such as "a" differs from
            // it, so the container gets onVideoSwitched and "a" is stored. A null current URL, for
            // example when mUrl is missing, leaves the stored value untouched.
            if (currentUrl != null && !currentUrl.equals(lastUrl)) {
                // 检测到视频切换
                container.onVideoSwitched();
                lastVideoUrls.put(playerView, currentUrl);
                Log.d(TAG, "Video switched detected, URL: " + currentUrl);
            } else if (lastUrl == null && currentUrl != null) {
                // 初始状态
                lastVideoUrls.put(playerView, currentUrl);
            }
        } catch (Exception e) {
            Log.d(TAG, "Check video URL change failed: " + e.getMessage());
        }
    }

    /**
     * 获取当前视频URL
     */
    private static String getCurrentVideoUrl(Object playerView) {
        try {
            // getDeclaredField only sees fields declared on the player's own class, not inherited
            // ones. Any failure yields null, which the caller treats as no change.
            Field urlField = playerView.getClass().getDeclaredField("mUrl");
            urlField.setAccessible(true);
            return (String) urlField.get(playerView);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 向VideoPlayerView中插入按钮容器
     */
    public static void injectButtonsToVideoPlayer(Object videoPlayerView) {
        try {
            if (!(videoPlayerView instanceof View)) {
                return;
            }
            // IjkPlayerView instances are handled only through injectButtonsToVideoPlayer2, which
            // the fullscreen monitor calls.
            if (videoPlayerView instanceof IjkPlayerView) {
                // IjkPlayerView 不在此处注入
                return;
            }

            // 强转
            View playerView = (View) videoPlayerView;

            // Two guards against a second container: a CustomButtonContainer found anywhere below
            // by class name, or a descendant carrying the injection tag.
            boolean isEnter = findAndInjectCustomButtonContainerViews(playerView);
            // 已存在按钮容器则不再注入
            if (isEnter) {
                return;
            }

            // 查找防止重复注入的对应标识
            if (playerView.findViewWithTag("custom_buttons_injected") != null) {
                return;
            }

            // 通过反射获取VideoPlayerView的IJKplayer类
            Field field = playerView.getClass().getDeclaredField("mPlayerView");
            field.setAccessible(true);
            Object ijkPlayerView = field.get(playerView);
            // 通过反射获取 IjkPlayerView 的 mAttachActivity
            Field attachActivityField = ijkPlayerView.getClass().getDeclaredField("mAttachActivity");
            attachActivityField.setAccessible(true);
            Object mAttachActivity = attachActivityField.get(ijkPlayerView);
            // 全屏状态检测
            boolean isFullscreen = (boolean) ijkPlayerView.getClass().getMethod("isFullscreen").invoke(ijkPlayerView);

            Context context = playerView.getContext();
            // The container is given the outer wrapper view and the fullscreen state at the time
            // it was created.
            CustomButtonContainer buttonContainer = new CustomButtonContainer(context, videoPlayerView, isFullscreen);
            buttonContainer.setTag("custom_buttons_injected");
            // 根据VideoPlayerView的类型尝试不同的插入方式
            if (playerView instanceof FrameLayout) {
                // 如果是FrameLayout，直接添加
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                boolean isIntercept = findAndInjectCustomButtonContainerViews(playerView);
                if (!isIntercept) {
                    ((FrameLayout) playerView).addView(buttonContainer, params);
                    // Recording the player makes the one-second scan skip it and puts it under the
                    // URL check in enhancedVideoMonitoring.
                    injectedPlayers.put(videoPlayerView, buttonContainer);
                }
                Log.d(TAG, "Successfully injected custom buttons to VideoPlayerView");
            }

            // 监听全屏状态变化
            final Runnable[] fullscreenMonitor = new Runnable[1];
            // Polls isFullscreen every 500 ms while the state matches the shared static
            // mLastFullscreenState, which all players compare against; after the first change, or
            // once the player's screen is destroyed, it stops re-posting.
            fullscreenMonitor[0] = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The method is looked up and invoked reflectively on every 500 ms poll.
                        boolean currentFullscreen = (boolean) ijkPlayerView.getClass().getMethod("isFullscreen").invoke(ijkPlayerView);

                        // Example: the shared flag is false and the player goes fullscreen, so
                        // true != false. The flag becomes true, the handling below runs, and this
                        // poll is not re-posted; a fresh poll starts when the scan re-injects the
                        // wrapper.
                        if (currentFullscreen != mLastFullscreenState) {
                            mLastFullscreenState = currentFullscreen;

                            // Taking the container off its player and clearing every entry lets the
                            // one-second scan inject the player again, with a monitor for the next
                            // change, and makes fullscreen players eligible below.
                            buttonContainer.setTag(null);
                            if (playerView instanceof FrameLayout) {
                                ((FrameLayout) playerView).removeView(buttonContainer);
                            }
                            injectedPlayers.clear();

                            // If the stored activity is not an Activity, only the removal and
                            // clearing above happen.
                            if (mAttachActivity instanceof Activity) {
                                Activity activity = (Activity) mAttachActivity;
                                View decorView = activity.getWindow().getDecorView();
                                // Only direct children of the content root are checked, not deeper
                                // descendants.
                                ViewGroup root = decorView.findViewById(android.R.id.content);

                                if (root instanceof FrameLayout) {
                                    for (int i = 0; i < root.getChildCount(); i++) {
                                        View top = root.getChildAt(i);
                                        // 为尚未注入的 IjkPlayerView 注入按钮容器
                                        if (isIjkVideoPlayerView(top)){
                                            if (!getInjectedPlayers().containsKey(top)) {
                                                // The tag check inside injectButtonsToVideoPlayer2
                                                // is what stops a second container on a view that
                                                // already has one.
                                                injectButtonsToVideoPlayer2(top);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (!(mAttachActivity instanceof Activity) || !((Activity) mAttachActivity).isDestroyed()) {
                            // Re-posted only while the state is unchanged and the player's screen
                            // has not been destroyed.
                            CtAuth.mHandler.postDelayed(this, 500);
                        } else {
                            // The screen is destroyed: its player's entries are let go with it.
                            injectedPlayers.remove(videoPlayerView);
                            injectedPlayers.remove(ijkPlayerView);
                            lastVideoUrls.remove(videoPlayerView);
                            lastVideoUrls.remove(ijkPlayerView);
                        }
                    } catch (Exception e) {
                        // A failure also ends the poll, because nothing re-posts it from here.
                        Log.e(TAG, "Fullscreen monitor failed", e);
                    }
                }
            };

            // The first poll is posted right away, and later ones come every 500 ms through the
            // same handler.
            CtAuth.mHandler.post(fullscreenMonitor[0]);
        } catch (Exception e) {
            Log.e(TAG, "Inject buttons to VideoPlayerView failed", e);
        }
    }

    /**
     * 向VideoPlayerView中插入按钮容器
     */
    public static void injectButtonsToVideoPlayer2(Object videoPlayerView) {
        // Injects straight into an IjkPlayerView: there is no wrapper field lookup, no class-name
        // container search (only the tag check), and no fullscreen poll is started.
        try {
            if (!(videoPlayerView instanceof View)) {
                return;
            }

            // 强转
            View playerView = (View) videoPlayerView;

            // 查找防止重复注入的对应标识
            if (playerView.findViewWithTag("custom_buttons_injected") != null) {
                return;
            }

            // 通过反射读取 IjkPlayerView 的 mAttachActivity
            Field attachActivityField = videoPlayerView.getClass().getDeclaredField("mAttachActivity");
            attachActivityField.setAccessible(true);
            Object mAttachActivity = attachActivityField.get(videoPlayerView);

            // 全屏状态检测
            boolean isFullscreen = (boolean) videoPlayerView.getClass().getMethod("isFullscreen").invoke(videoPlayerView);

            Context context = playerView.getContext();
            // Here the container is handed the IjkPlayerView itself as its player.
            CustomButtonContainer buttonContainer = new CustomButtonContainer(context, videoPlayerView, isFullscreen);
            buttonContainer.setTag("custom_buttons_injected");
            // 根据VideoPlayerView的类型尝试不同的插入方式
            if (playerView instanceof FrameLayout) {
                // 如果是FrameLayout，直接添加
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                ((FrameLayout) playerView).addView(buttonContainer, params);
                // Recording puts this view under the one-second URL check, which reads mUrl from
                // the IjkPlayerView's own class.
                injectedPlayers.put(videoPlayerView, buttonContainer);


                Log.d(TAG, "Successfully injected custom buttons to VideoPlayerView");
            }
        } catch (Exception e) {
            Log.e(TAG, "Inject buttons to VideoPlayerView failed", e);
        }
    }

    /**
     * Getter for mLastFullscreenState
     */
    public static boolean getLastFullscreenState() {
        // Returns the single flag that every fullscreen poll compares against.
        return mLastFullscreenState;
    }

    /**
     * Setter for mLastFullscreenState
     */
    public static void setLastFullscreenState(boolean lastFullscreenState) {
        // Changing the flag from outside shifts every running poll. For example, setting it to
        // true while a player is windowed makes that player's next poll see a change and rebuild
        // its container at once.
        mLastFullscreenState = lastFullscreenState;
    }

    public static Handler getMonitorHandler() {
        // Tasks posted to this handler run on the main looper, alongside the one-second scan.
        return monitorHandler;
    }

    public static Map getInjectedPlayers(){
        // Returns the live raw map, not a copy, so callers that add or remove entries change what
        // the scan skips and what the URL check visits.
        return injectedPlayers;
    }

}
