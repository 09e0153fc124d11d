/*
 * Tests of the Me tab in MainActivity and the screens its entries start, run against the shared
 * StubServer. meTab() launches the main screen, switches to the Me tab and waits until the
 * favourites count is shown. Entries are checked through the intent each click records on the
 * activity's shadow, and a captured intent is launched only where the test needs that screen.
 * Language changes go through chooseLanguage(), which uses the profile screen's popup; choosing a
 * new language destroys the existing main screen. setUp only resets the server, so each test signs
 * in itself, and the logged-out test does not.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.me.BookCourseActivity;
import com.lormetix.client.ui.activity.me.EditUserInfoActivity;
import com.lormetix.client.ui.activity.me.MessageBoxActivity;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity1;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.AITestWebActivity;
import com.lormetix.client.ui.activity.webview.PDFExportWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import server.StubServer;

/** The Me tab: the user's header and VIP cards, each entry opening its screen; its web pages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Reset before each test; signing in is left to each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // No sign-in here, so the logged-out test sees nobody signed in.
        server = MeTests.server();
    }

    @After
    public void tearDown() {
        MeTests.signOut();
    }

    /** The main screen with the Me tab chosen, once its favourites count has arrived. */
    private MainActivity meTab() {
        MainActivity main = MeTests.launch(MainActivity.class);
        // me_ll switches the main screen to the Me tab.
        main.findViewById(R.id.me_ll).performClick();
        TextView favourites = main.findViewById(R.id.tv_favorite_count);
        // The favourites count is filled last, so its text marks the Me tab's answers as arrived;
        // settle lets the remaining ones land.
        MeTests.waitFor(() -> favourites.getText().length() > 0);
        MeTests.settle();
        return main;
    }

    @Test
    public void theHeaderShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        MeTests.signIn(server);
        MainActivity main = meTab();
        List<String> header = MeTests.texts(main.findViewById(R.id.fl_head));
        assertTrue(header.toString(), header.containsAll(List.of("Mia", "12 days to the exam", "0", "13")));
        ViewPager cards = main.findViewById(R.id.vipViewPager);
        // Both VIP cards show the same offer for this user, who has no VIP.
        assertEquals(List.of("Become a VIP", "Become a VIP"), MeTests.texts(cards));

        // Pairs of an entry's view id and the activity it must start; the ints are boxed in the
        // Object array and cast back below.
        Object[][] entries = {{R.id.ll_favorite, MyFavoriteActivity.class}, {R.id.ll_msg_box, MessageBoxActivity.class},
                {R.id.ll_invite, WelfareActivity1.class}, {R.id.ll_remarks, BookCourseActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            // One frame lets any posted work of the click run before the recorded intent is read.
            MeTests.frame();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The second card is the course VIP card, which passes vipTag 1 to the privilege centre.
        cards.getChildAt(1).findViewById(R.id.rl_myVip).performClick();
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivilegeCenterActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("the course VIP card", 1, vip.getIntExtra("vipTag", -1));
    }

    @Test
    public void loggedOutTheEntriesAskForALogin() {
        // The zone is saved so the finally block restores it for the tests that run afterwards.
        TimeZone zone = TimeZone.getDefault();
        // the phone login of the app's home region (elsewhere the login is routed by ARouter)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            loggedOutEntries();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void loggedOutEntries() {
        MainActivity main = meTab();
        // Logged out, the header shows the please-login text and the first VIP card shows the
        // not-logged-in text.
        assertTrue(MeTests.texts(main.findViewById(R.id.fl_head)).contains(main.getString(R.string.please_login)));
        assertEquals(main.getString(R.string.not_login), MeTests.texts(main.findViewById(R.id.vipViewPager)).get(0));
        // Each of these entries must send a logged-out user to LoginActivity.
        for (int entry : new int[]{R.id.ll_favorite, R.id.ll_invite, R.id.ll_remarks, R.id.ll_pdf_export}) {
            main.findViewById(entry).performClick();
            MeTests.frame();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void leavingTheProfileRebuildsTheMainScreenOnlyInANewLanguage() throws Exception {
        MeTests.signIn(server);
        MainActivity main = meTab();
        // ll_personalCenter starts the profile screen; the test launches the captured intent and
        // leaves it by its back icon.
        main.findViewById(R.id.ll_personalCenter).performClick();
        MeTests.launch(EditUserInfoActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.iv_left).performClick();
        MeTests.frame();
        // Leaving without a language change keeps the main screen alive.
        assertFalse("the same language keeps the main screen", main.isDestroyed());

        // Choosing English here changes the language, so the main screen is destroyed.
        chooseLanguage(R.id.tv_english);
        assertTrue("English rebuilds it", main.isDestroyed());
        // the old Me tab's minute tick ends with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void theExportAndTestPagesOpenInTheAppWithTheUsersToken() throws Exception {
        // signIn returns the token that the page URLs must carry.
        String token = MeTests.signIn(server);
        MainActivity main = meTab();
        main.findViewById(R.id.ll_pdf_export).performClick();
        Intent export = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFExportWebActivity.class.getName(), export.getComponent().getClassName());
        PDFExportWebActivity page = MeTests.launch(PDFExportWebActivity.class, export);
        WebView web = page.findViewById(R.id.wv_m);
        String url = shadowOf(web).getLastLoadedUrl();
        // The export page loads its URL with the token, followed by a uuid parameter.
        assertTrue(url, url.startsWith(HttpUrl.webBaseUrl + "/appPage/ExportMachinePDF/ExportMachinePDF.html?token=" + token + "&uuid="));

        // Calls the web view's download listener as a page download would; the page hands the
        // file's URL to an ACTION_VIEW intent.
        shadowOf(web).getDownloadListener().onDownloadStart("https://app.example/files/recalls.pdf", "", "", "application/pdf", 1024);
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://app.example/files/recalls.pdf", pdf.getDataString());

        main.findViewById(R.id.ll_ai_test).performClick();
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(AITestWebActivity.class.getName(), test.getComponent().getClassName());
        // The AI test page gets its URL, carrying the token, as an extra.
        assertTrue(test.getStringExtra("url").contains("token=" + token));
    }

    @Test
    public void chineseChosenInTheProfileShowsTheRowsAndTabsInChineseAndEnglishAgainAfter() throws Exception {
        MeTests.signIn(server);
        // The language is chosen before meTab(), so the main screen is built in Chinese.
        chooseLanguage(R.id.tv_chinese);
        List<String> shown = MeTests.texts(meTab().findViewById(R.id.main_ll));
        assertTrue(shown.toString(), shown.containsAll(List.of("学习分钟数", "成绩单", "网课", "邀请好友", "备考计划",
                "AI测评", "导出机经PDF", "备考资料", "公众号", "首页", "经验", "社区", "我的")));
        // Back to English, with a fresh main screen launched by meTab().
        chooseLanguage(R.id.tv_english);
        shown = MeTests.texts(meTab().findViewById(R.id.main_ll));
        assertTrue(shown.toString(), shown.containsAll(List.of("Minutes studied", "Report card", "Online classes",
                "Invite friends", "Test plan", "AI test", "Export recalls as PDF", "Study materials", "Official account",
                "Home", "Experience", "Social", "Me")));
    }

    /** Picks a language in the profile's language popup, as the user does. */
    private static void chooseLanguage(int language) {
        // Each call launches a new profile screen and opens its language popup with
        // rl_multiLanguage.
        MeTests.launch(EditUserInfoActivity.class).findViewById(R.id.rl_multiLanguage).performClick();
        View languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        languages.findViewById(language).performClick();
        // One frame lets the click's language change take effect before the caller checks the
        // screens.
        MeTests.frame();
    }
}
