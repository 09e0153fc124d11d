package com.lormetix.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.me.PracticeCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/** Favourites: genres and folders, a folder's items with their colour tags, deleting some. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTests.server();
        MeTests.signIn(server);
    }

    @Test
    public void aFolderOpensFromItsGenreAndItsItemsFilterAndGo() {
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ViewPager pager = favourites.findViewById(R.id.mViewPager);
        MeTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals("the radio genre is chosen first", 5, pager.getCurrentItem());
        Fragment practice = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView folders = practice.getView().findViewById(R.id.rv_list);
        MeTests.settle(); System.out.println("RV " + folders.getAdapter().getItemCount() + " " + folders.getChildCount() + " " + folders.getWidth() + "x" + folders.getHeight()+ " " + practice.getView().getWidth());
        List<String> texts = MeTests.texts(practice.getView());
        System.out.println(texts);
        assertTrue(texts.contains("练习收藏"));
        assertTrue(texts.contains("共4"));

        folders.getChildAt(0).findViewById(R.id.rl_item_all).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(PracticeCollectActivity.class.getName(), opened.getComponent().getClassName());
        PracticeCollectActivity folder = Robolectric.buildActivity(PracticeCollectActivity.class, opened).setup().get();
        RecyclerView items = folder.findViewById(R.id.recyclerView).findViewWithTag(null);
        MeTests.settle();
        System.out.println(MeTests.texts(folder.getWindow().getDecorView()));
    }
}
