/*
 * Tests of the invite and welfare screens, run against the shared StubServer. Each test signs in,
 * some as another phone, then launches a screen. It then reads its TextViews, the system
 * clipboard, toasts, popups or saved preferences. Two static fields of HttpUrl, inviteRule and
 * inviteUserId, are set or cleared around the screens that read them, so their values do not reach
 * other tests. The last test chains three sign-ins: a new user gets a code, a friend accepts it
 * from the clipboard, and the inviter sees the result.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.clock.ClockDetailActivity;
import com.lormetix.client.ui.activity.me.InviteActivity;
import com.lormetix.client.ui.activity.me.NewInviteActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity1;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.RegularUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Inviting friends: what the invitations earned, who got rewards, the link to share. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Reset in setUp; one test edits a stored user's icon in it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        // Signs in the default phone, whose account has two invitations in the server's data.
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        MeTests.signOut();
    }

    @Test
    public void invitationsShowTheirRewardsAndTheLinkIsCopied() {
        WelfareActivity1 invite = MeTests.launch(WelfareActivity1.class);
        TextView friends = invite.findViewById(R.id.tv_frend_all);
        // The invited-friends count reaching 2 marks the invitation answer as arrived before the
        // other fields are read.
        MeTests.waitFor(() -> friends.getText().toString().equals("2"));
        assertEquals("1", ((TextView) invite.findViewById(R.id.tv_frend)).getText().toString());
        assertEquals("7", ((TextView) invite.findViewById(R.id.tv_day)).getText().toString());
        // On failure, the message lists every notice text shown.
        assertTrue(MeTests.texts(invite.findViewById(R.id.notice)).toString(),
                MeTests.texts(invite.findViewById(R.id.notice)).contains("恭喜Leo成功获得7天会员"));

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The click is repeated each frame until a clip appears, so the test does not depend on
        // when the screen is ready to copy.
        MeTests.waitFor(() -> {
            invite.findViewById(R.id.tv_copy).performClick();
            return clipboard.hasPrimaryClip();
        });
        // The uid in the copied link is the signed-in user's id.
        assertEquals("https://main.host.example/appPage/active-invitation/index.html?uid=1001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // One frame lets the toast posted by the copy be shown.
        MeTests.frame();
        assertEquals("已为您复制分享链接，快分享给好友吧~", ShadowToast.getTextOfLatestToast());
    }

    /** A user with no avatar (no picture to load on the share card) still gets the link. */
    @Test
    public void aUserWithoutAnAvatarStillSharesTheLink() throws Exception {
        // The icon is emptied before signing in again, so the user detail saved by signIn carries
        // no avatar.
        server.accounts().userOf(HttpUrl.token).addProperty("icon", "");
        MeTests.signIn(server);
        WelfareActivity1 invite = MeTests.launch(WelfareActivity1.class);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        MeTests.waitFor(() -> {
            invite.findViewById(R.id.tv_copy).performClick();
            return clipboard.hasPrimaryClip();
        });
        assertEquals("https://main.host.example/appPage/active-invitation/index.html?uid=1001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theRulesReadTheSameOnASecondVisit() {
        // The rule is read from this static field; it is cleared again before the assertion, so a
        // failure cannot leave it set.
        HttpUrl.inviteRule = "1、Share your code。2、Both of you get a card。";
        MeTests.launch(InviteActivity.class);
        // The second launch must render the rules the same way as the first, not add to them.
        InviteActivity again = MeTests.launch(InviteActivity.class);
        String shown = ((TextView) again.findViewById(R.id.invite_rule)).getText().toString();
        HttpUrl.inviteRule = "";
        // Each sentence ending in the full-width stop gets a line break after it, so two sentences
        // give two lines.
        assertEquals("1、Share your code。\n2、Both of you get a card。\n", shown);
    }

    @Test
    public void theHelpPosterCarriesTheTeamAndTheTeamsHoursShow() throws Exception {
        // A user who belongs to a welfare team in the server's data.
        MeTests.signIn(server, "13800000002");
        WelfareActivity welfare = MeTests.launch(WelfareActivity.class);
        welfare.findViewById(R.id.iv_start).performClick();
        MeTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Starting the help poster saves the team's id, 1, in preferences.
        assertEquals(1, PreferencesUtil.getInt(welfare, "welfare_team_id", 0));

        // A new launch reads the team, which the days and hours fields show.
        welfare = MeTests.launch(WelfareActivity.class);
        TextView days = welfare.findViewById(R.id.tv_day);
        MeTests.waitFor(() -> days.getText().toString().equals("2"));
        // 50 hours shows as 2 days and 2 hours, since 50 is 2 times 24 plus 2.
        assertEquals("50 hours", "2", ((TextView) welfare.findViewById(R.id.tv_hour)).getText().toString());
    }
    @Test
    public void aNewUserHasACodeAndAFriendsAcceptCountsForThem() throws Exception {
        MeTests.signIn(server, "13800000009"); // signs up
        NewInviteActivity invite = MeTests.launch(NewInviteActivity.class);
        // cutOutNumber keeps the digits of the code label; the code must be six digits long.
        String code = RegularUtil.cutOutNumber(((TextView) invite.findViewById(R.id.tv_invitationCode2)).getText().toString());
        assertTrue(code, code != null && code.length() == 6);
        // A new user has 3 invitation places.
        assertEquals("3", ((TextView) invite.findViewById(R.id.tv_remainingCount)).getText().toString());
        // Signed out before switching users, so the next sign-in starts without this user's
        // screens or token.
        MeTests.signOut();

        // a friend who copied the invitation opens a clock-in plan: the app offers the code
        MeTests.signIn(server, "13800000003");
        HttpUrl.inviteUserId = null; // nobody invited this user yet
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the code between two ampersands, as a shared invitation would put it
        // there.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "邀请码为&" + code + "&"));
        // The clock-in plan screen is where the app checks the clipboard and offers the code in a
        // popup.
        MeTests.launch(ClockDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClockDetailActivity.class)
                .putExtra("type", "2").putExtra("ftype", 1));
        MeTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_acceptInvitation).performClick();
        // The success toast marks the accepting answer as handled.
        MeTests.waitFor(() -> "邀请码激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared again so the friend's state does not carry over into the inviter's sign-in.
        HttpUrl.inviteUserId = null;
        MeTests.signOut();

        // the inviter: the friend among the invitations, one place fewer
        MeTests.signIn(server, "13800000009");
        WelfareActivity1 invitations = MeTests.launch(WelfareActivity1.class);
        // The inviter's list now counts the friend as one invitation.
        MeTests.waitFor(() -> ((TextView) invitations.findViewById(R.id.tv_frend_all)).getText().toString().equals("1"));
        invite = MeTests.launch(NewInviteActivity.class);
        // One accepted invitation takes one place, so 3 becomes 2.
        assertEquals("2", ((TextView) invite.findViewById(R.id.tv_remainingCount)).getText().toString());
    }
}
