/*
 * Builds a tabbed screen from three tab-and-pager pairs. The head and mid pagers each get two
 * fixed list fragments when the view is set up. The bottom pager is filled only after a network
 * request for the tab list returns. initData wires the two fixed pagers, stretches them on tall
 * screens, underlines the "more" label and then starts that request. The response callback,
 * handleTabList, builds one content fragment per usable entry and sets the bottom adapter. Tapping
 * the "more" label opens a video page using the URL and title held by the second mid fragment.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.experience.TabListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.TabFragmentAdapter;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.widgets.tablayout.TabLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class ExperienceFragmentTest extends BaseMvcFragment {


    @BindView(R.id.exp_tabhead)
    TabLayout expTabhead;
    @BindView(R.id.exp_vphead)
    CustomViewPager expVphead;
    @BindView(R.id.exp_tabmid)
    TabLayout expTabmid;
    @BindView(R.id.exp_vpmid)
    CustomViewPager expVpmid;
    @BindView(R.id.exp_tab)
    TabLayout expTab;
    @BindView(R.id.exp_vp)
    CustomViewPager expVp;
    @BindView(R.id.exp_midmore)
    TextView expMidmore;

    private ExperienceBean experienceBean=new ExperienceBean();
    private ExpVideoData expVideoData = new ExpVideoData();
    /**
     * Filled in step with tabTitles by handleTabList, so the fragment at index i belongs to the
     * title at index i. Neither list is cleared here, so each response appends to what is already
     * there.
     */
    private ArrayList<Fragment> contentFragments = new ArrayList<>();
    private ArrayList<Fragment> headFragments = new ArrayList<>();
    private ArrayList<Fragment> midFragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Passed unchanged to every content fragment; nothing here changes it from 1.
     */
    private int contentType=1;
    private String tag = "ExperienceFragmentNew";



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience_module;
    }

    @Override
    protected void initData(View view) {
        ArrayList<String> headTitles = new ArrayList<>();
        ArrayList<String> midTitles = new ArrayList<>();

        String olc = getResources().getString(R.string.Online_courses);
        String ofc = getResources().getString(R.string.Offline_courses);
        String video = getResources().getString(R.string.classes);
        String prztm = getResources().getString(R.string.sharing);


        headTitles.add(olc);
        headTitles.add(ofc);
        midTitles.add(video);
        midTitles.add(prztm);
        // Make the pagers taller on screens longer than 16:9
        if (HttpUrl.screenRatio > 1.95) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expVphead.getLayoutParams();
            params.width =  RelativeLayout.LayoutParams.MATCH_PARENT;
            // Adds height in proportion to how far the ratio exceeds 16:9, converted from dp to
            // pixels. For a ratio of 2.0 that is (2.0 - 1.77777) * 70, about 15.6 dp. Just past
            // the 1.95 threshold it is about 12.1 dp.
            params.height = params.height + DensityUtil.dip2px(getContext(), (float) ((HttpUrl.screenRatio-1.77777) * 70));
            expVphead.setLayoutParams(params);
        }
        // Applies the same extra height to the mid pager so both fixed pagers grow together.
        if (HttpUrl.screenRatio > 1.95) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expVpmid.getLayoutParams();
            params.width =  RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = params.height + DensityUtil.dip2px(getContext(), (float) ((HttpUrl.screenRatio-1.77777) * 70));
            expVpmid.setLayoutParams(params);
        }

        headFragments.add(ExpHeadListFragment.newInstance(0));
        headFragments.add(ExpHeadListFragment.newInstance(1));

        // The mid fragment at index 1 is the one onViewClicked reads from, so this order matters.
        midFragments.add(ExpMidListFragment.newInstance(0));
        midFragments.add(ExpMidListFragment.newInstance(1));

        expTabhead.setupWithViewPager(expVphead);
        expVphead.setPagingEnabled(true);
        // With only two pages, a limit of 1 keeps both pages alive while the user swipes between
        // them.
        expVphead.setOffscreenPageLimit(1);
        expTabmid.setupWithViewPager(expVpmid);
        expVpmid.setPagingEnabled(true);
        expVpmid.setOffscreenPageLimit(1);

        expVphead.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), headFragments, headTitles));
        expVpmid.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), midFragments, midTitles));
        expTab.setupWithViewPager(expVp);
        expVp.setPagingEnabled(true);
        String mes=getResources().getString(R.string.all2);
        Spannable all;
        Spannable t =  Spannable.Factory.getInstance().newSpannable(mes);
        UnderlineSpan us = new UnderlineSpan();
        all = t;
        // t and all are the same object. The underline covers the whole label, from 0 to its
        // length.
        all.setSpan(us, 0, all.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        expMidmore.setText(all);
        onFirstHidden();

    }

    private void onFirstHidden() {

        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Requests the tab list with slug "pte" and tags the request with requestTag. A success
        // goes to handleTabList, and a failure only shows the server message as a toast.
        OkGo.get(HttpUrl.EXPERIENCE_TAB_LIST)
                .tag(requestTag)
                .params("slug", "pte", new boolean[0])
                .execute(new NetCallback<TabListData>(this) {

                    @Override
                    protected void onCallResponse(TabListData data) {
                        handleTabList(data);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    protected void onAfter() {
                        //finally
                    }
                });
    }



    protected void handleTabList(TabListData data){
      // Does nothing when the response is null or its list is empty. Entries whose slug is null
      // are skipped entirely, with no title and no fragment. For example, three entries with one
      // null slug give two tabs.
      if(data!=null&&data.getData().size()>0){
            for(int i=0;i<data.getData().size();i++){
                if(data.getData().get(i).getSlug()!=null){
                tabTitles.add(data.getData().get(i).getName());
                contentFragments.add(ExpContentListFragment.newInstanceWithMenu(contentType,data.getData().get(i).getId(), false));
            }
            }
            // A limit of size - 1 keeps every content page in memory, so switching tabs never
            // rebuilds one. With two tabs the limit is 1. With zero or one fragments the pager
            // keeps its default.
            if (contentFragments != null && contentFragments.size() > 1) {
                expVp.setOffscreenPageLimit(contentFragments.size() - 1);
            }
            // Still runs when every entry was skipped, which leaves the bottom pager with an empty
            // adapter.
            expVp.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), contentFragments, tabTitles));
        }
    }
    /**
     * Set in onCreateView and released in onDestroyView, so the views bound here are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
    @OnClick(R.id.exp_midmore)
    public void onViewClicked() {
        // Reads from the second mid fragment created in initData. The cast relies on that list
        // holding ExpMidListFragment instances.
        ExpMidListFragment midFrag=(ExpMidListFragment)midFragments.get(1);
        Bundle b = new Bundle();
        b.putString("url", midFrag.getVideoUrl());
        b.putString("title", midFrag.getVideoTitle());
        // Opens PlayVideoWebActivity through the mid fragment, passing the URL and title under the
        // keys "url" and "title".
        midFrag.navigateToWithBundle(PlayVideoWebActivity.class, b);
    }
}
