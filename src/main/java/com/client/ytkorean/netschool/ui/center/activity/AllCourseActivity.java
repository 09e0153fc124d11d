/*
 * A tabbed course catalogue with one AllCourseSubFragment page per course tag from the server.
 * initView reads the launch extras; initData asks the presenter for the tags; the presenter
 * answers through showCourseTags or showError. showCourseTags builds the pages, opens the tag
 * given in the intent and links the pager to the tab strip. The same pair of static video-player
 * calls runs when the page changes and when the activity is destroyed.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.presenter.AllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends BaseActivity implements View.OnClickListener, AllCourseContract.View {

    /**
     * The extra keys are prefixed with the class name so they do not clash with other screens'
     * extras.
     */
    public static final String fromExtra = "FROM_" + AllCourseActivity.class.getName();
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.vp_bottom)
    CustomViewPager mVpBottom;            //底部ViewPager

    @BindView(R.id.video_root_fl)
    FrameLayout videoRootViewFl;

    @BindView(R.id.video_full_screen)
    FrameLayout fullScreen;

    public static final String tagIdExtra = "TAG_ID_" + AllCourseActivity.class.getName();


    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course;
    }

    /**
     * This tag id comes from the intent and decides which tab opens first.
     */
    private int tagId;

    /**
     * This value is never read here; it is only forwarded to each sub fragment.
     */
    private int from = 0;

    protected AllCoursePresenter createPresenter() {
        return new AllCoursePresenter(this);
    }

    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
        // The launching intent must carry an extras bundle. A missing key gives Bundle.getInt's
        // default of 0 for both tagId and from.
        tagId = getIntent().getExtras().getInt(tagIdExtra);
        from = getIntent().getExtras().getInt(fromExtra);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ((AllCoursePresenter) presenter).loadCourseTags();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void showCourseTags(AllCourseTagBean allCourseTagBean) {
        int currentTag = 0;
        // On a null bean, null data or an empty list, no pages are added and the pager is still
        // given an empty adapter.
        if (allCourseTagBean != null && allCourseTagBean.getData() != null && allCourseTagBean.getData().size() > 0) {
            for (int i = 0; i < allCourseTagBean.getData().size(); i++) {
                AllCourseTagBean.DataBean tag = allCourseTagBean.getData().get(i);
                // The loop does not break, so with duplicate ids the last match wins. With tag ids
                // [5, 8, 12] and tagId 8, currentTag becomes 1. With tagId 0 and no tag of id 0,
                // the first tab stays selected.
                if (tag.getId() == tagId)
                    currentTag = i;
                AllCourseSubFragment courseAllFragment = AllCourseSubFragment.newInstance(tag.getId(), from);
                fragments.add(courseAllFragment);
                titles.add(tag.getName());
            }
        }
        // The raw ArrayList cast works because fragments is created as an ArrayList. Pages and
        // titles line up because both lists are appended in the same loop.
        mVpBottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments, titles));
        mVpBottom.setCurrentItem(currentTag);
        // ViewPager keeps one page on each side of the current one, so a neighbour's fragment
        // stays alive while it is off screen.
        mVpBottom.setOffscreenPageLimit(1);
        mVpBottom.setPagingEnabled(true);
        mTabLayout.setViewPager(mVpBottom);
        /***当ViewPager发生变化的时候，终止视频播放***/
        mVpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These are the same static calls as in onDestroy, and they run on every page
                // selection.
                Jzvd.a();
                MyJzvdStd.aC = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    /**
     * The player reset runs after super.onDestroy, so it still happens when the screen closes
     * without any page change.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.a();
        MyJzvdStd.aC = false;
    }
}
