/*
 * Drives the phone-and-SMS login screen against a shared stub server. One test goes from a gated
 * action through the country picker, the code request and the login chain to the saved session.
 * One checks the order in which the screen refuses incomplete input, and one opens the no-code
 * help. Each test starts from a reset server and a logged-out app, and the screens it launched are
 * closed afterwards.
 */
package com.lormetix.client.ui.activity.usermanager;

import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.launch;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.loggedOut;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.tickAgreement;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.TempBean;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.usermanager.phonearea.PhoneAreaActivity;
import com.lormetix.client.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 1: log in with phone and SMS code, from a gated action, with a country code picked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LoginActivityTest {

    /**
     * The stub server already holds an account for this number, and the first test expects it to
     * come back as the user with the nickname Leo.
     */
    private static final String PHONE = "13800000002";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // Reset here so that checks on recorded calls, such as the missing getUser call in the
        // second test, see only this test's requests.
        server.reset();
        loggedOut();
    }

    @After
    public void tearDown() {
        AccountTestSupport.closeAll();
    }

    @Test
    public void gatedActionOpensLoginAndPhoneCodeLogsIn() throws Exception {
        NoVerCodeActivity host = launch(NoVerCodeActivity.class);
        // While logged out, checkLogin refuses and starts the login screen from the host; the test
        // then launches that started intent itself.
        assertFalse(AppContext.checkLogin(host));
        LoginActivity login = launch(LoginActivity.class, shadowOf(host).getNextStartedActivity());

        click(login, R.id.num_area);
        PhoneAreaActivity area = launch(PhoneAreaActivity.class, shadowOf(login).getNextStartedActivity());
        RecyclerView countries = area.findViewById(R.id.rv_area);
        waitFor("the countries", () -> countries.getAdapter().getItemCount() == 5);
        // Position 1 of the five countries is the one later shown as +61; the choice lands in the
        // login screen's area field while that screen stays open underneath.
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("+61", ((TextView) login.findViewById(R.id.num_area)).getText().toString());

        tickAgreement(login);
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        click(login, R.id.tv_get_verify_code);
        waitFor("the code", () -> server.smsCode(PHONE) != null);
        // The area code goes to the server without its plus sign, so +61 on screen is sent as 61.
        assertEquals("61", server.last("/api/message/sendSms").params.get("areaCode"));
        waitFor("the countdown", () -> !login.findViewById(R.id.tv_get_verify_code).isEnabled());

        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode(PHONE));
        click(login, R.id.btn_login);
        // Finishing the login screen marks the end of the chain. The getUser call's token header
        // then identifies the session, and that same token must appear in the app flag, in
        // HttpUrl, in the stored preference and in the later getByUserId call.
        waitFor("the login chain", login::isFinishing);
        String token = server.last("/api/auth/getUser").headers.get("token");
        assertEquals(server.accounts().userByPhone(PHONE, false), server.accounts().userOf(token));
        assertTrue(AppContext.isLogin);
        assertEquals(token, HttpUrl.token);
        assertEquals(token, PreferencesUtil.getString(login, "token", ""));
        assertEquals("Leo", TempBean.getInstance().getUserDetailData().getData().getNickName());
        assertEquals(token, server.last("/api/members/getByUserId").headers.get("token"));
        // an account made long ago goes back where it came from, not to the new-user questionnaire
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginNeedsTheAgreementAPhoneAndTheCodeSent() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        // With the agreement unticked, login is refused before the phone or the code is looked at.
        assertEquals("请先阅读用户隐私政策后登录！", ShadowToast.getTextOfLatestToast());

        tickAgreement(login);
        click(login, R.id.tv_get_verify_code);
        assertEquals(login.getString(R.string.input_mobile), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_inputCode), ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_get_verify_code);
        waitFor("the code", () -> server.smsCode(PHONE) != null);
        // Picks a code that cannot match: 000001 if the server sent 000000, otherwise 000000.
        String wrong = server.smsCode(PHONE).equals("000000") ? "000001" : "000000";
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        click(login, R.id.btn_login);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppContext.isLogin);
        assertFalse(login.isFinishing());
        // No getUser call was recorded, so a refused code never reaches the user lookup.
        assertNull(server.last("/api/auth/getUser"));
    }

    @Test
    public void noCodeReceivedOpensTheHelp() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_noVerCode);
        NoVerCodeActivity help = launch(NoVerCodeActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(help.getString(R.string.noCode), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) help.findViewById(R.id.tv_content)).getText().toString()
                .contains(help.getString(R.string.noCode_text11)));
    }
}
