/*
 * Robolectric tests of the VIP screens against a StubServer: the privilege list and
 * activation-code dialog, the Play-build path, the older privilege page with its head banner, and
 * the course-member identity checks. setUp takes a fresh server and signs in; tearDown signs out
 * and turns AppContext.googlePayEnabled back off, since that static flag is set by one test and
 * would otherwise hold for the rest. Results are checked on the screens, on the stub's received
 * requests and on the stub account found by HttpUrl.token.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.AppContext;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.me.OfflineAttestationActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterDetailsActivity;
import com.lormetix.client.ui.activity.me.PrivilegeCenterV1Activity;
import com.lormetix.client.ui.activity.me.SelectIdentityActivity;
import com.lormetix.client.ui.activity.me.StudentCertificationActivity;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** VIP: the privileges, activation codes (the server issues none), Google Play (unpaid), identity. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Fresh per test; gives the last requests and the accounts whose membership flag is checked.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        MeTests.signOut();
        AppContext.googlePayEnabled = false;
    }

    @Test
    public void privilegesShowAndAnActivationCodeIsRefused() {
        PrivilegeCenterActivity vip = MeTests.launch(PrivilegeCenterActivity.class,
                new Intent().putExtra("vipTag", 0));
        RecyclerView privileges = vip.findViewById(R.id.mRecyclerView);
        // Waits for all 3 privileges and for at least one row bound, since texts reads only bound
        // rows.
        MeTests.waitFor(() -> privileges.getAdapter().getItemCount() == 3 && privileges.getChildCount() > 0);
        assertTrue(MeTests.texts(privileges).toString(), MeTests.texts(privileges).contains("All question banks"));
        // Without membership the time label shows the no_vip_tip text instead of an end time.
        assertEquals(vip.getString(R.string.no_vip_tip), ((TextView) vip.findViewById(R.id.tv_vip_time)).getText().toString());

        vip.findViewById(R.id.tv_vip_open).performClick();
        Dialog activate = ShadowDialog.getLatestDialog();
        activate.findViewById(R.id.tv_activate).performClick();
        MeTests.frame();
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty code is refused on the device: no updateCode request reaches the server.
        assertNull(server.last("/api/members/updateCode"));

        ((EditText) activate.findViewById(R.id.et_code)).setText("VIP-2024-GOLD");
        activate.findViewById(R.id.tv_activate).performClick();
        TextView result = activate.findViewById(R.id.tv_result_msg);
        // The stub's refusal comes back asynchronously into the dialog's result label, so the test
        // waits for any text first.
        MeTests.waitFor(() -> result.getText().length() > 0);
        assertEquals("激活码无效", result.getText().toString());
        assertTrue(activate.isShowing());
        // The dialog stays open for another try and the stub account's isMembers stays 0.
        assertEquals(0, server.accounts().userOf(HttpUrl.token).get("isMembers").getAsInt());
    }

    @Test
    public void aGooglePlayPurchaseDoesNotComplete() {
        AppContext.googlePayEnabled = true;
        PrivilegeCenterActivity vip = MeTests.launch(PrivilegeCenterActivity.class,
                new Intent().putExtra("vipTag", 0));
        vip.findViewById(R.id.tv_vip_open).performClick();
        // Lets any posted work run, so the null dialog below means none was shown rather than not
        // yet shown.
        MeTests.settle();
        assertNull("no activation dialog on the Play build", ShadowDialog.getLatestDialog());
        // No verify request: the purchase never reaches the server, and the account's isMembers
        // stays 0.
        assertNull(server.last("/api/members/verify"));
        assertEquals(0, server.accounts().userOf(HttpUrl.token).get("isMembers").getAsInt());
    }

    @Test
    public void theOlderPrivilegePageOpensAPrivilegesDetails() {
        // its course banner comes from the courses the main screen's tabs keep
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the main screen has stored a non-empty "courseData" preference, which the
        // older page's banner reads.
        MeTests.waitFor(() -> !PreferencesUtil.getString(RuntimeEnvironment.getApplication(), "courseData", "").isEmpty());
        // the main screen's part is done: its tabs' answers in (none comes to a closed tab), it is
        // closed, its tabs' pull-to-refresh runs on the looper no more
        MainLooper.quiet();
        main.pause().stop().destroy();
        PrivilegeCenterV1Activity vip = MeTests.launch(PrivilegeCenterV1Activity.class, new Intent().putExtra("vipTag", 0));
        // the test turns the head banner's pages itself: a finger on it stops its auto-play, which
        // is then off; it goes back to the ordinary page if it has turned already
        BannerLayout head = vip.findViewById(R.id.headBanner);
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        head.setAutoPlaying(false);
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        head.getmRecyclerView().smoothScrollToPosition(0);
        RecyclerView privileges = vip.findViewById(R.id.optimum_rv);
        // Five privileges on this page, with at least one row bound before texts reads them.
        MeTests.waitFor(() -> privileges.getAdapter().getItemCount() == 5 && privileges.getChildCount() > 0);
        assertTrue(MeTests.texts(privileges).contains("Spoken English"));

        // the head banner's second page is the course VIP's
        head.getmRecyclerView().smoothScrollToPosition(1);
        // tv_yellow is shown on the course VIP page and hidden again on the first page, so it
        // follows the banner's current page both ways.
        MeTests.waitFor(() -> vip.findViewById(R.id.tv_yellow).getVisibility() == android.view.View.VISIBLE);
        head.getmRecyclerView().smoothScrollToPosition(0);
        MeTests.waitFor(() -> vip.findViewById(R.id.tv_yellow).getVisibility() == android.view.View.GONE);

        privileges.getChildAt(0).performClick();
        Intent details = shadowOf(vip).getNextStartedActivity();
        assertEquals(PrivilegeCenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is launched from the recorded intent, so it gets the extras the click
        // put there.
        PrivilegeCenterDetailsActivity detail = MeTests.launch(PrivilegeCenterDetailsActivity.class, details);
        detail.findViewById(R.id.tv_yellow).performClick();
        // Tapping tv_yellow opens a popup window, which Robolectric keeps as the application's
        // latest one.
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("the consultant's WeChat", "exam_helper", ((TextView) pop.findViewById(R.id.tv_weChatCode)).getText().toString());
    }

    @Test
    public void theCourseMemberIdentityIsCheckedByCodeOrByTheTeacher() {
        SelectIdentityActivity identity = MeTests.launch(SelectIdentityActivity.class);
        identity.findViewById(R.id.tv_onLine).performClick();
        // The online choice opens the student certification screen, which shows the same contact
        // id as the privilege details.
        Intent online = shadowOf(identity).getNextStartedActivity();
        assertEquals(StudentCertificationActivity.class.getName(), online.getComponent().getClassName());
        StudentCertificationActivity student = MeTests.launch(StudentCertificationActivity.class, online);
        assertEquals("exam_helper", ((TextView) student.findViewById(R.id.tv_weChat)).getText().toString());

        identity.findViewById(R.id.tv_offline).performClick();
        Intent offline = shadowOf(identity).getNextStartedActivity();
        OfflineAttestationActivity attestation = MeTests.launch(OfflineAttestationActivity.class, offline);
        attestation.findViewById(R.id.tv_fillInCode).performClick();
        // The offline screen's code entry is also a popup window, read from the application's
        // latest one.
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.vip_code)).setText("CLASS-42");
        pop.findViewById(R.id.tv_confirm).performClick();
        TextView result = pop.findViewById(R.id.tv_certificationResults);
        // contentEquals compares with the CharSequence the label holds, without needing a String.
        MeTests.waitFor(() -> "认证失败".contentEquals(result.getText()));
        // The typed code reaches the activation request unchanged as its code parameter, even
        // though the stub refuses it.
        assertEquals("CLASS-42", server.last("/api/courseMember/activation").params.get("code"));
    }
}
