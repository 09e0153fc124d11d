/*
 * Robolectric tests of the signed-in profile screen, run against the shared StubServer. Before
 * each test the server is reset, the app is logged out and PHONE signs in; after each test every
 * screen is closed. The tests cover renaming with its length rule, choosing an avatar through the
 * album picker and uploading it, showing and copying the invitation code, switching to English or
 * Chinese, logging out versus deleting the account, and a token the server has dropped. user()
 * reads the account straight from the server's store, so assertions compare server state with what
 * the screen shows, while confirm and find press dialog buttons by their text.
 */
package com.lormetix.client.ui.activity.me;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.click;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.closeAll;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.launch;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.loggedOut;
import static com.lormetix.client.ui.activity.usermanager.AccountTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.lormetix.client.AppContext;
import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.SPLanguageUtil;
import com.lzy.okgo.OkGo;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Job 6: edit the profile: nickname, avatar, invitation code, language, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    /**
     * The phone used both to sign in and to look up the account in user().
     */
    private static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        server.reset();
        loggedOut();
        signIn(PHONE);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Runs with AgreedBefore as the application and a phone-sized screen.
     */
    @Test
    @Config(application = AgreedBefore.class, qualifiers = "w360dp-h760dp")
    public void nicknameAndAvatarChangeOnTheServerAndOnScreen() throws Exception {
        // start returns the controller, so the test can later cycle the screen through pause and
        // resume.
        ActivityController<EditUserInfoActivity> profile = start(EditUserInfoActivity.class, null);
        TextView name = profile.get().findViewById(R.id.username);
        assertEquals("Mia", name.getText().toString());

        click(profile.get(), R.id.edit_user_name);
        EditUserNameActivity rename = launch(EditUserNameActivity.class, shadowOf(profile.get()).getNextStartedActivity());
        EditText field = rename.findViewById(R.id.edit_name);
        assertEquals("Mia", field.getText().toString());
        // A two-character name is refused with the length-limit toast; the longer name is
        // accepted, saved on the server and the rename screen finishes.
        field.setText("Mi");
        click(rename, R.id.tv_right);
        assertEquals(rename.getString(R.string.edit_username_limit), ShadowToast.getTextOfLatestToast());
        field.setText("Mia Chen");
        click(rename, R.id.tv_right);
        waitFor("the new name", rename::isFinishing);
        assertEquals("Mia Chen", user().get("nickName").getAsString());
        // The profile is paused and resumed before its name view is checked again.
        profile.pause().resume();
        assertEquals("Mia Chen", name.getText().toString());

        // Storage permissions are granted first, so the album choice can open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The old icon is kept so the wait below can notice when the upload has replaced it.
        String oldIcon = user().get("icon").getAsString();
        Finger.tap(profile.get(), profile.get().findViewById(R.id.edit_user_icon));
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView choices = choose.findViewById(R.id.dialog_list);
        // The second row of the choice list is Albums, which is checked by its label before it is
        // tapped.
        View albums = choices.getChildAt(1);
        assertEquals(profile.get().getString(R.string.Albums), ((TextView) albums.findViewById(R.id.dialog_item_bt)).getText().toString());
        Finger.tap(choose, albums);
        // The picker is started from the application context, so its intent is read from the
        // application's shadow.
        PhotoSelectActivity picker = launch(PhotoSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picker asks the system for content with ACTION_GET_CONTENT and expects a result.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A few bytes are registered for the content URI, so the picker can open the chosen photo.
        shadowOf(picker.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Two waits in turn: first the server's icon changes, then HttpUrl.avatarUrl catches up
        // with the new icon.
        waitFor("the upload", () -> !oldIcon.equals(user().get("icon").getAsString()));
        waitFor("the new avatar", () -> user().get("icon").getAsString().equals(HttpUrl.avatarUrl));
        assertEquals("Mia Chen", name.getText().toString());
    }

    @Test
    public void invitationCodeIsShownAndCopied() throws Exception {
        EditUserInfoActivity profile = launch(EditUserInfoActivity.class);
        // The screen wraps the code in brackets; the invite screen and the clipboard hold the bare
        // digits.
        assertEquals("【861001】", ((TextView) profile.findViewById(R.id.invite_code)).getText().toString());
        click(profile, R.id.invite_rl);
        NewInviteActivity invite = launch(NewInviteActivity.class, shadowOf(profile).getNextStartedActivity());
        assertTrue(((TextView) invite.findViewById(R.id.tv_invitationCode2)).getText().toString().endsWith("861001"));
        // The remaining count of invitations as the server reports it.
        assertEquals("3", ((TextView) invite.findViewById(R.id.tv_remainingCount)).getText().toString());
        click(invite, R.id.copyInviteCode);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("861001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void switchingToEnglishIsKeptAndSentWithRequests() throws Exception {
        EditUserInfoActivity profile = launch(EditUserInfoActivity.class);
        click(profile, R.id.rl_multiLanguage);
        View languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        languages.findViewById(R.id.tv_english).performClick();
        // Idling the main looper runs the work posted by the language choice.
        shadowOf(Looper.getMainLooper()).idle();
        // English is stored as language 2 and sent in the "sinoBritish" common header as "en" with
        // later requests.
        assertEquals(2, SPLanguageUtil.getInstance(profile).getSelectLanguage());
        assertEquals("en", OkGo.getInstance().getCommonHeaders().headersMap.get("sinoBritish"));
    }

    @Test
    public void switchingToChineseShowsChinese() throws Exception {
        ActivityController<EditUserInfoActivity> profile = start(EditUserInfoActivity.class, null);
        click(profile.get(), R.id.rl_multiLanguage);
        View languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        languages.findViewById(R.id.tv_chinese).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch the title and the later length-limit toast appear in Chinese.
        assertEquals("个人资料", ((TextView) profile.get().findViewById(R.id.tv_title)).getText().toString());

        click(profile.get(), R.id.edit_user_name);
        EditUserNameActivity rename = launch(EditUserNameActivity.class, shadowOf(profile.get()).getNextStartedActivity());
        ((EditText) rename.findViewById(R.id.edit_name)).setText("Mi");
        click(rename, R.id.tv_right);
        assertEquals("昵称长度不少于3位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutThenDeleteTheAccount() throws Exception {
        EditUserInfoActivity profile = launch(EditUserInfoActivity.class);
        click(profile, R.id.tv_exit_login);
        // The confirm button is found by its text, so the check does not depend on the dialog's
        // view ids.
        confirm(profile.getString(R.string.Confirm));
        assertFalse(AppContext.isLogin);
        assertEquals("", BaseApplication.token);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // A plain logout clears the login state locally and opens the login screen, but sends
        // nothing to logoutUser.
        assertNull(server.last("/api/user/logoutUser"));

        // A fresh sign-in gives a new token, which the deletion should invalidate.
        String token = signIn(PHONE);
        EditUserInfoActivity again = launch(EditUserInfoActivity.class);
        click(again, R.id.tv_exit_acount);
        confirm(again.getString(R.string.Confirm));
        waitFor("the account to go", () -> !AppContext.isLogin);
        // After deletion the server has no account for the phone and no longer counts the token as
        // issued.
        assertNull(server.accounts().userByPhone(PHONE, false));
        assertFalse(server.accounts().issued(token));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        String token = signIn(PHONE);
        // The server drops the token while the app still holds it.
        server.accounts().logout(token);
        HttpUrl.userName = ""; // no user detail kept: the screen asks the server
        // The stored token is what the profile screen sends when it asks the server for the user.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "token", token);
        launch(EditUserInfoActivity.class);
        waitFor("the logout's message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(AppContext.isLogin);
        assertEquals("登陆已失效，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("", BaseApplication.token);
        // The "x" default proves the stored token was overwritten with an empty string, not
        // removed.
        assertEquals("", PreferencesUtil.getString(RuntimeEnvironment.getApplication(), "token", "x"));
    }

    /** The app started again: the privacy policy was agreed to at an earlier start. */
    public static class AgreedBefore extends AppContext {
        /**
         * The cached static config and the DataPreferences singleton are cleared and the agreement
         * is written before super.onCreate, so the app starts up reading a stored agreement
         * instead of state left from an earlier test.
         */
        @Override
        public void onCreate() {
            BaseApplication.singleCoreConfig = null;
            ReflectionHelpers.setStaticField(DataPreferences.class, "instance", null);
            getSharedPreferences("data_preferences", MODE_PRIVATE).edit().putBoolean("userPolicy", true).commit();
            super.onCreate();
        }
    }

    /** Taps the button with this text in the dialog shown. */
    private static void confirm(String text) {
        // If no view carries the text, find returns null and performClick throws; idling
        // afterwards runs what the click posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first TextView, in child order, whose text equals the
     * given text, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null once the account has been deleted.
     */
    private com.google.gson.JsonObject user() {
        return server.accounts().userByPhone(PHONE, false);
    }
}
