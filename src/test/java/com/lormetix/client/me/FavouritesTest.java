/*
 * Robolectric tests of the favourites screens, run against the shared StubServer.
 * MyFavoriteActivity pages its genres in a ViewPager, and each page lists that genre's folders.
 * Tapping a folder row records an intent on the activity's shadow instead of starting a screen, so
 * each test launches the captured intent itself through MeTests. The list it opens is read by
 * titles() and by MeTests.texts(). The first test filters a folder's items by a colour tag in a
 * drawer, deletes one item and checks the request body. The last test collects a question from its
 * practice page through two dialogs, then finds it in a folder.
 */
package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.CollectRadioStationActivity;
import com.lormetix.client.ui.activity.me.MemoriesCollectActivity;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.me.NewWordBookActivity;
import com.lormetix.client.ui.activity.me.ShadowCollectActivity;
import com.lormetix.client.ui.activity.me.SimpleCollectActivity;
import com.lormetix.client.ui.activity.me.PracticeCollectActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;

import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Favourites: genres and folders, a folder's items with their colour tags, deleting some. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Reset in setUp; read for stored collects and for the last delete request.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        // Signs in the default test phone, whose favourites data the assertions below expect.
        MeTests.signIn(server);
    }

    @After
    public void tearDown() {
        // Closes the launched screens, so EventBus no longer reaches them, and clears the token.
        MeTests.signOut();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone: its list shows the rows the screen has room for
    public void aFolderOpensFromItsGenreAndItsItemsFilterAndGo() {
        MyFavoriteActivity favourites = MeTests.launch(MyFavoriteActivity.class);
        ViewPager pager = favourites.findViewById(R.id.mViewPager);
        // The adapter exists only after the genres answer arrives, so both null and a count of 6
        // are checked.
        MeTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals("the radio genre is chosen first", 5, pager.getCurrentItem());
        Fragment practice = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView folders = practice.getView().findViewById(R.id.rv_list);
        // Waits until both folder rows of the practice page are bound.
        MeTests.waitFor(() -> folders.getChildCount() == 2);
        List<String> texts = MeTests.texts(practice.getView());
        // containsAll ignores the order of the texts; the total 4 is the default folder's 3 plus
        // Hard ones' 1.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("练习收藏", "共4", "默认收藏夹", "3", "Hard ones", "1")));

        // Row 0 is the default folder, whose 3 items the opened list must show.
        folders.getChildAt(0).findViewById(R.id.rl_item_all).performClick();
        // Reading the next started intent removes it from the shadow, so later reads see only
        // later starts.
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(PracticeCollectActivity.class.getName(), opened.getComponent().getClassName());
        PracticeCollectActivity folder = MeTests.launch(PracticeCollectActivity.class, opened);
        // OptimumRecyclerView wraps the RecyclerView that actually holds the item rows.
        RecyclerView items = ((OptimumRecyclerView) folder.findViewById(R.id.recyclerView)).getRecyclerView();
        // Waits for the 3 items counted for this folder on the genre page.
        MeTests.waitFor(() -> titles(items).size() == 3);

        Finger.tap(folder, folder.findViewById(R.id.tv_choose_type));
        // the drawer opens, the test stepping its slide as a device's frames do
        DrawerLayout drawer = folder.findViewById(R.id.drawerLayout);
        // Without calling computeScroll each frame, the drawer's slide would not advance and
        // isDrawerOpen would stay false.
        MeTests.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // Picks the red tag and confirms it, which narrows the list to the two red items.
        Finger.tap(folder, folder.findViewById(R.id.rl_red));
        Finger.tap(folder, folder.findViewById(R.id.tv_rsConfirm));
        MeTests.waitFor(() -> titles(items).equals(Arrays.asList("Bees and the sun", "Summer reading")));

        // tv_right switches the list into selection mode; settle gives the rows time to show their
        // checkboxes.
        folder.findViewById(R.id.tv_right).performClick();
        MeTests.settle();
        // Selects the second filtered row, Summer reading.
        items.getChildAt(1).findViewById(R.id.word_choose).performClick();
        folder.findViewById(R.id.tv_delete).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_confirm).performClick();
        MeTests.waitFor(() -> titles(items).equals(Arrays.asList("Bees and the sun")));
        // The delete request carries only the id of the chosen item, as a one-element JSON array.
        assertEquals("[3]", server.last("/api/userCollect/delete").json().get("articleIds").toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachGenreOpensItsOwnList() {
        MyFavoriteActivity favourites = MeTests.launch(MyFavoriteActivity.class);
        ViewPager pager = favourites.findViewById(R.id.mViewPager);
        MeTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        // Both arrays are indexed by genre minus 1 for pages 1 to 5; page 0 is covered by the
        // first test.
        Class<?>[] screens = {MemoriesCollectActivity.class, ShadowCollectActivity.class, SimpleCollectActivity.class,
                NewWordBookActivity.class, CollectRadioStationActivity.class};
        String[] firstItems = {"Recall: bees", "Coral reefs", "Coral reefs cover less than one percent of the ocean floor.",
                "harbour", "Morning news, episode 1"};
        for (int genre = 1; genre <= 5; genre++) {
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(genre).getView();
            RecyclerView folders = page.findViewById(R.id.rv_list);
            // Each of these genres has one folder in the server's data.
            MeTests.waitFor(() -> folders.getChildCount() == 1);
            folders.getChildAt(0).findViewById(R.id.rl_item_all).performClick();
            // Each pass removes its own intent, so a missing start fails on a null intent rather
            // than matching an earlier one.
            Intent opened = shadowOf(favourites).getNextStartedActivity();
            assertEquals(screens[genre - 1].getName(), opened.getComponent().getClassName());
            Activity list = MeTests.launch((Class<? extends Activity>) screens[genre - 1], opened);
            String first = firstItems[genre - 1];
            // contains matches a whole shown text against the expected first item's title.
            MeTests.waitFor(() -> MeTests.texts(list.getWindow().getDecorView()).contains(first));
        }
    }

    /** A question collected by finger from its practice page (a recall folder, as the page asks): its row there shows its title and kind. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aQuestionCollectedFromItsPracticePageShowsInItsFolder() {
        // Opens the read-aloud practice page for question 1.
        RAAAActivity page = MeTests.launch(RAAAActivity.class, new Intent().putExtra("id", "1").putExtra("videoIntentTag", "readAloud"));
        // The question text filled in marks the question's answer as arrived.
        MeTests.waitFor(() -> ((TextView) page.findViewById(R.id.tv_question)).getText().length() > 0);
        Finger.tap(page, page.findViewById(android.R.id.content)); // the first visit's guide covers the page: a tap closes it
        Finger.tap(page, page.findViewById(R.id.iv_collect));
        // Waits for the dialog that lists the user's folders; its RecyclerView confirms it is that
        // dialog.
        MeTests.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog folders = ShadowDialog.getLatestDialog();
        RecyclerView names = folders.findViewById(R.id.recyclerView);
        MeTests.waitFor(() -> Finger.reaches(names.getChildAt(0)));
        // Tapping the first folder's name opens a second dialog, from which the yellow colour tag
        // is chosen.
        Finger.tap(folders, names.getChildAt(0).findViewById(R.id.tv_name));
        Finger.tap(ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_yellow));
        MeTests.waitFor(() -> server.store().list("userCollect", "collects").toString().contains("RA #1")); // stored

        // the user's recall folder, as favourites open it
        MemoriesCollectActivity folder = MeTests.launch(MemoriesCollectActivity.class, new Intent().putExtra("id", 3));
        // The folder with id 3 is read here through the same wrapper as in the first test.
        RecyclerView items = ((OptimumRecyclerView) folder.findViewById(R.id.recyclerView)).getRecyclerView();
        MeTests.waitFor(() -> titles(items).contains("RA #1"));
        // titles() keeps child order, so the index of the title is the index of its row.
        View row = items.getChildAt(titles(items).indexOf("RA #1"));
        // tv_cate shows the question's kind next to its title.
        assertEquals("RA", ((TextView) row.findViewById(R.id.tv_cate)).getText().toString());
    }

    /** The titles a collect list shows. */
    private static List<String> titles(RecyclerView list) {
        // Reads tv_cate_name from each attached row, in on-screen order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_cate_name)).getText().toString());
        }
        return titles;
    }
}
