/*
 * Drives the daily clock-in screens under Robolectric against the shared stub server, checking
 * both what the screens show and which calls reached the server. Each test opens its first screen
 * with launch, which sets up an activity controller and adds it to open. When the app starts the
 * next screen, launchNext or waitForScreen reads the started intent and launches it the same way.
 * Tests shape the server's answers by editing its store beforehand, then read calls back through
 * server.last and received and the stored records through Store. tearDown destroys every
 * controller still alive and resets the statics that some tests change.
 */
package com.lormetix.client.clock;

import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechEvaluator;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockQuestListData;
import com.lormetix.client.database.ClockSavaData;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.clock.ClockCustomPlanActivity;
import com.lormetix.client.ui.activity.clock.ClockDetailActivity;
import com.lormetix.client.ui.activity.clock.ClockFinishActivity;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.clock.ClockListActivity;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.hearing.clockfragment.WFDFragment;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.activity.oral.clockfragment.RAAFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RLLFragment;
import com.lormetix.client.ui.activity.written.clockfragment.WEFragment;
import com.lormetix.client.ui.base.PracticeTests;

import com.lzy.okgo.OkGo;
import com.rallavel.rvhelper.NewOptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Call;
import server.Store;
import server.StubServer;

/** Job 1: the daily clock-in, from the list of plans to the finish card. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    /**
     * The shared stub server: its received calls carry each request's path and params, and its
     * store is the data the answers are built from, so a test that edits the store changes what
     * the app is sent.
     */
    private StubServer server;
    /**
     * Every controller that launch set up, in launch order; tearDown closes them from the end, and
     * a test that turns the screen recreates the last one.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    /**
     * Runs before each test: takes the server and signs in with PracticeTests.PHONE, so the clock
     * calls are made with a login.
     */
    @Before
    public void setUp() throws Exception {
        server = PracticeTests.server();
        OralTestSupport.signIn(PracticeTests.PHONE);
    }

    @After
    public void tearDown() {
        // Walks the list backwards, so the newest screen is paused, stopped and destroyed first; a
        // controller whose activity is already destroyed is skipped instead of driven through its
        // lifecycle again.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).get().isDestroyed()) {
                open.get(i).pause().stop().destroy();
            }
        }
        PracticeTests.leave();
        // Statics that outlive a test: the user detail, the transcript set by the read-aloud test
        // and the member type that the retell test sets to 2 all go back to empty or 0.
        TempBean.getInstance().setUserDetailData(null);
        SpeechEvaluator.setTranscript(null);
        com.client.ytkorean.library_base.net.HttpUrl.memberType = 0;
    }

    /**
     * The listening plan (type 2) from the list to the finish screen: its detail, both questions
     * of its day, the clock-in call and the plan's stored progress.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPlansDayIsAnsweredAndClockedIn() {
        // A null intent becomes an empty one in launch, so the list starts with no extras.
        ClockListActivity list = launch(ClockListActivity.class, null);
        RecyclerView plans = list.findViewById(R.id.rv_list);
        // Waits until the answer is bound and the list holds three plans; row 1 below is the
        // second of them.
        waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        View dictation = PracticeTests.row(plans, 1);
        assertEquals("Dictation 14 days", text(dictation, R.id.item_name));
        assertEquals("今日未打卡", text(dictation, R.id.item_clock_cl2));
        // Robolectric only records the activity the click starts; launchNext checks that the
        // recorded intent names the detail screen and launches it.
        dictation.performClick();

        ClockDetailActivity detail = launchNext(ClockDetailActivity.class);
        // The detail's title changes only when the plan's answer is bound, so the wait is on the
        // text itself.
        waitFor("the plan", () -> "Dictation in 14 days".equals(text(detail.getWindow().getDecorView(), R.id.detail_title)));
        assertEquals("已学习 0 天", text(detail.getWindow().getDecorView(), R.id.detail_day));
        assertEquals("Start learning", text(detail.getWindow().getDecorView(), R.id.detail_start));
        PracticeTests.settle();
        detail.findViewById(R.id.detail_start).performClick();

        ClockQuestionActivity questions = launchNext(ClockQuestionActivity.class);
        waitFor("the day's questions", () -> server.last("/api/clock/getQuestions") != null
                && server.last("/api/questions/listening/writeFromDictation") != null);
        // The questions screen asks for the plan's day with exam 21, the id the clock-in call
        // below also carries.
        assertEquals("the day asked is the page's", "21", server.last("/api/clock/getQuestions").params.get("exam"));
        List<WFDFragment> pages = pages(questions);
        assertEquals(2, pages.size());
        PracticeTests.settle();
        // Finger.tap dispatches a real down and up through the screen's window, held 140 ms,
        // rather than calling the listener as performClick does.
        Finger.tap(questions, pages.get(0).getView().findViewById(R.id.iv_next));
        // The second page loads its question with a second writeFromDictation call, so two such
        // calls mean the pager has moved on.
        waitFor("the second question", () -> server.received().stream()
                .filter(c -> c.path.equals("/api/questions/listening/writeFromDictation")).count() >= 2);
        PracticeTests.settle();
        // On the last page the next button ends the day, which sends the clock-in call.
        pages.get(1).getView().findViewById(R.id.iv_next).performClick();

        waitFor("the clock-in", () -> server.last("/api/clock/addClock") != null);
        Call clockIn = server.last("/api/clock/addClock");
        assertEquals("21", clockIn.params.get("id"));
        // The finish screen is started only after the clock-in answer arrives, so it is polled for
        // rather than read at once.
        ClockFinishActivity finish = waitForScreen(ClockFinishActivity.class);
        assertEquals("DAY  1", text(finish.getWindow().getDecorView(), R.id.finish_day));
        // The store's listening plan now shows one day learnt and one clock-in, as the server
        // recorded them.
        JsonObject plan = Store.get(server.store().list("clock", "plans"), "type", "2");
        assertEquals(1, plan.get("day").getAsInt());
        assertEquals(1, plan.get("clock").getAsInt());
    }

    @Test
    public void aCustomPlansProgressIsKeptOnLeaving() {
        // Clears the saved progress first, so loadAll below sees only the row this test makes.
        DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().deleteAll();
        Intent start = new Intent().putExtra("exam", 31L).putExtra("type", 2); // as the custom plan's detail starts it
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, start);
        waitFor("the day's questions", () -> server.last("/api/clock/getCustomQuestions") != null
                && server.last("/api/questions/listening/writeFromDictation") != null);
        PracticeTests.settle();
        pages(questions).get(0).getView().findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();
        CustomViewPager pager = questions.findViewById(R.id.clock_quets_vp);
        assertEquals(1, pager.getCurrentItem());
        // Lets 3000 ms of app time pass on the second page; the saved elapsed time must be at
        // least this.
        PracticeTests.elapse(3000);
        // The back key is what saves the progress: position 1, the time spent and the question
        // list as JSON.
        questions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        List<ClockSavaData> saved = DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getPosition());
        assertTrue("the time spent is kept: " + saved.get(0).getElapsedTime(), saved.get(0).getElapsedTime() >= 3000);
        assertEquals("the question list is kept for the way back", 2,
                GsonUtil.fromJson(saved.get(0).getQuestionJson(), ClockQuestListData.class).getData().size());
        // Removes the saved row again, so no later test starts from this test's progress.
        DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().deleteAll();
    }

    @Test
    public void aClockQuestionShowsItsCommentsAndIsCollected() {
        Intent start = new Intent().putExtra("exam", 31L).putExtra("type", 2);
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, start);
        waitFor("the comments", () -> server.last("/api/comments/newestComments") != null
                && server.last("/api/questionsComment/myAnswers") != null);
        // 2001 is the id of the day's first question, so the comments asked for are that page's.
        assertEquals("2001", server.last("/api/comments/newestComments").params.get("questionsId"));
        WFDFragment page = pages(questions).get(0);
        // Type 0 picks the comment tab among the page's child fragments.
        RecyclerView list = comments(page.getChildFragmentManager().getFragments(), 0);
        // Two rows in the adapter, and the second carries the stored comment text.
        waitFor("the comment shown", () -> list.getAdapter().getItemCount() == 2
                && "Listen for the verb at the start: 'must submit'.".equals(text(PracticeTests.row(list, 1), R.id.tv_msg_reply)));

        PracticeTests.settle();
        page.getView().findViewById(R.id.iv_collect).performClick();
        // The collect button opens a dialog listing folders; it is waited for because the folders
        // come from the server.
        waitFor("the folders", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        // Picks the first folder, then confirms with the red collect button.
        PracticeTests.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_red).performClick();
        waitFor("the collect", () -> {
            synchronized (server) { // the server may be adding to the list meanwhile
                return Store.find(server.store().list("userCollect", "collects"), "questionsId", "2001") != null;
            }
        });
        // The stored collect for question 2001 carries color 1.
        assertEquals(1, Store.get(server.store().list("userCollect", "collects"), "questionsId", "2001").get("color").getAsInt());
        ImageView star = page.getView().findViewById(R.id.iv_collect);
        // The star's drawable is compared by the resource it was created from, since a drawable
        // object cannot be compared with a resource id.
        waitFor("the star turns red", () -> star.getDrawable() != null
                && shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.leftbar_collect_red);
        assertEquals(page.getString(R.string.Collection_of_success), ShadowToast.getTextOfLatestToast());
        // Waits until no call is running, so no late answer reaches the screen after the test
        // ends.
        waitFor("the answer read", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
    }

    @Test
    public void aWrittenAnswerIsTypedInTheAnswerBoxsPopupAndSent() {
        Intent start = new Intent().putExtra("exam", 31L).putExtra("type", 2);
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, start);
        waitFor("the question's comments", () -> server.last("/api/comments/newestComments") != null);
        PracticeTests.settle();
        // Tapping the answer box opens a popup instead of editing in place.
        pages(questions).get(0).getView().findViewById(R.id.we_show_edit).performClick();
        PracticeTests.settle();
        // The popup is read from Robolectric's record of the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The record tab (type 1) is among the activity's fragments, not the page's children.
        RecyclerView records = comments(questions.getSupportFragmentManager().getFragments(), 1);
        // Waits for the record tab's first load before sending, so the check below is on the list
        // after the answer is added.
        waitFor("the record tab's first load", () -> records.getAdapter().getItemCount() > 0);
        EditText answer = popup.getContentView().findViewById(R.id.pop_edit_et);
        answer.setText("Students must submit their essays by Friday.");
        popup.getContentView().findViewById(R.id.tv_commit).performClick();
        // The success toast is the sign that the add call was answered.
        waitFor("the answer sent", () -> questions.getString(R.string.submit_successfully_toVip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Students must submit their essays by Friday.", server.last("/api/questionsComment/add").params.get("content"));
        assertEquals("2001", server.last("/api/questionsComment/add").params.get("questionId"));
        // the popup's record tab lists the answer
        waitFor("the answer in the record tab", () -> records.getAdapter().getItemCount() == 1
                && "Students must submit their essays by Friday.".equals(text(PracticeTests.row(records, 0), R.id.tv_msg_reply)));
        // The popup's back button closes it without leaving the screen.
        popup.getContentView().findViewById(R.id.iv_back).performClick();
        PracticeTests.settle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theAnswerBoxOfAQuestionGoneFromTheServerOpensAnEmptyPopup() {
        // the day's first question is withdrawn on the server: its page cannot load it
        server.store().list("listening", "questions").remove(Store.find(server.store().list("listening", "questions"), "id", "2001"));
        Intent start = new Intent().putExtra("exam", 31L).putExtra("type", 2);
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, start);
        // Also waits for no running call, so the failed load has been answered before the answer
        // box is touched.
        waitFor("the question's answer", () -> server.last("/api/questions/listening/writeFromDictation") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        pages(questions).get(0).getView().findViewById(R.id.we_show_edit).performClick();
        PracticeTests.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().<EditText>findViewById(R.id.pop_edit_et).setText("Students must submit their essays by Friday.");
        popup.getContentView().findViewById(R.id.iv_back).performClick();
        PracticeTests.settle();
        assertFalse(popup.isShowing());
        // Typing and going back from the empty popup leaves the questions screen open.
        assertFalse(questions.isFinishing());
    }

    @Test
    public void anEssaysSavedDraftShowsOnItsClockPage() {
        // Builds a day of two essays, 4201 and 4202, and puts it on figure 31 of plan 3, which
        // exam 31 then loads.
        JsonArray day = new JsonArray();
        for (int id : new int[]{4201, 4202}) {
            JsonObject essay = new JsonObject();
            essay.addProperty("id", id);
            essay.addProperty("questionsTypeCode", "writeEssay");
            day.add(essay);
        }
        Store.find(Store.find(server.store().list("clock", "plans"), "id", "3").getAsJsonArray("figures"), "id", "31").add("questions", day);
        // A locally saved draft for essay 4201, which is the first essay page.
        DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().insertOrReplace(new InputTextData(4201L, "Online study suits students who plan their days."));
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, new Intent().putExtra("exam", 31L).putExtra("type", 2));
        // Waits for no running call too, so the draft is read after the page's question is bound.
        waitFor("the essay", () -> server.last("/api/questions/writing/writeEssay") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        // The first WEFragment in the manager is the page of essay 4201.
        View page = questions.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WEFragment).findFirst().get().getView();
        assertEquals("Online study suits students who plan their days.", text(page, R.id.we_show_edit));
    }

    @Test
    public void theClockQuestionsComeBackAndGoOnWhenTheScreenTurns() {
        // Clears saved progress, so the screen starts at question one rather than a saved
        // position.
        DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao().deleteAll();
        launch(ClockQuestionActivity.class, new Intent().putExtra("exam", 31L).putExtra("type", 2));
        waitFor("the day's questions", () -> server.last("/api/questions/listening/writeFromDictation") != null);
        PracticeTests.settle();
        // Recreate rebuilds the activity as a screen turn does; the new instance must rebuild its
        // two pages.
        ClockQuestionActivity turned = (ClockQuestionActivity) open.get(open.size() - 1).recreate().get();
        PracticeTests.settle();
        List<WFDFragment> pages = pages(turned);
        assertEquals(2, pages.size());
        // The counter reads 1/2 on the first page once its question is bound again.
        waitFor("the first question again", () -> "1/2".equals(text(pages.get(0).getView(), R.id.tv_problem_num)));
        pages.get(0).getView().findViewById(R.id.iv_next).performClick();
        PracticeTests.settle();
        assertEquals(1, turned.<CustomViewPager>findViewById(R.id.clock_quets_vp).getCurrentItem());
        // The second question is loaded by its id, 2002, after the turn.
        waitFor("the second question", () -> server.received().stream().anyMatch(c -> c.path.equals("/api/questions/listening/writeFromDictation")
                && "2002".equals(c.params.get("id"))));
    }

    @Test
    public void theGuideOpensItsPage() {
        ClockHelpActivity help = launch(ClockHelpActivity.class,
                new Intent().putExtra("type", "clock"));
        assertEquals(help.getString(R.string.clock_in_guiding), text(help.getWindow().getDecorView(), R.id.tv_title));
        // The web view's last loaded URL is the guide URL from HttpUrl.
        assertEquals(HttpUrl.clockGuideUrl, shadowOf((WebView) help.findViewById(R.id.help_wb)).getLastLoadedUrl());
    }

    @Test
    public void theCustomPlanKeepsItsMemberLimitsAndNeedsThreeQuestions() {
        ClockCustomPlanActivity custom = launch(ClockCustomPlanActivity.class,
                new Intent().putExtra("img", "http://staging.host.example/media/clock-ra.png"));
        PracticeTests.settle();
        String summary = text(custom.getWindow().getDecorView(), R.id.custom_type);
        // With no membership the speaking summary shows 0 of at most 5.
        assertTrue("a non-member picks at most 5 speaking questions: " + summary,
                summary.contains(custom.getString(R.string.oral) + "-0/5 "));
        // Fragment 3 is the writing page; its first seek bar sets the Write Essay count.
        View writing = custom.getSupportFragmentManager().getFragments().get(3).getView();
        ((SeekBar) writing.findViewById(R.id.sb_progress1)).setProgress(2); // Write Essay
        PracticeTests.settle();
        custom.findViewById(R.id.custom_start).performClick();
        PracticeTests.settle();
        // Two questions fall short of the minimum of three, so the toast shows and no plan call is
        // made.
        assertEquals("two questions are too few", "Too few questions chosen: choose at least 3", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/clock/customPlan"));
        PracticeTests.settle();
        // The member button starts the privilege centre, read from the next started intent.
        custom.findViewById(R.id.custom_vip).performClick();
        assertEquals(PrivilegeCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCustomPlansPagesComeBackAndAreReadWhenTheScreenTurns() {
        launch(ClockCustomPlanActivity.class, new Intent().putExtra("img", "http://staging.host.example/media/clock-custom.png"));
        PracticeTests.settle();
        ClockCustomPlanActivity turned = (ClockCustomPlanActivity) open.get(open.size() - 1).recreate().get();
        PracticeTests.settle();
        List<String> labels = new ArrayList<>();
        // Each page's label is read from its sb_cl0 view after the turn, in fragment order.
        for (Fragment page : turned.getSupportFragmentManager().getFragments()) {
            labels.add(text(page.getView(), R.id.sb_cl0));
        }
        // Four pages, in this order, must come back from the turn.
        assertEquals(List.of("RA", "SST", "MCS", "SWT"), labels);
        ((SeekBar) turned.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.sb_progress1)).setProgress(3);
        PracticeTests.settle();
        turned.findViewById(R.id.custom_start).performClick();
        waitFor("the plan made", turned::isFinishing);
        // Only Write Essay had a count above zero, so it is the only type sent.
        assertEquals("[\"writeEssay\"]", server.last("/api/clock/customPlan").json().get("questionTypes").toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone
    public void aReadingPlansDayIsRecordedAndClockedInOnItsReadAloudPage() {
        // Recording needs these permissions; without them granted the record button would not
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The transcript for SpeechEvaluator to use; tearDown sets it back to null.
        SpeechEvaluator.setTranscript("Public libraries lend books, music and films to anyone who lives nearby.");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone held by a finger
        // as the reading plan's detail starts its day ("RA x2")
        ClockQuestionActivity questions = launch(ClockQuestionActivity.class, new Intent().putExtra("exam", 11L).putExtra("type", 1));
        waitFor("the day's question", () -> server.last("/api/questions/speaking/readAloud") != null);
        assertEquals("101", server.last("/api/questions/speaking/readAloud").params.get("id"));
        assertEquals("RA", text(questions.getWindow().getDecorView(), R.id.tv_title));
        List<Fragment> pages = questions.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RAAFragment).collect(java.util.stream.Collectors.toList());
        PracticeTests.settle();
        // the first passage is read aloud: a finger starts the recording and stops it
        View first = pages.get(0).getView();
        waitFor("the passage", () -> text(first, R.id.tv_question).length() > 0);
        // Two taps 2000 ms apart start and stop one recording of the passage.
        Finger.tap(questions, first.findViewById(R.id.iv_record));
        PracticeTests.elapse(2000);
        Finger.tap(questions, first.findViewById(R.id.iv_record));
        // The score call must have been made and the page must show 100 as its overall score.
        waitFor("the score", () -> server.last("/api/voice/wordsScore") != null
                && "100".equals(text(first, R.id.mOverScore)));
        // The score call names question 101, the first page's question.
        assertEquals("101", server.last("/api/voice/wordsScore").json().get("postId").getAsString());
        Finger.tap(questions, first.findViewById(R.id.iv_next));
        waitFor("the second question", () -> "102".equals(server.last("/api/questions/speaking/readAloud").params.get("id")));
        assertEquals(1, questions.<CustomViewPager>findViewById(R.id.clock_quets_vp).getCurrentItem());
        PracticeTests.settle();
        // The next button on the second page ends the day.
        Finger.tap(questions, pages.get(1).getView().findViewById(R.id.iv_next));

        // A reading day is completed through /api/clock/complete, not the addClock call the
        // listening day uses.
        waitFor("the clock-in", () -> server.last("/api/clock/complete") != null);
        assertEquals("11", server.last("/api/clock/complete").params.get("id"));
        ClockFinishActivity finish = waitForScreen(ClockFinishActivity.class);
        assertEquals("DAY  1", text(finish.getWindow().getDecorView(), R.id.finish_day));
        // The reading plan (type 1) now has one day learnt in the store.
        assertEquals(1, Store.get(server.store().list("clock", "plans"), "type", "1").get("day").getAsInt());
    }

    @Test
    public void aRetellQuestionGoneFromTheServerLeavesItsRecordButtonHarmless() {
        // tearDown sets the member type back to 0.
        com.client.ytkorean.library_base.net.HttpUrl.memberType = 2; // a member attested offline, as that screen sets it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ClockCustomPlanActivity custom = launch(ClockCustomPlanActivity.class,
                new Intent().putExtra("img", "http://staging.host.example/media/clock-custom.png"));
        PracticeTests.settle();
        View speaking = custom.getSupportFragmentManager().getFragments().get(0).getView();
        ((SeekBar) speaking.findViewById(R.id.sb_progress2)).setProgress(3); // Retell Lecture
        PracticeTests.settle();
        custom.findViewById(R.id.custom_start).performClick();
        waitFor("the plan made", custom::isFinishing);
        // Type 3 with ftype 2 opens the custom plan just made.
        ClockDetailActivity detail = launch(ClockDetailActivity.class, new Intent().putExtra("type", "3").putExtra("ftype", 2));
        waitFor("the plan's day", () -> text(detail.getWindow().getDecorView(), R.id.detail_item_type).endsWith("RL x3"));
        PracticeTests.settle();
        // the day's first question is withdrawn on the server before the day starts: its page cannot load it
        String gone = Store.get(server.store().list("clock", "plans"), "ftype", "2").getAsJsonArray("figures")
                .get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject().get("id").getAsString();
        // The question is removed from both the questions and the speaking lists, so no answer can
        // find it.
        for (String area : new String[]{"questions", "speaking"}) {
            server.store().list(area, "questions").remove(Store.find(server.store().list(area, "questions"), "id", gone));
        }
        detail.findViewById(R.id.detail_start).performClick();
        ClockQuestionActivity questions = launchNext(ClockQuestionActivity.class);
        // Waits for no running call, so the failed load is answered before the record button is
        // pressed.
        waitFor("the question's answer", () -> server.last("/api/questions/speaking/retellLecture") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        View first = questions.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RLLFragment).findFirst().get().getView();
        first.findViewById(R.id.iv_record).performClick(); // nothing to record against: nothing starts
        PracticeTests.settle();
        // The screen stays open after the press.
        assertFalse(questions.isFinishing());
    }

    @Test
    public void aCustomPlanIsMadeOfTheChosenQuestions() {
        ClockCustomPlanActivity custom = launch(ClockCustomPlanActivity.class,
                new Intent().putExtra("img", "http://staging.host.example/media/clock-custom.png"));
        PracticeTests.settle();
        View writing = custom.getSupportFragmentManager().getFragments().get(3).getView();
        ((SeekBar) writing.findViewById(R.id.sb_progress1)).setProgress(3); // Write Essay
        PracticeTests.settle();
        custom.findViewById(R.id.custom_start).performClick();
        waitFor("the plan made", custom::isFinishing);
        assertEquals("[\"writeEssay\"]", server.last("/api/clock/customPlan").json().get("questionTypes").toString());

        ClockDetailActivity detail = launch(ClockDetailActivity.class, new Intent().putExtra("type", "3").putExtra("ftype", 2));
        // The detail's day type ends with WE x3, the count chosen above.
        waitFor("the plan's day", () -> text(detail.getWindow().getDecorView(), R.id.detail_item_type).endsWith("WE x3"));
        PracticeTests.settle();
        detail.findViewById(R.id.detail_start).performClick();
        ClockQuestionActivity questions = launchNext(ClockQuestionActivity.class);
        // The day opens three essay pages, one per chosen question.
        waitFor("the day's questions", () -> questions.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WEFragment).count() == 3);
    }

    @Test
    public void aPlansDetailAnsweredWithoutDataLeavesTheScreenUsable() {
        server.accounts().logout(HttpUrl.token); // the session ended on the server: the answer has no data
        ClockDetailActivity detail = launch(ClockDetailActivity.class, new Intent().putExtra("type", "3").putExtra("ftype", 2));
        // Waits for the detail call and for no running call, so the empty answer has been handled.
        waitFor("the answer", () -> server.last("/api/clock/detail") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        // The latest dialog is the loading dialog, which must be closed even with no data.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
    }

    /** The list of the comment tab (type 0) or record tab (type 1) among these fragments, the last made. */
    private static RecyclerView comments(List<Fragment> fragments, int type) {
        // Each match overwrites the last, so the last made tab of the type is returned; with no
        // match it stays null.
        RecyclerView list = null;
        for (Fragment child : fragments) {
            if (child instanceof PopCommentFragment && child.getArguments().getInt("type") == type) {
                list = child.getView().<NewOptimumRecyclerView>findViewById(R.id.optimum_rv).getRecyclerView();
            }
        }
        return list;
    }

    /**
     * Write From Dictation pages only, in the fragment manager's order.
     */
    private static List<WFDFragment> pages(ClockQuestionActivity questions) {
        List<WFDFragment> pages = new ArrayList<>();
        for (Fragment fragment : questions.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WFDFragment) {
                pages.add((WFDFragment) fragment);
            }
        }
        return pages;
    }

    private <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // Copies the intent so setClass does not change the caller's intent, such as one read from
        // the started intents.
        Intent start = intent == null ? new Intent() : new Intent(intent);
        start.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, start).setup();
        open.add(controller);
        return controller.get();
    }

    private <T extends Activity> T launchNext(Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's list, so each launch follows
        // one start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + next, next != null && screen.getName().equals(next.getComponent().getClassName()));
        return launch(screen, next);
    }

    private <T extends Activity> T waitForScreen(Class<T> screen) {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, which cannot assign a local; the wait
        // ends once any screen is started.
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return launch(screen, next[0]);
    }

    private static String text(View root, int id) {
        // A missing view gives an empty string, so a waiting condition stays false instead of
        // throwing.
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
