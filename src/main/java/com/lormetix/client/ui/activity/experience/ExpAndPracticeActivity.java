/*
 * Shows a two-tab screen for one question type, with two ExpAndPracticeFragment pages built from
 * the same selected entry: one created with mode 1 and one with mode 2. The entry comes from the
 * "data" extra or, failing that, is looked up in the cached category response by slug and question
 * code. The tab bar and the pager are kept in step in both directions. A bottom banner that jumps
 * to the second page appears only on the first page, until the user dismisses it; that choice is
 * stored in shared preferences.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SegmentTabLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.OnTabSelectListener;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;

/**
 * 练习&题库
 */
public class ExpAndPracticeActivity extends BaseMvcActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_know)
    ImageView ivKnow;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.mGoExp)
    LinearLayout mGoExp;

    /**
     * Filled once in initView; MyPagerAdapter reads it for both the page count and the pages, so
     * its order must match tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ExpPracticeBean.DataBean.CategoriesDomainListBean selectedBean;

    private String[] tabTitles = new String[]{
            "练习", "机经"
    };

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        selectedBean = (ExpPracticeBean.DataBean.CategoriesDomainListBean) getIntent().getSerializableExtra("data");
        // Without a "data" extra, the entry is searched for in the same "slugExpData" plus slug
        // cache that CategoriesNewFragment writes, comparing the "code" extra with each entry's
        // question code. The loop does not stop early, so when several entries share a code the
        // last one wins. If none matches, selectedBean stays null and is still handed to both
        // pages.
        if (selectedBean == null) {
            String slug = getIntent().getStringExtra("slug");
            String questionCode = getIntent().getStringExtra("code");
            String exp = (String) SharedPreferenceUtil.get(getActivity(), "slugExpData" + slug, "");
            if (!TextUtils.isEmpty(exp)) {
                ExpPracticeBean practiceBean = GsonUtil.fromJson(exp, ExpPracticeBean.class);
                if (practiceBean != null && practiceBean.getData() != null && ArrayListUtil.isNotEmpty(practiceBean.getData().getCategoriesDomainList())) {
                    for (ExpPracticeBean.DataBean.CategoriesDomainListBean bean : practiceBean.getData().getCategoriesDomainList()) {
                        if (questionCode.equals(bean.getQuestionCode())) {
                            selectedBean = bean;
                        }
                    }
                }
            }
        }

        // The banner preference defaults to false, so the banner shows until mClose stores true;
        // after that it stays hidden on every later visit.
        if ((Boolean) SharedPreferenceUtil.get(getActivity(), "practice_bottom_tips", false)) {
            mGoExp.setVisibility(View.GONE);
        } else {
            mGoExp.setVisibility(View.VISIBLE);
        }


        tablayout.setTabData(tabTitles);
        // Tab taps move the pager, and the page listener below moves the tab back, so each control
        // keeps the other in sync.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Opening the information circle needs both the login flag and a non-empty token;
        // otherwise the login screen opens instead.
        ivKnow.setOnClickListener(v -> {
            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                navigateTo(InformationCircleActivity.class);
            } else {
                LoginActivity.openLogin(this, true);
            }
        });
        ivHelp.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.app-host.example/appPage/recall.html");
            bundle.putString("title", "回忆题库指导");
            navigateToWithBundle(PlayVideoWebActivity.class, bundle);
        });

        mClose.setOnClickListener(v -> {

            SharedPreferenceUtil.put(getActivity(), "practice_bottom_tips", true);
            mGoExp.setVisibility(View.GONE);
        });
        // The banner jumps straight to the second page, and onPageSelected then hides it.
        mGoExp.setOnClickListener(v -> {
            selectSecondTab();
        });

        fragments = new ArrayList<>();
        // Page 0 gets mode 1 with the exerciseExplain extra, and page 1 gets mode 2 with the
        // explain extra, matching the order of tabTitles.
        fragments.add(ExpAndPracticeFragment.newInstance(selectedBean, 1, getIntent().getStringExtra("exerciseExplain")));//练习
        fragments.add(ExpAndPracticeFragment.newInstance(selectedBean, 2, getIntent().getStringExtra("explain")));//机经
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps both fragments alive while switching between
        // them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(true);//是否能滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
                // Only the first page may show the banner, and only if it has not been dismissed;
                // moving to the second page always hides it.
                if (position == 0) {
                    if ((Boolean) SharedPreferenceUtil.get(getActivity(), "practice_bottom_tips", false)) {
                        mGoExp.setVisibility(View.GONE);
                    } else {
                        mGoExp.setVisibility(View.VISIBLE);
                    }
                } else {
                    mGoExp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding creates ExpAndPracticeActivity_ViewBinding, which fills the @BindView fields and
        // routes iv_left clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟进页面统计
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟离开页面统计
        MobclickAgent.onPause(this);
    }

    public void selectSecondTab() {
        // The pager field is null after the binding is released, so a late call does nothing
        // instead of failing; false switches pages without the scroll animation.
        if (mViewPager != null) mViewPager.setCurrentItem(1, false);
    }

    /**
     * Serves the fragments list by index. getPageTitle uses tabTitles with the same index, so both
     * must have the same length, which is two here.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exp_practice;
    }

}
