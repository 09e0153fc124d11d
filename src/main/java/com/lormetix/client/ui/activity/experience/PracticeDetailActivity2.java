/*
 * Shows one practice article by hosting PracticeDetailFragment2 under a title bar with extra
 * actions. The launch helpers pack the article id, category, type, slug and optional extras into a
 * Bundle. getBundleExtras reads them back with defaults, initData lets a deep-link URI's query
 * parameters replace some of them, and initView hands the result to the fragment. The article
 * itself arrives through a sticky SurlNameRefreshEvent, which fills articleBean and slug, retitles
 * the screen and decides which right-side actions appear. Clicks on the bound views all go through
 * onViewClicked.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.eventbus.BrowseRefreshEvent;
import com.lormetix.client.eventbus.RefreshUnreadEvent;
import com.lormetix.client.eventbus.SurlNameRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.toprightmenu.TopRightMenu;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeDetailActivity2 extends BaseMvcActivity {

    public static int sCounter = 0;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Visible only when the event's category name is exactly DI.
     */
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode; // WE模板
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private long articleId;
    private long categories;
    private int type;
    private int onlyOne;
    private int currentPosition; //传入的当前位置
    /**
     * Copied back into articleId and categories by loginSuc.
     */
    private int savedArticleId;
    private int savedCategories;
    private String slug = "";
    private String imgType = "";
    private int epodes;
    /**
     * Null until a SurlNameRefreshEvent arrives. Both the tv_right click and updateRightButton
     * check it before using it.
     */
    private ArticleData.ArticleBean articleBean;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.go_prac)
    ImageView goPrac;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.go_prac_l)
    LinearLayout goL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft; // 退出
    @BindView(R.id.tv_right)
    TextView tvRight; // 解析、跟读
    /**
     * Reset to 1 after a successful login.
     */
    private int page = 1;
    private long lastBrowseTime = 0;
    private String tag = "PracticeDetailActivity";
    private BrowseHistoryDao browseHistoryDao; // 历史
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PracticeDetailFragment2 fragment;
    private String content = "";
    private TopRightMenu topRightMenu;

    /**
     * Dispatches by view id. The binding class puts a debouncing listener on each of the four
     * views, so rapid repeat taps are filtered before they reach this method.
     */
    @OnClick({R.id.iv_left, R.id.ll_weFreeMode, R.id.tv_right, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back key posts the same event in onBackPressedSupport, so both exit paths
                // ask for an unread refresh.
                EventBus.getDefault().post(new RefreshUnreadEvent());
                finish();
                break;
            case R.id.iv_right:
                // Without a login, the tap opens the login screen instead of the menu.
                if (AppContext.isLogin) {
                    topRightMenu.show(ivRight, -50, 5);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.ll_weFreeMode:
                MobclickAgent.onEvent(PracticeDetailActivity2.this, "machine_practice_we_mode");
                openWeFreeModeTemplate();
                break;
            case R.id.tv_right:
                // Taps that come before the article event are ignored.
                if (articleBean == null) return;
                // The slug is upper-cased before comparing, so "ra" also matches. For RA with
                // filtered content, a parsing dialog opens and returns here. Its callback opens
                // the listen content. RA without that content falls through to the direct
                // navigation below.
                if ("RA".equals(slug.toUpperCase())) {
                    if (!TextUtils.isEmpty(articleBean.getPostContentFiltered())) {
                        //跳转解析
                        MobclickAgent.onEvent(PracticeDetailActivity2.this, "ra_jiexi_jijing");
                        long listenThemeId = articleBean.getListenThemeId();
                        ShowPopWinowUtil.showPronunciationParsingDialog(PracticeDetailActivity2.this, articleBean.getPostContentFiltered(), listenThemeId, v -> openListenContent(listenThemeId, v));
                        return;
                    }
                }
                // RL and SST only differ in the analytics event they record. Any other slug
                // records nothing and still navigates.
                if ("RL".equals(slug.toUpperCase())) {
                    MobclickAgent.onEvent(PracticeDetailActivity2.this, "rl_jingting_practice");
                } else if ("SST".equals(slug.toUpperCase())) {
                    MobclickAgent.onEvent(PracticeDetailActivity2.this, "sst_jingting_practice");
                }
                // Opens DetailListenConetentActivity with the listen theme id and the collect flag
                // taken from articleBean.
                long listenThemeId = articleBean.getListenThemeId();
                Bundle bundle = new Bundle();
                bundle.putLong("id", listenThemeId);
                bundle.putInt("collect", articleBean.getCollect());
                navigateToWithBundle(DetailListenConetentActivity.class, bundle);
                break;
        }
    }

    // 打开精听
    private void openListenContent(long listenThemeId, View view) {
        MobclickAgent.onEvent(PracticeDetailActivity2.this, "ra_jijing_jingting");
        Bundle bundle = new Bundle();
        bundle.putLong("id", listenThemeId);
        bundle.putInt("collect", articleBean.getCollect());
        navigateToWithBundle(DetailListenConetentActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //更新浏览记录
        postEvent(new BrowseRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        page = 1;
        articleId = savedArticleId;
        categories = savedCategories;
    }

    @Override
    public void onResume() {
        super.onResume();
        // userType 1 skips the dialog. For any other user type, a non-zero maxCount is shown once
        // and then reset. For example, maxCount 3 opens the share dialog with 3 and sets it to 0,
        // so later resumes show nothing.
        if (HttpUrl.userType == 1) {

        } else {
            if (HttpUrl.maxCount != 0) {
                ShowPopWinowUtil.showShareEnergyDialog(this, HttpUrl.maxCount);
                HttpUrl.maxCount = 0;
            }
        }
        MobclickAgent.onResume(this);//友盟页面统计
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // Defaults: 1 for articleId, categories and type; empty string for slug and content; 0 for
        // onlyOne, currentPosition and epodes; null for imgType. Each launch helper sets only some
        // of these keys, and the rest keep these defaults.
        articleId = bundle.getLong("articleId", 1);
        categories = bundle.getLong("categories", 1);
        type = bundle.getInt("type", 1);
        slug = bundle.getString("slug", "");
        content = bundle.getString("content", "");
        onlyOne = bundle.getInt("onlyOne", 0);
        currentPosition = bundle.getInt("currentPosition", 0);
        imgType = bundle.getString("imgType", null);
        epodes = bundle.getInt("epodes", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_detail_new2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A deep-link URI takes precedence here. Each numeric parameter replaces its value only
        // when present and non-empty. For example, ?_id=42 sets articleId to 42 and leaves
        // categories as read from the extras. slug is assigned from the query with no emptiness
        // check.
        Uri data = getIntent().getData();
        if (data != null) {
            String articleId_ = data.getQueryParameter("_id");
            if (!TextUtils.isEmpty(articleId_)) {
                // A non-numeric value makes parseLong throw a NumberFormatException.
                articleId = Long.parseLong(articleId_);
            }
            String categories_ = data.getQueryParameter("categories");
            if (!TextUtils.isEmpty(categories_)) {
                categories = Long.parseLong(categories_);
            }
            String type__ = data.getQueryParameter("type");
            if (!TextUtils.isEmpty(type__)) {
                type = Integer.parseInt(type__);
            }
            slug = data.getQueryParameter("slug");
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        browseHistoryDao = DaoUtil
                .INSTANCE
                .getDaoSession()
                .getBrowseHistoryDao();
        // Hidden from the start, so the menu branch of onViewClicked needs this view to be shown
        // elsewhere.
        ivRight.setVisibility(View.GONE);

        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        fragmentManager = getSupportFragmentManager();
        // Replaces whatever is in container R.id.ly with a new fragment. The fragment gets every
        // article parameter before the commit.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new PracticeDetailFragment2();
        fragment.setArticleParams(articleId, categories, type, slug, currentPosition, onlyOne, imgType, epodes, content);
        fragmentTransaction.replace(R.id.ly, fragment).commit();
    }

    /* 更改跟读按钮样式 */
    private void updateRightButton() {
        // tv_right is shown only for RA, RL and SST, and only once articleBean is known. If the
        // article has neither filtered content nor a listen theme (id 0), the button is hidden.
        // With filtered content it reads as explanation, otherwise as parsing/shadowing, and both
        // cases get the voice icon.
        String currSlug = slug.toUpperCase();
        if ("RA".equals(currSlug) || "RL".equals(currSlug) || "SST".equals(currSlug)) {
            if (articleBean != null) {
                if (TextUtils.isEmpty(articleBean.getPostContentFiltered()) && articleBean.getListenThemeId() == 0) {
                    tvRight.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(articleBean.getPostContentFiltered())) {
                    tvRight.setText(getString(R.string.explanation));
                } else {
                    tvRight.setText(getString(R.string.parsing_shadowing));
                }
                Drawable translated = getResources().getDrawable(R.drawable.icon_voice_190906);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size.
                translated.setBounds(0, 0, translated.getMinimumWidth(), translated.getMinimumHeight());
                tvRight.setCompoundDrawables(translated, null, null, null);
                // Converts 4dp to pixels for the current screen density.
                tvRight.setCompoundDrawablePadding(DensityUtil.dip2px(this, 4));
                tvRight.setVisibility(View.VISIBLE);
                tvRight.getPaint().setFakeBoldText(true);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    // 打开WE模板
    private void openWeFreeModeTemplate() {
        // Passes a fixed template key to handleWxJump.
        handleWxJump("DI-高分模板");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void surlNameRefresh(SurlNameRefreshEvent event) {
        if (tvTitle == null) return;
        articleBean = event.getArticleBean();
        // Replaces the launch slug with the article's category name. Later clicks and
        // updateRightButton go by this value.
        slug = event.getArticleBean().getCategoryName();
        tvTitle.setText(slug.toUpperCase());
        // Unlike the checks in onViewClicked, this comparison is case-sensitive.
        if ("DI".equals(slug)) {
            if (llWeFreeMode != null) {
                llWeFreeMode.setVisibility(View.VISIBLE);
            }
        } else {
            if (llWeFreeMode != null) {
                llWeFreeMode.setVisibility(View.GONE);
            }
        }

        updateRightButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up views in the activity's content, so the layout must already be set when it
        // runs. The required ids fail with an exception otherwise.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        EventBus.getDefault().post(new RefreshUnreadEvent());
    }

    /**
     * Each launch helper writes only the keys it receives. Anything missing falls back to the
     * defaults in getBundleExtras.
     */
    public static void launchFromActivity(BaseCompatActivity activity, String slug, long articleId, long categories, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putString("slug", slug);
        activity.navigateToWithBundle(PracticeDetailActivity2.class, bundle);
    }

    public static void launchFromMvcFragment(BaseMvcFragment fragment, String slug, long articleId, long categories, int type, String content, int currentPosition) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putString("slug", slug);
        bundle.putString("content", content);
        bundle.putInt("currentPosition", currentPosition);
        fragment.navigateToWithBundle(PracticeDetailActivity2.class, bundle);
    }

    public static void launchFromFragment(BaseCompatFragment fragment, String slug, long articleId, long categories, int type, int onlyOne) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putInt("onlyOne", onlyOne);
        bundle.putString("slug", slug);
        fragment.navigateToWithBundle(PracticeDetailActivity2.class, bundle);
    }

    public static void launchFromFragmentWithDetails(BaseCompatFragment fragment, String slug, long articleId, long categories, int type, int onlyOne, int currentPosition, String imgType, int epodes) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putInt("onlyOne", onlyOne);
        bundle.putString("slug", slug);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putString("imgType", imgType);
        bundle.putInt("epodes", epodes);
        fragment.navigateToWithBundle(PracticeDetailActivity2.class, bundle);
    }

    public static void launchFromActivityOnlyOne(BaseCompatActivity activity, String slug, long articleId, long categories, int type, int onlyOne) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putInt("onlyOne", onlyOne);
        bundle.putString("slug", slug);
        activity.navigateToWithBundle(PracticeDetailActivity2.class, bundle);
    }

    /**
     * Builds the Intent itself rather than calling navigateToWithBundle, for callers that hold
     * only a Context.
     */
    public static void launchFromContext(Context context, String slug, long articleId, long categories, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putLong("categories", categories);
        bundle.putInt("type", type);
        bundle.putString("slug", slug);
        Intent intent = new Intent(context, PracticeDetailActivity2.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
