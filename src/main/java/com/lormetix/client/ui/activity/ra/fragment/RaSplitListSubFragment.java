/*
 * Shows one frequentScreen's list of split practice items with pull-to-refresh and paging, plus a
 * banner for the last submitted item. A refresh or a scroll to the end calls loadList, which asks
 * the presenter for the page that loadMoreHelper tracks, using frequentScreen from the arguments
 * and the current colorFilter. The presenter answers through showList or showError. A matching
 * UpdateListEvent changes colorFilter and triggers a refresh. Taps on items and on the banner open
 * RaSplitDetailActivity.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.eventbus.UpdateListEvent;
import com.lormetix.client.ui.activity.ra.RaSplitDetailActivity;
import com.lormetix.client.ui.activity.ra.adapter.RaSplitListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaSplitListSubFragment extends BaseFragment<RaSplitListSubPresenter> implements RaSplitListSubContract.View {

    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.rl_last_time)
    RelativeLayout rl_last_time;
    @BindView(R.id.tv_last_time_tip_1)
    TextView tv_last_time_tip_1;
    private LoadMoreHelp loadMoreHelper;
    private RaSplitListAdapter adapter;
    /**
     * Set from the "frequentScreen" argument in init; it selects which list the presenter fetches
     * and which UpdateListEvents this page reacts to.
     */
    private int frequentScreen;
    /**
     * Filter value sent with every request; it starts at 0 and only updateListChoose changes it.
     */
    private int colorFilter = 0;
    /**
     * wpId of the last submitted item, opened by a banner tap; it keeps its old value when a later
     * response has no last submission.
     */
    private long lastWpId;
    /**
     * Total count from the latest response, passed to the detail screen on an item tap; a total of
     * 0 empties the list.
     */
    private long total = 0;

    @Override
    protected RaSplitListSubPresenter createPresenter() {
        return new RaSplitListSubPresenter(this);
    }

    /**
     * Stores frequentScreen in the arguments bundle so init can read it back, including after the
     * fragment is recreated.
     */
    public static RaSplitListSubFragment newInstance(int frequentScreen) {
        Bundle bundle = new Bundle();
        bundle.putInt("frequentScreen", frequentScreen);
        RaSplitListSubFragment fragment = new RaSplitListSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ra_split_list_sub;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void init(View view) {
        if (getArguments() != null) {
            frequentScreen = getArguments().getInt("frequentScreen");
        }
        rvCourseList.setScrollBarSize(0);
        // initPtrFrame runs before setupList, but its refresh handler uses loadMoreHelper, which
        // setupList creates; the first refresh is therefore posted rather than run at once.
        initPtrFrame();
        setupList();
    }

    private void initPtrFrame() {
        ptrframe.setResistance(4);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull resets paging through loadMoreHelper.refresh, which is given onLoadMore
                // to issue the request.
                loadMoreHelper.refresh(RaSplitListSubFragment.this::onLoadMore);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests rvCourseList rather than the content view, so a pull starts only when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCourseList, header);
            }


        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Delayed by 100 ms so the first load starts after setupList has built loadMoreHelper and
        // the adapter.
        ptrframe.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        // The posted call may run after unbind has set ptrframe to null, in which case it is
        // skipped.
        if (ptrframe == null) return;
        ptrframe.autoRefresh();
    }

    /**
     * Returns Unit so it can serve as a Kotlin no-argument callback; onLoadMore feeds refresh and
     * loadMore feeds load-more, and both end in loadList.
     */
    private Unit onLoadMore() {
        loadList();
        return null;
    }

    private void loadList() {
        // Skips the request when no presenter is attached; the page index and size (30) come from
        // loadMoreHelper.
        if (presenter != null) {
            presenter.requestList(loadMoreHelper.getPageIndex(),loadMoreHelper.getPageSize(),frequentScreen,colorFilter);
        }
    }

    private void setupList() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(30);
        adapter = new RaSplitListAdapter(new ArrayList<>());
        adapter.setEmptyView(createEmptyView());

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns at once when the login check fails, so no detail screen opens.
            if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                return;
            }
            RaSplitListBean.DataBean.DataSubBean item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.rl_all) {
                // Passes the current page index and size, the tapped position, total and
                // frequentScreen to the detail screen, along with the item's wpId.
                RaSplitDetailActivity.startWithParams(getContext(), item.getWpId(), loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), position, total,frequentScreen);
            }
        });

        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseList.setAdapter(adapter);
        loadMoreHelper.setupLoadMore(rvCourseList, adapter, this::loadMore);
    }

    private Unit loadMore() {
        loadList();
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateListChoose(UpdateListEvent event) {
        // Delivered on the main thread; because it is sticky, the last posted event can also
        // arrive when this subscriber registers. Events for another frequentScreen are ignored.
        if (event.getFrequentScreen() == frequentScreen) {
            colorFilter = event.getColor();
            // the request uses -1 and 0 the other way round than the event
            if (colorFilter == -1) {
                colorFilter = 0;
            } else if (colorFilter == 0) {
                colorFilter = -1;
            }
            // Example: an event color of -1 becomes 0, 0 becomes -1, and 2 stays 2; autoRefresh
            // then reloads from the start with the new filter.
            ptrframe.autoRefresh();
        }
    }

    @Override
    public void showList(RaSplitListBean listBean) {
        try {
            // Closes the refresh header first, so it closes even when the response has no data or
            // a later step throws.
            ptrframe.refreshComplete();
            if (listBean != null&&listBean.getData() != null) {
                if (listBean.getData().getList() != null) {
                    // loadMoreHelper receives the page's item count and chooses between replacing
                    // the list and appending to it.
                    loadMoreHelper.onLoadResult(listBean.getData().getList().size(),() -> setItems(listBean),() -> appendItems(listBean));
                }
                total = listBean.getData().getTotal();
                // A total of 0 clears the list even when the response had no list, which leaves
                // the empty view showing.
                if (total == 0) {
                    adapter.setNewData(new ArrayList<>());
                }
                // The banner shows only when the last submission has a non-empty title; otherwise
                // it is hidden and lastWpId is left unchanged.
                if (listBean.getData().getLastSubmit() != null && !TextUtils.isEmpty(listBean.getData().getLastSubmit().getTitle())) {
                    lastWpId = listBean.getData().getLastSubmit().getWpId();
                    rl_last_time.setVisibility(View.VISIBLE);
                    tv_last_time_tip_1.setText("上次练习到【" + listBean.getData().getLastSubmit().getTitle() + "】");
                } else {
                    rl_last_time.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Errors raised while applying the response are printed and not rethrown.
            e.printStackTrace();
        }
    }

    private Unit setItems(RaSplitListBean listBean) {
        adapter.setNewData(listBean.getData().getList());
        return null;
    }

    private Unit appendItems(RaSplitListBean listBean) {
        adapter.addData(listBean.getData().getList());
        return null;
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToastShort(getContext(),message);
    }

    @OnClick({R.id.rl_last_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_last_time:
                // Opens the detail screen for the last submitted item that showList recorded.
                RaSplitDetailActivity.start(context, lastWpId);
                break;
            default:
                break;
        }
    }
}
