/*
 * Shows one category's posts as a paged list, loaded 20 at a time from HttpUrl.postsListUrl2. A
 * pull-to-refresh, a login, and the filter and clear-read events all set page back to 1 and
 * reload. Scrolling for more raises page and appends. Every request sends the category, type and
 * the filter fields imageType, epodes and sentence, which the sticky events set. Tapping a row
 * needs a login and then either hands the post back to the previous screen or opens its detail
 * page, while ReadRefreshEvent updates row flags in place.
 */
package com.lormetix.client.ui.activity.experience.catelist;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrDefaultHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.experience.NewCateListData;
import com.lormetix.client.eventbus.AddAssociatedEvent;
import com.lormetix.client.eventbus.CateListRefreshEvent;
import com.lormetix.client.eventbus.ClearReadAllEvent;
import com.lormetix.client.eventbus.DiListRereshEvent;
import com.lormetix.client.eventbus.LongOrShortEvent;
import com.lormetix.client.eventbus.ReadCountChangeEvent;
import com.lormetix.client.eventbus.ReadRefreshEvent;
import com.lormetix.client.eventbus.RefreshUnreadEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExpAndPracticeFragment;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.experience.adapter.ExpListAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.DividerUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * page is shared by the refresh path, the load-more path and the network callbacks, so every
 * request snapshots it before the response arrives.
 */
public class CateListFragment extends BaseMvcFragment implements LoadMoreHandler {

    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.sl_nodata)
    NestedScrollView slNodata;
    @BindView(R.id.tv_copy_wx)
    TextView tvCopyWx;
    private ExpListAdapter adapter;
    /**
     * The page number starts at 1. Every refresh sets it back to 1, each load-more adds one, and a
     * failed load-more takes one away again.
     */
    private int page = 1;
    /**
     * Holds the last parsed response and is overwritten on every successful request.
     */
    private NewCateListData cateListData ;
    /**
     * categories and type come from the arguments and are sent unchanged as query parameters on
     * every request.
     */
    private long categories;
    private int type;
    /**
     * When this equals "AddExpDetailActivity2", a row tap sends the post back through
     * AddAssociatedEvent instead of opening its detail page.
     */
    private String intentTag;
    /**
     * Stays -1 until the first logged-in tap, then holds the tapped adapter position.
     */
    private int selectedPosition = -1;
    /**
     * The filters default to an empty imageType and zero epodes and sentence until a sticky event
     * replaces them.
     */
    private String imageType = "";
    private int epodes = 0;
    private int sentence = 0;

    /**
     * The argument keys written here must match those read in initView, or the fields keep their
     * defaults of 0 and null.
     */
    public static BaseMvcFragment newInstance(long cate, int type, String intentTag) {
        BaseMvcFragment fragment = new CateListFragment();
        Log.i("CateListFragment", "cate = " + cate);
        Bundle bundle = new Bundle();
        bundle.putLong("categories", cate);
        bundle.putInt("type", type);
        bundle.putString("intentTag", intentTag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        // With no arguments, categories and type stay 0 and intentTag stays null.
        if (arguments != null){
            categories = arguments.getLong("categories",0);
            type = arguments.getInt("type",0);
            intentTag = arguments.getString("intentTag");
        }

    }

    private String logTag = "CateListFragment" ;
    @Override
    protected void initData(View view) {
        // Appends HttpUrl.examCode to whatever text the empty-state view already has from the
        // layout.
        noData.setText(noData.getText().toString() + HttpUrl.examCode);
        // The adapter starts empty and is filled by the first page response.
        adapter = new ExpListAdapter(new ArrayList<>());
        optimumRv.setLayoutManager(new LinearLayoutManager(activity));
        optimumRv.a(DividerUtil.getDefaultDivider(activity,false,1));
        optimumRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view1, position) -> onItemChildClick(quickAdapter,view1,position));
        // When the list asks for more, the call reaches a(LoadMoreContainer) below because this
        // fragment is the load-more handler.
        optimumRv.setNumberBeforeMoreIsCalled(10);
        optimumRv.setLoadMoreHandler(this);
        // Sets up the refresh header and schedules the first load.
        setupPtrFrame();
        tvCopyWx.setOnClickListener(view1 -> onCopyWxClick(view1));
    }

    private void setupPtrFrame() {
        ptrframe.setRatioOfHeaderHeightToRefresh(1.0f);
        //自定义header
        MyCustomRefHeadView refHead=new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(refHead);
        ptrframe.a(refHead);

        // b decides whether a pull may start, and a runs the refresh by reloading page 1 through
        // onFirstHidden.
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the host's appBarState is 1, the library check
                // passes, and row 0 is the first visible row with its top at 0. The host is either
                // CateListNewActivity or a parent ExpAndPracticeFragment.
                if (getActivity() instanceof CateListNewActivity) {
                    CateListNewActivity cateListNewActivity = (CateListNewActivity) getActivity();
                    LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) optimumRv.getRecyclerView().getLayoutManager();
                    View firstItemView = recyclerViewLayoutManager.findViewByPosition(0);
                    return cateListNewActivity.appBarState == 1
                            && PtrDefaultHandler.a(ptrframe, optimumRv, header)
                            && recyclerViewLayoutManager.findFirstVisibleItemPosition() == 0
                            && firstItemView.getTop() == 0;
                } else if (getParentFragment() instanceof ExpAndPracticeFragment) {
                    ExpAndPracticeFragment expAndPracticeFragment = (ExpAndPracticeFragment) getParentFragment();
                    LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) optimumRv.getRecyclerView().getLayoutManager();
                    View firstItemView = recyclerViewLayoutManager.findViewByPosition(0);
                    return expAndPracticeFragment.appBarState == 1
                            && PtrDefaultHandler.a(ptrframe, optimumRv, header)
                            && recyclerViewLayoutManager.findFirstVisibleItemPosition() == 0
                            && firstItemView.getTop() == 0;
                }
                // Under any other host or parent the list never starts a pull-to-refresh.
                return false;
            }

            @Override
            public void a(PtrFrameLayout frame) {
                onFirstHidden();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The 100 ms delay runs after layout. The null check covers the case where the view was
        // unbound before the post runs, since unbind sets ptrframe to null.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe!=null){
                    ptrframe.d();
                }
            }
        }, 100);
    }


    /**
     * A logged-out user is sent to login and selectedPosition is left unchanged.
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this,true);
            return;
        }

        selectedPosition = position;
        // Skips positions beyond the current data, for example a tap that arrives after a reload
        // shrank the list.
        if (adapter.getData().size() > selectedPosition){
            // Only unread rows, where read is 0, post the read-refresh and unread-count change
            // events, so tapping an already-read row posts nothing.
            if ( adapter.getItem(selectedPosition).getRead() == 0) {
                postEvent(new ReadRefreshEvent(adapter.getItem(position).getId(), 0, type,1));
                postEvent(new ReadCountChangeEvent(true));
            }

            // The constant goes on the left, so a null intentTag simply takes the detail branch.
            if ("AddExpDetailActivity2".equals(intentTag)){
                CateListData.DataBean.PostsBean expListBean = adapter.getItem(selectedPosition);
                EventBus.getDefault().post(new AddAssociatedEvent(expListBean));
                getActivity().finish();
            } else {
                // Passes the static CateListNewActivity.currentSlug along with this fragment's
                // category, type, tapped position and current imageType and epodes filters.
                PracticeDetailActivity2.launchFromFragmentWithDetails(this, CateListNewActivity.currentSlug, adapter.getItem(position).getId(),categories,type,0,position,imageType,epodes);
            }
        }
    }

    private void onCopyWxClick(View view) {
       loadWxConfig("机经列表");
    }

    private void requestList(){
        // Snapshotting page means a reset to 1 or another load-more during the request cannot
        // change how this response is applied.
        final int requestPage = page;
        // The uuid tag links this request to cancelTag in onDestroyView.
        OkGo.<String>get(HttpUrl.postsListUrl2)
                .tag(uuid)
                .params("categories", categories)
                .params("page", requestPage)
                .params("perPage", 20)
                .params("type", type)
                .params("imageType", imageType)
                .params("epodes", epodes)
                .params("sentence", sentence)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                            cateListData = GsonUtil.fromJson(response.body(), NewCateListData.class);
                            Log.i(logTag,"response = "+response.body().toString());
                            if (ValidateUtil.isNotNull(cateListData)) {
                                // A code of 0 means success. Any other code shows the server's
                                // message and leaves the list as it is.
                                if (cateListData.getCode() == 0) {
                                    // A page after the first appends its rows. An empty later page
                                    // passes false as the second argument to a, while a non-empty
                                    // one passes true.
                                    if (requestPage != 1) {
                                        if (ValidateUtil.isCollectionNotEmpty(cateListData.getData())) {
                                            adapter.addData(cateListData.getData());
                                            // Views are checked for null because the response can
                                            // arrive after unbind has cleared them.
                                            if (optimumRv != null) {
                                                optimumRv.a(false, true);
                                            }
                                        } else {
                                            if (optimumRv != null) {
                                                optimumRv.a(false, false);
                                            }
                                        }
                                    } else {
                                        // Page 1 replaces the adapter data. If it comes back
                                        // empty, the no-data scroll view is shown and the list is
                                        // hidden.
                                        if (ValidateUtil.isCollectionNotEmpty(cateListData.getData())) {
                                            if (slNodata != null) {
                                                slNodata.setVisibility(View.GONE);
                                            }
                                            adapter.b(cateListData.getData());
                                            if (optimumRv != null) {
                                                optimumRv.setVisibility(View.VISIBLE);
                                                optimumRv.a(false, true);
                                            }
                                        } else {
                                            if (slNodata != null) {
                                                slNodata.setVisibility(View.VISIBLE);
                                            }
                                            if (optimumRv != null) {
                                                optimumRv.setVisibility(View.GONE);
                                                optimumRv.a(false, false);
                                            }
                                        }
                                    }
                                } else {
                                    showToast(cateListData.getMsg());
                                }
                            } else {
                                // A body that cannot be parsed shows a generic toast and keeps the
                                // current rows.
                                showToast("请求失败，请稍后重试");
                            }
                        // The refresh header is closed whichever branch ran, so it never stays
                        // open after a response.
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load-more rolls page back, so the next load-more asks for the
                        // failed page again.
                        if (requestPage != 1 && page == requestPage) {
                            page--;
                        }
                        if (ptrframe != null) {
                            ptrframe.c();
                        }
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {

                        if (optimumRv != null){
                            optimumRv.a();
                        }

                        // getActivity is null once the fragment is detached, which is why the
                        // handler message is skipped then.
                        BaseCompatActivity hostActivity = (BaseCompatActivity) getActivity();
                        if (hostActivity != null) {
                            if (hostActivity.handler != null) {
                                // Sends message what 1128 to the host's handler, only when the
                                // host has one.
                                Message.obtain(hostActivity.handler, 1128).sendToTarget();
                            }
                        }
                    }
                });
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        page++;
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readStatusRefresh(ReadRefreshEvent readRefreshEvent) {
       // Every row whose id matches is updated. Tag 0 sets read and tag 1 sets collect. Tag 2 sets
       // exam and adds one to examCount, so 3 becomes 4.
       for (int position = 0; position < adapter.getData().size(); position++) {
            if (adapter.getItem(position).getId() == readRefreshEvent.articleId) {
                switch (readRefreshEvent.tag) {
                    case 0:
                        adapter.getItem(position).setRead(readRefreshEvent.status);
                        break;
                    case 1:
                        adapter.getItem(position).setCollect(readRefreshEvent.status);
                        break;
                    case 2:
                        adapter.getItem(position).setExam(readRefreshEvent.status);
                        adapter.getItem(position).setExamCount(adapter.getItem(position).getExamCount() + 1);
                        break;
                    default:
                        break;
                }
                // Runs for each matching row, even when the tag matched no case.
                adapter.c(position);
            }
        }
    }

    /**
     * EventBus delivers the latest sticky event again when a subscriber registers, so this sticky
     * handler and the ones below can also reload as soon as the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void clearAllRead(ClearReadAllEvent clearReadAllEvent) {
        page = 1;
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent loginSucEvent) {
        page = 1;
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cateListRefresh(CateListRefreshEvent genericEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshDiList(DiListRereshEvent diListRereshEvent) {
        // The new image-type filter applies from page 1, and the old rows are replaced when the
        // response arrives.
        imageType = diListRereshEvent.getImgTypeName();
        page = 1;
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void longOrShort(LongOrShortEvent longOrShortEvent) {
        // Both length filters are replaced together and the list reloads from page 1.
        epodes = longOrShortEvent.getEpodes();
        sentence = longOrShortEvent.getSentence();
        page = 1;
        requestList();
    }

    /**
     * Also called by the pull-to-refresh handler, so a manual refresh and this method take the
     * same path.
     */
    public void onFirstHidden() {
        page = 1;
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnreadData(RefreshUnreadEvent event) {
        // Reacts only inside CateListNewActivity while its currentTab is 1. It scrolls to the top
        // first so the pull check in b can pass.
        CateListNewActivity mContext = getActivity() instanceof CateListNewActivity ? (CateListNewActivity) getActivity() : null;
        if (mContext != null) {
            if (mContext.currentTab == 1) {
                optimumRv.getRecyclerView().scrollToPosition(0);
                ptrframe.d();
            }
        }
    }

    /**
     * Does nothing when the view is unbound.
     */
    public void tryLazyLoad() {
        if (ptrframe != null){
            ptrframe.d();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels this fragment's pending OkGo requests, tagged with uuid, so callbacks
        // stop reaching unbound views.
        OkGo.getInstance().cancelTag(uuid);
    }
}
