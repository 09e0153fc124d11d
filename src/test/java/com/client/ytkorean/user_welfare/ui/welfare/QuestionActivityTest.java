/*
 * Tests the new user's welfare flow against the shared StubServer: questionnaire, loading screen,
 * study plan and claim, then the main screen. Each test resets the server, logs out, signs in a
 * fixed phone and closes all screens left open. Screens are launched with the intent the previous
 * screen started. The answer helper fills one question, and the run helper advances the main
 * looper until a condition holds, so each step waits for the server's answer or the next screen.
 * The second test marks the materials as already claimed to see a second claim refused.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.closeAll;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.launch;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.loggedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.ActivityStack;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Job 4: a new user's questionnaire, then the free study materials, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    /**
     * All answers and claims are read back from the account with this phone.
     */
    private static final String PHONE = "13900000031";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // The server is shared across tests, so its state is cleared first.
        server.reset();
        loggedOut();
        signIn(PHONE);
        ActivityStack.finishAll(); // screens earlier tests left open: no main screen is open here
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void answersMakeThePlanWhoseMaterialsAreClaimed() throws Exception {
        QuestionActivity questions = launch(QuestionActivity.class);
        answer(questions, 1);              // level: 六级
        answer(questions, 2);              // goal: 79分
        answer(questions, 0, 3);           // several: 口语, 写作
        // The next screen's intent is peeked, not taken, so it can be launched below.
        run(() -> shadowOf(questions).peekNextStartedActivity() != null);
        JsonObject answers = server.accounts().userByPhone(PHONE, false).getAsJsonObject("welfareAnswers");
        // Several choices for question 3 are stored as one comma-joined string.
        assertEquals("口语,写作", answers.get("3").getAsString());

        LoadingActivity loading = launch(LoadingActivity.class, shadowOf(questions).getNextStartedActivity());
        run(() -> shadowOf(loading).peekNextStartedActivity() != null);
        // The loading screen moves on only when it shows 100%.
        assertEquals("100%", ((TextView) loading.findViewById(R.id.mPercentage)).getText().toString());

        ReceiveDataActivity plan = launch(ReceiveDataActivity.class, shadowOf(loading).getNextStartedActivity());
        // A filled target means the plan's data has arrived.
        run(() -> ((TextView) plan.findViewById(R.id.mTarget)).length() > 0);
        assertEquals("六级", ((TextView) plan.findViewById(R.id.mScore)).getText().toString());
        assertEquals("79分", ((TextView) plan.findViewById(R.id.mTarget)).getText().toString());
        assertEquals(2, ((RecyclerView) plan.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());

        click(plan, R.id.mGet);
        // The claim is recorded as a welfareClaimed field on the account.
        run(() -> server.accounts().userByPhone(PHONE, false).has("welfareClaimed"));
        // The back arrow closes the plan and starts the main screen.
        click(plan, R.id.iv_left);
        assertTrue(plan.isFinishing());
        Intent main = shadowOf(plan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void materialsAreClaimedOnceThenTheScreenCloses() throws Exception {
        // Marks the account as already claimed with the value 1 before the screen opens.
        server.accounts().userByPhone(PHONE, false).addProperty("welfareClaimed", 1L);
        ReceiveDataActivity plan = launch(ReceiveDataActivity.class);
        // Taps only after the people count is filled, that is, after the page has loaded.
        run(() -> ((TextView) plan.findViewById(R.id.mPeople)).length() > 0);
        click(plan, R.id.mGet);
        // refused: the screen closes (to the main screen) and the first claim stands
        run(plan::isFinishing);
        // The value is still 1, so the refused claim changed nothing.
        assertEquals(1L, server.accounts().userByPhone(PHONE, false).get("welfareClaimed").getAsLong());
    }

    /** Waits for the options, taps these and Next, and waits for the answer to be sent. */
    private void answer(QuestionActivity questions, int... options) {
        View panel = questions.findViewById(R.id.rlOption);
        // The options panel shows once the question has loaded.
        run(panel::isShown);
        RecyclerView list = questions.findViewById(R.id.mOptions);
        for (int option : options) {
            list.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.mContent).performClick();
            // Idles the looper once so each tap's selection takes effect before the next.
            run(() -> true);
        }
        // The count is taken before Next, so the wait below needs a new call.
        int sent = server.received().size();
        click(questions, R.id.mNext);
        // The panel hides right on the tap, before any answer from the server.
        assertEquals(View.GONE, panel.getVisibility());
        run(() -> server.received().size() > sent);
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    private static void run(BooleanSupplier condition) {
        // At most 200 rounds of 100 ms looper time each, about 20 s on the clock. The condition is
        // checked after idling, so the looper always advances at least once.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep lets work on other threads, such as server answers, reach
                // the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
