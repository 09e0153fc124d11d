/*
 * Shows the user's favorites as one tab per genre in a sliding tab layout, with a
 * CollectSubFragment for each genre. start checks login before opening it; loadData asks the
 * presenter for the favorites, and the presenter calls back into showFavorites with the result.
 * showFavorites rebuilds the tab lists, creates the pager adapter on its first call only, and
 * selects the radio-station tab if one exists. A FavoriteListRefreshEvent triggers the same load
 * again.
 */
package com.lormetix.client.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.eventbus.FavoriteListRefreshEvent;
import com.lormetix.client.ui.activity.me.fragment.CollectSubFragment;
import com.lormetix.client.utils.CollectUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteActivity extends BaseActivity implements MyFavoriteContract.View {

    private String index;

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    private List<String> genreNames = new ArrayList<>();
    private ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns without starting anything when BaseApplication.checkLoginOrNavigate reports false.
     * Otherwise it passes index as the "index" extra.
     */
    public static void start(Context from, String index) {
        GSYVideoManager.c();
        if (!BaseApplication.checkLoginOrNavigate(from)) return;
        Intent it = new Intent(from, MyFavoriteActivity.class);
        it.putExtra("index", index);
        from.startActivity(it);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        // The field stays null when the intent is missing or has no "index" extra.
        if (null != intent && intent.hasExtra("index")) {
            index = intent.getStringExtra("index");
        }
    }

    protected MyFavoritePresenter newPresenter() {
        return new MyFavoritePresenter(this);
    }

    @Override
    protected void loadData() {
        // The cast assumes the presenter came from newPresenter, which builds a
        // MyFavoritePresenter.
        if (presenter != null) ((MyFavoritePresenter) presenter).loadFavorites();
    }

    /**
     * Bound by ButterKnife to two ids. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_edit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                launchActivity(FavoriteManagerActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }


    @Override
    public void showFavorites(MyFavoriteData ens) {
        genreNames.clear();
        fragments.clear();
        // Tab to select afterwards: the radio station tab if present, else the first
        int position = 0;
        if (ens != null && ens.getData() != null && ens.getData().size() > 0) {
            // The loop keeps the last genre that matches COLLECT_TYPE_RADIO_STATION. For genres
            // [A, radio, B, radio], position ends at 3.
            for (int i = 0; i < ens.getData().size(); i++) {
                MyFavoriteData.DataBean dataBean = ens.getData().get(i);
                genreNames.add(dataBean.getGenreName());
                fragments.add(CollectSubFragment.newInstance(dataBean));
                if (CollectUtils.COLLECT_TYPE_RADIO_STATION.equals(dataBean.getGenreName())) {
                    position = i;
                }
            }
        }
        // The adapter, the paging setting and the tab link are set up only on the first call.
        // Later calls only notify the existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, genreNames);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setPagingEnabled(true);
            mSlidingTabLayout.setViewPager(mViewPager);
        }
        pagerAdapter.notifyDataSetChanged();
        // The limit equals the tab count, so every genre fragment stays alive. With zero tabs,
        // ViewPager treats a limit below 1 as 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // This check skips setCurrentItem when there are no tabs, since then position 0 is not
        // less than a size of 0.
        if (0 <= position && position < fragments.size()) {
            mViewPager.setCurrentItem(position);
        }
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Runs on the main thread, because loadData leads to view updates through showFavorites.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteListRefresh(FavoriteListRefreshEvent event) {
        loadData();
    }
}
