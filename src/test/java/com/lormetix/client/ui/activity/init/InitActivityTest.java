/*
 * Robolectric tests drive the splash activity against the shared StubServer. Consent to the user
 * policy must be given before any version check is sent, and refusing it offers a retry or an
 * exit. Once consent is stored, a saved token goes to the user endpoint, which either restores the
 * session or clears it. Other tests walk the three-page guide to its language popup, check which
 * activities the app's links resolve to, and follow a practice link through a sign-in. Each test
 * depends on setUp resetting the server and the stored consent flag, and on MainLooper.run letting
 * queued work and server answers arrive before it asserts.
 */
package com.lormetix.client.ui.activity.init;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.practice.PracticeSchemeActivity;
import com.lormetix.client.ui.activity.usermanager.AccountTestSupport;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Locale;

import server.StubServer;

/** The splash screen: privacy consent, then the version and signature check, the session and the guide. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    /**
     * Shared across tests, so setUp resets it before each one rather than creating a new one.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.shared();
        // reset and clearReceived together make last(...) see only requests made by the current
        // test, so a null result means this test sent nothing to that path.
        server.reset();
        server.clearReceived();
        // Every test starts with no consent stored and so meets the consent dialog, unless it sets
        // the flag to true itself before building the activity.
        DataPreferences.getInstance().setUserPolicy(false);
    }

    @Test
    public void consentAcceptedChecksTheVersionAndTheSignatureDialogBlocksEntry() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Lets the main looper advance, so the consent dialog is showing when it is read below.
        MainLooper.run(500);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // last returns null when no request reached that path, which proves the version check
        // waits for consent.
        assertNull("no request before consent", server.last("/api/appVersion/check"));

        consent.findViewById(R.id.tv_submit).performClick();
        // The longer run covers the version check's answer and the signature dialog that follows
        // it.
        MainLooper.run(4000);
        assertTrue(DataPreferences.getInstance().getUserPolicy());
        assertEquals("Umeng's libraries take each other: no toast of theirs", 0, ShadowToast.shownToastCount());
        // the release build (not debuggable: energy gates stay on) asks its https host
        assertFalse(BaseApplication.debug);
        // The host recorded on the request tells which base address the build used.
        assertEquals("main.host.example", server.last("/api/appVersion/check").host);
        Dialog signature = ShadowDialog.getLatestDialog();
        assertTrue(signature.isShowing());
        // texts gathers every TextView in the dialog's window, so this check does not depend on
        // which view holds the message.
        assertTrue(texts(signature.getWindow().getDecorView()).contains("请前往官方渠道下载正版 app"));
        // the first run's guide is under the dialog; the splash itself never goes on
        assertEquals(View.VISIBLE, activity.findViewById(R.id.init_vp).getVisibility());
        // A null next-started activity means the splash launched nothing while the signature
        // dialog was up.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentRefusedAsksToThinkAgainOrExit() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        MainLooper.run(500);
        // Cancelling consent does not exit at once; it opens an AlertDialog with a negative and a
        // positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        MainLooper.run(100);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("再想想", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("退出", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The negative button brings consent back; the dialog is recognised as the consent dialog
        // again because it still has tv_submit.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainLooper.run(100);
        Dialog consentAgain = ShadowDialog.getLatestDialog();
        assertTrue(consentAgain.isShowing());
        assertNotNull(consentAgain.findViewById(R.id.tv_submit));

        consentAgain.findViewById(R.id.tv_cancel).performClick();
        MainLooper.run(100);
        // This time the positive button is pressed, which finishes the activity without storing
        // consent or sending the version check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.run(100);
        assertTrue(activity.isFinishing());
        assertFalse(DataPreferences.getInstance().getUserPolicy());
        assertNull(server.last("/api/appVersion/check"));
    }

    @Test
    public void aReturningUserGetsTheSessionBackAndStillMeetsTheSignatureDialog() throws IOException {
        // Sets up a returning user: consent already given, a token the server really issued, a
        // stored timestamp, and isFirst true, which the guide test shows marks the first run as
        // done.
        DataPreferences.getInstance().setUserPolicy(true);
        String token = server.signIn("13800000003");
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(app, "token", token);
        PreferencesUtil.putLong(app, "timestamp", 1L);
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();

        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        MainLooper.run(5000);
        // The stored token goes out in the "token" header of the user request.
        assertEquals(token, server.last("/api/auth/getUser").headers.get("token"));
        // The restored user detail carries the phone with its middle digits masked.
        assertEquals("138****0003", TempBean.getInstance().getUserDetailData().getData().getReplacePhone());
        assertTrue("unread social posts counted", PreferencesUtil.getInt(app, "socialCount") > 0);
        // Even with a valid session, the signature dialog is the last thing shown and nothing else
        // is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull("the splash does not open the main screen past the signature dialog",
                shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenTheServerNoLongerTakesLogsTheUserOut() {
        DataPreferences.getInstance().setUserPolicy(true);
        Context app = RuntimeEnvironment.getApplication();
        // A token the server never issued, so the user request is rejected.
        PreferencesUtil.putString(app, "token", "expired-token");
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();

        Robolectric.buildActivity(InitActivity.class).setup();
        MainLooper.run(2000);
        assertEquals("expired-token", server.last("/api/auth/getUser").headers.get("token"));
        // The rejection clears the login flag, the in-memory token and the stored token; because
        // getString's default is null, an empty result proves the key was written as an empty
        // string.
        assertFalse(AppContext.isLogin);
        assertEquals("", HttpUrl.token);
        assertEquals("", PreferencesUtil.getString(app, "token", null));
    }

    @Test
    public void theGuidesLastPageAsksForTheLanguageAndEndsTheFirstRun() {
        DataPreferences.getInstance().setUserPolicy(true);
        Context app = RuntimeEnvironment.getApplication();
        // isFirst is not set here, so the guide pager is shown.
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        MainLooper.run(1000);
        ViewPager guide = activity.findViewById(R.id.init_vp);
        assertEquals(3, guide.getAdapter().getCount());
        // Jumps straight to the last of the three pages, with no scroll animation.
        guide.setCurrentItem(2, false);
        MainLooper.run(100);
        // The page-2 fragment is taken from the adapter to reach its start button; its view must
        // already exist for findViewById to work.
        View start = ((Fragment) guide.getAdapter().instantiateItem(guide, 2)).getView().findViewById(R.id.mText);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        MainLooper.run(100);
        PopupWindow languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(languages.isShowing());
        // Choosing English closes the popup, switches the app configuration's first locale to
        // English and sets isFirst true.
        languages.getContentView().findViewById(R.id.tv_english).performClick();
        MainLooper.run(100);
        assertFalse(languages.isShowing());
        assertFalse(ChangeLanguageHelper.getDefaultLanguage());
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
        assertTrue("the next start skips the guide",
                app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isFirst", false));
    }

    @Test
    public void linksToAQuestionReachTheSplashAndThePracticeScreen() {
        PackageManager apps = RuntimeEnvironment.getApplication().getPackageManager();
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("lormetix://open?id=101&questionsTypeCode=readAloud"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY plus the BROWSABLE category check the manifest filters a browser link
        // would meet: the "open" host resolves to the splash and the "practice" host resolves to
        // PracticeSchemeActivity.
        assertEquals(InitActivity.class.getName(), apps.resolveActivity(open, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Intent practice = new Intent(Intent.ACTION_VIEW, Uri.parse("lormetix://practice?questionsId=101&questionsTypeCode=readAloud"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(PracticeSchemeActivity.class.getName(), apps.resolveActivity(practice, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // isLogin is static, so the finally block resets it; otherwise later tests would start
        // signed in.
        AppContext.isLogin = true;
        try {
            PracticeSchemeActivity link = Robolectric.buildActivity(PracticeSchemeActivity.class, practice).setup().get();
            Intent question = shadowOf(link).getNextStartedActivity();
            // The readAloud type opens RAAAActivity, and the link's questionsId is passed on under
            // the "id" extra.
            assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
            assertEquals("101", question.getStringExtra("id"));
        } finally {
            AppContext.isLogin = false;
        }
    }

    @Test
    public void aPracticeLinkOfATypeTheAppDoesNotKnowOpensNothing() {
        // The activity is built directly, so no category is needed; only the unknown type code
        // differs from the link above.
        Intent practice = new Intent(Intent.ACTION_VIEW, Uri.parse("lormetix://practice?questionsId=101&questionsTypeCode=readAloudPlus"));
        AppContext.isLogin = true;
        try {
            PracticeSchemeActivity link = Robolectric.buildActivity(PracticeSchemeActivity.class, practice).setup().get();
            // With an unknown type nothing is started and the link screen finishes.
            assertNull(shadowOf(link).getNextStartedActivity());
            assertTrue(link.isFinishing());
        } finally {
            AppContext.isLogin = false;
        }
    }

    @Test
    public void aPracticeLinkWhileSignedOutOpensTheQuestionAfterTheLogin() throws Exception {
        AccountTestSupport.loggedOut();
        Intent practice = new Intent(Intent.ACTION_VIEW, Uri.parse("lormetix://practice?questionsId=101&questionsTypeCode=readAloud"));
        PracticeSchemeActivity link = AccountTestSupport.launch(PracticeSchemeActivity.class, practice);
        // While signed out, the link screen starts the login screen, which is then launched from
        // that intent.
        LoginActivity login = AccountTestSupport.launch(LoginActivity.class, shadowOf(link).getNextStartedActivity());
        // The agreement box has to be ticked before the code request and the login go through.
        click(login, R.id.iv_checkAgreement);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000002");
        click(login, R.id.tv_get_verify_code);
        // waitFor polls until the server has issued a code for this phone; that code is then typed
        // in.
        waitFor("the code", () -> server.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode("13800000002"));
        click(login, R.id.btn_login);
        // The login screen finishing marks the end of the login chain.
        waitFor("the login chain", login::isFinishing);

        // After the login, the link screen itself starts the question and finishes.
        Intent question = shadowOf(link).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("101", question.getStringExtra("id"));
        assertTrue(link.isFinishing());
        // Closes every screen launched here so none stays open into the next test.
        AccountTestSupport.closeAll();
    }

    /**
     * Builds the text depth-first: each TextView adds its text and a newline, and each ViewGroup
     * adds its children in order; any other view adds nothing.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
