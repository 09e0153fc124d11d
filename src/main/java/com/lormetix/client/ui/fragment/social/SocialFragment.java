/*
 * Shows a two-page social screen with a custom tab header above a ViewPager, plus entry points for
 * an info circle and a group invite. initData must run first: it builds the page list, wires the
 * clicks and the pager listener, and selects page 0. Tab clicks and swipes both go through
 * selectTab, which records currentTab, moves the pager and restyles the header. The newTabVisited
 * flag is shared across restyles so that the unread dot on the second tab disappears for good once
 * that tab is first shown.
 */
package com.lormetix.client.ui.fragment.social;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.ArrayList;
import java.util.List;

public class SocialFragment extends BaseMvcFragment {

    @BindView(R.id.tv_tab_hot)
    TextView tvTabHot;
    @BindView(R.id.view_hot_line)
    View viewHotLine;
    @BindView(R.id.rl_tab_hot)
    RelativeLayout rlTabHot;
    @BindView(R.id.tv_tab_new)
    TextView tvTabNew;
    @BindView(R.id.view_new_unread)
    View viewNewUnread;
    @BindView(R.id.view_new_line)
    View viewNewLine;
    @BindView(R.id.rl_tab_new)
    RelativeLayout rlTabNew;
    @BindView(R.id.ll_info_circle)
    LinearLayout llInfoCircle;
    @BindView(R.id.ll_prepare_group)
    LinearLayout llPrepareGroup;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    private List<Fragment> fragmentList;
    /**
     * Starts false so the unread dot on the second tab is shown; highlightNewTab sets it to true
     * and it is never cleared afterwards.
     */
    private boolean newTabVisited = false;
    /**
     * Index of the shown page, kept by selectTab; -1 until initData runs, and onFirstHidden uses
     * it to index fragmentList.
     */
    private int currentTab = -1;

    @Override
    protected void initData(View view) {
        // Runs before the adapter is set, so here it mostly styles the header with the first tab
        // selected.
        selectTab(0);
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) llTop.getLayoutParams();
        params.topMargin= StatusBarUtil.getStatusBarHeight(getContext());
        llTop.setLayoutParams(params);
        rlTabHot.setOnClickListener(this::onHotTabClick);
        rlTabNew.setOnClickListener(this::onNewTabClick);
        llInfoCircle.setOnClickListener(this::onInfoCircleClick);
        llPrepareGroup.setOnClickListener(this::onPrepareGroupClick);
        fragmentList = new ArrayList<>();
        // The two pages differ only by the argument passed to newInstance: 1 for the first tab and
        // 2 for the second, in the same order as the tab indices.
        fragmentList.add(SocialTabFragment.newInstance(1));
        fragmentList.add(SocialTabFragment.newInstance(2));
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            // Left empty, with no call to super, so the adapter never removes a page once it has
            // been created; both fragments stay attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in sync when the user swipes between pages.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 热门点击-切换到热门页
     *
     * @param view
     */
    private void onHotTabClick(View view) {
        selectTab(0);
    }


    /**
     * new点击-切换到new页
     *
     * @param view
     */
    private void onNewTabClick(View view) {
        selectTab(1);
    }


    /**
     * 资讯点击
     */
    private void onInfoCircleClick(View view) {
        // Opens login unless the user is flagged as logged in and also holds a non-empty token;
        // either one missing is enough to ask for login.
        if (!AppContext.isLogin || TextUtils.isEmpty(HttpUrl.token)) {
            LoginActivity.openLogin(this, true);
        } else {
            navigateTo(InformationCircleActivity.class);
        }
    }

    /**
     * 准备加群点击
     */
    private void onPrepareGroupClick(View view) {
        // Hands the fixed label to the base class's loadWxConfig.
        loadWxConfig("报考群");
    }

    /**************************基本操作及标签状态管理***********************/

    /**
     * @param position 要切换的页面
     */
    private void selectTab(int position) {
        // A tab click calls setCurrentItem, which may fire onPageSelected and re-enter here with
        // the same position; that second pass only repeats the same styling.
        currentTab = position;
        mViewPager.setCurrentItem(position);
        // Resets both tabs first so that only the chosen one ends up highlighted; a position other
        // than 0 or 1 leaves both tabs unhighlighted.
        resetTabs();
        switch (position) {
            case 0:
                highlightHotTab();
                break;
            case 1:
                highlightNewTab();
                break;
        }
    }

    /**
     * 还原所有TAB为未选中状态
     */
    private void resetTabs() {
        //TAB new
        tvTabNew.setTextColor(Color.parseColor("#505253"));
        tvTabNew.setTextSize(17);
        tvTabNew.getPaint().setFakeBoldText(false);
        viewNewLine.setVisibility(View.GONE);
        // The dot stays visible until the second tab has been highlighted once, and it then stays
        // hidden on every later reset.
        viewNewUnread.setVisibility(newTabVisited ? View.GONE : View.VISIBLE);
        //TAB热门
        tvTabHot.setTextColor(Color.parseColor("#505253"));
        tvTabHot.setTextSize(17);
        tvTabHot.getPaint().setFakeBoldText(false);
        viewHotLine.setVisibility(View.GONE);


    }

    /**
     * 标签TAB new高亮显示
     */
    private void highlightNewTab() {
        // Selected style: accent colour, size raised from 17 to 21, underline shown and fake bold
        // on.
        tvTabNew.setTextColor(Color.parseColor("#4c8bf2"));
        tvTabNew.setTextSize(21f);
        viewNewLine.setVisibility(View.VISIBLE);
        // Set before the dot is hidden so that later calls to resetTabs keep it hidden.
        newTabVisited = true;
        viewNewUnread.setVisibility(View.GONE);
        tvTabNew.getPaint().setFakeBoldText(true);

    }

    /**
     * 标签TAB热门高亮显示
     */
    private void highlightHotTab() {
        tvTabHot.setTextColor(Color.parseColor("#4c8bf2"));
        tvTabHot.setTextSize(21f);
        viewHotLine.setVisibility(View.VISIBLE);
        tvTabHot.getPaint().setFakeBoldText(true);

    }

    /**
     * Forwards to the page currently shown; initData must have run first, or fragmentList is still
     * null and currentTab is -1.
     */
    public void onFirstHidden() {
        SocialTabFragment fragment = (SocialTabFragment) fragmentList.get(currentTab);
        if (fragment != null) {
            fragment.onFirstHidden();
        }
    }

    /**************************基本操作及标签状态管理***********************/
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social;
    }
}
