/*
 * Shows the radio station home screen: a title bar and top image laid out for an immersive status
 * bar, above two swipeable tabs that each hold a sub-list fragment for index 0 or 1. initView sets
 * the status bar mode, shifts the image and title bar down, then builds the pager and tabs;
 * initData does nothing. It depends on the @BindView fields already being filled when initView
 * runs. The back button finishes the screen and the collection button opens the favourites screen
 * for radio stations.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.me.MyFavoriteActivity;
import com.lormetix.client.ui.activity.radiostation.fragment.RadioStationHomeSubListFragment;
import com.lormetix.client.utils.CollectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio station home list with two tabbed sub-list pages.
 */

public class RadioStationHomeListActivity extends BaseActivity implements RadioStationHomeListContract.View {

  /**
   * These fields are filled by RadioStationHomeListActivity_ViewBinding and set back to null by
   * its unbind.
   */
  @BindView(R.id.flTitle)
  RelativeLayout flTitle;
  @BindView(R.id.mSlidingTabLayout)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.mViewPager)
  CustomViewPager mViewPager;
  @BindView(R.id.mTopImage)
  ImageView mTopImage;

  /**
   * Filled in matching order with fragments in initViewPager, so entry i of each list describes
   * the same tab.
   */
  private List<String> titles = new ArrayList<>();
  private ArrayList<MvpBaseFragment> fragments;

  @Override
  protected MvpPresenter providePresenter() {
    return createPresenter();
  }

  protected RadioStationHomeListPresenter createPresenter() {
    return new RadioStationHomeListPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_radio_station_home_list;
  }

  @Override
  protected void initView() {
    StatusBarUtil.setImmersionMode(getActivity());
    StatusBarUtil.setLightMode(getActivity());
    //在沉浸式状态栏下，将顶部图片和标题栏下移状态栏的高度
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mTopImage.getLayoutParams();
    int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
    // The image sits the status bar height plus 35dp below the top; with a 72 pixel status bar and
    // 35dp converting to 105 pixels, topMargin becomes 177. The layout's own top margin is
    // replaced, not added to.
    imageParams.topMargin = statusBarHeight + DensityUtil.dip2px(getActivity(), 35);
    mTopImage.setLayoutParams(imageParams);
    RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) flTitle.getLayoutParams();
    // The title bar gets only the status bar height, so it sits directly under the status bar
    // while the image sits 35dp lower.
    int titleStatusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
    titleParams.topMargin = titleStatusBarHeight;
    flTitle.setLayoutParams(titleParams);
    initViewPager();
  }

  /**
   * Appends to titles, so it must run once; a second call would leave four titles against two
   * fragments.
   */
  private void initViewPager() {
    titles.add(getString(R.string.radio_station_tag_1));
    titles.add(getString(R.string.radio_station_tag_2));
    fragments = new ArrayList<>();
    fragments.add(RadioStationHomeSubListFragment.newInstance(0));
    fragments.add(RadioStationHomeSubListFragment.newInstance(1));
    final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
    mViewPager.setAdapter(adapter);
    // With two pages this keeps both fragments alive, so switching tabs does not rebuild either
    // list.
    mViewPager.setOffscreenPageLimit(fragments.size());
    mViewPager.setPagingEnabled(true);
    // The tab layout builds its tabs from the pager's adapter, so the adapter is set on the pager
    // before this call.
    mSlidingTabLayout.setViewPager(mViewPager);
  }

  @Override
  protected void initData() {
  }

  @OnClick({R.id.iv_left,R.id.bt_collection})
  public void onViewClicked(View view) {
    // Only the two ids wired in the binding reach here; anything else falls through to default and
    // is ignored.
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.bt_collection:
        // Opens the favourites screen filtered to the radio station collection type.
        MyFavoriteActivity.start(getActivity(), CollectUtils.COLLECT_TYPE_RADIO_STATION);
        break;
      default:
        break;
    }
  }
}
