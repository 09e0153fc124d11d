package com.lormetix.client.ui.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.AppContext;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExpAndPracticeListFragment;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Store;
import server.StubServer;

/**
 * What the practice screens' tests share: the stand-in server, a signed-in user as the login
 * screen leaves it, a screen opened as the question list opens it, and waiting for answers.
 */
public final class PracticeTests {

    public static final String PHONE = "13800000001";

    private PracticeTests() {
    }

    /** The server back at its data, started before the app's first https client. */
    public static StubServer server() throws IOException {
        StubServer server = StubServer.shared();
        server.reset();
        // every recording the screens load plays for 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        return server;
    }

    /** Signs the test user in and sets the session as LoginActivity.onLoginSuccess does. */
    public static String signIn(StubServer server) {
        String token = server.signIn(PHONE);
        HttpUrl.token = token;
        BaseApplication.token = token;
        AppContext.isLogin = true;
        HttpUrl.userType = 0;
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkGo.getInstance().addCommonHeaders(headers);
        // and keeps the user's detail, as it does after its getUser call
        JsonObject detail = new JsonObject();
        detail.add("data", Store.get(server.store().list("users", "users"), "phone", PHONE));
        TempBean.getInstance().setUserDetailData(GsonUtil.fromJson(detail.toString(), UserDetailData.class));
        return token;
    }

    /**
     * Makes the test user a member, as only a test may: on the server (isMembers) and in the
     * session, as the login screen sets it from the membership it reads (HttpUrl.userType).
     */
    public static void makeMember(StubServer server) {
        Store.get(server.store().list("users", "users"), "phone", PHONE).addProperty("isMembers", 1);
        HttpUrl.userType = 1;
    }

    /** Opens a practice screen with the extras ChooseQuestionActivity gives (page 1 of count). */
    public static <T extends Activity> T open(Class<T> screen, int pageNo, int count) {
        AppContext.launchFlag = 1; // the app came through InitActivity (screens opened otherwise close)
        ExpAndPracticeListFragment.cachedTitles = null; // no list's titles in hand (an earlier test's)
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageNo);
        bundle.putInt("lastClick", 0);
        bundle.putInt("showPgaer", pageNo - 1);
        bundle.putInt("showPgaerAll", count);
        bundle.putString("selectIntentTag", "ChooseQuestionActivity");
        return OralTestSupport.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle));
    }

    /**
     * Runs what the test left on the main looper. Among it is ButterKnife's re-enabling of clicks
     * after the last one; left undone, it would keep every later test's taps from arriving.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After a test: its work done, its screens closed and the session signed out. */
    public static void leave() {
        settle();
        OralTestSupport.closeScreens();
        HttpUrl.token = "";
        BaseApplication.token = "";
        HttpUrl.userType = 0;
        AppContext.isLogin = false;
        OkGo.getInstance().getCommonHeaders().remove("token");
        TempBean.getInstance().setUserDetailData(null);
        ExpAndPracticeListFragment.cachedTitles = null;
    }

    /** Lets the main looper's clock run on (countdowns, timers). */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The popup window shown last (answer boxes, results, comments). */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    /** The row at this position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawable resource a view's background was made from. */
    public static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Taps the clickable span over this word of the text, as a finger on it would. */
    public static void tapWord(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(start, start + word.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= start + word.length()) {
                Selection.setSelection((Spannable) view.getText(), text.getSpanStart(span), text.getSpanEnd(span));
                span.onClick(view);
                return;
            }
        }
        fail("no tappable \"" + word + "\" in " + text);
    }

    /** The colour a foreground span gives this part of the text (0 when none). */
    public static int colorOf(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(part);
        ForegroundColorSpan[] spans = text.getSpans(start, start + part.length(), ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    /** The text of the last toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (network answers come on OkHttp threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
