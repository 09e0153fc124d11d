/*
 * Shows a screen where a radio row picks one of four categories, a horizontal list picks an entry
 * inside that category, four tabs pick a filter, and a paged, pull-to-refresh list shows the
 * matching posts. At start, requestFrequencyTypes fetches every category, fills the horizontal
 * list and the header for the current category, then calls refreshOrFinish to load the first page.
 * Any change of radio button, entry or tab updates the shared selection state and goes through
 * refreshOrFinish to requestPosts, which sends typeCode, the page, the page size, isFull and
 * upTopic. Event-bus handlers change loaded posts in place, and the loaded posts and their total
 * are kept in static fields that are reset when the activity finishes.
 */
package com.lormetix.client.ui.activity.experience;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.SegmentProgressBar;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.OnTabSelectListener;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.netbody.HighFrequencyListBody;
import com.lormetix.client.entity.newpractice.FrequencyTypeBean;
import com.lormetix.client.eventbus.AddPracticeCountEvent;
import com.lormetix.client.eventbus.MorePracticeEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.adapter.ExpSecondAdapter;
import com.lormetix.client.ui.activity.experience.adapter.NewUpdateListAdapter;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GsonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUpdateExpActivity extends BaseMvcActivity {
    @BindView(R.id.mTopTitle)
    TextView mTopTitle;
    @BindView(R.id.mSpeak)
    RadioButton mSpeak;
    @BindView(R.id.mWrite)
    RadioButton mWrite;
    @BindView(R.id.mRead)
    RadioButton mRead;
    @BindView(R.id.mHear)
    RadioButton mHear;
    @BindView(R.id.mFirstGroup)
    RadioGroup mFirstGroup;
    @BindView(R.id.mSecond)
    RecyclerView mSecond;
    @BindView(R.id.mThird)
    CustomSlidingTabLayout mThird;
    @BindView(R.id.mUpdateTime)
    TextView mUpdateTime;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.spb1)
    SegmentProgressBar spb1;
    @BindView(R.id.spb2)
    SegmentProgressBar spb2;
    @BindView(R.id.spb3)
    SegmentProgressBar spb3;
    @BindView(R.id.mSuggest)
    TextView mSuggest;
    @BindView(R.id.mDownLoad)
    TextView mDownLoad;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.mTabLayout)
    LinearLayout mTabLayout;
    @BindView(R.id.mTopView)
    FrameLayout mTopView;
    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private int isFull = 0; //列表筛选条件，随列表请求提交
    private int upTopic = 0; //列表筛选条件，随列表请求提交


    /**
     * Index into frequencyType.getData(), set by the radio group to 0 for mSpeak through 3 for
     * mHear; it starts at 0, matching the button checked in setupRadio.
     */
    private int currentClassify;
    private String TAG = this.getClass().getSimpleName();
    private String type;
    /**
     * Code of the entry last selected in secondAdapter; requestPosts keeps the previous value when
     * nothing is selected, so it is null until an entry exists.
     */
    private String typeCode;
    private NewUpdateListAdapter listAdapter;
    private CateListData cateListData;
    private FrequencyTypeBean frequencyType;
    /**
     * Both fields are static, so they live past this instance; onStop resets them only when the
     * activity is finishing.
     */
    public static int totalCount;  //列表总数
    public static List<CateListData.DataBean.PostsBean> postList; //列表数据
    private LoadMoreHelp loadMoreHelper;
    private ExpSecondAdapter secondAdapter;
    String[] tabTitles;
    /**
     * Null until the first sticky-state callback, so the first call to applyStatusBarStyle always
     * applies a style.
     */
    private Boolean statusLight;

    /**
     * Stores the type under the "type" key, which readArguments reads back when the activity
     * starts.
     */
    public static void start(BaseCompatActivity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        activity.launchActivity(NewUpdateExpActivity.class, bundle);
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        type = savedInstanceState.getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_updateexp;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setImmersionMode(getActivity());
        tabTitles = new String[]{getResources().getString(R.string.all), getResources().getString(R.string.f_f4),
                getResources().getString(R.string.f_f5), getResources().getString(R.string.f_f6)};

        // Four segments pair with the value / 25 progress in the header updates, so a 0 to 100
        // rate fills 0 to 4 segments.
        spb1.setMax(4);  //修改段数
        spb2.setMax(4);  //修改段数
        spb3.setMax(4);  //修改段数
        spb3.setDefaultProgressBarColor(Color.parseColor("#ff707a"));
        // The sticky layout is told about a 60 dp navigation offset, converted to pixels for the
        // current screen density.
        mStickyNestedScrollLayout.setNavOffset(DensityUtil.dip2px(getActivity(), 60));
        mStickyNestedScrollLayout.setOnStickyChangeListener(light -> applyStatusBarStyle(light));

        // Order matters: secondAdapter, the tabs and the list with loadMoreHelper must exist
        // before requestFrequencyTypes, because its callback and refreshOrFinish use them.
        setupRadio();
        setupSecondList();
        setupTabs();
        setupList();
        requestFrequencyTypes();
        bindClicks();
    }

    /**
     * Returns Unit so it fits the Kotlin-style listener; it changes the title bar only when the
     * light value differs from the last one applied.
     */
    private Unit applyStatusBarStyle(Boolean light) {
        if (statusLight == light) {
            return null;
        }
        statusLight = light;
        // In the light state the back icon, title and search icon turn dark on a white bar;
        // otherwise they turn white on a transparent bar.
        if (light) {
            ivLeft.setColorFilter(Color.parseColor("#1a1a1a"));
            mTitle.setTextColor(Color.parseColor("#1a1a1a"));
            ivSearch.setColorFilter(Color.parseColor("#1a1a1a"));
            rlTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            com.client.ytkorean.module_experience.utils.StatusBarUtil.setStatusBarColor(this, true,
                    Color.parseColor("#ffffff"));
        } else {
            ivLeft.setColorFilter(Color.parseColor("#ffffff"));
            mTitle.setTextColor(Color.parseColor("#ffffff"));
            ivSearch.setColorFilter(Color.parseColor("#ffffff"));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            com.client.ytkorean.module_experience.utils.StatusBarUtil.setStatusBarColor(this, true,
                    getResources().getColor(R.color.transparent));
        }
        return null;
    }



    /**
     * Fetches all categories with a loading dialog; the response's data list is indexed by
     * currentClassify, and the header is filled from the first entry of that category.
     */
    private void requestFrequencyTypes() {
        showLoadingDialog();
        OkGo.<String>get(HttpUrl.eB)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        frequencyType = GsonUtil.fromJson(response.body(), FrequencyTypeBean.class);
                        if (frequencyType != null) {
                            if (ArrayListUtil.isNotEmpty(frequencyType.getData())) {
                                // Uses currentClassify, which is 0 on the first load, to pick the
                                // category whose view list goes to secondAdapter.b.
                                secondAdapter.b(frequencyType.getData().get(currentClassify).getViewList());
                                FrequencyTypeBean.DataBean.ViewListBean head = secondAdapter.h(0);
                                if (head != null) {
                                    mUpdateTime.setText(String.format("【%s】", head.getDate()));
                                    mTopTitle.setText(String.format(getResources().getString(R.string.f_projection), head.getTypeCode()));
                                    mSuggest.setText(String.format(getResources().getString(R.string.f_tips), head.getTypeCode()));
                                    if (ChangeLanguageHelper.getDefaultLanguage()){
                                        mDesc.setText(head.getProposal());
                                    }else {
                                        mDesc.setText(head.getEproposal());
                                    }
                                    // Integer division drops the remainder: a rate of 75 gives 3
                                    // of 4 segments, 99 also gives 3, and 100 gives 4.
                                    spb1.setProgress(head.getHighFrequency() / 25);
                                    spb2.setProgress(head.getStabilityRate() / 25);
                                    spb3.setProgress(head.getHitRate() / 25);
                                }
                                // The posts list is loaded only when the categories came back
                                // non-empty; with a null or empty response the list stays as it
                                // was.
                                refreshOrFinish();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        if (mPtrClassicFrameLayout != null) {
                            mPtrClassicFrameLayout.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Single entry point for reloading posts: if a pull-to-refresh is already running it reloads
     * directly through loadMoreHelper.refresh; otherwise autoRefresh starts the pull animation,
     * and its onRefreshBegin handler does the same reload.
     */
    private void refreshOrFinish() {
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        if (mPtrClassicFrameLayout.isRefreshing()) {
            loadMoreHelper.refresh(() -> reloadPosts());
        } else {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * Performs the same steps as onRefreshBegin in setupList, returning Unit for the Kotlin
     * callback type.
     */
    private Unit reloadPosts() {
        listAdapter.b(false);
        requestPosts();
        return null;
    }

    private void bindClicks() {
        ivLeft.setOnClickListener(view -> onBackClick(view));
        ivSearch.setOnClickListener(view -> onSearchClick(view));
        mDownLoad.setOnClickListener(view -> onDownloadClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        launchActivity(SearchExpActivity.class);
    }

    private void onDownloadClick(View view) {
        // The analytics event is logged before handleWxJump runs with its fixed label.
        MobclickAgent.onEvent(getActivity(), "monthlyfrequency_reflux");
        handleWxJump("高频预测");
    }

    /**
     * Tab titles come from initViews; selecting a tab rewrites the isFull and upTopic filters and
     * reloads the posts from the first page.
     */
    private void setupTabs() {
        mThird.setViewPager(tabTitles);
        mThird.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MobclickAgent.onEvent(getActivity(), "monthlyfrequency_filter1", position + "");
                // Tab to filter mapping: 0 gives isFull 0 and upTopic 0, 1 gives 1 and 0, 2 gives
                // 2 and 0, and 3 gives 0 and 2; any other position leaves the previous values.
                switch (position) {
                    case 0:
                        isFull = 0;
                        upTopic = 0;
                        break;
                    case 1:
                        isFull = 1;
                        upTopic = 0;
                        break;
                    case 2:
                        isFull = 2;
                        upTopic = 0;
                        break;
                    case 3:
                        isFull = 0;
                        upTopic = 2;
                        break;
                }
                Log.i(TAG, "onTabReselect  isFull: " + isFull);
                Log.i(TAG, "onTabReselect  upTopic: " + upTopic);
                refreshOrFinish();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the first tab and puts a dot marker on the last of the four tabs.
        mThird.setCurrentTab(0);

        mThird.showDot(3);
    }

    /**
     * Switching category replaces the horizontal list, forces its first entry, refreshes the
     * header and resets the tab to the first before reloading.
     */
    private void setupRadio() {
        // Checked before the listener is attached, so this initial check does not run the handler
        // or send a request.
        mSpeak.setChecked(true);
        mFirstGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mSpeak:
                        currentClassify = 0;
                        break;
                    case R.id.mWrite:
                        currentClassify = 1;
                        break;
                    case R.id.mRead:
                        currentClassify = 2;
                        break;
                    case R.id.mHear:
                        currentClassify = 3;
                        break;
                }
                // The guards skip everything, the analytics event included, until the categories
                // have loaded and contain the chosen index; for example, index 3 with only 3
                // categories returns here.
                if (frequencyType == null) {
                    return;
                }
                if (frequencyType.getData() == null) {
                    return;
                }
                if (frequencyType.getData().size() <= currentClassify) {
                    return;
                }

                MobclickAgent.onEvent(getActivity(), "home_classify", currentClassify + "");

                secondAdapter.b(frequencyType.getData().get(currentClassify).getViewList());
                // Forces selection of the first entry, so requestPosts reads its typeCode rather
                // than the one chosen in the previous category.
                secondAdapter.setSelectedPosition(0);// 强制选择第一个
                FrequencyTypeBean.DataBean.ViewListBean head = secondAdapter.h(0);
                if (head != null) {
                    mUpdateTime.setText(String.format("【%s】", head.getDate()));
                    mTopTitle.setText(String.format(getResources().getString(R.string.f_projection), head.getTypeCode()));
                    mSuggest.setText(String.format(getResources().getString(R.string.f_tips), head.getTypeCode()));
                    if (ChangeLanguageHelper.getDefaultLanguage()){
                        mDesc.setText(head.getProposal());
                    }else {
                        mDesc.setText(head.getEproposal());
                    }
                    spb1.setProgress(head.getHighFrequency() / 25);
                    spb2.setProgress(head.getStabilityRate() / 25);
                    spb3.setProgress(head.getHitRate() / 25);
                }
                // The tab filter goes back to the first tab whenever the category changes.
                mThird.setCurrentTab(0);
                refreshOrFinish();

            }
        });
    }

    private void setupSecondList() {
        // Horizontal list of the entries in the current category; it starts empty and is filled by
        // requestFrequencyTypes or the radio handler.
        mSecond.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        secondAdapter = new ExpSecondAdapter(new ArrayList<>());
        mSecond.setAdapter(secondAdapter);
        secondAdapter.setOnItemChildClickListener((adapter, view, position) -> onSecondItemChildClick(adapter, view, position));
    }

    /**
     * Marks the tapped entry as selected before anything else, because requestPosts reads the
     * selected item's typeCode when refreshOrFinish runs.
     */
    private void onSecondItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        secondAdapter.setSelectedPosition(position);
        FrequencyTypeBean.DataBean.ViewListBean head = secondAdapter.h(position);
        if (head != null) {
            MobclickAgent.onEvent(getActivity(), "monthlyfrequency_filter2", head.getTypeCode());
            mUpdateTime.setText(String.format("【%s】", head.getDate()));
            mTopTitle.setText(String.format(getResources().getString(R.string.f_projection), head.getTypeCode()));
            mSuggest.setText(String.format(getResources().getString(R.string.f_tips), head.getTypeCode()));
            if (ChangeLanguageHelper.getDefaultLanguage()){
                mDesc.setText(head.getProposal());
            }else {
                mDesc.setText(head.getEproposal());
            }

            spb1.setProgress(head.getHighFrequency() / 25);
            spb2.setProgress(head.getStabilityRate() / 25);
            spb3.setProgress(head.getHitRate() / 25);
        }
        // As with a category change, choosing an entry returns the tabs to the first one before
        // reloading.
        mThird.setCurrentTab(0);
        refreshOrFinish();
    }

    private void setupList() {

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header)
                        && mStickyNestedScrollLayout.isAtTop();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadMoreHelper.refresh runs this callback, which calls listAdapter.b(false) and
                // then requests posts with the helper's page.
                loadMoreHelper.refresh(() -> {
                    listAdapter.b(false);
                    requestPosts();
                    return null;
                });
            }
        });

        listAdapter = new NewUpdateListAdapter(new ArrayList<>());
        listAdapter.setFilterType("1");

        listAdapter.f(createEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(listAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The decoration is added only when none is present, so calling setupList again does not
        // stack extra bottom gaps.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        loadMoreHelper = new LoadMoreHelp();
        // Each request asks for 20 posts; bindLoadMore calls loadMorePosts when the list needs
        // another page.
        loadMoreHelper.setPageSize(20);
        loadMoreHelper.bindLoadMore(mRecyclerView, listAdapter, () -> loadMorePosts());
    }

    /**
     * Opens the practice screen for the tapped post, passing its ids, codes and list position in a
     * bundle.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Both ids are narrowed to int with a cast before they go into the bundle.
        bundle.putInt("questionId", (int) listAdapter.h(position).getQuestionsId());
        bundle.putInt("wpId", (int) listAdapter.h(position).getId());
        bundle.putString("parentCode", listAdapter.h(position).getParentCode());
        bundle.putString("questionsTypeCode", listAdapter.h(position).getQuestionsTypeCode());
        bundle.putInt("position", position);
        launchActivity(NewPracticeActivity.class, bundle);

    }

    /**
     * Load-more callback; the page number comes from loadMoreHelper, so this only sends a request.
     */
    private Unit loadMorePosts() {
        requestPosts();
        return null;
    }

    private View createEmptyView() {
        return View.inflate(this, R.layout.empty_mini_history_lib, null);
    }

    /**
     * Sends the post list request for the selected entry with the current page, page size of 20,
     * isFull and upTopic; results are routed through loadMoreHelper.
     */
    private void requestPosts() {
        // With no selected entry the previous typeCode is reused, which is null before any entry
        // was selected.
        if (secondAdapter.getSelectedItem() != null) {
            typeCode = secondAdapter.getSelectedItem().getTypeCode();
        }
        OkGo.<String>post(HttpUrl.eA)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new HighFrequencyListBody(typeCode, loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), isFull, upTopic)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cateListData = GsonUtil.fromJson(response.body(), CateListData.class);
                        if (cateListData != null) {
                            // Only a response with a non-empty posts list reaches the helper;
                            // anything else falls through to the first-page check below.
                            if (ArrayListUtil.isNotEmpty(cateListData.getData().getPosts())) {
                                // handleResult gets the number of posts on this page and two
                                // callbacks, one giving the posts to listAdapter.b and one to
                                // listAdapter.a; the helper chooses which one runs.
                                loadMoreHelper.handleResult(cateListData.getData().getPosts().size(), () -> {
                                    listAdapter.b(cateListData.getData().getPosts());
                                    return null;
                                }, () -> {
                                    listAdapter.a(cateListData.getData().getPosts());
                                    return null;
                                });
                                //保存列表数据
                                if (postList == null) {
                                    postList = new ArrayList<>();
                                }
                                postList = listAdapter.n();
                                totalCount = cateListData.getData().getTotal();
                                return;
                            }
                        }
                        // An empty or unreadable response on page 1 hands an empty list to
                        // listAdapter.b; on later pages the loaded posts stay.
                        if (loadMoreHelper.getPage() == 1) {
                            listAdapter.b(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The response body is shown as the error message, or the exception's
                        // message when there is no body.
                        String message = response.body();
                        if (message == null && response.getException() != null) {
                            message = response.getException().getMessage();
                        }
                        if (message != null) {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends a pull-to-refresh after success or failure; loadMore requests run
                        // through here too.
                        super.onFinish();
                        if (mPtrClassicFrameLayout != null) {
                            mPtrClassicFrameLayout.refreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pair up so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //更新对应题目的练习次数
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void AddPracticeCount(AddPracticeCountEvent event) {
        // Sticky subscription, so an event posted before this screen subscribed is still
        // delivered; every post with the event's question id has its practice count increased by
        // one, with no break after the first match, and its index goes to listAdapter.c.
        int i = 0;
        for (CateListData.DataBean.PostsBean postsBean : listAdapter.n()) {
            if (postsBean.getQuestionsId() == event.getCurrentId()) {
                postsBean.setPracticeCount(postsBean.getPracticeCount() + 1);
                listAdapter.c(i);
            }
            i++;
        }
    }

    //重新请求列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMorePracticeList(MorePracticeEvent event) {
        // Requests posts again with the current page from loadMoreHelper and the current filters.
        requestPosts();
    }

    //接收收藏、取消收藏列表刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UserCollectRefreshAc(UserCollectRefreshAcEvent event) {
        // Returns early when the list adapter has not been created yet, since the sticky event can
        // arrive early.
        if (listAdapter == null) {
            return;
        }
        int i = 0;
        for (CateListData.DataBean.PostsBean postsBean : listAdapter.n()) {
            // The event's qid is parsed with Integer.parseInt, which throws NumberFormatException
            // for non-numeric text; only the first post whose id matches gets the new color.
            if (postsBean.getId() == Integer.parseInt(event.getQid())) {
                postsBean.setColor(event.getColor());
                listAdapter.c(i);
                break;
            }
            i++;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Data is kept when the activity only goes to the background and reset only when it is
        // finishing, so the static list does not carry old posts into a new launch.
        if (isFinishing()) {
            totalCount = 0;
            if (postList != null) {
                postList.clear();
            }
        }
    }


    /**
     * 为列表最后一项底部留出间距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Bottom gap base in pixels, read from the dp_10 dimension in setupList.
         */
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the last adapter position gets a gap, five times the spacing: a spacing of 30
            // px leaves 150 px under the last post.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                outRect.bottom = spacing * 5;
        }
    }
}
