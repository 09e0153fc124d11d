/*
 * Drives the WeChat login entry activity with intents built the way the WeChat SDK's own message
 * channel builds them, against one shared stub server that is reset before each test. The first
 * test follows a fresh WeChat code from the entry screen to the phone-binding screen. It binds a
 * phone with the SMS code the server recorded and checks that the main screen opens logged in,
 * then logs in again with the same WeChat identity and expects no binding step. The other tests
 * check that a cancelled or refused answer leaves the user on the login screen, and that a bare
 * launch from WeChat closes the entry screen.
 */
package com.lormetix.client.wxapi;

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

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.usermanager.BindMobileActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.handlers.AccountHandler;

/** Job 3: WeChat's answer to a login reaches WXEntryActivity; a WeChat user without phone binds one. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The phone bound to the new WeChat account; the same value is used to fetch its SMS code from
     * the server and to check the stored account afterwards.
     */
    private static final String PHONE = "13900000021";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // One server instance serves the whole run, so its state is reset before each test and
        // codes or accounts from an earlier test cannot leak in.
        server = StubServer.shared();
        server.reset();
        loggedOut();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void weChatLoginBindsAPhoneAndOpensTheMainScreen() throws Exception {
        // The login screen is built with its controller kept so it can be destroyed before the
        // second login; the bind screen is expected to start from this activity, while the entry
        // activity finishes at once.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        // weChatCode asks the server for a code it will accept for the identity "wx-new"; the
        // second login below reuses that identity so it finds the account made here.
        WXEntryActivity entry = launch(WXEntryActivity.class, fromWeChat(authAnswer(AccountHandler.weChatCode(server, "wx-new"))));
        assertTrue(entry.isFinishing());
        // peek rather than get, so the queued intent is still there to launch the bind screen
        // below.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(AppContext.isLogin);

        BindMobileActivity bind = launch(BindMobileActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_account)).setText(PHONE);
        click(bind, R.id.tv_get_verify_code);
        // The server records the code it sent for each phone, so this wait also covers the send
        // request finishing.
        waitFor("the code", () -> server.smsCode(PHONE) != null);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(server.smsCode(PHONE));
        click(bind, R.id.btn_confirmBind);
        waitFor("the main screen", bind::isFinishing);

        // The bind screen finishes and starts the main screen with a "bindMobile" extra whose
        // value is also "bindMobile".
        Intent main = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("bindMobile", main.getStringExtra("bindMobile"));
        assertTrue(AppContext.isLogin);
        // BaseApplication.token is the session the app holds after binding; looking it up on the
        // server proves the phone was stored on that account.
        assertEquals(PHONE, server.accounts().userOf(BaseApplication.token).get("phone").getAsString());

        // the WeChat account now has a phone: its next login needs no binding
        assertTrue(login.isFinishing());
        // The first login screen is destroyed and the app logged out, so the second WeChat login
        // starts from nothing.
        loginScreen.destroy();
        loggedOut();
        LoginActivity again = launch(LoginActivity.class);
        // Same identity as before, so the server returns the account that now has a phone, and the
        // login screen finishes without a bind step.
        launch(WXEntryActivity.class, fromWeChat(authAnswer(AccountHandler.weChatCode(server, "wx-new"))));
        waitFor("the login", again::isFinishing);
        assertEquals(PHONE, server.accounts().userOf(BaseApplication.token).get("phone").getAsString());
        // an account a minute old is new: the new-user questionnaire follows
        assertEquals(QuestionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrCancelledWeChatLoginLeavesTheUserLoggedOut() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The empty code marks an answer with no code; errCode then overrides the ERR_OK that
        // authAnswer sets.
        SendAuth.Resp cancelled = authAnswer("");
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        launch(WXEntryActivity.class, fromWeChat(cancelled));
        // The cancel toast is read right away with no wait, because it is shown without any server
        // call.
        assertEquals(login.getString(R.string.wechat_loginFaile), ShadowToast.getTextOfLatestToast());

        // a code WeChat did not issue (or one used before)
        launch(WXEntryActivity.class, fromWeChat(authAnswer("forged")));
        // This text comes from the server's reply, so the test waits until the toast shows it.
        waitFor("the refusal", () -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppContext.isLogin);
        // On a refused code the login screen stays open and starts no other screen.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatOpeningTheAppWithoutAQuestionClosesTheEntryScreen() throws Exception {
        LaunchFromWX.Req opened = new LaunchFromWX.Req();
        // An empty messageAction means WeChat only opened the app and carries no request for it.
        opened.messageAction = "";
        opened.lang = "zh_CN";
        opened.country = "CN";
        WXEntryActivity entry = launch(WXEntryActivity.class, fromWeChat(opened));
        assertTrue(entry.isFinishing());
    }

    /**
     * Builds a successful login answer with state "wx_login"; callers change code or errCode to
     * make refusals.
     */
    private static SendAuth.Resp authAnswer(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        answer.state = "wx_login";
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        return answer;
    }

    /** The intent WeChat's app sends back, through the SDK's own message channel. */
    private static Intent fromWeChat(BaseResp answer) {
        Bundle bundle = new Bundle();
        // The answer is serialised into the bundle and sent under the sendresp content, while
        // requests use sendreq, so the SDK can tell the two apart.
        answer.toBundle(bundle);
        return fromWeChat(bundle, "weixin://sendresp?appid=");
    }

    /** The intent of a request WeChat's app sends on its own. */
    private static Intent fromWeChat(BaseReq request) {
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        return fromWeChat(bundle, "weixin://sendreq?appid=");
    }

    /**
     * The bundle is sent through MMessageActV2 to WXEntryActivity with the WeChat token key and
     * the app's WeChat id. send must succeed, and the intent it started on the application is
     * returned for the test to launch.
     */
    private static Intent fromWeChat(Bundle bundle, String content) {
        Application app = RuntimeEnvironment.getApplication();
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = content + BaseApplication.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }
}
