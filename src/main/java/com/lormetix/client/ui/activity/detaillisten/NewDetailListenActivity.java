/*
 * Shows listening practice topics: a locked left drawer lists categories and a right list shows
 * pages of topics fetched over HTTP for the chosen genre, sort type and page. initView wires both
 * recycler views and ends with loadData, which requests the categories and the first topic page
 * and may show a one-time guide. Category taps, sub-genre EventBus events, sort tab clicks,
 * pull-to-refresh and load-more all change the shared genre, type and page fields before calling
 * requestRightList. handleRightData then treats page 1 differently from later pages. A second
 * EventBus subscriber updates the collected flag of a topic already in the list.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.ChangeLanguageHelper;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.IELTSListData;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.entity.listening.RightDetailListenData;
import com.lormetix.client.eventbus.DefaultEvent;
import com.lormetix.client.eventbus.MessageEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.detaillisten.adapter.LeftDetailListenAdapter;
import com.lormetix.client.ui.activity.detaillisten.adapter.RightDetailListenAdapter;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.GuideView;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadMoreHandler and OnRefreshListener so the right-hand list can call back into
 * onLoadMore and onRefresh; row taps are handled by anonymous listeners given to the two adapters,
 * which is why this class's own onItemClick is empty.
 */
public class NewDetailListenActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener, OnRefreshListener {

    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ChoiceType)
    LinearLayout ChoiceType;
    @BindView(R.id.detail_Listen_left_list)
    OptimumRecyclerView detailListenLeftList;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rightContent)
    LinearLayout rightContent;
    @BindView(R.id.tv_noPractice)
    TextView tvNoPractice;
    @BindView(R.id.detail_Listen_right_list)
    OptimumRecyclerView detailListenRightList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.left)
    LinearLayout leftLayout;
    private GuideView guideView;
    /**
     * previousPosition and currentPosition index the checked row in leftDataList; both start at 0
     * to match handleLeftData, which checks item 0.
     */
    private int previousPosition = 0;
    private int currentPosition = 0;
    /**
     * Set true on every drawer slide and false on close by the listener in setupDrawer.
     */
    private boolean isDrawerOpen = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_newAdd)
    TextView tvNewAdd;
    @BindView(R.id.tv_orderBy)
    TextView tvOrderBy;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_topicTypes)
    TextView tvTopicTypes;
    /**
     * One of four strings ("newAdd", "orderBy", "noPractice", "collection"), always set together
     * with type in onViewClicked and read by updateSortTabColors.
     */
    private String sortType = "newAdd";

    //所有类型列表
    private List<LeftDetailListenData.DataBean> leftDataList = new ArrayList<>();
    //全部话题列表
    private List<RightDetailListenData.DataBean.ThemeListBean> rightDataList = new ArrayList<>();
    private LeftDetailListenAdapter leftAdapter;
    private RightDetailListenAdapter rightAdapter;
    private String TAG = "NewDetailListenActivity";

    /**
     * Sort code sent as the "type" request parameter: 1 to 4 in the same order as the sortType
     * strings, so the default 1 matches "newAdd".
     */
    private int type = 1;
    /**
     * Genre name sent with each topic request; the "all types" entry is stored as an empty string,
     * and the field stays null until handleLeftData or a tap sets it.
     */
    private String genre;
    /**
     * One-based page number for the topic request; onLoadMore raises it, filter and sort changes
     * reset it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Whether the sub-genre rows are expanded under a category that has genres; each tap on such a
     * category flips it.
     */
    private boolean isGenreExpanded = false;

    /**
     * Flat list of every sub-genre name across all categories, built by buildIeltsList; it is null
     * until the category response arrives.
     */
    private List<IELTSListData> ieltsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Counts taps on the guide overlay: the first tap moves the highlight to ivRight, the second
     * hides it.
     */
    private int guideStep = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_detail_listen;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivInformationCircle.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.q_a190416);
        ivRight.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.listening_following);
        setupDrawer();
        // The loading dialog must exist before loadData runs, because both requests show it at
        // once.
        loadingDialog = ShowPopWinowUtil.initDialog(this);

        detailListenLeftList.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new LeftDetailListenAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LeftDetailListenData.DataBean dataBean = leftDataList.get(position);
                //如果点击的不是同一个
                if (currentPosition != position) {
                    previousPosition = currentPosition;
                    //当前position
                    currentPosition = position;
                    //改变实体类中的值
                    leftDataList.get(previousPosition).setChecked(false);
                    leftDataList.get(currentPosition).setChecked(true);
                    leftAdapter.c(currentPosition);
                    leftAdapter.c(previousPosition);
                }

                // The header shows the Chinese or English category name depending on the language
                // helper, but genre below always takes getName, so the request uses the same value
                // in both languages.
                if (ChangeLanguageHelper.getDefaultLanguage()) {
                    tvTopicTypes.setText(dataBean.getName());
                } else {
                    tvTopicTypes.setText(dataBean.getNameEn());
                }
                // The "all types" label is turned into an empty genre. Each known genre also logs
                // its own analytics event under one shared event id.
                genre = dataBean.getName();
                if (getString(R.string.all_type).equals(genre)) {
                    genre = "";
                    MobclickAgent.onEvent(NewDetailListenActivity.this, "pte_detailListen_sum", "pte_detailListen_all");
                } else if ("SST".equals(genre)) {
                    MobclickAgent.onEvent(NewDetailListenActivity.this, "pte_detailListen_sum", "pte_detailListen_sst");
                } else if ("RL".equals(genre)) {
                    MobclickAgent.onEvent(NewDetailListenActivity.this, "pte_detailListen_sum", "pte_detailListen_rl");
                } else if (getString(R.string.toefl).equals(genre)) {
                    MobclickAgent.onEvent(NewDetailListenActivity.this, "pte_detailListen_sum", "pte_detailListen_oldjoel");
                } else if (getString(R.string.Scientific_American).equals(genre)) {
                    MobclickAgent.onEvent(NewDetailListenActivity.this, "pte_detailListen_sum", "pte_detailListen_american");
                }
                // A category with sub-genres only toggles the expanded rows and keeps the drawer
                // open without requesting topics. Any other category resets to page 1, collapses
                // the rows, closes the drawer and reloads the list.
                if (dataBean.getGenres() != null) {
                    if (!isGenreExpanded) {
                        isGenreExpanded = true;
                        leftAdapter.setIeltsData(NewDetailListenActivity.this, ieltsDataList, isGenreExpanded);
                        leftAdapter.d();
                    } else {
                        isGenreExpanded = false;
                        leftAdapter.setIeltsData(NewDetailListenActivity.this, ieltsDataList, isGenreExpanded);
                        leftAdapter.d();
                    }
                } else {
                    page = 1;
                    isGenreExpanded = false;
                    drawerLayout.closeDrawer(GravityCompat.START);
                    leftAdapter.setIeltsData(NewDetailListenActivity.this, ieltsDataList, isGenreExpanded);
                    requestRightList();
                }
            }
        });
        detailListenLeftList.setAdapter(leftAdapter);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .a(Color.parseColor("#f2f2f2"))
                .c();
        detailListenLeftList.a(itemDecoration);

        rightAdapter = new RightDetailListenAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen gets the topic's id, collected flag and genre, read from the
                // adapter's own item list at the tapped position.
                bundle.putLong("id", rightAdapter.h().get(position).getId());
                bundle.putInt("collect", rightAdapter.h().get(position).getIsCollect());
                bundle.putString("genre", rightAdapter.h().get(position).getGenre());
                openActivity(DetailListenConetentActivity.class, bundle);
            }
        });
        detailListenRightList.getRecyclerView().setVerticalScrollBarEnabled(false);
        detailListenRightList.setLayoutManager(new LinearLayoutManager(this));
        detailListenRightList.setAdapter(rightAdapter);
        // Loading more is not automatic; the container calls this activity's onLoadMore.
        detailListenRightList.getLoadMoreContainer().setAutoLoadMore(false);
        detailListenRightList.setNumberBeforeMoreIsCalled(1);
        detailListenRightList.setLoadMoreHandler(this);
        MyCustomRefHeadView headView = new MyCustomRefHeadView(this);
        detailListenRightList.a(this, headView);
        loadData();
    }

    private void loadData() {
        requestLeftList();
        requestRightList();
        // The guide shows only while the preference key is absent; showGuide writes it, so later
        // launches skip the guide.
        String newDetailListenGuide = PreferencesUtil.getString(NewDetailListenActivity.this, "newDetailListenGuide", null);
        if (newDetailListenGuide == null) {
            showGuide();
        }
    }

    private void showGuide() {
        // The text slot gets an ImageView with no image, so only customGuideView's picture is
        // visible next to the highlighted target.
        final ImageView textGuideView = new ImageView(this);
        textGuideView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        final ImageView customGuideView = new ImageView(this);
        customGuideView.setImageResource(R.drawable.guidepic_jt_choice_1);
        customGuideView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        guideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(ChoiceType)
                .setTextGuideView(textGuideView)
                .setCustomGuideView(customGuideView)
                .setOffset(0, 10)
                .setDirection(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setCircle(false)
                .setBgColor(Color.parseColor("#cc000000"))
                .setOnClickCallback(new GuideView.OnClickCallback() {
            @Override
            public void onClickedGuideView() {
                // Each tap hides the current overlay first. Step 1 re-targets the same GuideView
                // at ivRight with the second picture and shows it again, step 2 leaves it hidden,
                // and later taps do nothing.
                guideView.hide();
                guideStep++;
                switch (guideStep) {
                    case 1:
                        guideView.setTargetView(ivRight);
                        customGuideView.setImageResource(R.drawable.guidepic_jt_choice_2);
                        guideView.setTextGuideView(textGuideView);
                        guideView.setCustomGuideView(customGuideView);
                        guideView.setShape(GuideView.MyShape.RECTANGULAR);
                        guideView.setRadius(10);
                        guideView.setOffsetY(10);
                        guideView.setDirection(GuideView.Direction.BOTTOM);
                        guideView.show();
                        break;
                    case 2:
                        guideView.hide();
                        break;
                    default:
                        break;
                }
            }
        })
                .build();
        guideView.show();
        // The key is stored as soon as the guide is shown, not when it finishes, so leaving the
        // screen midway still counts as seen.
        PreferencesUtil.putString(this, "newDetailListenGuide", "newDetailListenGuide");
    }

    /**
     * Collects the genres of every category into one list; for example, categories A (no genres)
     * and B with genres x and y give the list [x, y]. It hands the list to the adapter collapsed,
     * but leaves isGenreExpanded unchanged.
     */
    private void buildIeltsList() {
        ieltsDataList = new ArrayList<>();
        for (int i = 0; i < leftDataList.size(); i++) {
            LeftDetailListenData.DataBean dataBean = leftDataList.get(i);
            if (dataBean.getGenres() != null) {
                Log.i("initIETSData", dataBean.getGenres().size() + "");
                for (int j = 0; j < dataBean.getGenres().size(); j++) {
                    IELTSListData listData = new IELTSListData();
                    listData.setName(dataBean.getGenres().get(j));
                    ieltsDataList.add(listData);
                }
            }
        }
        leftAdapter.setIeltsData(NewDetailListenActivity.this, ieltsDataList, false);
        leftAdapter.d();
    }

    private void requestLeftList() {
        loadingDialog.show();
        // Requests are tagged with requestTag so they can be grouped by that tag. The success path
        // leaves the loading dialog open; only the error path here dismisses it.
        OkGo.<LeftDetailListenData>get(HttpUrl.DETAIL_LISTEN_TYPES)
                .tag(requestTag)

                .execute(new NetCallback<LeftDetailListenData>(NewDetailListenActivity.this) {

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallResponse(LeftDetailListenData leftDetailResponse) {
                        onLeftDetailResponse(leftDetailResponse);
                    }

                    /*
                     *
                     * @param leftDetailResponse 侧边栏数据
                     */

                    protected void onLeftDetailResponse(LeftDetailListenData leftDetailResponse) {
                        Log.i(TAG, "leftDetailResponse: " + GsonUtil.toJson(leftDetailResponse));
                        handleLeftData(leftDetailResponse);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        NewDetailListenActivity.this.showToast(msg);
                    }
                });
    }

    private void handleLeftData(LeftDetailListenData leftDetailListenData) {
        // Replaces the list reference itself, so the category click listener, which reads
        // leftDataList, indexes into the new data.
        leftDataList = leftDetailListenData.getData();
        // On an empty list genre keeps its previous value and no row is checked; otherwise the
        // first category becomes the selection, with "all types" mapped to an empty genre as in
        // the click handler.
        if (leftDataList.size() > 0) {
            tvTopicTypes.setText(leftDataList.get(0).getName());
            genre = leftDataList.get(0).getName();
            if (getString(R.string.all_type).equals(genre)) {
                genre = "";
            }
            leftDataList.get(0).setChecked(true);
        }
        leftAdapter.a(leftDataList);
        buildIeltsList();
    }

    private void requestRightList() {
        loadingDialog.show();
        // The page size of 20 is the same number that handleRightData uses to decide whether more
        // pages exist.
        OkGo.<RightDetailListenData>get(HttpUrl.DETAIL_LISTEN_THEMES)
                .tag(requestTag)
                .params("genre", genre)
                .params("type", type)
                .params("page", page)
                .params("pageSize", 20)
                .execute(new NetCallback<RightDetailListenData>(NewDetailListenActivity.this) {

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallResponse(RightDetailListenData rightDetailResponse) {
                        onRightDetailResponse(rightDetailResponse);
                    }

                    protected void onRightDetailResponse(RightDetailListenData rightDetailResponse) {
                        Log.i(TAG, "rightDetailResponse: " + GsonUtil.toJson(rightDetailResponse));
                        handleRightData(rightDetailResponse);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Rolls a failed load-more back so the next attempt asks for the same
                        // page; for example, page 3 failing returns page to 2 and the next
                        // onLoadMore requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        loadingDialog.dismiss();
                        NewDetailListenActivity.this.showToast(msg);
                    }
                });
    }

    private LoadingDialog loadingDialog;

    private void handleRightData(RightDetailListenData rightDetailListenData) {
        // rightDataList holds only the topics of the page just received, not the accumulated list.
        rightDataList = rightDetailListenData.getData().getThemeList();
        // A first page, whether from a new filter, sort, refresh or category, goes through its own
        // branch, and an empty first page switches the list to its empty view. On later pages an
        // empty result changes nothing in the adapter.
        if (page == 1) {
            if (ValidateUtil.isNotEmpty(rightDataList)) {
                rightAdapter.a(rightDataList);
            } else {
                rightAdapter.g();
                detailListenRightList.setEmptyType(2147483630);
            }
        } else {
            if (ValidateUtil.isNotEmpty(rightDataList)) {
                rightAdapter.a((Collection) rightDataList);
            }
        }

        // The two calls differ only in the second argument: false when the page held fewer than
        // the 20 requested topics, true otherwise. For example, 13 topics give false and 20 give
        // true; a null list also takes the true branch.
        if (rightDataList != null && rightDataList.size() < 20 && detailListenRightList != null) {
            detailListenRightList.a(false,
                    false);
        } else {
            if (detailListenRightList != null) {
                detailListenRightList.a(false,
                        true);
            }
        }
        // Dismissing here also closes the dialog that requestLeftList opened, because its success
        // path never dismisses it.
        loadingDialog.dismiss();
    }


    // 在UI线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCollect(MessageEvent messageEvent) {
        // Scans the adapter's items for the topic whose id matches the event and copies its
        // collected flag, stopping at the first match; if no topic matches, nothing changes.
        for (int i = 0; i < rightAdapter.h().size(); i++) {
            RightDetailListenData.DataBean.ThemeListBean themeListBean = rightAdapter.h().get(i);
            if (themeListBean.getId() == messageEvent.getId()) {
                themeListBean.setIsCollect(messageEvent.getIsCollection());
                rightAdapter.d();
                break;
            }
        }
    }

    // 在UI线程执行
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerIELTS(DefaultEvent defaultEvent) {
        // Because the subscription is sticky, EventBus also delivers the latest DefaultEvent
        // already posted when the subscriber is registered. The event's message becomes both the
        // genre and the header text, and the list restarts at page 1.
        MobclickAgent.onEvent(this, "pte_detailListen_sum", "pte_detailListen_iets");
        drawerLayout.closeDrawer(GravityCompat.START);
        genre = defaultEvent.getMessage();
        page = 1;
        tvTopicTypes.setText(genre);
        requestRightList();
    }

    @OnClick({R.id.ChoiceType, R.id.iv_informationCircle, R.id.iv_left, R.id.iv_right, R.id.tv_newAdd, R.id.tv_orderBy, R.id.tv_noPractice, R.id
            .tv_collection})
    public void onViewClicked(View view) {
        // ButterKnife routes all bound clicks here. The four sort tabs share one pattern: set
        // sortType and type, go back to page 1, request, then recolor the tabs.
        switch (view.getId()) {

            case R.id.ChoiceType:
                // The drawer is locked against swiping in setupDrawer, so this toggle is the only
                // way to open it.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.iv_informationCircle:
                // The social screen opens only for a logged-in user; otherwise the login screen is
                // launched.
                if (AppContext.isLogin) {
                    MobclickAgent.onEvent(this, "ShadowRead_information_circle");
                    openActivity(InformationCircleActivity.class);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "detailListen");
                openActivity(ClockHelpActivity.class, bundle);
                break;
            case R.id.tv_newAdd:
                sortType = "newAdd";
                type = 1;
                page = 1;
                requestRightList();
                updateSortTabColors();
                break;
            case R.id.tv_orderBy:
                sortType = "orderBy";
                type = 2;
                page = 1;
                requestRightList();
                updateSortTabColors();
                break;
            case R.id.tv_noPractice:
                sortType = "noPractice";
                type = 3;
                page = 1;
                requestRightList();
                updateSortTabColors();
                break;
            case R.id.tv_collection:
                sortType = "collection";
                type = 4;
                page = 1;
                requestRightList();
                updateSortTabColors();
                break;
        }
    }

    /**
     * Highlights the tab matching sortType and greys the other three; an unrecognized sortType
     * leaves all colors as they were.
     */
    private void updateSortTabColors() {
        if ("newAdd".equals(sortType)) {
            tvNewAdd.setTextColor(Color.parseColor("#3071f2"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("orderBy".equals(sortType)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#3071f2"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("noPractice".equals(sortType)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#3071f2"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("collection".equals(sortType)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#3071f2"));
        }
    }

    private void setupDrawer() {
        // The toggle has no toolbar, so it only listens to drawer events and keeps its state in
        // sync.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,                            /* host Activity */
                drawerLayout,                    /* DrawerLayout object */
                null,                            /* toolbar */
                R.string.navigation_drawer_open, /* "open drawer" description */
                R.string.navigation_drawer_close /* "close drawer" description */
        );

        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; openDrawer and
        // closeDrawer calls in code still work.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//设置禁止手动滑动，只能点击
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                isDrawerOpen = true;
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // On every slide frame, the main content is moved so it starts at the drawer's
                // right edge and stays one screen wide below the status bar. For example, a drawer
                // edge at 300 px, a 1080x1920 screen and a 63 px status bar give layout(300, 63,
                // 1380, 1920).
                rightContent.layout(leftLayout.getRight(), getStatusBarHeight(NewDetailListenActivity.this), leftLayout.getRight() + size.x, size.y);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }
        });
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 点击后回调
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is raised before the request goes out; for example, 1 becomes 2, and
        // onCallError lowers it back if the request fails.
        page++;
        requestRightList();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Refresh restarts at page 1 and clears the adapter through the same call used for an
        // empty first page, before reloading.
        page = 1;
        rightAdapter.g();
        requestRightList();
    }
}
