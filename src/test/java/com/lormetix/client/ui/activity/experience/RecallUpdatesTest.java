/*
 * Drives the recall update pages against the stub server. The first test opens UpdateExpActivity
 * and finds its pages by their titleType argument. It narrows the recall page to one kind through
 * the Speaking button's popup and checks both the request body and the detail page opened. It then
 * switches to the practice list and checks the session started. The second test opens
 * UpdateMoreExpActivity, picks the fragment for the current month, and checks that exactly one
 * new-post request named that month by its numeral.
 */
package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecallUpdatesTest {

    /**
     * Replaced in each setUp; received() lists every call and last(path) the newest one to a path.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** High-frequency recall questions, narrowed to one kind by finger, opened; their practice list practised. */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void highFrequencyByKindAndPractice() {
        // Opened with type "1"; the recall page is then found by titleType 2.
        UpdateExpActivity screen = Exp.launch(UpdateExpActivity.class, new Intent().putExtra("type", "1"));
        Fragment recall = page(screen, 2);
        RecyclerView rows = rows(recall);
        // The unfiltered high-frequency list holds five posts, Coral reefs first.
        Exp.waitFor(() -> Exp.count(rows) == 5);
        assertEquals("102.Coral reefs", title(rows, 0));

        TextView speaking = recall.getView().findViewById(R.id.filter_btn2);
        assertEquals("Speaking", speaking.getText().toString());
        // Tapping Speaking opens the list of kinds inside the fragment's own view.
        Finger.tap(screen, speaking);
        ViewGroup kinds = recall.getView().findViewById(R.id.pop22_rv);
        ((View) Exp.withText(kinds, "RS").getParent()).performClick();
        Exp.waitFor(() -> Exp.count(rows) == 1);
        // The chosen kind travels in the JSON body as typeCode, not as a form parameter.
        assertEquals("RS", server.last("/api/posts/highFrequencyList").json().get("typeCode").getAsString());
        Exp.item(rows, 0).findViewById(R.id.item_all).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PracticeDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // The one RS post is article 106, passed as a long extra.
        assertEquals(106L, detail.getLongExtra("articleId", 0));

        // The radio button switches to the practice page, titleType 1.
        screen.findViewById(R.id.rb_practiceList).performClick();
        RecyclerView practice = rows(page(screen, 1));
        Exp.waitFor(() -> Exp.count(practice) == 5);
        Exp.item(practice, 1).performClick();
        Intent session = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClockQuestionActivity.class.getName(), session.getComponent().getClassName());
        // Tapping row index 1 starts a session whose practicePage and practicePosition are both 1;
        // the position default of -1 makes a missing extra fail.
        assertEquals(1, session.getIntExtra("practicePage", 0));
        assertEquals(1, session.getIntExtra("practicePosition", -1));
    }

    /** This month's newly entered questions; the month goes to the server as its numeral. */
    @Test
    public void updatesOfThisMonth() {
        UpdateMoreExpActivity screen = Exp.launch(UpdateMoreExpActivity.class, new Intent().putExtra("type", "2"));
        Fragment thisMonth = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month kept in each
            // fragment's arguments; thisMonth stays null if no fragment matches.
            if (fragment.getArguments().getInt("month") == Calendar.getInstance().get(Calendar.MONTH) + 1) {
                thisMonth = fragment;
            }
        }
        RecyclerView rows = rows(thisMonth);
        Exp.waitFor(() -> Exp.count(rows) > 0);
        assertEquals("101.Bee dance", title(rows, 0));
        String[] numerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
        // Indexed by the zero-based month, so January takes the first numeral and December the
        // twelfth.
        String thisNumeral = numerals[Calendar.getInstance().get(Calendar.MONTH)];
        // Exactly one request must carry this month's numeral together with type "2".
        assertEquals(1, server.received().stream().filter(call -> call.path.equals("/api/posts/getListByNewPost")
                && thisNumeral.equals(call.params.get("month")) && "2".equals(call.params.get("type"))).count());
    }

    private static RecyclerView rows(Fragment page) {
        // The list is the RecyclerView wrapped by fragment_update_rv.
        return ((OptimumRecyclerView) page.getView().findViewById(R.id.fragment_update_rv)).getRecyclerView();
    }

    private static String title(RecyclerView rows, int position) {
        return ((TextView) Exp.item(rows, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The page of a list kind (titleType 2 recall questions, 1 practice). */
    private static Fragment page(UpdateExpActivity screen, int titleType) {
        // Fragments without arguments are skipped; the first one whose titleType matches is
        // returned.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("titleType") == titleType) {
                return fragment;
            }
        }
        // Fails the test with the titleType that was asked for.
        throw new AssertionError("no page " + titleType);
    }
}
