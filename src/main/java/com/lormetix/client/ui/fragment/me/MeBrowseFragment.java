/*
 * Shows the logged-in user's browse history from the local greenDAO database, with no network call
 * involved. onFirstHidden loads this user's rows, trims storage to the last 10, reverses them so
 * the newest is on top, and replaces the adapter contents. It runs from initData and from the two
 * EventBus handlers, and it only touches the list when the user is logged in; otherwise the list
 * is cleared and the empty view is shown. Tapping a row opens either the practice or the
 * experience detail screen, depending on the row's history type.
 */
package com.lormetix.client.ui.fragment.me;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.database.BrowseHistoryDao;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.eventbus.BrowseRefreshEvent;
import com.lormetix.client.eventbus.MeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.me.adpter.HistoryBrowseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeBrowseFragment extends BaseMvcFragment implements View.OnClickListener, ItemClickListener {

    private String tag = MeBrowseFragment.class.getSimpleName();

    @BindView(R.id.optimum_rv)
    NewOptimumRecyclerView mOptimumRecyclerView;

    HistoryBrowseAdapter historyAdapter;
    /**
     * Assigned in initData; onFirstHidden and the event handlers depend on it being set first.
     */
    private BrowseHistoryDao browseHistoryDao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    protected void initData(View rootView) {
        browseHistoryDao = DaoUtil.INSTANCE.getDaoSession().getBrowseHistoryDao();
        historyAdapter = new HistoryBrowseAdapter(this);
        mOptimumRecyclerView.setEmptyOnClick(this);
        mOptimumRecyclerView.setAdapter(historyAdapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            // The same empty type is used in all three "me" fragments whenever the user is logged
            // out or there is nothing to show.
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    private void onFirstHidden() {
        // With no user id the method returns without clearing the adapter, so rows already on
        // screen stay.
        if (TextUtils.isEmpty(HttpUrl.userId)) {
            return;
        }

        // No ordering is applied to the query, so the code treats the end of the returned list as
        // the newest entries.
        List<BrowseHistory> list = browseHistoryDao.queryBuilder().where(BrowseHistoryDao.Properties.UserId.eq(HttpUrl.userId)).list();
        List<BrowseHistory> browseHistories = new ArrayList<>();
        // keep only the latest 10 entries
        if (list.size() > 10) {
            // With 13 rows, indexes 3 to 12 are kept and indexes 0 to 2 are deleted below.
            for (int i = list.size() - 10; i < list.size(); i++) {
                browseHistories.add(list.get(i));
            }
            // Only this user's older rows are deleted, then the kept rows are written back in one
            // transaction.
            browseHistoryDao.deleteInTx(list.subList(0, list.size() - 10));
            browseHistoryDao.insertOrReplaceInTx(browseHistories);
        } else {
            browseHistories.addAll(list);
        }
        // newest first
        List<BrowseHistory> browseHistories2 = new ArrayList<>();
        // Copies in reverse order, so [a, b, c] becomes [c, b, a] and the newest row is shown
        // first.
        for (int i = browseHistories.size(); i > 0; i--) {
            browseHistories2.add(browseHistories.get(i - 1));
        }

        // Clearing before adding makes each call a full replacement, so repeated events do not
        // duplicate rows.
        historyAdapter.clear();
        historyAdapter.addAll(browseHistories2);
    }


    @Override
    public void onClick(View v) {
        // Wired as the empty view's click handler; a logged-out user is sent to login, and a
        // logged-in user's tap does nothing.
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        BrowseHistory item = (BrowseHistory) historyAdapter.getItem(position);
        // History type 1 opens the practice detail with slug, article id, categories and type; any
        // other value opens the experience detail with the article id only.
        if (item.getHistoryType() == 1) {
            PracticeDetailActivity2.launchFromFragment(this, item.getSlug(), item.getArticleId(), item.getCategories(), item.getType(), 0);
        } else {
            ExperienceDetailActivity.launchFromFragment(this, item.getArticleId());
        }
    }

    /**
     * Login changes and browse refreshes are handled identically: reload when logged in, else
     * clear and show the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(MeRefreshEvent meRefreshEvent) {
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            historyAdapter.clear();
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void browseRefresh(BrowseRefreshEvent browseRefreshEvent) {
        if (AppContext.isLogin) {
            onFirstHidden();
        } else {
            historyAdapter.clear();
            mOptimumRecyclerView.setEmptyType(2147483635);
        }
    }

}
