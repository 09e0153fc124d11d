/*
 * Each test sets the signed-in user's energy on the test server, opens a speaking screen on page 2
 * and tries to get a score. With no energy, the phone refuses before recording. With energy spent
 * after sign-in, the phone still records, but the server's refusal arrives as a toast and nothing
 * is stored. With three, two scores on two screens each take one, both in the count shown and on
 * the server. setUp resets the server and makes players accept any file; tearDown closes screens
 * so their sockets and calls stop.
 */
package com.lormetix.client.ui.activity.oral;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.microphoneHears;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.SpeechEvaluator;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.WelfareActivity1;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.StubServer;

/** The scoring-energy gate: a non-member needs energy to be scored, on the phone and on the server. */
@RunWith(RobolectricTestRunner.class)
public class EnergyGateTest {

    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        server.reset();
        playersKnowEveryFile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * This intent is shared by all three tests; only the page number varies, and every caller
     * passes 2.
     */
    private static Intent page(int pageNo) {
        return new Intent().putExtra("pageNo", pageNo).putExtra("showPgaer", 0).putExtra("showPgaerAll", 2);
    }

    @Test
    public void withoutEnergyNothingIsRecordedAndSharingOrMembershipIsOffered() throws Exception {
        // Energy is set before signIn because signIn copies the server's user into the app's
        // cached user detail; the screen then shows x0.
        server.accounts().userByPhone(PHONE, false).addProperty("energy", 0);
        signIn(PHONE);
        RAAAActivity ra = launch(RAAAActivity.class, page(2));
        waitFor("the passage", () -> ((TextView) ra.findViewById(R.id.tv_question)).length() > 0);
        assertEquals("x0", ((TextView) ra.findViewById(R.id.test_vip_count)).getText().toString());

        click(ra.findViewById(R.id.iv_record));
        // The field stays null because the gate stops the click before any record dialog is built.
        assertNull("no recording starts", ra.recordDialog);
        // The refusal shows as a dialog offering both a buy button and a welfare entry, and the
        // welfare entry opens WelfareActivity1.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.tv_buy));
        click(offer.findViewById(R.id.tv_welfare));
        assertEquals(WelfareActivity1.class.getName(),
                shadowOf(ra).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesAScoreOnceTheEnergyIsSpent() throws Exception {
        // Signing in first leaves the cached user with the account's starting energy, so the
        // phone's own check passes and only the server can refuse.
        signIn(PHONE);
        // spent elsewhere since this phone last asked
        server.accounts().userByPhone(PHONE, false).addProperty("energy", 0);
        SpeechEvaluator.setTranscript("please hand in your essay");
        RSSActivity rs = launch(RSSActivity.class, page(2));
        waitFor("the sentence", () -> ((TextView) rs.findViewById(R.id.tv_title)).getText().toString().contains("RS #103"));

        click(rs.findViewById(R.id.iv_record));
        AlertDialog dialog = rs.recordDialog;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast text is matched against the server's refusal message; waitFor allows up to 10
        // s (200 rounds of 50 ms).
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("能量不足"));
        // The one entry is what reset leaves, so this attempt added none.
        assertEquals("nothing is kept", 1, server.store().list("speaking", "voices").size());
        // A refused score starts no result screen.
        assertNull(shadowOf(rs).getNextStartedActivity());
    }

    @Test
    public void eachScoreCostsOneEnergyFromReadAloudToRepeatSentence() throws Exception {
        // With three energy, the two scores below take the count to 2, then to 1.
        server.accounts().userByPhone(PHONE, false).addProperty("energy", 3);
        signIn(PHONE);
        microphoneHears(2);
        RAAAActivity ra = launch(RAAAActivity.class, page(2));
        waitFor("the passage", () -> ((TextView) ra.findViewById(R.id.tv_question)).length() > 0);
        // the recording streams from its start: the scorer's socket open, not only asked for
        waitFor("the scorer's socket", () -> ReflectionHelpers.getField(ra, "webSocketClient") != null
                && ReflectionHelpers.<WebSocketClient>getField(ra, "webSocketClient").isOpen());
        click(ra.findViewById(R.id.iv_record));
        // This is a real-time wait, so the fed 2 s of tone lands in the recording before the
        // dialog's positive button stops it.
        Thread.sleep(2500);
        ra.recordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 1);
        waitFor("the count", () -> "x2".equals(((TextView) ra.findViewById(R.id.test_vip_count)).getText().toString()));
        // a second on, the scorer's socket is open again for the next recording; the screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two "/v2/ise" calls must appear: the connection opened at launch and the one reopened
        // after the score.
        waitFor("the scorer's socket again", () -> server.received().stream().filter(c -> c.path.equals("/v2/ise")).count() == 2);
        closeScreens();

        // The repeat-sentence screen is given its recognised text through SpeechEvaluator, and it
        // is stopped without the 2.5 s sleep.
        SpeechEvaluator.setTranscript("please hand in your essay");
        RSSActivity rs = launch(RSSActivity.class, page(2));
        waitFor("the sentence", () -> ((TextView) rs.findViewById(R.id.tv_title)).getText().toString().contains("RS #103"));
        // The new screen starts at x2, so the energy spent on the first screen carries over.
        assertEquals("x2", ((TextView) rs.findViewById(R.id.test_vip_count)).getText().toString());
        click(rs.findViewById(R.id.iv_record));
        rs.recordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the score", () -> server.store().list("speaking", "voices").size() > 2);
        waitFor("the count", () -> "x1".equals(((TextView) rs.findViewById(R.id.test_vip_count)).getText().toString()));
        // The server agrees with the phone: 3 minus two scores leaves 1.
        assertEquals(1, server.accounts().userByPhone(PHONE, false).get("energy").getAsInt());
    }
}
