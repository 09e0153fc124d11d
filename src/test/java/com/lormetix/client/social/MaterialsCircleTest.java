/*
 * Drives the study-materials circle from the Social tab against the shared stub server. A
 * signed-in user opens the circle and sees its two materials, opens the first one's detail with
 * its previews and feedback, and posts feedback through the reply popup. After each action the
 * test waits with Social.waitFor until an adapter count changes, because answers arrive on OkHttp
 * threads and are delivered only as the main looper is pumped. setUp resets the server before each
 * test and tearDown closes every screen started through Social.launch, so tests share neither
 * server data nor EventBus subscribers.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.text;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.social.InformationCircleDetailsA;
import com.lormetix.client.ui.fragment.social.SocialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Job 5: the study-materials circle, a material's detail and its users' feedback. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsCircleTest {

    /**
     * Reset to its data files in setUp; the assertions read its store to see what the app really
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    @Test
    public void circleListsMaterialsAndADetailTakesFeedback() throws Exception {
        Social.logIn(server, "13800000003");
        SocialFragment tab = Social.socialTab();
        tab.getView().findViewById(R.id.ll_info_circle).performClick();
        // launchNext throws unless the tap asked for exactly this activity, so this line also
        // checks the navigation.
        InformationCircleActivity circle = Social.launchNext(InformationCircleActivity.class);
        View screen = circle.getWindow().getDecorView();
        RecyclerView materials = list(screen, R.id.optimum_rv);
        // The adapter fills only once the answer is delivered on the looper, so waiting for the
        // count of 2 keeps the text checks below from reading an empty screen.
        waitFor("the materials", () -> materials.getAdapter().getItemCount() == 2);
        assertEquals("Free study packs: ask the teacher on WeChat for the one you need.", text(screen, R.id.tv_introduce));
        assertEquals("1024 used", text(screen, R.id.tv_right));
        assertEquals("High-frequency words", text(row(materials, 1), R.id.tv_title));

        // Row 0 is the material whose detail is checked next, with the title Speaking templates.
        row(materials, 0).performClick();
        InformationCircleDetailsA detail = Social.launchNext(InformationCircleDetailsA.class);
        View page = detail.getWindow().getDecorView();
        RecyclerView feedback = list(page, R.id.optimum_usageFeedback);
        waitFor("the feedback", () -> feedback.getAdapter().getItemCount() == 1);
        assertEquals("Speaking templates", text(page, R.id.tv_title));
        assertEquals("Twelve templates with examples", text(page, R.id.tv_introduce));
        assertEquals(2, list(page, R.id.optimum_preview).getAdapter().getItemCount());
        assertEquals("Leo", text(row(feedback, 0), R.id.tv_userName));

        page.findViewById(R.id.ll_publishedFeedback).performClick();
        // The reply box is a popup window rather than an activity, so its views come from the
        // application's latest popup.
        View reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.et_message)).setText("   ");
        reply.findViewById(R.id.tv_confirm).performClick();
        // Text of spaces only causes no change to wait for, so the looper runs a fixed half second
        // before the store is checked to still hold only its one seeded feedback.
        Social.pump(500);
        assertEquals("blank feedback is not sent", 1, server.store().list("social", "feedback").size());

        page.findViewById(R.id.ll_publishedFeedback).performClick();
        reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.et_message)).setText("Clear and short, thanks.");
        reply.findViewById(R.id.tv_confirm).performClick();
        // The new entry is listed first, so row 0 now shows it, while the store appends it as its
        // second element, at index 1.
        waitFor("the new feedback", () -> feedback.getAdapter().getItemCount() == 2);
        assertEquals("Clear and short, thanks.", text(row(feedback, 0), R.id.tv_content));
        assertEquals("Ana", text(row(feedback, 0), R.id.tv_userName));
        JsonObject stored = server.store().list("social", "feedback").get(1).getAsJsonObject();
        // fid 1 ties the feedback to the opened material, and userId 1003 to the account signed in
        // at the start.
        assertEquals(1, stored.get("fid").getAsInt());
        assertEquals("1003", stored.get("userId").getAsString());
    }

    @Test
    public void theCircleAsksASignedOutUserToLogIn() throws Exception {
        SocialFragment tab = Social.socialTab();
        tab.getView().findViewById(R.id.ll_info_circle).performClick();
        // No logIn in this test, so the tap must start a login activity rather than the circle;
        // getNextStartedActivity only reads the intent and does not launch it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the phone login, or outside China's time zone the foreign one
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("LoginActivity"));
    }
}
