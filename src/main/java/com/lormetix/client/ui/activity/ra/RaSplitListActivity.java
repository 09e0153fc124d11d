/*
 * Hosts the RA split list screen: two tabbed RaSplitListSubFragment pages in a swipeable pager,
 * plus an end-side drawer holding a color filter. Picking a filter moves the highlight to the
 * tapped entry and stores its index in selectedColorIndex. It then posts an UpdateListEvent with
 * that index and the current page over EventBus instead of calling the pages directly. initView
 * reads the Butter Knife fields, so it relies on binding having run first. The back, help, search,
 * circle and drawer-toggle buttons all go through onViewClicked.
 */
package com.lormetix.client.ui.activity.ra;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.OnTabSelectListener;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.eventbus.UpdateListEvent;
import com.lormetix.client.ui.activity.ra.fragment.RaSplitListSubFragment;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RaSplitListActivity extends BaseActivity implements RaSplitListContract.View {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    /**
     * Tab titles are kept in the same order as subFragments, so title i labels page i.
     */
    private List<String> tagTitles = new ArrayList<>();
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_choose_collect)
    LinearLayout rlChooseCollect;
    @BindView(R.id.imgTypeLeftList)
    OptimumRecyclerView imgTypeLeftList;
    @BindView(R.id.tv_rsConfirm)
    TextView tvRsConfirm;

    /**
     * Filled by createColorFilterView from the inflated header and null until that method runs.
     */
    private TextView allFilterView;
    private TextView defaultFilterView;
    private FrameLayout redFilterLayout;
    private FrameLayout blueFilterLayout;
    private FrameLayout greenFilterLayout;
    private FrameLayout yellowFilterLayout;
    /**
     * Index of the highlighted filter: -1 default, 0 all, 1 red, 2 yellow, 3 green, 4 blue. It
     * starts at -1, so the default entry counts as selected and the first tap resets it.
     */
    private int selectedColorIndex = -1;

    private boolean isNavigate;
    private ArrayList<MvpBaseFragment> subFragments;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply a different
        // presenter while the base class still receives an MvpPresenter.
        return newPresenter();
    }

    protected RaSplitListPresenter newPresenter() {
        return new RaSplitListPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTabs();
        initFilterViews();
    }

    /*初始化Tab*/
    private void initTabs() {
        tagTitles.add(getString(R.string.ra_split_list_tag_1));
        tagTitles.add(getString(R.string.ra_split_list_tag_2));
        subFragments = new ArrayList<>();
        // Both pages use the same fragment class and are told their tab position, 0 or 1, through
        // newInstance.
        subFragments.add(RaSplitListSubFragment.newInstance(0));
        subFragments.add(RaSplitListSubFragment.newInstance(1));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), subFragments, tagTitles);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count of 2, so both pages are kept alive rather than destroyed
        // when off screen.
        mViewPager.setOffscreenPageLimit(subFragments.size());
        mViewPager.setPagingEnabled(true);

        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records an analytics event with the selected tab position as text, for example
                // "1" for the second tab; reselecting a tab records nothing.
                MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_type", String.valueOf(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFilterViews() {
        tvRsConfirm.setVisibility(View.VISIBLE);
        // Confirm only closes the drawer, because each filter entry applies its choice as soon as
        // it is tapped.
        tvRsConfirm.setOnClickListener(this::onConfirmClicked);
        // Passing false hides the header's bottom section.
        rlChooseCollect.addView(createColorFilterView(false));
    }

    private void onConfirmClicked(View v) {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Inflates the filter header, keeps its entries in fields and gives all six entries one shared
     * listener; removeTag only decides whether the bottom layout is shown or gone.
     */
    private View createColorFilterView(boolean removeTag) {
        // 构建颜色筛选视图
        View headView = View.inflate(getContext(), R.layout.head_drawerscreen, null);
        redFilterLayout = headView.findViewById(R.id.rl_red);
        blueFilterLayout = headView.findViewById(R.id.rl_blue);
        greenFilterLayout = headView.findViewById(R.id.rl_green);
        yellowFilterLayout = headView.findViewById(R.id.rl_yellow);
        LinearLayout bottomLayout = (LinearLayout) headView.findViewById(R.id.rl_bottom);
        if (removeTag) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        allFilterView = headView.findViewById(R.id.tv_all);
        defaultFilterView = headView.findViewById(R.id.tv_default);
        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(
                        RaSplitListActivity.this.getContext(),
                        "JIJING_CLICK",
                        "RA拆解颜色筛选点击"
                );
                // The previous choice is cleared first using the old index, and then the tapped
                // entry is highlighted. For example, with red selected (1), a tap on blue resets
                // red's background, sets the index to 4 and gives blue the tag background. Tapping
                // the entry that is already selected clears it and then reapplies it.
                resetColorSelection(selectedColorIndex);
                switch (view.getId()) {
                    // Text entries show selection with a background drawable plus a text color,
                    // while the color entries change only their background.
                    case R.id.tv_all:
                        selectedColorIndex = 0;
                        allFilterView.setBackgroundResource(R.drawable.block_choice191030);
                        allFilterView.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.tv_default:
                        selectedColorIndex = -1;
                        defaultFilterView.setBackgroundResource(R.drawable.block_choice191030);
                        defaultFilterView.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.rl_red:
                        selectedColorIndex = 1;
                        redFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        selectedColorIndex = 2;
                        yellowFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        selectedColorIndex = 3;
                        greenFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        selectedColorIndex = 4;
                        blueFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }
                // After unbind mViewPager is null, so late taps post nothing. Otherwise the event
                // carries the new index and the page currently shown, and an open drawer is
                // closed.
                if (RaSplitListActivity.this.mViewPager != null) {
                    EventBus.getDefault().post(new UpdateListEvent(selectedColorIndex, RaSplitListActivity.this.mViewPager.getCurrentItem()));
                    if (RaSplitListActivity.this.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                        RaSplitListActivity.this.drawerLayout.closeDrawer(GravityCompat.END);
                    }
                }
            }
        };
        allFilterView.setOnClickListener(colorClickListener);
        defaultFilterView.setOnClickListener(colorClickListener);
        redFilterLayout.setOnClickListener(colorClickListener);
        blueFilterLayout.setOnClickListener(colorClickListener);
        greenFilterLayout.setOnClickListener(colorClickListener);
        yellowFilterLayout.setOnClickListener(colorClickListener);
        return headView;
    }

    /**
     * Undoes the highlight for one index only and restores the unselected text color on the text
     * entries; an index outside -1 to 4 matches no case and changes nothing.
     */
    private void resetColorSelection(int index) {
        switch (index) {
            case 0:
                allFilterView.setBackground(null);
                allFilterView.setTextColor(Color.parseColor("#333333"));
                break;
            case -1:
                defaultFilterView.setBackground(null);
                defaultFilterView.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                redFilterLayout.setBackground(null);
                break;
            case 2:
                yellowFilterLayout.setBackground(null);
                break;
            case 3:
                greenFilterLayout.setBackground(null);
                break;
            case 4:
                blueFilterLayout.setBackground(null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ra_split_list;
    }

    /**
     * Butter Knife also routes left_layout and drawerLayout here, but the switch has no case for
     * them, so taps on them do nothing.
     */
    @OnClick({R.id.left_layout, R.id.drawerLayout, R.id.iv_left, R.id.iv_help, R.id.iv_know, R.id.tv_choose_type, R.id.ll_home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_home_search:
                openActivity(RaSplitListSearchActivity.class);
                break;
            case R.id.iv_help:
                Bundle bundle = new Bundle();
                // Opens the help page in PlayVideoWebActivity, passing its address and title under
                // the keys url and title.
                bundle.putString("url", "https://app.example/appPage/problem-center/index.html");
                bundle.putString("title", "问题中心");
                openActivityWithExtras(PlayVideoWebActivity.class, bundle);
                break;
            case R.id.iv_know:
                // The circle screen needs a login; when checkLoginOrNavigate returns false, the
                // method stops without opening it.
                if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                    return;
                }
                openActivity(InformationCircleActivity.class);
                break;
            case R.id.tv_choose_type:
                // Toggles the end-side drawer; isNavigate is set only when the drawer opens.
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    isNavigate = true;
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
        }
    }
}
