/*
 * Hosts a plan tab (UserPlanFragment) and a strategy tab (UserSuggestFragment) in a swipeable
 * pager under a tab strip, with back and calendar buttons. Its presenter fetches plan practice
 * data, and onPlanLoaded then sets the layout. With no plan data the calendar button is hidden and
 * the pager jumps to the strategy tab. Otherwise the strategy fragment's start button is hidden
 * and the calendar button shown. An AddStudyPlanEvent shows the calendar button again.
 */
package com.lormetix.client.ui.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;
import com.lormetix.client.eventbus.AddStudyPlanEvent;
import com.lormetix.client.ui.activity.plan.calendar.UserCalendarActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPlanActivity extends BaseActivity implements UserPlanContract.View {

    /**
     * ButterKnife.bind in onCreate fills these fields through UserPlanActivity_ViewBinding; they
     * stay null before that call.
     */
    @BindView(R.id.mTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Built in initView and handed with the pager to the tab layout, so its order must match the
     * fragments list: plan first, strategy second.
     */
    String[] tabTitles;
    ArrayList<MvpBaseFragment> fragments = new ArrayList<>();

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The result becomes the base class presenter and is cast back to UserPlanPresenter in
     * loadData, so an override must still return that type.
     */
    protected UserPlanPresenter newPresenter() {
        return new UserPlanPresenter(this);
    }

    @Override
    protected void initView() {
        tabTitles = new String[]{getResources().getString(R.string.plan), getResources().getString(R.string.plan_strategy)};
        initFragments();
        ivRight.setOnClickListener(this::onCalendarClick);
        ivLeft.setOnClickListener(this::onBackClick);
    }

    /**
     * Records an analytics click event before opening the calendar screen.
     */
    private void onCalendarClick(View v) {
        MobclickAgent.onEvent(getContext(), "view_click_event", "学习日历点击");
        startActivity(UserCalendarActivity.class);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initFragments() {
        fragments.add(UserPlanFragment.newInstance());
        fragments.add(UserSuggestFragment.newInstance());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setPagingEnabled(true);
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    /**
     * Requests the plan practice data; the answer arrives in onPlanLoaded.
     */
    @Override
    protected void loadData() {

        ((UserPlanPresenter) presenter).loadPlanPractice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onSuggestLoaded(SuggestBean bean) {

    }

    @Override
    public void onPlanLoaded(PlanPracticeBean bean) {
        if (bean.getData() == null) {
            ivRight.setVisibility(View.GONE);
            setCurrentTab(1);
        } else {
            // Index 1 holds the UserSuggestFragment added second in initFragments; the cast relies
            // on that order.
            if (ArrayListUtil.isUseful(fragments, 1)) {
                UserSuggestFragment suggestFragment = (UserSuggestFragment) fragments.get(1);
                suggestFragment.hideStartButton();
            }
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches pages without a scroll animation; the null check covers calls made before the views
     * are bound.
     */
    public void setCurrentTab(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_plan;
    }

    /**
     * Saves, search results and errors are not acted on here; UserPlanFragment implements the same
     * callbacks for its own presenter.
     */
    @Override
    public void onDataSaved(BaseData baseData) {

    }

    @Override
    public void onSearchLoaded(SearchResultBean bean) {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    /**
     * Runs on the main thread, so the view may be touched; UserPlanFragment posts this event from
     * onDataSaved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStudyPlan(AddStudyPlanEvent event) {
        ivRight.setVisibility(View.VISIBLE);
    }
}
