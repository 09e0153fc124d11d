package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetix.client.Finger;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.ui.activity.me.MemoriesCollectActivity;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.experience.catelist.CateListNewActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecallBrowseTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** A section's categories, a category's list on a phone (its pages asked for up to the last), by length and sentence kind, read marks cleared. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void categoriesThenListFilteredAndClearRead() {
        CategoriesActivity categories = Exp.launch(CategoriesActivity.class,
                new Intent().putExtra("slug", "expspeaking"));
        RecyclerView rows = list(categories.findViewById(R.id.optimum_rv));
        Exp.waitFor(() -> Exp.count(rows) == 3);
        assertEquals("0/3", text(Exp.item(rows, 2), R.id.tv_cate_num));
        Exp.item(rows, 2).performClick();
        Intent open = Exp.sent(shadowOf(categories).getNextStartedActivity());
        assertEquals(CateListNewActivity.class.getName(), open.getComponent().getClassName());

        CateListNewActivity screen = Exp.launch(CateListNewActivity.class, open);
        RecyclerView hot = list(page(screen, 4).getView().findViewById(R.id.optimum_rv));
        Exp.waitFor(() -> Exp.count(hot) == 3);
        assertTrue("the first rows show on a phone", Finger.reaches(hot.getChildAt(0)));
        // all shown, the list asks for the next page, which is empty: pushed on, it asks for no more
        pushToTheEnd(screen, hot);
        assertEquals(List.of("1", "2"), server.received().stream()
                .filter(call -> call.path.equals("/api/posts/list") && "4".equals(call.params.get("type")))
                .map(call -> call.params.get("page")).collect(Collectors.toList()));
        assertEquals("1.Lab report", title(hot, 0));

        RecyclerView kinds = list(screen.findViewById(R.id.imgTypeLeftList));
        Exp.waitFor(() -> Exp.count(kinds) == 7);
        // a list shown asks for its next page: a filter waits for that answer (else it comes last)
        Exp.answersIn();
        Exp.item(kinds, 2).performClick(); // long to short
        Exp.waitFor(() -> Exp.count(hot) == 3 && title(hot, 0).equals("1.Field trip"));
        Exp.answersIn();
        Exp.item(kinds, 6).performClick(); // complex sentences only
        Exp.waitFor(() -> Exp.count(hot) == 1);
        assertEquals("3", server.last("/api/posts/list").params.get("sentence"));

        Exp.item(hot, 0).findViewById(R.id.rl_all).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PracticeDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals(107L, detail.getLongExtra("articleId", 0));
        assertEquals("1/3", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        screen.findViewById(R.id.iv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Exp.withText(confirm.getWindow().getDecorView(), screen.getString(R.string.Confirm)).performClick();
        Exp.waitFor(() -> "0/3".equals(((TextView) screen.findViewById(R.id.tv_num)).getText().toString()));
        assertEquals("26", server.last("/api/posts/batchClearRead").params.get("categories"));
    }

    /** A question's detail: shown and stored as browsed, next question, practise it (by finger at a phone's size). */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void detailNextAndPractise() {
        Intent intent = new Intent().putExtra("articleId", 106L).putExtra("categories", 26L)
                .putExtra("type", 4).putExtra("slug", "rs").putExtra("currentPosition", 0);
        PracticeDetailActivity2 screen = Exp.launch(PracticeDetailActivity2.class, intent);
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.ly);
        Exp.waitFor(() -> detail.getView().findViewById(R.id.tv_title0) != null);
        assertEquals("Lab report", ((TextView) detail.getView().findViewById(R.id.tv_title0)).getText().toString());
        assertEquals("RS", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        BrowseHistory browsed = DaoUtil.INSTANCE.getDaoSession().getBrowseHistoryDao().queryBuilder()
                .where(BrowseHistoryDao.Properties.ArticleId.eq(106L)).unique();
        assertEquals(26L, (long) browsed.getCategories());

        // the question ids in (next needs them): the first question's back arrow greys
        Exp.waitFor(() -> shadowOf(((ImageView) detail.getView().findViewById(R.id.iv_last)).getDrawable())
                .getCreatedFromResId() == R.drawable.left_grey_190730);
        // collected into the recall folder in red: the icon turns red
        ImageView collect = detail.getView().findViewById(R.id.iv_collect);
        toTheFirstFolder(screen, collect);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_red).performClick();
        Exp.waitFor(() -> server.last("/api/userCollect/addUserCollect") != null);
        assertEquals("106", server.last("/api/userCollect/addUserCollect").params.get("qid"));
        Exp.waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.leftbar_collect_red);
        Finger.tap(screen, detail.getView().findViewById(R.id.iv_next));
        Exp.waitFor(() -> "Library hours".equals(((TextView) detail.getView().findViewById(R.id.tv_title0)).getText().toString()));
        assertEquals("105", server.last("/api/article/detail").params.get("id"));

        Finger.tap(screen, detail.getView().findViewById(R.id.go_prac));
        Intent practise = shadowOf(screen).getNextStartedActivity();
        assertEquals(RSSActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals("2", practise.getStringExtra("id"));
    }

    /**
     * A post collected by finger from its detail page (opened as the recall list opens it): opened
     * again, its star shows the colour and offers the cancel popup; its folder row practises its question.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void collectedPostShowsItsColourAndItsRowOpensItsQuestion() {
        Intent post = new Intent().putExtra("articleId", 105L).putExtra("categories", 26L).putExtra("type", 1)
                .putExtra("slug", "rs").putExtra("currentPosition", 0);
        PracticeDetailActivity2 screen = Exp.launch(PracticeDetailActivity2.class, post);
        ImageView star = shownPost(screen);
        toTheFirstFolder(screen, star);
        Finger.tap(ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog().findViewById(R.id.iv_collect_red));
        Exp.waitFor(() -> icon(star).equals("leftbar_collect_red"));
        Finger.tap(screen, screen.findViewById(R.id.iv_left));
        assertTrue(screen.isFinishing());

        // opened again: the star in the collect's colour, a finger on it offers to cancel or recolour
        PracticeDetailActivity2 again = Exp.launch(PracticeDetailActivity2.class, post);
        ImageView reopened = shownPost(again);
        assertEquals("leftbar_collect_red", icon(reopened));
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.tap(again, reopened);
        Exp.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the cancel popup", Finger.reaches(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_collect)));

        // its recall folder, opened as favourites open it: the row practises the post's question (2) as post 105
        MyFavoriteActivity favourites = Exp.launch(MyFavoriteActivity.class, new Intent());
        ViewPager pager = favourites.findViewById(R.id.mViewPager);
        Exp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        RecyclerView recall = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_list);
        Exp.waitFor(() -> recall.getChildCount() == 1);
        recall.getChildAt(0).findViewById(R.id.rl_item_all).performClick();
        MemoriesCollectActivity folder = Exp.launch(MemoriesCollectActivity.class, shadowOf(favourites).getNextStartedActivity());
        RecyclerView rows = ((OptimumRecyclerView) folder.findViewById(R.id.recyclerView)).getRecyclerView();
        Exp.waitFor(() -> rows.getChildCount() == 1 && Finger.reaches(rows.getChildAt(0)));
        assertEquals("Library hours", text(rows.getChildAt(0), R.id.tv_cate_name));
        Finger.tap(folder, rows.getChildAt(0));
        Intent practise = shadowOf(folder).getNextStartedActivity();
        assertEquals(NewPracticeActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals(2, practise.getIntExtra("questionId", 0));
        assertEquals(105, practise.getIntExtra("wpId", 0));

        // the practice page, its question loaded: the star in the post's collect's colour
        NewPracticeActivity page = Exp.launch(NewPracticeActivity.class, practise);
        RecyclerView question = page.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(question) >= 2);
        assertEquals("leftbar_collect_red", icon(page.findViewById(R.id.iv_collect)));
    }

    /** A finger on the post's star, then on the first recall folder's name: the colours show. */
    private static void toTheFirstFolder(Activity screen, ImageView star) {
        Finger.tap(screen, star);
        Exp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog folders = ShadowDialog.getLatestDialog();
        RecyclerView names = folders.findViewById(R.id.recyclerView);
        Exp.waitFor(() -> Finger.reaches(names.getChildAt(0)));
        Finger.tap(folders, names.getChildAt(0).findViewById(R.id.tv_name));
    }

    /** The post's detail once shown (its answer handled): its star. */
    private static ImageView shownPost(PracticeDetailActivity2 screen) {
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.ly);
        Exp.waitFor(() -> detail.getView().findViewById(R.id.tv_title0) != null
                && "Library hours".equals(text(detail.getView(), R.id.tv_title0)));
        return detail.getView().findViewById(R.id.iv_collect);
    }

    /** The name of the drawable an image view shows. */
    private static String icon(ImageView view) {
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** A finger pushes the list up four times, each once the answers are in. */
    private static void pushToTheEnd(Activity screen, RecyclerView list) {
        for (int push = 0; push < 4; push++) {
            Exp.answersIn();
            Exp.run(300);
            Finger.drag(screen, list, -200);
        }
        Exp.answersIn();
    }

    /** A speaking category of the question bank, as the categories page hands it on. */
    private static ExpPracticeBean.DataBean.CategoriesDomainListBean speaking(int id, String name, String slug, String questionCode) {
        ExpPracticeBean.DataBean.CategoriesDomainListBean category = new ExpPracticeBean.DataBean.CategoriesDomainListBean();
        category.setId(id);
        category.setName(name);
        category.setSlug(slug);
        category.setParentCode("speaking");
        category.setQuestionCode(questionCode);
        return category;
    }

    /** The category question bank on a phone: a category's posts from the server (its pages asked for up to the last), one opened to practise. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void questionBankListOpensPractice() {
        ExpPracticeBean.DataBean.CategoriesDomainListBean category = speaking(22, "Read Aloud", "ra", "readAloud");
        NewExpAndPracticeActivity screen = Exp.launch(NewExpAndPracticeActivity.class, new Intent()
                .putExtra("data", category).putExtra("explain", "RA tips").putExtra("exerciseExplain", "RA practice"));
        RecyclerView rows = list(screen.findViewById(R.id.optimum_rv));
        Exp.waitFor(() -> Exp.count(rows) == 2);
        assertTrue("the first rows show", Finger.reaches(rows.getChildAt(0)) && Finger.reaches(rows.getChildAt(1)));
        pushToTheEnd(screen, rows);
        assertEquals(List.of("1", "2"), server.received().stream().filter(call -> call.path.equals("/api/questionsType/cateList"))
                .map(call -> call.params.get("page")).collect(Collectors.toList()));
        assertEquals("1.Bee dance", title(rows, 0));
        assertEquals("22", server.last("/api/questionsType/cateList").params.get("categories"));

        Exp.item(rows, 1).findViewById(R.id.rl_all).performClick();
        Exp.opensReadAloudPractice(screen);
    }

    /** A plan entry that no cached category matches opens the question bank with no category: it closes. */
    @Test
    public void questionBankWithoutCategoryCloses() {
        NewExpAndPracticeActivity screen = Exp.launch(NewExpAndPracticeActivity.class, new Intent()
                .putExtra("explain", "RA tips").putExtra("exerciseExplain", "RA practice"));
        assertTrue(screen.isFinishing());
    }

    /** The question bank's filter opens a drawer holding the colours, the order and sentence kinds, and Confirm. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void questionBankFilterOpensItsDrawer() {
        ExpPracticeBean.DataBean.CategoriesDomainListBean category = speaking(26, "Repeat Sentence", "rs", "repeatSentence");
        NewExpAndPracticeActivity screen = Exp.launch(NewExpAndPracticeActivity.class, new Intent().putExtra("data", category));
        RecyclerView kinds = list(screen.findViewById(R.id.imgTypeLeftList));
        // the colours' header and the kinds: 3 orders, 4 sentence kinds
        Exp.waitFor(() -> Exp.count(kinds) == 1 + 7);
        Exp.answersIn();
        DrawerLayout drawer = screen.findViewById(R.id.drawerLayout);
        View panel = screen.findViewById(R.id.left_layout);

        Finger.tap(screen, screen.findViewById(R.id.tv_choose_type));
        // no frame is drawn here: the test steps the drawer's slide as a device's frames do
        Exp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        View longToShort = Exp.withText(kinds, screen.getString(R.string.To_Short));
        View confirm = screen.findViewById(R.id.tv_rsConfirm);
        assertTrue(shows(panel, screen.findViewById(R.id.rl_red)));
        assertTrue(shows(panel, longToShort));
        assertTrue(shows(panel, confirm));

        Finger.tap(screen, longToShort);
        Exp.waitFor(() -> "2".equals(server.last("/api/questionsType/cateList").params.get("epodes")));
        Finger.tap(screen, confirm);
        Exp.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.END);
        });
    }

    /** The view is in the panel and a finger reaches it. */
    private static boolean shows(View panel, View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == panel) {
                return Finger.reaches(view);
            }
        }
        return false;
    }

    private static RecyclerView list(OptimumRecyclerView view) {
        return view.getRecyclerView();
    }

    private static String text(android.view.View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String title(RecyclerView list, int position) {
        return text(Exp.item(list, position), R.id.tv_item_question_title);
    }

    /** The list page of a tab (type 1 all ... 4 hot). */
    private static Fragment page(CateListNewActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }
}
