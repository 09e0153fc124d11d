/*
 * Shows four swipeable CategoriesNewFragment pages, one for each slug: speaking, writing, reading
 * and listening, in that order, under a tab strip. The slug passed at launch chooses which tab
 * opens first; an unknown or missing slug opens the first tab. MyPagerAdapter reads the activity's
 * titles and fragments, so setupViewPager must fill both before the pager gets the adapter. Both
 * launch helpers store the slug under "slug", the key getBundleExtras reads.
 */
package com.lormetix.client.ui.activity.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.ClearReadAllEvent;
import com.lormetix.client.eventbus.ReadCountChangeEvent;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoriesNewActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;

    /**
     * "" when the launch bundle has no slug. selectTab's default branch then opens tab 0.
     */
    private String slug;
    /**
     * Index i names fragment i, so this order must match the order fragments are added below.
     */
    private String[] titles;
    private ArrayList<BaseMvcFragment> fragments;

    public static void launchFromActivity(BaseCompatActivity activity, String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        activity.startActivity(CategoriesNewActivity.class, bundle);
    }

    public static void launchFromFragment(BaseFragment fragment, String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        fragment.startActivity(CategoriesNewActivity.class, bundle);
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The default of "" also keeps the switch in selectTab from receiving null.
        slug = bundle.getString("slug", "");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.ai_practice_bank));

        setupViewPager();
    }

    private void setupViewPager() {
        titles = new String[]{
                getString(R.string.oral),
                getString(R.string.written),
                getString(R.string.read),
                getString(R.string.hearing),
        };

        fragments = new ArrayList<>();
        // The slug order here (speaking, writing, reading, listening) matches the index used in
        // selectTab, for example explistening opens index 3.
        fragments.add(CategoriesNewFragment.newInstance("expspeaking"));
        fragments.add(CategoriesNewFragment.newInstance("expwriting"));
        fragments.add(CategoriesNewFragment.newInstance("expreading"));
        fragments.add(CategoriesNewFragment.newInstance("explistening"));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every page alive while any one is on screen, so
        // switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(true);
        mSlidingTabLayout.setViewPager(mViewPager);

        // Runs after setViewPager so that changing the tab also moves the pager to that page.
        selectTab(slug);
    }

    /**
     * Example: "expreading" selects index 2, the third page, whose fragment was built from
     * "expreading" and titled read.
     */
    private void selectTab(String slug) {

        switch (slug) {
            case "explistening":
                mSlidingTabLayout.setCurrentTab(3);
                break;
            case "expreading":
                mSlidingTabLayout.setCurrentTab(2);
                break;
            case "expwriting":
                mSlidingTabLayout.setCurrentTab(1);
                break;
            case "expspeaking":
                mSlidingTabLayout.setCurrentTab(0);
                break;
            default:
                mSlidingTabLayout.setCurrentTab(0);
                break;
        }
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountChangeEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllRead(ClearReadAllEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expericence_practice;
    }

    /**
     * An inner class, so it reads the activity's current fragments and titles; getCount comes from
     * fragments, and titles must have at least that many entries.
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
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in setupViewPager rather than building new ones per
            // call.
            return fragments.get(position);
        }
    }

}
