/*
 * Shows the user's orders in four tabs, each an OrderAllFragment given a different status value,
 * and keeps an unpaid-order count badge on the second tab. initView reads the starting tab from
 * the intent and builds the pager. Each onResume asks MyOrderPresenter for the unpaid count, which
 * returns through showNotPayCount; that callback updates the badge and posts the count as an
 * AddOrderEvent, and addRedPoint applies such events to the badge.
 */
package com.client.ytkorean.netschool.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddOrderEvent;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements MyOrderContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_container)
    RelativeLayout headContainer;
    @BindView(R.id.mTabView)
    CustomSlidingTabLayout mTabView;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Declared as List but built as an ArrayList, which the cast in initTabs depends on; entry i
     * pairs with tabTitles[i].
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"全部", "待支付", "已支付", "已关闭"};
    private int startIndex = 0, notPayCount;

    @Override
    protected MvpPresenter createPresenter() {
        return createMyOrderPresenter();
    }

    /**
     * onResume casts mPresenter to MyOrderPresenter, so an override of this method must still
     * return that type.
     */
    protected MyOrderPresenter createMyOrderPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivLeft.setOnClickListener(this::onBackClick);
        startIndex = getIntent().getIntExtra("index", 0);
        initTabs();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initTabs() {
        // The status values -1, 0, 1 and 3 are added in the same order as tabTitles, so the i-th
        // tab shows the i-th fragment added here.
        fragments.add(OrderAllFragment.newInstance(-1));
        fragments.add(OrderAllFragment.newInstance(0));
        fragments.add(OrderAllFragment.newInstance(1));
        fragments.add(OrderAllFragment.newInstance(3));

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        // With the limit equal to the page count of 4, all fragments stay attached while tabs are
        // switched, so each keeps its loaded list.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPagingEnabled(true);

        mTabView.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(startIndex);

        // notPayCount is still 0 here unless a count arrived before the tabs were built;
        // showNotPayCount handles counts that arrive later.
        if (notPayCount > 0) {
            mTabView.showMsg(1, notPayCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyOrderActivity_ViewBinding, which throws if any of
        // the five ids is missing from the layout in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MyOrderPresenter) mPresenter).loadNotPayCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddOrderEvent event) {
        if (mTabView != null) {
            mTabView.showMsg(1, event.getCount());
        }
    }

    @Override
    public void showNotPayCount(NotPayOrderCountBean notPayOrderCount) {
        // Index 1 is the second tab title; a count of 0 or less hides the badge instead of showing
        // it.
        notPayCount = notPayOrderCount.getData();
        if (mTabView != null) {
            if (notPayCount > 0) {
                mTabView.showMsg(1, notPayCount);
            } else {
                mTabView.hideMsg(1);
            }
        }
        EventBus.getDefault().post(new AddOrderEvent(notPayOrderCount.getData()));
    }
}
