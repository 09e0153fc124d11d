package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.WelfareActivity;
import com.lormetix.client.ui.activity.me.WelfareActivity1;
import com.lormetix.client.utils.PreferencesUtil;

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

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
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
        MeTests.waitFor(() -> friends.getText().toString().equals("2"));
        assertEquals("1", ((TextView) invite.findViewById(R.id.tv_frend)).getText().toString());
        assertEquals("7", ((TextView) invite.findViewById(R.id.tv_day)).getText().toString());
        assertTrue(MeTests.texts(invite.findViewById(R.id.notice)).toString(),
                MeTests.texts(invite.findViewById(R.id.notice)).contains("恭喜Leo成功获得7天会员"));

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        MeTests.waitFor(() -> {
            invite.findViewById(R.id.tv_copy).performClick();
            return clipboard.hasPrimaryClip();
        });
        assertEquals("https://main.host.example/appPage/active-invitation/index.html?uid=1001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        MeTests.frame();
        assertEquals("已为您复制分享链接，快分享给好友吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHelpPosterCarriesTheTeamAndTheTeamsHoursShow() throws Exception {
        MeTests.signIn(server, "13800000002");
        WelfareActivity welfare = MeTests.launch(WelfareActivity.class);
        welfare.findViewById(R.id.iv_start).performClick();
        MeTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals(1, PreferencesUtil.getInt(welfare, "welfare_team_id", 0));

        welfare = MeTests.launch(WelfareActivity.class);
        TextView days = welfare.findViewById(R.id.tv_day);
        MeTests.waitFor(() -> days.getText().toString().equals("2"));
        assertEquals("50 hours", "2", ((TextView) welfare.findViewById(R.id.tv_hour)).getText().toString());
    }
}
