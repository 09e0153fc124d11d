/*
 * Shows a paged list of the logged-in user's likes, fetched from HttpUrl.userLikesUrl ten at a
 * time. initData wires the adapter, refresh header and load-more handler, then calls
 * onFirstHidden, which requests the page held in page. A non-empty response hands the data to the
 * adapter and advances page; an empty first page switches the list to its empty type.
 * Pull-to-refresh and the two EventBus events reset page to 1 before fetching again. Clicking the
 * empty view opens login when logged out, and tapping an item opens a detail screen chosen by the
 * item's type.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HistoryLikeData;
import com.lormetix.client.eventbus.BrowseRefreshEvent;
import com.lormetix.client.eventbus.MeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.me.adpter.HistoryLikeAdapter;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import okhttp3.Call;

import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//点赞
public class MeLikeFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler,
        ItemClickListener, OnRefreshListener {

    /**
     * Package-visible so MeLikeFragment_ViewBinding can assign it; that binding's unbind sets it
     * back to null.
     */
    @BindView(R.id.optimum_rv)
    NewOptimumRecyclerView mOptimumRecyclerView;
    HistoryLikeAdapter adapter;
    /**
     * Next page to request. It starts at 1 and rises only after a response with data: page 1
     * returns items, so the next load asks for page 2; if page 2 is empty, it stays at 2.
     */
    private int page = 1;

    @Override
    protected void initData(View root) {
        adapter = new HistoryLikeAdapter(this);
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        MyCustomRefHeadView headView = new MyCustomRefHeadView(getContext());
        mOptimumRecyclerView.a(this, headView);
        LoadMoreContainer loadMoreContainer = mOptimumRecyclerView.getLoadMoreContainer();
        loadMoreContainer.setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        // Logged-out users get no request, only the empty type, which onClick turns into a login
        // prompt.
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            // empty-state type shown when there is nothing to list
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }
    private void onFirstHidden() {
        if (AppContext.isLogin){
            // Login is checked again because load-more and refresh can call this method after the
            // user has logged out.
            GetRequest<HistoryLikeData> getRequest = OkGo.get(HttpUrl.userLikesUrl);
            // Ten items per page, with the current page number sent as a query parameter.
            getRequest.tag(uuid).params("perPage", 10).params("page", page).execute(new NetCallback<HistoryLikeData>(this) {
                @Override
                protected void onCallResponse(HistoryLikeData response) {
                    // Only the first page can set the empty type. A later empty page leaves the
                    // rows that were already loaded in place.
                    if (page == 1) {
                        if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                            adapter.a(response.getData());
                        } else {
                            mOptimumRecyclerView.setEmptyType(2147483635);
                        }
                    } else {
                        if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                            adapter.a((Collection) response.getData());
                        }
                    }
                    // The two branches differ only in the second flag given to the list, which is
                    // true when this page had data. page advances only in the first branch.
                    if (ValidateUtil.isCollectionNotEmpty(response.getData())) {
                        page += 1;
                        // The field can already be null when a response arrives after the view
                        // binding has been released.
                        if (mOptimumRecyclerView != null) {
                            mOptimumRecyclerView.a(false, true);
                        }
                    } else {
                        if (mOptimumRecyclerView != null) {
                            mOptimumRecyclerView.a(false, false);
                        }
                    }
                }

                @Override
                protected void onCallError(int errorCode, String msg, Call call, Exception e) {
                    // The server message is shown as a toast and also passed to the list together
                    // with the error code.
                    showToast(msg);
                    if (mOptimumRecyclerView != null) {
                        mOptimumRecyclerView.a(errorCode, msg);
                    }
                }

                @Override
                protected void onAfter() {
                    // Null-guarded for the same reason as the success path.
                    if (mOptimumRecyclerView != null) {
                        mOptimumRecyclerView.a();
                    }
                }
            });
        } else {
            mOptimumRecyclerView.a();
        }
    }

    /**
     * Load-more handler. It sends no page reset, so it fetches whatever page the last non-empty
     * response left in page.
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        onFirstHidden();
    }

    /**
     * Refresh handler. Setting page to 1 first makes the response take the first-page branch,
     * including the empty-type case.
     */
    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        adapter.g();
        onFirstHidden();
    }

    @Override
    public void onClick(View view) {
        // Registered as the empty-view click in initData; it does nothing when the user is already
        // logged in.
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes every adapter item is a HistoryLikeBean.
        HistoryLikeData.HistoryLikeBean bean = (HistoryLikeData.HistoryLikeBean) adapter.g(position);
        // Type 0 opens ExperienceDetailActivity with only the post id. Every other type opens
        // PracticeDetailActivity2, which also receives the categories and the type itself.
        if (bean.getType() == 0) {
            //        跳转分享详情
            ExperienceDetailActivity.launchFromFragment(this, bean.getPostId());
        } else {
            PracticeDetailActivity2.launchFromFragment(this, "", bean.getPostId(),
                    bean.getCategories(), bean.getType(), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent meRefreshEvent) {
        // Logged in, it reloads from page 1. Logged out, it shows the empty type without resetting
        // page; the next reload that resets page also restores paging.
        if (AppContext.isLogin) {
            page = 1;
            adapter.g();
            onFirstHidden();
        } else {
            adapter.g();
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void browseRefresh(BrowseRefreshEvent browseRefreshEvent) {
        // Unlike loginEvent, it does nothing while logged out.
        if (AppContext.isLogin) {
            page = 1;
            adapter.g();
            onFirstHidden();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain optimum_rv, because the binding treats that view as required.
        return R.layout.fragment_me_browse;
    }

}
