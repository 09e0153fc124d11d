/*
 * Exercises parts the app adds to the runtime: the injector that puts rewind, forward and speed
 * buttons on video players, WeChat Pay answers passed to the runtime's listener, and Umeng's start
 * with an app key chosen by app id. Each video test clears the injector's static isInjected flag
 * and puts a VideoPlayerView in a bare Activity. It then advances the main looper so the
 * injector's scheduled scans run. Tests move the inner player or set its fullscreen field by
 * reflection, then check where the button containers end up. tearDown destroys the page and resets
 * the static state the injector, pay listener and app id keep, since it would otherwise carry into
 * the next test.
 */
package uts.sdk.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.utils.CustomButtonContainer;
import com.lormetix.client.utils.VideoPlayerButtonInjector;
import com.lormetix.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;
import io.dcloud.media.video.ijkplayer.VideoPlayerView;
import io.dcloud.uts.UTSAndroid;

/** Job 3: the runtime-side parts: video buttons, the WeChat Pay answer, Umeng's start. */
@RunWith(RobolectricTestRunner.class)
public class RuntimePartsTest {

    /**
     * Kept in a field so tearDown can destroy whatever page a test leaves open; a test sets it to
     * null once it has destroyed the page itself.
     */
    private ActivityController<Activity> page;

    @After
    public void tearDown() {
        if (page != null) {
            // The full pause, stop and destroy sequence lets the injector see the page close.
            page.pause().stop().destroy();
        }
        // These are static, so they are cleared by hand; a later test would otherwise find this
        // test's players, fullscreen state, listener or app id.
        VideoPlayerButtonInjector.getInjectedPlayers().clear();
        VideoPlayerButtonInjector.setLastFullscreenState(false);
        AbsWXPayCallbackActivity.payResultListener = null;
        UTSAndroid.appId = null;
    }

    @Test
    public void aVideoOnScreenGetsRewindForwardAndSpeedButtons() {
        // the app's start scheduled the injector (AppContext.onCreate); a former test's run of it is undone
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        page.get().setContentView(player);
        // The player's first child is the inner player; its VideoView gets a 100 000 ms duration
        // so that seeks have a range to land in.
        View ijk = player.getChildAt(0);
        VideoView video = ReflectionHelpers.getField(ijk, "mVideoView");
        shadowOf(video).setDuration(100_000);

        // Three seconds of looper time let the injector's scan run; afterwards the player holds
        // two children, the inner player and the button container.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        CustomButtonContainer buttons = (CustomButtonContainer) player.findViewWithTag("custom_buttons_injected");
        assertEquals(2, player.getChildCount());
        // Each tap moves 15 000 ms: two forward taps go 0 → 15 000 → 30 000, and one rewind
        // returns to 15 000.
        ImageViewClick.at(buttons, 1);
        ImageViewClick.at(buttons, 1);
        assertEquals(30_000, video.getCurrentPosition());
        ImageViewClick.at(buttons, 0);
        assertEquals(15_000, video.getCurrentPosition());
        // The third child is the speed label; one tap from the start moves the rate to 1.3, shown
        // in the label and stored in the player's mRate.
        TextView speed = (TextView) buttons.getChildAt(2);
        speed.performClick();
        assertEquals("倍速:1.3x", speed.getText().toString());
        assertEquals(1.3f, (float) ReflectionHelpers.getField(player, "mRate"), 0.001f);

        // later scans leave the one set of buttons
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Still two children after more scans, so a scan does not add a second container.
        assertEquals(2, player.getChildCount());
    }

    @Test
    public void aFullscreenVideoGetsItsOwnButtonsAndTheSmallOneKeepsOneSet() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        page.get().setContentView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, player.getChildCount());

        // the runtime shows its inner player over the page
        ViewGroup ijk = (ViewGroup) player.getChildAt(0);
        // Moving the inner player into the page's content view and setting mFullscreen copies what
        // the runtime does when it shows a video fullscreen.
        player.removeView(ijk);
        ((ViewGroup) page.get().findViewById(android.R.id.content)).addView(ijk);
        ReflectionHelpers.setField(ijk, "mFullscreen", true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The moved inner player gets its own container as its last child, and the outer player is
        // left holding only its original container.
        assertTrue(ijk.getChildAt(ijk.getChildCount() - 1) instanceof CustomButtonContainer);
        assertEquals(1, player.getChildCount());
        assertTrue(player.getChildAt(0) instanceof CustomButtonContainer);
    }

    @Test
    public void aVideoTurnedFullscreenWhereItStandsKeepsOneSetOfButtons() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        page.get().setContentView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, player.getChildCount());

        // the inner player goes fullscreen without leaving the player: the buttons after it are found
        ReflectionHelpers.setField(player.getChildAt(0), "mFullscreen", true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Two children still: fullscreen in place adds no second container to the player.
        assertEquals(2, player.getChildCount());
    }

    @Test
    public void aVideoBackFromFullscreenLeavesTheNextVideoItsFullscreenButtons() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView first = new VideoPlayerView(page.get());
        page.get().setContentView(first);
        View firstIjk = first.getChildAt(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The first video goes fullscreen and back in place, then its page is destroyed before a
        // second video is made.
        ReflectionHelpers.setField(firstIjk, "mFullscreen", true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ReflectionHelpers.setField(firstIjk, "mFullscreen", false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, first.getChildCount());
        page.pause().stop().destroy();

        // the next video's inner player is shown over its page, as above
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        page.get().setContentView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ViewGroup ijk = (ViewGroup) player.getChildAt(0);
        player.removeView(ijk);
        ((ViewGroup) page.get().findViewById(android.R.id.content)).addView(ijk);
        ReflectionHelpers.setField(ijk, "mFullscreen", true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The second video's fullscreen inner player still gets its container, so the first
        // video's round trip left no shared state blocking it.
        assertTrue(ijk.getChildAt(ijk.getChildCount() - 1) instanceof CustomButtonContainer);
    }

    @Test
    public void aClosedVideoPageIsWatchedNoMore() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        // A URL is set so the injector records a last video for this player, which it must drop
        // once the page closes.
        ReflectionHelpers.setField(player, "mUrl", "http://media.example/a.mp4");
        page.get().setContentView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(VideoPlayerButtonInjector.getInjectedPlayers().containsKey(player));
        page.pause().stop().destroy();
        page = null;
        // One more second of looper time lets the injector's cleanup run after the page is
        // destroyed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the injector holds neither the closed page's player nor its last video
        assertTrue(VideoPlayerButtonInjector.getInjectedPlayers().isEmpty());
        assertTrue(((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(VideoPlayerButtonInjector.class, "lastVideoUrls")).isEmpty());

        // the closed page's player changes no more the state that the watchers share
        ReflectionHelpers.setField(player.getChildAt(0), "mFullscreen", true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Turning the detached player fullscreen leaves the shared fullscreen state false.
        assertFalse(VideoPlayerButtonInjector.getLastFullscreenState());
    }

    @Test
    public void theSpeedNoteGoesAlsoWhenThePlayerLeavesTheScreenMeanwhile() {
        ReflectionHelpers.setStaticField(VideoPlayerButtonInjector.class, "isInjected", false);
        page = Robolectric.buildActivity(Activity.class).setup();
        VideoPlayerView player = new VideoPlayerView(page.get());
        page.get().setContentView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        CustomButtonContainer buttons = (CustomButtonContainer) player.findViewWithTag("custom_buttons_injected");
        buttons.getChildAt(2).performClick();
        assertEquals(4, buttons.getChildCount()); // rewind, forward, speed and the note "速度 1.3x"

        // the player leaves the page and comes back (as on a switch to fullscreen) within the note's 2 s
        ViewGroup content = page.get().findViewById(android.R.id.content);
        // Removing and re-adding the player detaches it while the speed note is still shown.
        content.removeView(player);
        content.addView(player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After 3 s the note is gone even though the player left and returned in the meantime,
        // leaving the three buttons.
        assertEquals(3, buttons.getChildCount());
    }

    @Test
    public void weChatPayAnswersReachTheRuntime() {
        List<BaseResp> answers = new ArrayList<>();
        // The listener collects each answer, so the count shows how many reached the runtime.
        AbsWXPayCallbackActivity.payResultListener = answers::add;
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = "wx-prepay-1";
        // The pay entry activity finishes at once and hands on one answer that keeps its prepayId
        // and errCode.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(paid)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(1, answers.size());
        assertEquals("wx-prepay-1", ((PayResp) answers.get(0)).prepayId);
        assertEquals(BaseResp.ErrCode.ERR_OK, answers.get(0).errCode);

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(cancelled)).setup();
        // A cancel is passed on too, as the second answer, with its error code unchanged.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, answers.get(1).errCode);

        // an intent that is not WeChat's hands nothing on
        entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        // A plain Intent still finishes the activity, and the answer count stays at two.
        assertTrue(entry.isFinishing());
        assertEquals(2, answers.size());
    }

    @Test
    public void umengStartsWithTheKeyOfTheRunningApp() {
        // The app id selects a key from the injector's table; an id the table lacks falls back to
        // the first key, as checked below.
        UTSAndroid.appId = "YOUR_APP_ID_4";
        uts.sdk.modules.ytUmeng.IndexKt.initUMSdkByJs();
        assertEquals("YOUR_UMENG_APP_KEY_4", UMUtils.getAppkey(RuntimeEnvironment.getApplication()));
        // an app the table does not name takes the first key
        UTSAndroid.appId = "an app not in the table";
        uts.sdk.modules.ytUmeng.IndexKt.initUMSdkByJs();
        assertEquals("YOUR_UMENG_APP_KEY_1", UMUtils.getAppkey(RuntimeEnvironment.getApplication()));
    }

    /** Taps a button of the injected container. */
    private static final class ImageViewClick {
        static void at(ViewGroup buttons, int index) {
            // Visibility is asserted first, so a click on a hidden button cannot pass the test.
            assertEquals(View.VISIBLE, buttons.getChildAt(index).getVisibility());
            buttons.getChildAt(index).performClick();
        }
    }

    /** The intent WeChat's app sends back, through the SDK's own message channel. */
    private static Intent fromWeChat(BaseResp answer) {
        // Same channel as the login test, but aimed at WXPayEntryActivity and always sent as a
        // response under the sendresp content.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + BaseApplication.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }
}
