/*
 * Tests the QR scan screen and the web-login confirmation screen against the stub server. A
 * scanned logincode text carries a uuid that AccountHandler created. The scan screen finishes and
 * starts the confirmation screen with that uuid, and confirming binds the uuid to the signed-in
 * user. Each test starts logged out and signs in itself, and all launched screens are destroyed
 * afterwards.
 */
package com.lormetix.client.ui.activity.scan;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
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

import android.content.Intent;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.usermanager.LoginAuthorizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import server.handlers.AccountHandler;

/** Job 5: authorise a web login by scanning its QR code (the scanned text is the camera's input). */
@RunWith(RobolectricTestRunner.class)
public class HomeScanActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        server.reset();
        loggedOut();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void scanningAWebLoginCodeAndConfirmingSignsThePageIn() throws Exception {
        signIn("13800000001");
        // webLoginUuid creates a pending web login in the stub and returns its uuid.
        String uuid = AccountHandler.webLoginUuid(server);
        HomeScanActivity scan = launch(HomeScanActivity.class);
        // The scanned text here is wrapped in double quotes and is still taken as a login code.
        scan.onScanResult("\"logincode=" + uuid + "\"");
        assertTrue(scan.isFinishing());

        // launch fails the test if the scan screen started nothing, and checks that the started
        // intent names LoginAuthorizeActivity.
        LoginAuthorizeActivity confirm = launch(LoginAuthorizeActivity.class, shadowOf(scan).getNextStartedActivity());
        assertEquals("登录确认", confirm.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());
        click(confirm, R.id.tv_login);
        waitFor("the confirmation", confirm::isFinishing);
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());
        // The stub now binds the uuid to 1001, the signed-in user.
        assertEquals("1001", AccountHandler.webLoginUser(server, uuid));
    }

    @Test
    public void aUsedCodeIsRefusedAndALoggedOutScanAsksForLogin() throws Exception {
        signIn("13800000001");
        String uuid = AccountHandler.webLoginUuid(server);
        LoginAuthorizeActivity first = launch(LoginAuthorizeActivity.class, new Intent().putExtra("uuid", uuid));
        click(first, R.id.tv_login);
        waitFor("the first confirmation", first::isFinishing);
        // The same uuid is confirmed a second time: the stub refuses it, and the screen stays open
        // and shows the refusal toast.
        LoginAuthorizeActivity again = launch(LoginAuthorizeActivity.class, new Intent().putExtra("uuid", uuid));
        click(again, R.id.tv_login);
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("二维码已失效"));
        assertFalse(again.isFinishing());

        loggedOut();
        HomeScanActivity scan = launch(HomeScanActivity.class);
        // A fresh code without quotes, scanned while logged out, sends the user to the login
        // screen instead.
        scan.onScanResult("logincode=" + AccountHandler.webLoginUuid(server));
        assertEquals(LoginActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // text that is neither a login code, an app link nor a web address is not taken
        HomeScanActivity other = launch(HomeScanActivity.class);
        other.onScanResult("hello");
        // Idles the main looper so work posted by the scan, including the toast, runs before the
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("无法识别该内容", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
