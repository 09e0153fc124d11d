/*
 * Drives the net school's profile, nickname, phone, points and feedback screens in Robolectric
 * against a StubServer. Before each test the student account is signed in, and after it everything
 * is torn down. Each test opens a screen with NetSchool.open and follows the intent a tap starts,
 * since Robolectric records it but does not launch it. It then polls with NetSchool.waitFor until
 * the view or the server shows the expected state, and checks what the server received or stored.
 * The feedback test swaps in the WebEngine shadow so that a WebView post really reaches the server
 * over OkHttp and the answer page is loaded back into the view.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.CoursePointsActivity;
import com.client.ytkorean.netschool.ui.my.activity.EditNameActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.StubServer;

/** Job 8: the net school's profile from my courses, a new nickname saved and shown; the points records. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolProfileTest {

    /**
     * Set afresh before each test; every test reads the calls and the store of this instance.
     */
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        // Later checks expect this account's uid, "1001", in what the server keeps.
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() {
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        TextView header = school.findViewById(R.id.tv_name);
        // The header is tapped only after it shows the loaded name, so the main screen has its
        // user data before the profile opens.
        NetSchool.waitFor("my courses", () -> "Mia".equals(header.getText().toString()));
        header.performClick();
        // getNextStartedActivity removes the recorded intent; the test builds that activity itself
        // with it.
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(NetSchoolUserInfoActivity.class.getName(), opened.getComponent().getClassName());

        // The controller is kept, not just the activity, so the profile can be paused and resumed
        // further down.
        ActivityController<NetSchoolUserInfoActivity> profile = NetSchool.open(NetSchoolUserInfoActivity.class, opened);
        TextView name = profile.get().findViewById(R.id.username);
        NetSchool.waitFor("the profile", () -> "Mia".equals(name.getText().toString()));
        profile.get().findViewById(R.id.edit_user_name).performClick();
        Intent edit = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());

        EditNameActivity editor = NetSchool.open(EditNameActivity.class, edit).get();
        EditText field = editor.findViewById(R.id.edit_name);
        assertEquals("Mia", field.getText().toString());
        // The trailing space is deliberate: the server is expected to receive the name without it.
        field.setText("Mia Chen ");
        editor.findViewById(R.id.tv_right).performClick();
        // The editor finishing is the sign that the save answer came back.
        NetSchool.waitFor("the name saved", editor::isFinishing);
        // server.last gives the most recent call to that path, and params holds its request
        // parameters.
        assertEquals("Mia Chen", server.last("/api/user/updateUserNickName").params.get("nickName"));

        // Pause then resume runs the profile's resume path, after which its name field should show
        // the saved nickname.
        profile.pause().resume();
        NetSchool.waitFor("the new name", () -> "Mia Chen".equals(name.getText().toString()));
    }

    /** On a phone the points page shows its records, newest first and signed by their way; a pull shows them again, once. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void thePointsPageSignsEachRecordByItsWay() {
        // The points page is reached through the settings screen's consumption records button.
        SettingActivity settings = NetSchool.open(SettingActivity.class, new Intent()).get();
        settings.findViewById(R.id.bt_records_of_consumption).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(CoursePointsActivity.class.getName(), opened.getComponent().getClassName());

        CoursePointsActivity points = NetSchool.open(CoursePointsActivity.class, opened).get();
        RecyclerView records = points.findViewById(R.id.rv_records);
        // A view holder at position 1 means at least two rows are bound and laid out.
        NetSchool.waitFor("the records", () -> records.findViewHolderForAdapterPosition(1) != null);
        // A balance of 6 matches the two records shown: 10 given minus 4 taken.
        assertEquals("6", ((TextView) points.findViewById(R.id.tv_consumption_balance)).getText().toString());
        assertTrue("both records show", Finger.reaches(records.findViewHolderForAdapterPosition(0).itemView)
                && Finger.reaches(records.findViewHolderForAdapterPosition(1).itemView));
        // newest first: the 1-to-1 lesson took 4, the course gift gave 10
        assertEquals("-4", point(records, 0));
        assertEquals("+10", point(records, 1));

        PtrFrameLayout pull = points.findViewById(R.id.mPtrClassicFrameLayout);
        // The drag below must start from a resting list: the first load's refresh has ended and
        // the content is back at top 0.
        NetSchool.waitFor("the first load's end", () -> !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        // Clearing here means the wait below sees only the calls the pull makes.
        server.clearReceived();
        // Drags the records list by 400 to trigger the pull to refresh.
        Finger.drag(points, records, 400);
        // Any call whose path starts with this prefix counts, whatever follows it.
        NetSchool.waitFor("the records asked for again", () -> server.received().stream()
                .anyMatch(call -> call.path.startsWith("/api/user/queryRecharge/1/")));
        NetSchool.waitFor("the pull's end", () -> !pull.isRefreshing());
        // Two items after the pull show the reload replaced the list; appending the same two
        // records would give 4.
        assertEquals("each record once", 2, ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size());
    }

    /**
     * Reads the points text of a bound row; an unbound position throws, so it is called only after
     * the wait for two rows.
     */
    private static String point(RecyclerView records, int position) {
        return ((TextView) records.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_point)).getText().toString();
    }

    /** A new phone is taken with the code sent to it, also when that code starts with 0. */
    @Test
    public void aNewPhoneIsTakenWithACodeThatStartsWithZero() {
        // Opened directly with an empty intent rather than through the main screen.
        NetSchoolUserInfoActivity profile = NetSchool.open(NetSchoolUserInfoActivity.class, new Intent()).get();
        profile.findViewById(R.id.edit_user_phone).performClick();
        // The edit phone tap shows a dialog, and getLatestDialog returns it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String phone = "13900000002";
        String code;
        // Codes are requested from the server's accounts until one begins with "0", so a leading
        // zero must survive the field and the request.
        do {
            code = server.accounts().sendCode(phone);
        } while (!code.startsWith("0"));
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.bt_ok).performClick();
        // Success is read from the toast, compared with the app's own string resource.
        NetSchool.waitFor("the phone changed", () -> profile.getString(R.string.user_info_edit_phone_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The phone now belongs to uid 1001, the signed-in student, so the number was moved onto
        // this account.
        assertEquals("1001", server.accounts().userByPhone(phone, false).get("uid").getAsString());
    }

    @Test
    public void aNameShorterThanThreeIsNotSent() {
        // The editor takes the current name from the "username" extra.
        Intent edit = new Intent().putExtra("username", "Mia");
        EditNameActivity editor = NetSchool.open(EditNameActivity.class, edit).get();
        EditText field = editor.findViewById(R.id.edit_name);
        field.setText("Mi");
        editor.findViewById(R.id.tv_right).performClick();
        // Lets 300 ms pass so that a send, had one been started, would already show on the server.
        NetSchool.pass(300);
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        // null from server.last means the path was never called.
        assertNull(server.last("/api/user/updateUserNickName"));
        assertTrue(!editor.isFinishing());
    }
    /** On a phone the feedback page shows its form (its frame fills the page); what is sent is kept and listed. */
    @Test
    @Config(qualifiers = "w360dp-h760dp", shadows = WebEngine.class)
    public void theFeedbackPageShowsItsFormAndKeepsWhatIsSent() throws Exception {
        // The WebView on this page gets the WebEngine shadow through the test's Config.
        NetSchoolFeedBackActivity feedback = NetSchool.open(NetSchoolFeedBackActivity.class, new Intent()).get();
        WebView page = feedback.findViewById(R.id.web_feedback);
        // Shadow.extract returns this view's WebEngine, which exposes the last post body and the
        // last loaded HTML.
        WebEngine engine = Shadow.extract(page);
        NetSchool.waitFor("the page", () -> engine.getLastLoadDataWithBaseURL() != null);
        // The HTML the engine loaded into the view, with its base URL, holds the form.
        String form = engine.getLastLoadDataWithBaseURL().data;
        assertTrue(form, form.contains("<p>Mia</p>") && form.contains("<textarea name=\"content\">"));
        PtrFrameLayout refresh = feedback.findViewById(R.id.ptrframe);
        NetSchool.waitFor("the refresh's end", () -> !refresh.isRefreshing());
        // getContentView() being the WebView itself shows that the pull frame wraps the web page
        // directly.
        assertTrue("the form's frame fills the page", Finger.reaches(refresh) && refresh.getContentView() == page);

        // the page's form sent, as its button does
        page.postUrl(engine.getLastLoadDataWithBaseURL().baseUrl, (engine.posted + "&content=Subtitles+please").getBytes());
        // WebEngine.postUrl waits for the answer before returning, so the store already holds the
        // kept feedback here.
        JsonObject kept = server.store().list("netschool", "feedback").get(0).getAsJsonObject();
        assertEquals("1001", kept.get("openid").getAsString());
        assertEquals("Subtitles please", kept.get("content").getAsString());
        // The page loaded from the post's answer lists what was sent.
        assertTrue(engine.getLastLoadDataWithBaseURL().data.contains("<li>Subtitles please</li>"));
    }

    /**
     * A web engine's part, which Robolectric's WebView leaves out: a post is sent and its page shown;
     * a reload sends the last post again.
     */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {

        /**
         * Body of the last post as UTF-8 text, package-visible; the test appends a content field
         * to it to imitate the form's button.
         */
        String posted;
        /**
         * URL of the last post; it stays null until the first post, so a reload sends nothing
         * before then.
         */
        private String postedTo;

        /**
         * Reload keeps ShadowWebView's own handling and then repeats the last post, so a reload of
         * a posted page fetches its answer again.
         */
        @Implementation
        @Override
        protected void reload() {
            super.reload();
            if (postedTo != null) {
                // posted is set together with postedTo, so it is non-null here.
                postUrl(postedTo, posted.getBytes(StandardCharsets.UTF_8));
            }
        }

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Recorded before the request, so reload repeats this post even if the request fails.
            postedTo = url;
            posted = new String(postData, StandardCharsets.UTF_8);
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), postData)).build();
            // execute() blocks on the calling thread, so the answer page is loaded before postUrl
            // returns; the try closes the response.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Runs the successful page-load client callbacks that ShadowWebView provides, so
                // the view's client learns the load finished.
                performSuccessfulPageLoadClientCallbacks();
                // The post URL becomes the base URL, which the test reads back as the form's
                // target.
                loadDataWithBaseURL(url, response.body().string(), "text/html", "utf-8", null);
            } catch (IOException e) {
                // postUrl cannot declare IOException, so a failed request surfaces unchecked and
                // fails the test.
                throw new UncheckedIOException(e);
            }
        }
    }
}
