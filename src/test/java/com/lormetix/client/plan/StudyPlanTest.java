/*
 * Drives the study plan screen and its calendar under Robolectric against the test server, after
 * signing in. With no plan saved, the screen opens on the strategies page. The tests move to the
 * plan page and open the plan dialog, then either set its wheels and submit, checking the saved
 * request and the task rows, or cancel and check that nothing was saved. Dialogs are found through
 * Robolectric's list of shown dialogs, and tearDown closes every launched screen through PlanTests
 * before clearing the user details.
 */
package com.lormetix.client.plan;

import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.activity.plan.UserPlanActivity;
import com.lormetix.client.ui.activity.plan.calendar.UserCalendarActivity;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Job 2: the study plan (launched directly: the tree opens it nowhere), its tasks, strategies and calendar. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanTest {

    private StubServer server;
    /**
     * Records the screens launched so tearDown can close them in reverse order.
     */
    private final PlanTests screens = new PlanTests();

    @Before
    public void setUp() throws Exception {
        server = PracticeTests.server();
        OralTestSupport.signIn(PracticeTests.PHONE);
    }

    @After
    public void tearDown() {
        screens.closeAll();
        PracticeTests.leave();
        TempBean.getInstance().setUserDetailData(null);
    }

    @Test
    public void aPlanIsMadeItsTasksShowAndTheCalendarCountsTheMonth() {
        UserPlanActivity plan = screens.launch(UserPlanActivity.class, null);
        CustomViewPager pager = plan.findViewById(R.id.mViewPager);
        // Both the strategy request and the four-row count must hold before the page is checked.
        waitFor("the strategies", () -> server.last("/api/study/getStrategyList") != null
                && ((RecyclerView) plan.findViewById(R.id.mRecycleView)).getAdapter().getItemCount() == 4);
        // Pager page 1 holds the strategies and page 0 the plan; with no plan, the calendar button
        // stays gone.
        assertEquals("no plan yet: the strategies", 1, pager.getCurrentItem());
        assertEquals(View.GONE, plan.findViewById(R.id.iv_right).getVisibility());
        assertEquals("Speaking", text(PracticeTests.row(plan.findViewById(R.id.mRecycleView), 1), R.id.mTitle));

        // mStart moves the pager to page 0, where mStartPlan opens the dialog.
        PlanTests.tap(plan.findViewById(R.id.mStart));
        assertEquals(0, pager.getCurrentItem());
        PlanTests.tap(plan.findViewById(R.id.mStartPlan));
        // A loading dialog may sit on top, so the plan dialog is picked by its mDesc view, not
        // taken as the latest dialog.
        Dialog dialog = planDialog();
        waitFor("the daily task", () -> !text(dialog.findViewById(android.R.id.content), R.id.mDesc).isEmpty());
        JsonObject asked = server.last("/api/study/getStudyTotal").json();
        // The dialog first asks with the 50-64 band; after the goal wheel moves to row 2, the
        // saved plan carries 65-78.
        assertEquals("50-64", asked.get("subsection").getAsString());
        ((WheelView) dialog.findViewById(R.id.mGoal)).setCurrentItem(2);
        ((WheelView) dialog.findViewById(R.id.mExamTime)).setCurrentItem(30);
        PlanTests.tap(dialog.findViewById(R.id.mSubmit));

        // Row 0 holds today's figure, and rows 1 and 4 are task rows with done over total counts.
        waitFor("the plan's tasks", () -> ((RecyclerView) plan.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 5);
        JsonObject saved = server.last("/api/study/addOrUpdStudyPlan").json();
        assertEquals("65-78", saved.get("subsection").getAsString());
        RecyclerView tasks = plan.findViewById(R.id.mRecyclerView);
        assertEquals("RA练习题(4/4)", text(PracticeTests.row(tasks, 1), R.id.mNum));
        assertEquals("WFD练习题(2/10)", text(PracticeTests.row(tasks, 4), R.id.mNum));
        // Worked: 7 / 18 = 0.388, shown as 38, so the percentage is cut, not rounded.
        assertEquals("7 of 18 done today", "38", text(PracticeTests.row(tasks, 0), R.id.mToday));
        assertEquals(View.GONE, plan.findViewById(R.id.mNoPlan).getVisibility());
        // The calendar button is polled because it can become visible after the task rows are
        // filled.
        waitFor("the calendar entry", () -> plan.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);

        PlanTests.tap(plan.findViewById(R.id.iv_right));
        UserCalendarActivity calendar = screens.launchNext(UserCalendarActivity.class);
        waitFor("the month", () -> "听力：已做12道题".equals(((TextView) calendar.findViewById(R.id.mHear)).getText().toString()));
        assertEquals("口语：已做20道题", ((TextView) calendar.findViewById(R.id.mSpeak)).getText().toString());
    }

    @Test
    public void closingThePlanDialogSavesNothing() {
        UserPlanActivity plan = screens.launch(UserPlanActivity.class, null);
        // Three conditions must hold together: the detail request made, the no-plan view shown and
        // the strategies page selected.
        waitFor("no plan yet", () -> server.last("/api/study/studyDetail") != null
                && plan.findViewById(R.id.mNoPlan).getVisibility() == View.VISIBLE
                && ((CustomViewPager) plan.findViewById(R.id.mViewPager)).getCurrentItem() == 1);
        PlanTests.tap(plan.findViewById(R.id.mStartPlan));
        Dialog dialog = planDialog();
        waitFor("the daily task", () -> !text(dialog.findViewById(android.R.id.content), R.id.mDesc).isEmpty());
        // Cancel is followed by a further settle before the test checks that no save request was
        // sent and the no-plan view is still shown.
        PlanTests.tap(dialog.findViewById(R.id.mCancel));
        PracticeTests.settle();
        assertNull(server.last("/api/study/addOrUpdStudyPlan"));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.mNoPlan).getVisibility());
    }

    @Test
    public void noLoadingDialogStaysOverThePlanOrTheMonthOnceLoaded() {
        UserPlanActivity plan = screens.launch(UserPlanActivity.class, null);
        // loadingShown is part of each condition, so a loading dialog still up after the data
        // arrives keeps the wait from passing.
        waitFor("the plan, with no loading dialog left", () -> server.last("/api/study/studyDetail") != null
                && ((CustomViewPager) plan.findViewById(R.id.mViewPager)).getCurrentItem() == 1 && !loadingShown());
        // The calendar is launched on its own, not through the plan's button, while the plan
        // screen stays open.
        UserCalendarActivity calendar = screens.launch(UserCalendarActivity.class, null);
        waitFor("the month, with no loading dialog left", () -> "听力：已做12道题".equals(
                ((TextView) calendar.findViewById(R.id.mHear)).getText().toString()) && !loadingShown());
    }

    private static boolean loadingShown() {
        // Walks every dialog shown during the test; any LoadingDialog that is still showing
        // counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The plan dialog (a loading dialog may be shown over it). */
    private static Dialog planDialog() {
        // Keeps the last shown dialog that has an mDesc view, and null if none matches.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.mDesc) != null) {
                found = dialog;
            }
        }
        return found;
    }

    private static String text(View root, int id) {
        // Takes the first match through findViewById, unlike the last-shown search MiniExamTest
        // uses; a missing view reads as an empty string.
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
