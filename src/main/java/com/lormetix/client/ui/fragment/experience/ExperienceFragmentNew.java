/*
 * Shows a two-row horizontal grid of all course videos above a tab strip and a pager holding one
 * ExpContentListFragment per tab. initData configures the grid and ties the tabs to the pager,
 * then starts two independent requests: the tab list for the "pte" slug and the course-cover list.
 * Each tab with a non-null slug adds a title and a page fragment in matching order, and the pager
 * adapter is installed once from those lists. The cover response fills the grid with every item,
 * unfiltered.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.experience.TabListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.TabFragmentAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.HScrollRvAdapter;
import com.lormetix.client.widgets.tablayout.TabLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class ExperienceFragmentNew extends BaseMvcFragment {

    private ExperienceBean headerBean = new ExperienceBean();
    private ExpVideoData videoData = new ExpVideoData();
    /**
     * Filled in step with titles by handleTabs, so index i of fragments is the page for the title
     * at index i of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Stays 1 here and is passed as the first argument of every ExpContentListFragment.newInstance
     * call.
     */
    private int page = 1;

    private String fragmentTag = "ExperienceFragmentNew";
    @BindView(R.id.exp_hrv)
    RecyclerView expHrv;
    @BindView(R.id.exp_tab)
    TabLayout expTab;
    @BindView(R.id.exp_vp)
    CustomViewPager expVp;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }


    @Override
    protected void initData(View rootView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        expHrv.setLayoutManager(gridLayoutManager);
        expTab.setupWithViewPager(expVp);
        expVp.setPagingEnabled(true);
        expVp.setOffscreenPageLimit(4);

        onFirstHidden();


    }


    private void onFirstHidden() {
        tryLazyLoad();
    }


    private void tryLazyLoad() {

        OkGo.<TabListData>get(HttpUrl.tabListUrl)
                .tag(logTag)
                .params("slug", "pte")
                .execute(new NetCallback<TabListData>(this) {
                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallResponse(TabListData t) {
                        handleTabs(t);
                    }

                    protected void handleTabs(TabListData tabListData) {
                        // A null response or an empty tab list leaves the pager without an
                        // adapter.
                        if (tabListData != null && tabListData.getData().size() > 0) {
                            for (int i = 0; i < tabListData.getData().size(); i++) {
                                // Tabs whose slug is null are skipped: of three tabs with a null
                                // slug in the middle, the pager gets two pages, titled with the
                                // first and third names.
                                if (tabListData.getData().get(i).getSlug() != null) {
                                    titles.add(tabListData.getData().get(i).getName());
                                    // Each page gets the shared page value and the id of its tab.
                                    fragments.add(ExpContentListFragment.newInstance(page, tabListData.getData().get(i).getId()));
                                }
                            }
                            // Uses the child fragment manager because the pages live inside this
                            // fragment.
                            TabFragmentAdapter vpAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles);
                            expVp.setAdapter(vpAdapter);
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }
                });

        OkGo.<ExpVideoData>get(HttpUrl.courseCoverListUrl2)
                .tag(logTag)
                .execute(new NetCallback<ExpVideoData>(this) {
                    @Override
                    protected void onCallResponse(ExpVideoData t) {
                        handleVideoData(t);
                    }

                    protected void handleVideoData(ExpVideoData videoData) {
                        // Stored before the null checks, so the field can become null.
                        ExperienceFragmentNew.this.videoData = videoData;
                        if (videoData != null && videoData.getData() != null && videoData.getData().getList() != null) {
                            // Unlike ExpMidListFragment, the grid shows the full list without
                            // filtering by author type.
                            HScrollRvAdapter hScrollRvAdapter = new HScrollRvAdapter(ExperienceFragmentNew.this, videoData.getData().getList());
                            expHrv.setAdapter(hScrollRvAdapter);
                        }
                    }


                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the three bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
