/*
 * Robolectric tests of the exam plan screen and the score-report flow against the practice
 * StubServer. setUp signs in with PracticeTests.PHONE; PlanTests tracks every screen the tests
 * launch so tearDown can close them, and tearDown also clears the user details in the TempBean
 * singleton, which the saving test updates. The score-report tests pick a photo through the picker
 * screen, wait for each next screen's started intent with waitForScreen and launch it themselves.
 * The text helper reads the last view with an id in a screen's window and gives an empty string
 * when there is none.
 */
package com.lormetix.client.plan;

import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.TempBean;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.MyTestPlanActivity;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.activity.transcript.TranscriptEditScoreActivity;
import com.lormetix.client.ui.activity.transcript.TranscriptEnterActivity;
import com.lormetix.client.ui.activity.transcript.TranscriptResultActivity;
import com.lormetix.client.ui.base.PracticeTests;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import server.Call;
import server.StubServer;

/** Job 4: the exam plan (target, date, country, school) and the score report (photo, scores, targets). */
@RunWith(RobolectricTestRunner.class)
public class ExamPlanTest {

    /**
     * Obtained from PracticeTests in setUp, fresh for each test.
     */
    private StubServer server;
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
    public void aPlanIsSavedWithItsSchoolAndComesBackNextTime() {
        MyTestPlanActivity plan = screens.launch(MyTestPlanActivity.class, null);
        // Waits both for the countries request and for OkGo to have no running call, so no answer
        // lands while the choices are being clicked.
        waitFor("the countries", () -> server.last("/api/school/countries") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        plan.findViewById(R.id.rb_studyAbroad).performClick();
        plan.findViewById(R.id.rb_levelSix).performClick();
        plan.findViewById(R.id.rb_weekend).performClick();
        plan.findViewById(R.id.rb_fourHour).performClick();
        plan.findViewById(R.id.rb_noTakeExamination).performClick();
        plan.findViewById(R.id.rb_attendTraining).performClick();
        plan.findViewById(R.id.ll_selectCountryToOrg).performClick();
        PlanTests.pick(plan, 1); // New Zealand
        // The school field must be empty and the school list must have been asked for the chosen
        // country before a school is picked.
        waitFor("the schools", () -> server.last("/api/school/list") != null && PlanTests.last(
                plan.getWindow().getDecorView(), R.id.btnSubmit) != null && text(plan, R.id.tv_schoolOrganization).isEmpty()
                && server.last("/api/school/list").params.get("ctry").equals("New Zealand"));
        PracticeTests.settle();
        PlanTests.pick(plan, 0);
        assertEquals("University of Auckland", text(plan, R.id.tv_schoolOrganization));

        plan.findViewById(R.id.tv_save).performClick();
        waitFor("the saved plan", () -> server.last("/api/userCollect/saveInfo") != null);
        JsonObject sent = server.last("/api/userCollect/saveInfo").json();
        // Each radio choice is sent as a label string, one field per question.
        assertEquals("留学", sent.get("learningGoals").getAsString());
        assertEquals("大学六级", sent.get("englishLevel").getAsString());
        assertEquals("周末", sent.get("learningTime").getAsString());
        assertEquals("2~4h", sent.get("dailyLearningHours").getAsString());
        assertEquals("没有", sent.get("recentTest").getAsString());
        assertEquals("参加过", sent.get("training").getAsString());
        assertEquals("New Zealand", sent.get("targetCountries").getAsString());
        // Saving also marks the cached user details as having collected information.
        waitFor("the saved state", () -> TempBean.getInstance().getUserDetailData().getData().isCollectInformation());

        MyTestPlanActivity again = screens.launch(MyTestPlanActivity.class, null);
        waitFor("the plan restored", () -> "University of Auckland".equals(text(again, R.id.tv_schoolOrganization)));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_studyAbroad)).isChecked());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_levelSix)).isChecked());
        // The PTE score row stays hidden on the restored plan.
        assertEquals(View.GONE, again.findViewById(R.id.ll_pteScore).getVisibility());
    }

    /** Without signing in, the server refuses the plan: the screen says so and does not take it as saved. */
    @Test
    public void aPlanSavedWithoutSigningInIsRefused() {
        // Leaves the session, so the save request goes without a token.
        PracticeTests.leave();
        MyTestPlanActivity plan = screens.launch(MyTestPlanActivity.class, null);
        waitFor("the countries", () -> server.last("/api/school/countries") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        plan.findViewById(R.id.rb_studyAbroad).performClick();
        plan.findViewById(R.id.tv_save).performClick();
        waitFor("the answer", () -> server.last("/api/userCollect/saveInfo") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        PracticeTests.settle();
        // The toast shows the server's own refusal text.
        assertEquals("the server's answer", "token不能为空", ShadowToast.getTextOfLatestToast());
        // The save button keeps its Complete_and_save text, so the screen does not show the plan
        // as saved.
        assertEquals(plan.getString(R.string.Complete_and_save), text(plan, R.id.tv_save));
    }

    @Test
    public void aScoreReportPhotoIsReadCorrectedAndKeptWithTheTargets() throws Exception {
        TranscriptEnterActivity enter = screens.launch(TranscriptEnterActivity.class, null);
        // Waits until the user's name is loaded, which means the screen's data has arrived.
        waitFor("the user", () -> "Mia".equals(text(enter, R.id.tv_username)));
        PlanTests.tap(enter.findViewById(R.id.tv_commit));
        // Committing with no report added only shows a toast.
        assertEquals("请先添加成绩单", ShadowToast.getTextOfLatestToast());

        // targets: total 65, listening 60, reading 70, speaking 79, writing 55
        enter.findViewById(R.id.fl_num).performClick();
        // The five picker indices select the targets listed above, in the same order.
        PlanTests.pick(enter, 25, 30, 20, 11, 35);
        // The targets are saved to the server before any photo is chosen, and the speaking target
        // is then shown on the screen.
        waitFor("the targets saved", () -> "目标分数保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("79", text(enter, R.id.tv_num_speak));

        // A 300-byte photo; the upload below checks that all 300 bytes are sent.
        choosePhoto(enter, picture("report.png", 300));
        enter.findViewById(R.id.tv_commit).performClick();
        TranscriptEditScoreActivity edit = waitForScreen(TranscriptEditScoreActivity.class);
        assertEquals("writing was not read", View.VISIBLE, edit.findViewById(R.id.tv_uncheck_tips).getVisibility());
        PlanTests.tap(edit.findViewById(R.id.tv_commit));
        assertEquals("请手动输入未识别内容", ShadowToast.getTextOfLatestToast());
        // With the writing score unread, commit is refused with a toast and no upload is made.
        assertNull(server.last("/api/userInformation/uploadReportPic"));

        RecyclerView normal = edit.findViewById(R.id.rv_normal_score);
        // Row 4 opens the score picker for the reported scores.
        PracticeTests.row(normal, 4).performClick();
        PlanTests.pick(edit, 28, 32, 25, 20, 40); // 62 58 65 70 50
        // Once every score has a value, the unread tips are hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_uncheck_tips).getVisibility());
        edit.findViewById(R.id.tv_commit).performClick();
        waitFor("the report", () -> server.last("/api/userInformation/uploadReportPic") != null);
        Call upload = server.last("/api/userInformation/uploadReportPic");
        assertEquals("50", upload.params.get("writing"));
        assertEquals("70", upload.params.get("goalReading"));
        assertEquals("79", upload.params.get("goalSpeaking"));
        // The upload carries the corrected writing score, the targets saved earlier, and the
        // photo's 300 bytes.
        assertEquals(300, upload.files.get("file").length);

        TranscriptResultActivity result = waitForScreen(TranscriptResultActivity.class);
        PracticeTests.settle();
        waitFor("the report shown", () -> "2026-12-15".equals(text(result, R.id.tv_time)));
        // On returning, the entry screen's list shows 3 items.
        waitFor("the list again", () -> ((RecyclerView) enter.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void aPhotoThatReadsAsNothingIsRefused() throws Exception {
        TranscriptEnterActivity enter = screens.launch(TranscriptEnterActivity.class, null);
        waitFor("the user", () -> "Mia".equals(text(enter, R.id.tv_username)));
        enter.findViewById(R.id.fl_num).performClick();
        PlanTests.pick(enter, 25, 30, 20, 11, 35);
        waitFor("the targets saved", () -> "目标分数保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // An empty photo, which the flow answers with a toast and no next screen.
        choosePhoto(enter, picture("blank.png", 0));
        enter.findViewById(R.id.tv_commit).performClick();
        waitFor("the answer", () -> "无法识别的成绩单，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void choosePhoto(TranscriptEnterActivity enter, Uri photo) {
        // Prepares the app's table configuration before the picker is used.
        BaseApplication.getInstance().initTableConfig(); // as the start (InitActivity) does
        // Storage permissions are granted beforehand so the picker does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView list = enter.findViewById(R.id.recycler_view);
        waitFor("the add entry", () -> list.getAdapter().getItemCount() >= 2);
        PracticeTests.row(list, 1).findViewById(R.id.layout_content).performClick();
        PhotoSelectActivity picker = screens.launchNext(PhotoSelectActivity.class);
        // The picker asked the system for a photo with a started-for-result intent; the test
        // answers it with RESULT_OK and the photo's Uri in ClipData.
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", photo));
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, picked);
        waitFor("the photo", () -> picker.isFinishing());
        PracticeTests.settle();
        // Drains every intent already started, so waitForScreen later sees only screens the flow
        // opens after this.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the system picker's start is no screen of the app
        }
    }

    private <T extends Activity> T waitForScreen(Class<T> screen) {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue; the first non-null one is the
        // screen launched.
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return screens.launch(screen, next[0]);
    }

    private static Uri picture(String name, int size) throws Exception {
        // The file goes into the app's files directory and is filled with size zero bytes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return Uri.fromFile(file);
    }

    private static String text(Activity screen, int id) {
        View view = PlanTests.last(screen.getWindow().getDecorView(), id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
