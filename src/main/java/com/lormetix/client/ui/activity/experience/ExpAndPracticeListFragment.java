/*
 * Shows one question type's list in one of two modes, chosen by the categories argument. A nonzero
 * value pages practice posts from the server into expAdapter, 20 at a time. Zero loads the whole
 * title list into titleAdapter and filters it locally. Pull-to-refresh, load-more and the sticky
 * EventBus events all lead either to tryLazyLoad (practice mode) or to requestTitleList and
 * filterAndShow (title mode), and page, the filter fields and screenMode are the state those paths
 * share. Filter choices arrive through UpdateListEvent and are saved per list in
 * SharedPreferenceUtil, and the last fetched title list is cached there as JSON so initData can
 * show it before the network answers. The static fields totalCount, postsList and cachedTitles
 * hold the latest results and are shared by every instance of the class.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrDefaultHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.entity.oral.SaveLastData;
import com.lormetix.client.eventbus.AddPracticeCountEvent;
import com.lormetix.client.eventbus.AddStudyEvent;
import com.lormetix.client.eventbus.ClearReadAllEvent;
import com.lormetix.client.eventbus.DiListRereshEvent;
import com.lormetix.client.eventbus.LongOrShortEvent;
import com.lormetix.client.eventbus.MorePracticeEvent;
import com.lormetix.client.eventbus.ReadCountChangeEvent;
import com.lormetix.client.eventbus.ReadRefreshEvent;
import com.lormetix.client.eventbus.ShowQuestionNumEvent;
import com.lormetix.client.eventbus.UpdateListEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.adapter.ExpListAdapter;
import com.lormetix.client.ui.activity.experience.catelist.CateListNewActivity;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.ChooseQuestionListAdapter;
import com.lormetix.client.utils.CenterLayoutManager;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as optimumRv's load-more handler and item click listener; both callbacks branch on
 * whether categories is zero.
 */
public class ExpAndPracticeListFragment extends BaseMvcFragment implements LoadMoreHandler, ItemClickListener {
    /**
     * Static, so it holds the total from whichever instance loaded a practice page last; it is set
     * only from a code-0 practice response and reset to 0 in onDestroyView.
     */
    public static int totalCount;
    private CateListData cateListData;
    /**
     * Static; assigned expAdapter.n() after each code-0 practice response, and onDestroyView
     * clears it only while it is still the very object this instance's adapter returns, so a list
     * held by another instance is left alone.
     */
    public static List<CateListData.DataBean.PostsBean> postsList;
    /**
     * Static; receives the final list filterAndShow gave to titleAdapter, after the
     * question-specific, screenMode and color stages.
     */
    public static ListTitlesData cachedTitles;
    @BindView(R.id.opt_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_nodata)
    TextView noData;
    @BindView(R.id.tv_copy_wx)
    TextView tvCopyWx;
    @BindView(R.id.sl_nodata)
    NestedScrollView slNodata;
    private ChooseQuestionListAdapter titleAdapter;
    private ExpListAdapter expAdapter;
    /**
     * These defaults are overwritten from the fragment arguments in initData.
     */
    private String questionCode = "repeatSentence";
    private String parentCode = "speaking";
    private int type;
    /**
     * Zero selects title mode, and Bundle.getLong yields zero when newInstance left the key out;
     * any other value selects practice mode and is sent as the categories request parameter.
     */
    private long categories;
    /**
     * One-based page for the practice request. Load-more and MorePracticeEvent increment it,
     * refreshes and filter events reset it to 1, and a failed request steps it back by one.
     */
    private int page = 1;
    /**
     * imageType goes to the server in practice mode; orderRule is only stored from UpdateListEvent
     * and read nowhere else here.
     */
    private String imageType = "", orderRule;
    private int epodes = 0;
    private int sentenceType = 0;
    /**
     * order is copied from epodes in updateListChoose and picks the sort in compareTitleLength;
     * diScreen picks the image type filter for describeImage and is also passed on to practice
     * screens.
     */
    public int order = 0, diScreen;
    private int loadState = 1;
    public int seType = 1;
    /**
     * Filled only by a successful requestTitleList. The JSON cache read in initData goes to the
     * adapter but not here, so refreshTitleIfCached does nothing until the first network fetch
     * succeeds.
     */
    private ListTitlesData titleData = new ListTitlesData();
    /**
     * Three-character code saved per list; filterAndShow maps it to one of the predicate filters
     * further down.
     */
    private String screenMode = "000";
    private CenterLayoutManager layoutManager;
    /**
     * frequentScreen chooses the type parameter of the practice request (1 when it is 0, otherwise
     * 4); expScreen and updateScreen are sent as isReal and isFull.
     */
    private int frequentScreen, expScreen, updateScreen;
    private int clickPosition, lastClickId;
    /**
     * Holds the value after the swap in updateListChoose: -1 keeps collected titles, a positive
     * value keeps titles with that color, 0 applies no color filter. It is also sent as the color
     * parameter in practice mode.
     */
    private int color = 0;

    /**
     * Only the item for which parent.getChildAdapterPosition(view) equals the last adapter index gets bottom space, ten
     * times the given spacing. Other items get no offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = this.spacing * 10;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exp_pratice_list;
    }

    /**
     * Leaves categories out of the arguments, so initData reads 0 and the fragment runs in title
     * mode.
     */
    public static ExpAndPracticeListFragment newInstance(String questionCode, String parentCode, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("questionCode", questionCode);
        args.putString("parentCode", parentCode);
        ExpAndPracticeListFragment fragment = new ExpAndPracticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A nonzero categories value passed here is what makes initData attach expAdapter and the
     * bottom spacing decoration.
     */
    public static ExpAndPracticeListFragment newInstanceWithCategories(String questionCode, String parentCode, long categories, int type) {
        Bundle args = new Bundle();
        args.putString("questionCode", questionCode);
        args.putString("parentCode", parentCode);
        args.putLong("categories", categories);
        args.putInt("type", type);
        ExpAndPracticeListFragment fragment = new ExpAndPracticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        // Arguments must be present; both factory methods set them, and creating the fragment any
        // other way makes getArguments() null here.
        type = getArguments().getInt("type");
        categories = getArguments().getLong("categories");
        questionCode = getArguments().getString("questionCode");
        parentCode = getArguments().getString("parentCode");
        // Appends HttpUrl.WX_ACCOUNT to the text the layout already shows, once per initData call.
        noData.setText(noData.getText().toString() + HttpUrl.WX_ACCOUNT);
        layoutManager = new CenterLayoutManager(activity);
        optimumRv.setLayoutManager(layoutManager);
        // The key joins parentCode, questionCode and type, e.g. "speaking", "repeatSentence" and 0
        // give "speakingrepeatSentence0ScreenMode". updateListChoose writes the same key, and
        // "110" is used when nothing was saved yet.
        screenMode = (String) SharedPreferenceUtil.get(getContext(), parentCode + questionCode + type + "ScreenMode", "110");
        titleAdapter = new ChooseQuestionListAdapter(this);
        expAdapter = new ExpListAdapter(new ArrayList<>());
        // In practice mode, child-view clicks take the same path as row clicks, except that
        // onItemChildClick never posts AddStudyEvent.
        expAdapter.a((BaseQuickAdapter.OnItemChildClickListener) (adapter, view1, position) -> {
            onItemChildClick(adapter, view1, position);
        });
        if (categories != 0) {
            optimumRv.setAdapter(expAdapter);
            // The dp_10 dimension in pixels; SpacesItemDecoration multiplies it by ten and adds it
            // only below the last row.
            int spacings = getResources().getDimensionPixelSize(R.dimen.dp_10);
            optimumRv.getRecyclerView().addItemDecoration(new SpacesItemDecoration(spacings));
        } else {
            optimumRv.setAdapter(titleAdapter);
            String jsonAll = parentCode + questionCode + "DataAll";
            // A saved last click whose lastClick equals this fragment's type asks the parent
            // ExpAndPracticeFragment to switch to this page and records the saved id in
            // lastClickId; a saved entry for another type is ignored.
            String lastData = (String) SharedPreferenceUtil.get(getContext(), parentCode + questionCode + "lastData", "");
            if (!TextUtils.isEmpty(lastData)) {
                SaveLastData saveLastData = GsonUtil.fromJson(lastData, SaveLastData.class);
                if (type == saveLastData.getLastClick()) {
                    ExpAndPracticeFragment fragment = (ExpAndPracticeFragment) getParentFragment();
                    if (fragment != null)
                        fragment.setCurrentPage(type);
                    lastClickId = saveLastData.getId();
                }
            }
            // Shows the titles cached by requestTitleList at once, without filtering; a refresh
            // replaces them when the request returns. Only the fragment with type 0 posts the
            // count as a ShowQuestionNumEvent.
            String json = (String) SharedPreferenceUtil.get(getContext(), jsonAll, "");
            if (!TextUtils.isEmpty(json)) {
                ListTitlesData datas = GsonUtil.fromJson(json, ListTitlesData.class);
                if (datas != null && datas.getData() != null) {
                    titleAdapter.a(datas.getData());
                    if (type == 0) {
                        EventBus.getDefault().post(new ShowQuestionNumEvent(datas.getData().size()));
                    }
                }
            }
        }
        optimumRv.setNumberBeforeMoreIsCalled(10);
        optimumRv.setLoadMoreHandler(this);
        initRefreshFrame();
        // Hands the fixed label to loadWxConfig, whatever view was tapped.
        tvCopyWx.setOnClickListener(view1 -> onWxCopyClick(view1));
    }

    /**
     * Before login, the tap opens LoginActivity and is dropped, not repeated after login. In title
     * mode nothing happens, because only the categories branch acts.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
            return;
        }
        if (categories != 0) {
            clickPosition = position;
            // Skips positions past the end of the adapter's current list, e.g. a tap that lands
            // while a reload has emptied it.
            if (expAdapter.n().size() > clickPosition) {
                // An unread row posts ReadRefreshEvent and ReadCountChangeEvent before navigating;
                // readStatusRefresh in this class handles the first event when the fragment is
                // registered.
                if (expAdapter.h(clickPosition).getRead() == 0) {
                    postEvent(new ReadRefreshEvent(expAdapter.h(position).getId(), 0, type, 1));
                    postEvent(new ReadCountChangeEvent(true));
                }
                Bundle bundle = new Bundle();
                // Both ids are cast from long to int, so a value above Integer.MAX_VALUE would
                // wrap before it reaches the bundle.
                bundle.putInt("questionId", (int) expAdapter.h(position).getQuestionsId());
                bundle.putInt("wpId", (int) expAdapter.h(position).getId());
                bundle.putString("parentCode", expAdapter.h(position).getParentCode());
                bundle.putString("questionsTypeCode", expAdapter.h(position).getQuestionsTypeCode());
                bundle.putInt("position", position);
                navigateToWithBundle(NewPracticeActivity.class, bundle);
            }
        }
    }

    private void onWxCopyClick(View view) {
        loadWxConfig("练习");
    }

    /**
     * Fetches one practice page for the current page and filter fields. The request is tagged with
     * uuid, and perPage is fixed at 20, so page 3 asks for rows 41 to 60 in server order.
     */
    private void tryLazyLoad() {
        OkGo.get(HttpUrl.CATE_LIST_URL)
                .tag(uuid)
                .params("categories", categories)
                .params("page", page)
                .params("perPage", 20)
                .params("type", frequentScreen == 0 ? 1 : 4)
                .params("imageType", imageType)
                .params("epodes", epodes)
                .params("sentence", sentenceType)
                .params("color", color)
                .params("isReal", expScreen)
                .params("isFull", updateScreen)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cateListData = GsonUtil.fromJson(response.body(), CateListData.class);
                        // A body Gson cannot parse gives null. ptrframe.c() is called on every
                        // exit path of this callback, so keep that call when adding early returns.
                        if (cateListData == null) {
                            showToast("请求失败，请稍后重试");
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                            return;
                        }
                        // Only code 0 counts as success; any other code toasts the server's msg
                        // and leaves the adapter and postsList as they were.
                        if (cateListData.getCode() == 0) {
                            if (cateListData.getData() != null)
                                totalCount = cateListData.getData().getTotal();
                            // Only page 1 chooses between the list and the empty view. A later
                            // page with no posts keeps the rows already shown and only calls
                            // optimumRv.a(false, false).
                            if (page == 1) {
                                if (cateListData.getData() != null && ArrayListUtil.isNotEmpty(cateListData.getData().getPosts())) {
                                    if (slNodata != null)
                                        slNodata.setVisibility(View.GONE);
                                    expAdapter.b(cateListData.getData().getPosts());
                                    if (optimumRv != null) {
                                        optimumRv.setVisibility(View.VISIBLE);
                                        optimumRv.a(false, true);
                                    }
                                } else {
                                    if (slNodata != null)
                                        slNodata.setVisibility(View.VISIBLE);
                                    if (optimumRv != null) {
                                        optimumRv.setVisibility(View.GONE);
                                        optimumRv.a(false, false);
                                    }
                                }
                            } else {
                                if (cateListData.getData() != null && ArrayListUtil.isNotEmpty(cateListData.getData().getPosts())) {
                                    expAdapter.a(cateListData.getData().getPosts());
                                    if (optimumRv != null)
                                        optimumRv.a(false, true);
                                } else {
                                    if (optimumRv != null)
                                        optimumRv.a(false, false);
                                }
                            }
                            // postsList is reassigned after every code-0 response, whether or not
                            // the page had posts.
                            if (postsList == null) {
                                postsList = new ArrayList();
                            }
                            postsList = expAdapter.n();
                        } else {
                            showToast(cateListData.getMsg());
                        }
                        if (ptrframe != null)
                            ptrframe.c();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // For example, load-more raised page to 3 and the request failed: page
                        // goes back to 2, so the next load-more asks for 3 again. Page 1 is never
                        // lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                        showToast(response.body());
                    }

                    @Override
                    public void onFinish() {
                        if (optimumRv != null) {
                            optimumRv.a();
                        }
                        BaseCompatActivity parentActivity = (BaseCompatActivity) getActivity();
                        if (parentActivity != null && parentActivity.handler != null) {
                            Message msg = Message.obtain(parentActivity.handler, 1128);
                            msg.sendToTarget();
                        }
                    }
                });
    }

    /**
     * Attaches the custom header, decides when a pull may start and what a refresh does, then
     * schedules ptrframe.d() 100 ms later.
     */
    private void initRefreshFrame() {
        ptrframe.setRatioOfHeaderHeightToRefresh(1.0f);
        MyCustomRefHeadView headerView = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(headerView);
        ptrframe.a(headerView);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean b(PtrFrameLayout frame, View view, View views) {
                if (getActivity() != null && getActivity() instanceof NewExpAndPracticeActivity) {
                    NewExpAndPracticeActivity expAndPracticeActivity = (NewExpAndPracticeActivity) getActivity();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) optimumRv.getRecyclerView().getLayoutManager();
                    View firstChild = layoutManager.findViewByPosition(0);
                    // This branch passes the inner RecyclerView to PtrDefaultHandler.a, while the
                    // other two branches pass optimumRv itself.
                    return expAndPracticeActivity.isStickyAtTop() && PtrDefaultHandler.a(ptrframe, optimumRv.getRecyclerView(), views)
                            && layoutManager.findFirstVisibleItemPosition() == 0 && firstChild.getTop() == 0;
                } else if (getActivity() != null && getActivity() instanceof CateListNewActivity) {
                    CateListNewActivity parentActivity = (CateListNewActivity) getActivity();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) optimumRv.getRecyclerView().getLayoutManager();
                    View firstChild = layoutManager.findViewByPosition(0);
                    return parentActivity.appBarState == 1 && PtrDefaultHandler.a(ptrframe, optimumRv, views)
                            && layoutManager.findFirstVisibleItemPosition() == 0 && firstChild.getTop() == 0;
                } else if (getParentFragment() instanceof ExpAndPracticeFragment) {
                    ExpAndPracticeFragment parentFragment = (ExpAndPracticeFragment) getParentFragment();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) optimumRv.getRecyclerView().getLayoutManager();
                    View firstChild = layoutManager.findViewByPosition(0);
                    return parentFragment.appBarState == 1 && PtrDefaultHandler.a(ptrframe, optimumRv, views)
                            && layoutManager.findFirstVisibleItemPosition() == 0 && firstChild.getTop() == 0;
                } else {
                    return false;
                }
            }

            @Override
            public void a(PtrFrameLayout frame) {
                if (categories != 0) {
                    onFirstHidden();
                } else {
                    requestTitleList();
                    if (titleAdapter.h() == null || titleAdapter.h().size() <= 0)
                        return;
                    ptrframe.c();
                }
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Runs after 100 ms; ptrframe is checked for null because the fragment's views may already
        // be gone by then.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null)
                    ptrframe.d();
            }
        }, 100);
    }

    /**
     * Fetches the whole title list for parentCode and questionCode in one request with no paging.
     * It caches the JSON under the key initData reads, keeps the list in titleData and reapplies
     * the filters. An empty or unparsable list only toasts, leaving the adapter, cache and
     * titleData unchanged.
     */
    private void requestTitleList() {
        OkGo.get(ParamsCodeConfig.buildUrlWithBaseJ(parentCode, questionCode))
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ListTitlesData datas = GsonUtil.fromJson(response.body(), ListTitlesData.class);
                        if (datas == null || datas.getData() == null || datas.getData().size() <= 0) {
                            showToast("获取题目列表失败，请稍后重试");
                            return;
                        }
                        List<ListTitlesData.DataBean> titleList = new ArrayList<>();
                        titleList = datas.getData();
                        // Posted before filtering, so the count is the size of the full list, not
                        // of the filtered one.
                        if (type == 0) {
                            EventBus.getDefault().post(new ShowQuestionNumEvent(titleList.size()));
                        }
                        // The adapter first gets the unfiltered list; on API 24 and above,
                        // filterAndShow then replaces it with the filtered one.
                        titleAdapter.a(titleList);
                        titleData = datas;
                        SharedPreferenceUtil.put(getContext(), parentCode + questionCode + "DataAll", GsonUtil.toJson(titleData));
                        if (optimumRv != null)
                            optimumRv.a(false, false);
                        filterAndShow();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("获取题目列表失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish covers success, error and the early return in onSuccess alike,
                        // so ptrframe.c() is reached on each of them.
                        super.onFinish();
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                    }
                });
    }

    @Override
    public void a(LoadMoreContainer container) {
        page++;
        tryLazyLoad();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
            return;
        }
        if (categories != 0) {
            clickPosition = position;
            if (expAdapter.n().size() > clickPosition) {
                if (expAdapter.h(clickPosition).getRead() == 0) {
                    postEvent(new ReadRefreshEvent(expAdapter.h(position).getId(), 0, type, 1));
                    postEvent(new ReadCountChangeEvent(true));
                }
                Bundle bundle = new Bundle();
                bundle.putInt("questionId", (int) expAdapter.h(position).getQuestionsId());
                bundle.putInt("wpId", (int) expAdapter.h(position).getId());
                bundle.putString("parentCode", expAdapter.h(position).getParentCode());
                bundle.putString("questionsTypeCode", expAdapter.h(position).getQuestionsTypeCode());
                bundle.putInt("position", position);
                navigateToWithBundle(NewPracticeActivity.class, bundle);

                if (expAdapter.h(position).getRead() == 0) {
                    EventBus.getDefault().post(new AddStudyEvent(2));
                }
            }
        } else {
            openPracticeByType(position);
            titleAdapter.h().get(position).setIsRead(1);
            titleAdapter.c(position);
        }
    }

    /**
     * Resets paging and reloads the practice list from the first page; pull-to-refresh and
     * updateListChoose call it as well.
     */
    public void onFirstHidden() {
        page = 1;
        tryLazyLoad();
    }

    /**
     * 打开具体练习页面
     *
     * @param position 列表选择位置
     */
    private void openPracticeByType(int position) {
        // Several codes share NewPracticeActivity. An unknown questionCode starts nothing, yet
        // onItemClick still marks the row read.
        switch (questionCode) {
            case "readAloud":
                startPractice(position, RAAAActivity.class);
                break;
            case "repeatSentence":
                startPractice(position, NewPracticeActivity.class);
                break;
            case "describeImage":
                startPractice(position, NewPracticeActivity.class);
                break;
            case "retellLecture":
                startPractice(position, NewPracticeActivity.class);
                break;
            case "answerShortQuestion":
                startPractice(position, NewPracticeActivity.class);
                break;
            case "rFillInTheBlanks":
                startPractice(position, RFIBActivity.class);
                break;
            case "rwFillInTheBlanks":
                startPractice(position, RWFIBActivity.class);
                break;
            case "reOrderParagraphs":
                startPractice(position, ROPActivity.class);
                break;
            case "readingSingleChose":
                startPractice(position, CSAActivity.class);
                break;
            case "readingMultipleChose":
                startPractice(position, CMAActivity.class);
                break;
            case "summarizeSpokenText":
                startPractice(position, SSTActivity.class);
                break;
            case "highlightIncorrectWords":
                startPractice(position, HIWActivity.class);
                break;
            case "writeFromDictation":
                startPractice(position, WFDActivity.class);
                break;
            case "lFillInTheBlanks":
                startPractice(position, FIBActivity.class);
                break;
            case "listeningMultipleChoose":
                startPractice(position, MCMActivity.class);
                break;
            case "highlightCorrectSummary":
                startPractice(position, HCSActivity.class);
                break;
            case "listeningSingleChose":
                startPractice(position, MCSActivity.class);
                break;
            case "selectMissingWords":
                startPractice(position, SMWActivity.class);
                break;
            case "writeEssay":
                startPractice(position, WEActivity.class);
                break;
            case "summarizeWrittenText":
                startPractice(position, SWTActivity.class);
                break;
        }
    }

    /**
     * pageNo is the row's orderId, and showPgaer and showPgaerAll are its position and the size of
     * the adapter's current list, which is the filtered one after filterAndShow. The current sort
     * and filter fields travel along, and the activity is started with request code 1.
     */
    private void startPractice(int position, Class<?> activity) {
        Intent intent = new Intent(getContext(), activity);
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", titleAdapter.g(position).getOrderId());
        bundle.putInt("showPgaer", position);
        bundle.putInt("questionId", titleAdapter.g(position).getId());
        bundle.putInt("showPgaerAll", titleAdapter.h().size());
        bundle.putInt("order", order);
        bundle.putInt("sentenceTag", sentenceType);
        bundle.putInt("color", color);
        bundle.putInt("seType", seType);
        bundle.putInt("diScreen", diScreen);
        bundle.putString("selectIntentTag", logTag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        if (titleAdapter.g(position).getIsRead() == 0) {
            EventBus.getDefault().post(new AddStudyEvent(1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readStatusRefresh(ReadRefreshEvent message) {
        for (int i = 0; i < expAdapter.n().size(); i++) {
            if (expAdapter.h(i).getId() == message.articleId) {
                switch (message.tag) {
                    case 1:
                        expAdapter.h(i).setCollect(message.status);
                        break;
                    case 0:
                        expAdapter.h(i).setRead(message.status);
                        break;
                    case 2:
                        expAdapter.h(i).setExam(message.status);
                        int examCount = expAdapter.h(i).getExamCount();
                        expAdapter.h(i).setExamCount(examCount + 1);
                        break;
                }
                expAdapter.c(i);
            }
        }
    }

    /**
     * sticky = true makes EventBus also deliver the last posted event of this type when the
     * subscriber registers. This handler reloads page 1 without emptying the adapter first, unlike
     * refreshDiList and longOrShort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void clearAllRead(ClearReadAllEvent message) {
        page = 1;
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent message) {
        // Empties the adapter and reloads from page 1, so rows loaded before login are not kept.
        page = 1;
        expAdapter.b(new ArrayList<>());
        tryLazyLoad();
    }

    /**
     * Sticky: a stored event reloads with its image type name as soon as the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshDiList(DiListRereshEvent message) {
        expAdapter.b(new ArrayList<>());
        imageType = message.getImgTypeName();
        page = 1;
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void longOrShort(LongOrShortEvent message) {
        expAdapter.b(new ArrayList<>());
        // Both values come from the event; the next request sends them as epodes and sentence.
        epodes = message.getEpodes();
        sentenceType = message.getSentence();
        page = 1;
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UserCollectRefreshAc(UserCollectRefreshAcEvent event) {
        // 更新练习颜色
        if (categories != 0) {//练习表
            if (expAdapter == null)
                return;
            int position = 0;
            for (CateListData.DataBean.PostsBean postsBean : expAdapter.n()) {
                if (postsBean.getId() == Integer.parseInt(event.getQid())) {
                    postsBean.setColor(event.getColor());
                    expAdapter.c(position);
                    return;
                }
                position++;
            }
        } else {//题目表
            requestTitleList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMorePracticeList(MorePracticeEvent event) {
        // Advances page like load-more does. Being sticky, a stored event also advances it when
        // the fragment registers.
        page++;
        tryLazyLoad();
    }

    /**
     * 题号练习数量+1
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void AddPracticeCount(AddPracticeCountEvent event) {
        // Rows are matched by questionsId, not by id, and every matching row is incremented, not
        // only the first.
        Log.i(logTag, "AddPracticeCount: " + event.getCurrentId());
        int i = 0;
        for (CateListData.DataBean.PostsBean postsBean : expAdapter.n()) {
            if (postsBean.getQuestionsId() == event.getCurrentId()) {
                postsBean.setPracticeCount(postsBean.getPracticeCount() + 1);
                expAdapter.c(i);
            }
            i++;
        }
    }

    /**
     * 过滤处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateListChoose(UpdateListEvent message) {
        // Only events whose eventType equals this fragment's type are applied, and all others are
        // ignored.
        if (message.getEventType() == type) {
            // 事件中的 -1 与 0 互换：-1 表示只显示收藏，0 表示不按颜色筛选
            color = message.getColor();
            if (color == -1) {
                color = 0;
            } else if (color == 0) {
                color = -1;
            }
            diScreen = message.getImageType();
            imageType = message.getImageStr();
            epodes = message.getEpodes();
            sentenceType = message.getSentenceType();
            orderRule = message.getOrderRule();
            updateScreen = message.getUpdateScreen();
            frequentScreen = message.getFrequentScreen();
            expScreen = message.getExpScreen();
            screenMode = message.getScreenMode();
            Log.i(logTag, "updateListChoose: " + sentenceType);
            Log.i(logTag, "updateListChoose: " + epodes);
            SharedPreferenceUtil.put(getContext(), parentCode + questionCode + type + "ScreenMode", screenMode);
            // The value sent to the server as epodes also sets the title sort: 0 leaves the list
            // unsorted, 1 sorts by ascending length, and any other value sorts by descending
            // length.
            this.order = this.epodes;
            if (categories != 0) {
                // Practice mode branches on ptrframe.e(): when it is true the list reloads from
                // page 1 right here, otherwise ptrframe.d() is called.
                if (ptrframe.e()) {
                    onFirstHidden();
                } else {
                    ptrframe.d();
                }
            } else {
                // Title mode filters the titles already fetched, with no request.
                refreshTitleIfCached();
            }
        }
    }

    private void refreshTitleIfCached() {
        if (titleData != null && ArrayListUtil.isNotEmpty(titleData.getData())) {
            filterAndShow();
        }
    }

    /**
     * Builds the shown list in three stages: a question-specific filter or sort, then the
     * screenMode predicate, then the color filter. Only speaking/describeImage,
     * speaking/repeatSentence and listening/writeFromDictation have a first stage; every other
     * question starts from the full list.
     */
    private void filterAndShow() {
        List<ListTitlesData.DataBean> list = new ArrayList<>();
        if ("speaking".equals(parentCode)) {
            if ("describeImage".equals(questionCode)) {
                String imgTypeName;
                boolean allImageTypes = true;
                // diScreen 1 to 8 each select one image type name, which is compared with
                // getImageTypeCh. Any other value leaves allImageTypes true and the list empty, so
                // the fallback below uses the full list.
                switch (diScreen) {
                    case 1:
                        imgTypeName = "线图";
                        allImageTypes = false;
                        break;
                    case 2:
                        imgTypeName = "柱图";
                        allImageTypes = false;
                        break;
                    case 3:
                        imgTypeName = "饼图";
                        allImageTypes = false;
                        break;
                    case 4:
                        imgTypeName = "地图";
                        allImageTypes = false;
                        break;
                    case 5:
                        imgTypeName = "表图";
                        allImageTypes = false;
                        break;
                    case 6:
                        imgTypeName = "混合图";
                        allImageTypes = false;
                        break;
                    case 7:
                        imgTypeName = "流程图";
                        allImageTypes = false;
                        break;
                    case 8:
                        imgTypeName = "非常规图";
                        allImageTypes = false;
                        break;
                    default:
                        imgTypeName = "";
                }
                if (!allImageTypes) {
                    for (ListTitlesData.DataBean bean : titleData.getData()) {
                        if (imgTypeName.equals(bean.getImageTypeCh())) {
                            list.add(bean);
                        }
                    }
                }
            } else if ("repeatSentence".equals(questionCode)) {
                // With order 0 the list is only sentence-filtered, and only when sentenceType is
                // nonzero. Any other order sorts titleData's own list in place, so that order
                // stays in titleData for later calls, and then filters it.
                if (this.order == 0) {
                    if (sentenceType != 0) {
                        list = filterBySentence(titleData.getData());
                    }
                } else {
                    list = titleData.getData();
                    sortByTitleLength(list);

                    if (sentenceType != 0) {
                        list = filterBySentence(list);
                    }
                }
            }
        } else if ("listening".equals(parentCode)) {
            if ("writeFromDictation".equals(questionCode)) {
                if (this.order == 0) {
                    if (sentenceType != 0) {
                        list = filterBySentence(titleData.getData());
                    }
                } else {
                    list = titleData.getData();
                    sortByTitleLength(list);

                    if (sentenceType != 0) {
                        list = filterBySentence(list);
                    }
                }
            }
        }

        // An empty first-stage result, whether no filter ran or nothing matched, falls back to the
        // full titleData list. For example, diScreen 3 with no matching titles shows every title.
        if (!ArrayListUtil.isNotEmpty(list)) {
            list = titleData.getData();
        }

        // Traced through the mapping: a first character of 1 means isReal is 1 and 2 means it is
        // 0, a middle 1 requires frequency 1, and a last 1 or 2 requires isNew or isUpdate. The
        // default "110" gives 7 (isRealFrequent) and "201" gives 16 (isNotRealNew); "000" or any
        // unlisted string gives no filter. Below API 24 the whole stage is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int scm = -1;
            switch (screenMode) {
                case "000":
                    scm = 0;
                    break;
                case "001":
                    scm = 1;
                    break;
                case "002":
                    scm = 2;
                    break;
                case "010":
                    scm = 3;
                    break;
                case "011":
                    scm = 4;
                    break;
                case "012":
                    scm = 5;
                    break;
                case "100":
                    scm = 6;
                    break;
                case "101":
                    scm = 10;
                    break;
                case "102":
                    scm = 11;
                    break;
                case "110":
                    scm = 7;
                    break;
                case "111":
                    scm = 8;
                    break;
                case "112":
                    scm = 9;
                    break;
                case "200":
                    scm = 12;
                    break;
                case "201":
                    scm = 16;
                    break;
                case "202":
                    scm = 17;
                    break;
                case "210":
                    scm = 13;
                    break;
                case "211":
                    scm = 14;
                    break;
                case "212":
                    scm = 15;
                    break;
            }
            switch (scm) {
                case 1:
                    list = list.stream().filter(u -> isNew(u)).collect(Collectors.toList());
                    break;
                case 2:
                    list = list.stream().filter(u -> isUpdated(u)).collect(Collectors.toList());
                    break;
                case 3:
                    list = list.stream().filter(u -> isFrequent(u)).collect(Collectors.toList());
                    break;
                case 4:
                    list = list.stream().filter(u -> isFrequentNew(u)).collect(Collectors.toList());
                    break;
                case 5:
                    list = list.stream().filter(u -> isFrequentUpdated(u)).collect(Collectors.toList());
                    break;
                case 6:
                    list = list.stream().filter(u -> isReal(u)).collect(Collectors.toList());
                    break;
                case 7:
                    list = list.stream().filter(u -> isRealFrequent(u)).collect(Collectors.toList());
                    break;
                case 8:
                    list = list.stream().filter(u -> isRealFrequentNew(u)).collect(Collectors.toList());
                    break;
                case 9:
                    list = list.stream().filter(u -> isRealFrequentUpdated(u)).collect(Collectors.toList());
                    break;
                case 10:
                    list = list.stream().filter(u -> isRealNew(u)).collect(Collectors.toList());
                    break;
                case 11:
                    list = list.stream().filter(u -> isRealUpdated(u)).collect(Collectors.toList());
                    break;
                case 12:
                    list = list.stream().filter(u -> isNotReal(u)).collect(Collectors.toList());
                    break;
                case 13:
                    list = list.stream().filter(u -> isNotRealFrequent(u)).collect(Collectors.toList());
                    break;
                case 14:
                    list = list.stream().filter(u -> isNotRealFrequentNew(u)).collect(Collectors.toList());
                    break;
                case 15:
                    list = list.stream().filter(u -> isNotRealFrequentUpdated(u)).collect(Collectors.toList());
                    break;
                case 16:
                    list = list.stream().filter(u -> isNotRealNew(u)).collect(Collectors.toList());
                    break;
                case 17:
                    list = list.stream().filter(u -> isNotRealUpdated(u)).collect(Collectors.toList());
                    break;
            }
        }

        // The adapter update, cachedTitles and the empty-view toggle also sit inside this version
        // check, so below API 24 titleAdapter keeps the unfiltered list requestTitleList gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (color == -1) {
                list = list.stream().filter(u -> isCollected(u)).collect(Collectors.toList());
            } else if (color != 0) {
                if (color > 0) {
                    list = list.stream().filter(u -> matchesColor(u)).collect(Collectors.toList());
                }
            }

            titleAdapter.a(list);
            // Created on first use, then pointed at the same list object the adapter was just
            // given.
            if (cachedTitles == null) {
                cachedTitles = new ListTitlesData();
            }
            cachedTitles.setData(list);
            // An empty filtered list hides optimumRv and shows slNodata; any rows reverse that.
            if (titleAdapter.h() != null && titleAdapter.h().size() == 0) {
                if (slNodata != null)
                    slNodata.setVisibility(View.VISIBLE);
                if (optimumRv != null) {
                    optimumRv.setVisibility(View.GONE);
                    optimumRv.a(false, false);
                }
            } else {
                if (slNodata != null)
                    slNodata.setVisibility(View.GONE);
                if (optimumRv != null)
                    optimumRv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each predicate tests flags for exactly 1, and the NotReal ones test isReal for exactly 0, so
     * any other value such as 2 fails every one of them.
     */
    private static boolean isNew(ListTitlesData.DataBean title) {
        return title.getIsNew() == 1;
    }

    private static boolean isUpdated(ListTitlesData.DataBean title) {
        return title.getIsUpdate() == 1;
    }

    private static boolean isFrequent(ListTitlesData.DataBean title) {
        return title.getFrequency() == 1;
    }

    private static boolean isFrequentNew(ListTitlesData.DataBean title) {
        return title.getFrequency() == 1 && title.getIsNew() == 1;
    }

    private static boolean isFrequentUpdated(ListTitlesData.DataBean title) {
        return title.getFrequency() == 1 && title.getIsUpdate() == 1;
    }

    private static boolean isReal(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1;
    }

    private static boolean isRealFrequent(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1 && title.getFrequency() == 1;
    }

    private static boolean isRealFrequentNew(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1 && title.getFrequency() == 1 && title.getIsNew() == 1;
    }

    private static boolean isRealFrequentUpdated(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1 && title.getFrequency() == 1 && title.getIsUpdate() == 1;
    }

    private static boolean isRealNew(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1 && title.getIsNew() == 1;
    }

    private static boolean isRealUpdated(ListTitlesData.DataBean title) {
        return title.getIsReal() == 1 && title.getIsUpdate() == 1;
    }

    private static boolean isNotReal(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0;
    }

    private static boolean isNotRealFrequent(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0 && title.getFrequency() == 1;
    }

    private static boolean isNotRealFrequentNew(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0 && title.getFrequency() == 1 && title.getIsNew() == 1;
    }

    private static boolean isNotRealFrequentUpdated(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0 && title.getFrequency() == 1 && title.getIsUpdate() == 1;
    }

    private static boolean isNotRealNew(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0 && title.getIsNew() == 1;
    }

    private static boolean isNotRealUpdated(ListTitlesData.DataBean title) {
        return title.getIsReal() == 0 && title.getIsUpdate() == 1;
    }

    private static boolean isCollected(ListTitlesData.DataBean title) {
        return title.getIsCollection() == 1;
    }

    /**
     * An instance method because it reads the color field; filterAndShow calls it only when color
     * is positive.
     */
    private boolean matchesColor(ListTitlesData.DataBean title) {
        return title.getColor() == color;
    }

    /**
     * Returns a new list of the titles whose getSentence equals sentenceType, keeping their order;
     * the input list is not changed.
     */
    private List<ListTitlesData.DataBean> filterBySentence(List<ListTitlesData.DataBean> list) {
        List<ListTitlesData.DataBean> filtered = new ArrayList<>();
        for (ListTitlesData.DataBean data : list) {
            if (sentenceType == data.getSentence()) {
                filtered.add(data);
            }
        }
        return filtered;
    }

    private void sortByTitleLength(List<ListTitlesData.DataBean> list) {
        Collections.sort(list, (lhs, rhs) -> compareTitleLength(lhs, rhs));
    }

    /**
     * order 1 sorts ascending and any other value descending. For lengths 5 and 8, order 1 returns
     * -1, so 5 comes first, while order 2 returns 1, so 8 comes first. Equal lengths return 0, and
     * Collections.sort is stable, so their order is kept.
     */
    private int compareTitleLength(ListTitlesData.DataBean lhs, ListTitlesData.DataBean rhs) {
        if (lhs.getTitleLength() > rhs.getTitleLength()) {
            if (order != 1) {
                return -1;
            }
            return 1;
        } else if (lhs.getTitleLength() == rhs.getTitleLength()) {
            return 0;
        } else {
            if (order != 1) {
                return 1;
            }
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing postsList while it is the adapter's own list also empties the list held by
        // expAdapter, because both refer to one object.
        totalCount = 0;
        if (postsList != null && postsList == expAdapter.n())
            postsList.clear();
    }
}
