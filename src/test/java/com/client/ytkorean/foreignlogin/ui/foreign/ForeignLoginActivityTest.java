/*
 * Robolectric tests of the login route taken outside GMT+8, run against a shared StubServer.
 * Before each test, setUp resets the server, signs out and sets the JVM default time zone to
 * Sydney; tearDown calls closeAll. openLogin opens the route from a screen that asks for login,
 * and nextStarted fetches the intent the route started from the application. Each test drives the
 * real screens and checks both the UI and the requests the server recorded.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.closeAll;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.launch;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.loggedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.usermanager.NoVerCodeActivity;
import com.lormetix.client.ui.activity.usermanager.phonearea.PhoneAreaActivity;
import com.lormetix.client.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 2: log in from abroad (outside GMT+8): phone and code, or the sign-in SDKs, unavailable here. */
@RunWith(RobolectricTestRunner.class)
public class ForeignLoginActivityTest {

    /**
     * Both the number typed in and the key for the server's SMS code and account lookups.
     */
    private static final String PHONE = "61400000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        server.reset();
        loggedOut();
        // A zone outside GMT+8, so gated actions open the foreign route.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void phoneAndCodeFromAbroadLogIn() throws Exception {
        ForeignLoginActivity foreign = openLogin();
        ViewPager pages = foreign.findViewById(R.id.mViewPager);
        click(foreign, R.id.mPhoneType);
        // Clicking the phone type turns the pager to page 1, the phone-and-code page.
        assertEquals(1, pages.getCurrentItem());

        click(foreign, R.id.ll_area_num);
        PhoneAreaActivity area = launch(PhoneAreaActivity.class, nextStarted());
        RecyclerView countries = area.findViewById(R.id.rv_area);
        // The countries load asynchronously; the test waits for all five, then picks position 1,
        // the row that yields +61 in the server's data.
        waitFor("the countries", () -> countries.getAdapter().getItemCount() == 5);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("+61", ((TextView) foreign.findViewById(R.id.num_area)).getText().toString());

        ((EditText) foreign.findViewById(R.id.mPhone)).setText(PHONE);
        click(foreign, R.id.mGetCode);
        waitFor("the code screen", () -> shadowOf(foreign).peekNextStartedActivity() != null);
        // The area code is sent without its plus sign: +61 becomes "61".
        assertEquals("61", server.last("/api/message/sendSms").params.get("areaCode"));
        InputCodeActivity codeScreen = launch(InputCodeActivity.class, shadowOf(foreign).getNextStartedActivity());
        // The code screen shows area and number joined by three spaces.
        assertEquals("+61   " + PHONE, ((TextView) codeScreen.findViewById(R.id.mPhone)).getText().toString());

        ((EditText) codeScreen.findViewById(R.id.mCode)).setText(server.smsCode(PHONE));
        waitFor("the login", () -> AppContext.isLogin);
        assertTrue(foreign.isFinishing());
        // The code screen finishes after the login screen, once the user request has been made.
        waitFor("the user", codeScreen::isFinishing);
        // The token sent with the user request must belong to PHONE's account and be the one the
        // app stored.
        String token = server.last("/api/auth/getUser").headers.get("token");
        assertEquals(PHONE, server.accounts().userOf(token).get("phone").getAsString());
        assertEquals(token, BaseApplication.token);
        assertTrue(BaseApplication.strictModeEnabled);
    }

    @Test
    public void aWrongCodeKeepsTheCodeScreen() throws Exception {
        server.accounts().sendCode(PHONE);
        // Any code but the issued one: if the server issued 000000 the test uses 000001, otherwise
        // 000000.
        String wrong = server.smsCode(PHONE).equals("000000") ? "000001" : "000000";
        // Opened directly with the phone and area 61 as extras, skipping the login screen.
        InputCodeActivity codeScreen = launch(InputCodeActivity.class,
                new Intent().putExtra("phone", PHONE).putExtra("area", 61));
        ((EditText) codeScreen.findViewById(R.id.mCode)).setText(wrong);
        waitFor("the answer", () -> server.last("/api/auth/loginPhone") != null);
        // the loading shown while the code was checked is gone
        waitFor("the loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // A rejected code leaves the screen open, the app signed out with an empty token, and the
        // user never requested.
        assertFalse(codeScreen.isFinishing());
        assertFalse(AppContext.isLogin);
        assertEquals("", BaseApplication.token);
        assertNull(server.last("/api/auth/getUser"));
    }

    @Test
    public void weChatAndGoogleSignInAreUnavailableWithoutTheirApps() throws Exception {
        ForeignLoginActivity foreign = openLogin();
        RecyclerView types = foreign.findViewById(R.id.mRecycle);
        // Only the Google entry is listed, and the phone page hides its WeChat button.
        assertEquals(1, types.getAdapter().getItemCount());
        View google = types.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Continue with Google", ((TextView) google.findViewById(R.id.mName)).getText().toString());
        click(foreign, R.id.mPhoneType);
        assertEquals(View.GONE, foreign.findViewById(R.id.mWeChat).getVisibility());

        google.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(foreign).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A cancelled sign-in leaves the screen open and signed out, and no request reached the
        // server since setUp's reset.
        shadowOf(foreign).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertFalse(foreign.isFinishing());
        assertFalse(AppContext.isLogin);
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void aCancelledWeChatLoginSaysSo() throws Exception {
        ForeignLoginActivity foreign = openLogin();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        launch(WXEntryActivity.class).onResp(cancelled); // WeChat's answer to the login it was asked for
        // The toast is posted to the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("WeChat login failed"));
        assertFalse(foreign.isFinishing());
        assertFalse(AppContext.isLogin);
    }

    /** A gated action outside GMT+8 opens the foreign login route. */
    private ForeignLoginActivity openLogin() {
        // NoVerCodeActivity serves as the screen that asks for login.
        NoVerCodeActivity host = launch(NoVerCodeActivity.class);
        LoginActivity.openLogin(host, true);
        // The route's intent is opened as a real screen, so its views and clicks work.
        return launch(ForeignLoginActivity.class, nextStarted());
    }

    /** What a route opened (ARouter starts screens from the application). */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
