/*
 * Robolectric tests of the favourites folder manager, run against the shared StubServer. Each test
 * signs in through MeTests, launches FavoriteManagerActivity, and waits on the main looper until
 * the server's answers have filled the rows. It then clicks views and checks two things: the
 * folder titles the rows show, read by names(), and the folders the server stored, read by
 * folders() in their stored order. The order of the main test matters, because each step starts
 * from the folders the previous step left on the server. tearDown closes every screen the test
 * opened and clears the token, so the next test starts fresh.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.FavoriteManagerActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StubServer;

/** Folder management: a new folder, a rename, a new order, a deletion, each kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteFoldersTest {

    /**
     * Reset by MeTests.server() before each test; the tests read its store and the last request it
     * received on a path.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Signing in comes after server(), so the session is made on the server that server() has
        // just reset.
        server = MeTests.server();
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        // Closes every activity launched through MeTests and removes the token from HttpUrl,
        // BaseApplication and OkGo's common headers.
        MeTests.signOut();
    }

    @Test
    public void foldersAreMadeRenamedSortedAndDeleted() {
        FavoriteManagerActivity manager = MeTests.launch(FavoriteManagerActivity.class);
        RecyclerView rows = manager.findViewById(R.id.rv_manageList);
        // the folder kinds' answer shows nowhere until the new folder's popup takes them: all answers run
        MeTests.waitFor(() -> names(rows).size() == 1 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // One more frame lets the rows lay out after the last answer arrives, before their titles
        // are read.
        MeTests.frame();
        assertEquals("the default folders are not managed", "[Hard ones]", names(rows).toString());

        // Opens the new-folder popup; ll_selectFavoriteName then opens its list of folder kinds,
        // which fills only once the server's answer is bound, hence the wait for 6 rows.
        manager.findViewById(R.id.ll_newFolder).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.ll_selectFavoriteName).performClick();
        RecyclerView types = pop.findViewById(R.id.recycler_view);
        MeTests.waitFor(() -> types.getChildCount() == 6);
        types.getChildAt(0).performClick();
        ((EditText) pop.findViewById(R.id.et_favoriteName)).setText("Weekend");
        pop.findViewById(R.id.tv_confirm).performClick();
        // The new row shows up only after the add request has been answered and the list reloaded.
        MeTests.waitFor(() -> names(rows).size() == 2);
        assertEquals("[Hard ones, Weekend]", names(rows).toString());

        // iv_compile puts the row into rename mode, in which tv_finish replaces the edit icon, as
        // the third test checks.
        rows.getChildAt(1).findViewById(R.id.iv_compile).performClick();
        MeTests.settle();
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_title)).setText("Weekend drills");
        rows.getChildAt(1).findViewById(R.id.tv_finish).performClick();
        // Checked on the server first: in the label's folders sorted by sort, index 0 is the
        // default folder, index 1 is Hard ones and index 2 is the renamed folder.
        MeTests.waitFor(() -> "Weekend drills".equals(folders("练习").get(2).get("name").getAsString()));
        MeTests.waitFor(() -> names(rows).equals(List.of("Hard ones", "Weekend drills")));

        // iv_changeImg moves row 1 up, so the list reads [Weekend drills, Hard ones] on screen
        // only; the server learns the order when tv_right saves it.
        rows.getChildAt(1).findViewById(R.id.iv_changeImg).performClick();
        MeTests.settle();
        assertEquals("[Weekend drills, Hard ones]", names(rows).toString());
        manager.findViewById(R.id.tv_right).performClick();
        // Waiting until the manager is finishing ensures the save request has been handled before
        // the store is read.
        MeTests.waitFor(manager::isFinishing);
        // After the reorder, the renamed folder sits at index 1, directly behind the default
        // folder.
        assertEquals("Weekend drills", folders("练习").get(1).get("name").getAsString());

        // A fresh launch shows the order as read back from the server, not the one left in the old
        // screen.
        manager = MeTests.launch(FavoriteManagerActivity.class);
        RecyclerView again = manager.findViewById(R.id.rv_manageList);
        MeTests.waitFor(() -> names(again).size() == 2);
        // iv_right on the first row, now Weekend drills, asks for deletion through a confirm
        // popup.
        again.getChildAt(0).findViewById(R.id.iv_right).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_confirm).performClick();
        MeTests.waitFor(() -> names(again).equals(List.of("Hard ones")));
        // Three stored folders of the label become two, leaving the default folder and Hard ones.
        assertEquals(2, folders("练习").size());
    }

    @Test
    public void aFolderNeedsAName() {
        FavoriteManagerActivity manager = MeTests.launch(FavoriteManagerActivity.class);
        // Waiting for the list request is enough here, because no row is read.
        MeTests.waitFor(() -> server.last("/api/userCollect/favoriteList") != null);
        manager.findViewById(R.id.ll_newFolder).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirms with the name field still empty.
        pop.findViewById(R.id.tv_confirm).performClick();
        MeTests.settle();
        assertEquals("收藏夹名不能为空！", ShadowToast.getTextOfLatestToast());
        // The check happens in the app, so no add request ever reaches the server.
        assertNull(server.last("/api/userCollect/addUserFavorite"));
    }

    /** A folder being renamed shows its finish button in place of its edit icon. */
    @Test
    public void aFolderBeingRenamedShowsItsFinishButtonOnly() {
        FavoriteManagerActivity manager = MeTests.launch(FavoriteManagerActivity.class);
        RecyclerView rows = manager.findViewById(R.id.rv_manageList);
        // Same wait as in the main test: one row shown and no call still running.
        MeTests.waitFor(() -> names(rows).size() == 1 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        rows.getChildAt(0).findViewById(R.id.iv_compile).performClick();
        MeTests.settle();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_finish).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_compile).getVisibility());
    }

    /** The folder names the manager lists. */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Counts the children attached to the RecyclerView, which are the laid-out rows, not every
        // item in the adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.et_title)).getText().toString());
        }
        return names;
    }

    /** The user's folders of a genre as the server keeps them, in their order. */
    private List<JsonObject> folders(String genre) {
        List<JsonObject> folders = new ArrayList<>();
        // Reads every stored folder of every user and label, then keeps those whose label matches.
        for (JsonElement folder : server.store().list("userCollect", "folders")) {
            if (folder.getAsJsonObject().get("label").getAsString().equals(genre)) {
                folders.add(folder.getAsJsonObject());
            }
        }
        // Sorts ascending by the stored sort field, so sort values 2, 0, 1 come back in the order
        // 0, 1, 2.
        folders.sort(Comparator.comparingInt(f -> f.get("sort").getAsInt()));
        return folders;
    }
}
