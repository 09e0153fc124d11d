/*
 * Pages the logged-in user's comments from the server, ten per page, with pull-to-refresh and
 * manual load-more, following the same flow as the collect list. pageIndex is the next page to
 * request: refresh, login and browse events reset it to 1 and clear the adapter first, and a
 * response advances it only when it brings items. Errors are shown both as a toast and on the
 * list. A response that arrives after the view or the adapter is gone is ignored entirely.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HistoryCommentData;
import com.lormetix.client.eventbus.BrowseRefreshEvent;
import com.lormetix.client.eventbus.MeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.me.adpter.HistoryCommentAdapter;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeCommentFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener, OnRefreshListener {

    @BindView(R.id.optimum_rv)
    NewOptimumRecyclerView mOptimumRecyclerView;
    HistoryCommentAdapter historyAdapter;

    /**
     * Starts at 1 and is reset to 1 by every full reload; it is advanced only after a page that
     * returned items.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected void initData(View rootView) {
        historyAdapter = new HistoryCommentAdapter(MeCommentFragment.this);
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(historyAdapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        MyCustomRefHeadView header = new MyCustomRefHeadView(getContext());

        mOptimumRecyclerView.setRefreshListener(this, header);
        // Automatic load-more is off; onLoadMore simply requests the current pageIndex again
        // through onFirstHidden.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    private void onFirstHidden() {
        if (AppContext.isLogin) {
            // Requests page pageIndex with perPage 10, tagged with the fragment's uuid.
            OkGo.<HistoryCommentData>get(HttpUrl.userCommentsUrl2)
                    .tag(uuid)
                    .params("perPage", 10)
                    .params("page", pageIndex)
                    .execute(new NetCallback<HistoryCommentData>(this) {
                        @Override
                        protected void onCallResponse(HistoryCommentData response) {
                            handleResponse(response);
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            // The error is shown as a toast and the load-more is marked failed;
                            // pageIndex is unchanged, so the next load asks for the same page again.
                            showToast(msg);
                            if (mOptimumRecyclerView != null) {
                                mOptimumRecyclerView.a(code, msg);
                            }
                        }

                        @Override
                        protected void onAfter() {
                            // Guarded because unbind sets the recycler view to null while the
                            // request may still be running.
                            if (mOptimumRecyclerView != null){
                                mOptimumRecyclerView.refreshComplete();
                            }
                        }

                        protected void handleResponse(HistoryCommentData response) {
                            // If the view or the adapter is gone, nothing is added and pageIndex
                            // is not advanced.
                            if (mOptimumRecyclerView != null && historyAdapter != null) {
                                if (pageIndex == 1) {
                                    if (ArrayListUtil.isNotEmpty(response.getData())) {
                                        historyAdapter.addAll(response.getData());
                                    } else {
                                        // Only an empty first page switches to the empty state; an
                                        // empty later page keeps the rows already shown.
                                        mOptimumRecyclerView.setEmptyType(2147483635);
                                    }
                                } else {
                                    if (ArrayListUtil.isNotEmpty(response.getData())) {
                                        historyAdapter.addAll(response.getData());
                                    }
                                }
                                // If page 2 returns 10 comments, pageIndex becomes 3 and true is
                                // passed as the second flag; if it returns none, pageIndex stays 2
                                // and false is passed.
                                if (ArrayListUtil.isNotEmpty(response.getData())) {
                                    pageIndex++;
                                    if (mOptimumRecyclerView != null){
                                        mOptimumRecyclerView.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (mOptimumRecyclerView != null){
                                        mOptimumRecyclerView.loadMoreFinish(false, false);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // When logged out, no request is sent and the refresh state is simply ended.
            mOptimumRecyclerView.refreshComplete();
        }

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onFirstHidden();
    }

    @Override
    public void onRefresh(PtrFrameLayout mPtrFrame) {
        pageIndex = 1;
        // Clearing before the request means the first page replaces the old list instead of being
        // appended to it.
        historyAdapter.clear();
        onFirstHidden();
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        HistoryCommentData.HistoryCommentBean item = (HistoryCommentData.HistoryCommentBean) historyAdapter.getItem(position);
        // Type 0 opens the experience detail; any other type opens the practice detail with an
        // empty string as the first argument, since the comment bean's navigation value is not
        // passed.
        if (item.getType() == 0){
            ExperienceDetailActivity.launchFromFragment(this, item.getPostId());
        }else {
            PracticeDetailActivity2.launchFromFragment(this, "", item.getPostId(), item.getCategories(), item.getType(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent meRefreshEvent) {
        if (AppContext.isLogin) {
            // Logging in restarts paging from an empty list; logging out clears the list and shows
            // the empty state.
            pageIndex = 1;
            historyAdapter.clear();
            onFirstHidden();
        } else {
            historyAdapter.clear();
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void browseRefresh(BrowseRefreshEvent browseRefreshEvent) {
        // A browse refresh reloads from page 1 only when logged in; when logged out, the list is
        // left unchanged.
        if (AppContext.isLogin) {
            pageIndex = 1;
            historyAdapter.clear();
            onFirstHidden();
        }
    }

}
