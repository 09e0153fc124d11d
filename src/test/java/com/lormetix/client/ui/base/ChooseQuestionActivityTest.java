/*
 * Drives the question list screen that the speaking section's task types lead to. It covers the
 * tabs and their counts, opening a question and resuming at it on the next visit, the Repeat
 * Sentence filter drawer, reloading after a collect event, and a stored length order. pickType
 * goes through the category screen to obtain the intent the list is then launched with. Every test
 * resets the shared stub server and signs in the same phone number first.
 */
package com.lormetix.client.ui.base;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.MainLooper;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.practice.PracticeCateActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseQuestionActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared().reset();
        signIn("13800000001");
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void pickSpeakingReadAloudThenAQuestionAndComeBackToIt() throws Exception {
        // Row 1 of the speaking types leads to read aloud; the extras carry the section and task
        // codes the list is opened with.
        Intent toList = pickType(1);
        assertEquals("speaking", toList.getStringExtra("parentCode"));
        assertEquals("readAloud", toList.getStringExtra("questionCode"));

        // Built with a controller rather than launch, so the test can take it through pause, stop
        // and destroy before asking for the next visit.
        ActivityController<ChooseQuestionActivity> list = Robolectric.buildActivity(ChooseQuestionActivity.class, toList).setup();
        RecyclerView rows = ((OptimumRecyclerView) list.get().findViewById(R.id.rv_choose_list)).getRecyclerView();
        waitFor("the titles", () -> rows.getAdapter().getItemCount() > 0);
        // the section opens on the tab stored for it (none yet: high frequency)
        assertEquals(1, rows.getAdapter().getItemCount());
        click(list.get().findViewById(R.id.rl_choose_practice));
        assertEquals(10, rows.getAdapter().getItemCount());
        click(list.get().findViewById(R.id.rl_choose_all));
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("3. RA #102 Rivers", titleOf(rows, 2));

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent toQuestion = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(RAAAActivity.class.getName(), toQuestion.getComponent().getClassName());
        // Adapter position 2 opens page 3, because pageNo counts from 1.
        assertEquals(3, toQuestion.getIntExtra("pageNo", 0));
        list.pause().stop().destroy();

        // the next visit resumes at the tab and question last opened
        Intent again = pickType(1);
        // The last visit comes back as extras: lastClick 0 with the all tab chosen last, and
        // lastPracticeId 102 for RA #102.
        assertEquals(0, again.getIntExtra("lastClick", -1));
        assertEquals(102, again.getIntExtra("lastPracticeId", -1));
    }

    /** Repeat Sentence's filter opens a drawer holding the colours, the kinds by name and Confirm; a kind filters, Confirm closes it. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void filterOpensTheDrawerOfKinds() throws Exception {
        Intent toList = pickType(2);
        assertEquals("repeatSentence", toList.getStringExtra("questionCode"));
        ChooseQuestionActivity list = launch(ChooseQuestionActivity.class, toList);
        RecyclerView kinds = ((OptimumRecyclerView) list.findViewById(R.id.imgTypeLeftList)).getRecyclerView();
        // Seven entries: three length orders and four kinds, as the names below show.
        waitFor("the kinds", () -> kinds.getAdapter().getItemCount() == 7);
        DrawerLayout drawer = list.findViewById(R.id.drawerLayout);
        View panel = list.findViewById(R.id.left_layout);

        Finger.tap(list, list.findViewById(R.id.imgTypeSelect));
        // no frame is drawn here: the test steps the drawer's slide as a device's frames do
        waitFor("the drawer open", () -> {
            // waitFor calls this block repeatedly. Each pass runs 20 main-looper steps and one
            // computeScroll until the drawer reports open.
            MainLooper.run(20);
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        View confirm = list.findViewById(R.id.tv_rsConfirm);
        // Each of these must be reachable by a finger and lie inside the drawer panel's visible
        // area.
        assertTrue(shows(panel, list.findViewById(R.id.rl_red)));
        assertTrue(shows(panel, kinds.getChildAt(0)));
        assertTrue(shows(panel, confirm));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < kinds.getChildCount(); i++) {
            names.append(((TextView) kinds.getChildAt(i).findViewById(R.id.tv_typeName)).getText()).append('|');
        }
        // Default appears twice, once heading the orders and once heading the kinds; the trailing
        // bar comes from appending one after every name.
        assertEquals("Default|Short to long|Long to short|Default|Simple|Parallel|Compound|", names.toString());
        Finger.tap(list, kinds.getChildAt(4));
        // The fifth entry, Simple, narrows the all tab to one title.
        assertEquals(" (1)", ((TextView) list.findViewById(R.id.tv_choose_all_num)).getText().toString());

        Finger.tap(list, confirm);
        waitFor("the drawer closed", () -> {
            MainLooper.run(20);
            drawer.computeScroll();
            // isDrawerVisible turns false only once the drawer has fully slid out, not while it is
            // still closing.
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
    }

    /** A reload after a collect shows the server's states: the collected filter then lists the question. */
    @Test
    public void aCollectedQuestionIsListedAsCollectedAfterTheReload() throws Exception {
        ChooseQuestionActivity list = launch(ChooseQuestionActivity.class, pickType(1));
        RecyclerView rows = ((OptimumRecyclerView) list.findViewById(R.id.rv_choose_list)).getRecyclerView();
        waitFor("the titles", () -> rows.getAdapter().getItemCount() > 0);
        click(list.findViewById(R.id.rl_choose_all));
        // After the all tab, tv_all selects the filter under which no rows show while nothing is
        // collected.
        click(list.findViewById(R.id.tv_all));
        assertEquals("none collected yet", 0, rows.getAdapter().getItemCount());

        // the question's screen collects it and tells the list, which loads its titles again
        StubServer server = StubServer.shared();
        // Holds the server's monitor while toggling, so the change does not interleave with other
        // code that locks the same server.
        synchronized (server) {
            server.store().toggle("collect", "102", server.accounts().userByPhone("13800000001", false).get("uid").getAsString());
        }
        // The event names question 102 and makes the list load its titles again; the new count
        // shows the question now comes back as collected.
        EventBus.getDefault().post(new UserCollectRefreshAcEvent("102", null, 1));
        waitFor("the collected question", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("1. RA #102 Rivers", titleOf(rows, 0));
    }

    /** The length order chosen on an earlier visit (long to short) sorts the list again. */
    @Test
    public void theLengthOrderChosenBeforeSortsTheListAgain() throws Exception {
        // Order 2 is written before launch, and written with commit so that it is saved before the
        // screen reads it; with it, #130 sorts ahead of #122.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("order", 2).commit();
        ChooseQuestionActivity list = launch(ChooseQuestionActivity.class, pickType(2));
        RecyclerView rows = ((OptimumRecyclerView) list.findViewById(R.id.rv_choose_list)).getRecyclerView();
        waitFor("the titles", () -> rows.getAdapter().getItemCount() > 0);
        click(list.findViewById(R.id.rl_choose_all));
        assertEquals("1. RS #130", titleOf(rows, 0));
        assertEquals("2. RS #122", titleOf(rows, 1));
    }

    /** A finger reaches the view within the part of the screen the panel covers. */
    private static boolean shows(View panel, View view) {
        Rect covered = new Rect();
        Rect shown = new Rect();
        // Both rects are filled in global coordinates, and the view counts as shown only if its
        // visible part lies wholly within the panel's.
        return Finger.reaches(view) && panel.getGlobalVisibleRect(covered) && view.getGlobalVisibleRect(shown)
                && covered.contains(shown);
    }

    private static String titleOf(RecyclerView rows, int position) {
        // The row's texts are split on bars and the first part is the title. The row must be laid
        // out, or findViewHolderForAdapterPosition returns null.
        return texts(rows.findViewHolderForAdapterPosition(position).itemView).split("\\|")[0];
    }

    /** Opens the speaking section from the home tab's entry and taps a task type. */
    private Intent pickType(int row) throws Exception {
        Intent open = new Intent().putExtra("slug", "speaking");
        PracticeCateActivity cate = launch(PracticeCateActivity.class, open);
        RecyclerView types = ((OptimumRecyclerView) cate.findViewById(R.id.optimum_rv)).getRecyclerView();
        // row counts from 1 and picks among the laid-out children; the intent the tap started is
        // returned without being launched.
        types.getChildAt(row - 1).performClick();
        return shadowOf(cate).getNextStartedActivity();
    }

}
