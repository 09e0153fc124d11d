/*
 * Shows a vertical list of titled sections with four radio tabs above it that act as shortcuts.
 * Tapping a tab scrolls the list to that tab's section, and scrolling the list checks the tab
 * whose section is at the top. setData is the entry point: it maps each navigation entry to a row
 * index in tabPositions, builds the list with initTabList, then labels and wires the tabs with
 * setupTabButtons. scrollToTab and the scroll listener share targetPosition and isMove, so a jump
 * to a row below the screen can be finished once that row appears.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.adapter.SuperviseTabAdapter;
import com.client.ytkorean.module_experience.widgets.MyRecycle;
import com.client.ytkorean.module_experience.widgets.recycleritemanim.ExpandableViewHoldersUtil;

import java.util.ArrayList;
import java.util.List;

public class SuperviseTabFragment extends BaseFragment implements DConstract.View {


    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.rb_tab4)
    RadioButton rbTab4;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rv_tab_class)
    MyRecycle rvTabClass;
    /**
     * These hold the jumpTid of navigation entries 0 to 3 and are set in setupTabButtons. Each
     * stays 0 when fewer entries arrive. The scroll listener compares the top row's id against
     * them.
     */
    private int tab1Value;
    private int tab2Value;
    private int tab3Value;
    private int tab4Value;
    /**
     * 目标跳转位置
     */
    private int targetPosition;
    /**
     * 是否需要再次跳转
     */
    private boolean isMove;


    /**
     * Creates the fragment with an empty argument bundle; the data arrives later through setData.
     */
    public static SuperviseTabFragment newInstance() {
        Bundle args = new Bundle();
        SuperviseTabFragment fragment = new SuperviseTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise_tab;
    }

    /**
     * Resets the expand state held by the ExpandableViewHoldersUtil singleton, which the list
     * adapter's rows also use, so rows start collapsed.
     */
    @Override
    protected void initView(View view) {
        /*折叠收纳效果初始化*/
        ExpandableViewHoldersUtil.getInstance().getState().setExpanded(false);
        ExpandableViewHoldersUtil.getInstance().reset();
        // The cast requires rgTab's parent to be a LinearLayout. The radio group gets 15dp left
        // and right margins, converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rgTab.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);
    }

    /**
     * Index i holds the adapter row that tab i jumps to. setData fills it, and the tab click
     * handlers read it after checking its size.
     */
    private List<Integer> tabPositions = new ArrayList<>();

    /**
     * Installs a fresh SuperviseTabAdapter and a linear layout on the list. It also adds a scroll
     * listener that keeps the checked tab in step with the top row and finishes pending jumps from
     * scrollToTab.
     */
    private void initTabList(List<ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean> titleDomainList) {
        SuperviseTabAdapter adapter = new SuperviseTabAdapter();
        rvTabClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabClass.setAdapter(adapter);
        adapter.setData(titleDomainList);
        rvTabClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager recyclerViewLayoutManager = recyclerView.getLayoutManager();
                if (recyclerViewLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewLayoutManager;
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Picks the highest tab whose jumpTid is at or below the id of the first
                    // visible row, which assumes row ids grow along the list. For example, tab
                    // values 10, 20, 30 and 40 with a top row id of 25 check rbTab2. An id below
                    // tab1Value still checks rbTab1.
                    if (titleDomainList.get(firstItemPosition).getId() >= tab4Value) {
                        rbTab4.setChecked(true);

                    } else if (titleDomainList.get(firstItemPosition).getId() >= tab3Value) {
                        rbTab3.setChecked(true);

                    } else if (titleDomainList.get(firstItemPosition).getId() >= tab2Value) {
                        rbTab2.setChecked(true);

                    } else if (titleDomainList.get(firstItemPosition).getId() >= tab1Value) {
                        rbTab1.setChecked(true);

                    } else {
                        rbTab1.setChecked(true);
                    }

                    if (isMove) {
                        // n is the target row's index among the attached child views. Its top can
                        // be measured only while it is attached, so isMove stays true across
                        // callbacks until then.
                        int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            isMove = false;
                            int top = recyclerView.getChildAt(n).getTop();
                            // A smooth scroll replaces the one still running; scrollBy would be
                            // added to its remaining distance and carry the row past the top.
                            recyclerView.smoothScrollBy(0, top);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the presenter with this fragment as its view; createPresenter delegates here.
     */
    protected DPresenter newPresenter() {
        return new DPresenter(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * For each navigation entry, records the index of the first row whose id equals the entry's
     * jumpTid. For example, jumpTids 10 and 20 over row ids 5, 10, 15 and 20 give tabPositions 1
     * and 3. The list is cleared first so a repeat call does not append to the old mapping.
     */
    public void setData(ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean itemData) {
        tabPositions.clear();
        for (int i = 0; i < itemData.getSuperviseNavigationDomains().size(); i++) {
            // The slot defaults to row 0 before the search, so an entry with no matching row still
            // maps to a valid position.
            tabPositions.add(0);
            for (int j = 0; j < itemData.getTitleDomainList().size(); j++) {
                if (itemData.getSuperviseNavigationDomains().get(i).getJumpTid() == itemData.getTitleDomainList().get(j).getId()) {
                    tabPositions.set(i, j);
                    break;
                }
            }
        }

        initTabList(itemData.getTitleDomainList());
        setupTabButtons(itemData.getSuperviseNavigationDomains());
    }

    /**
     * Only the first four navigation entries are used: entry i sets the label and the jumpTid
     * value of tab i+1. Extra entries are ignored, and missing ones leave that tab's label and
     * value unchanged.
     */
    private void setupTabButtons(List<ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> superviseNavigationDomains) {
        rbTab1.setOnClickListener(v -> onTab1Click(v));
        rbTab2.setOnClickListener(v -> onTab2Click(v));
        rbTab3.setOnClickListener(v -> onTab3Click(v));
        rbTab4.setOnClickListener(v -> onTab4Click(v));
        for (int i = 0; i < superviseNavigationDomains.size(); i++) {
            if (i == 0) {
                rbTab1.setText(superviseNavigationDomains.get(i).getName());
                tab1Value = superviseNavigationDomains.get(i).getJumpTid();

            } else if (i == 1) {
                rbTab2.setText(superviseNavigationDomains.get(i).getName());
                tab2Value = superviseNavigationDomains.get(i).getJumpTid();

            } else if (i == 2) {
                rbTab3.setText(superviseNavigationDomains.get(i).getName());
                tab3Value = superviseNavigationDomains.get(i).getJumpTid();

            } else if (i == 3) {
                rbTab4.setText(superviseNavigationDomains.get(i).getName());
                tab4Value = superviseNavigationDomains.get(i).getJumpTid();
            }
        }
    }

    /**
     * Each tab handler scrolls only when setData produced an entry for that tab, so tabs beyond
     * the entry count do nothing.
     */
    private void onTab1Click(View v) {
        /*跳转到指定位置*/
        if (tabPositions.size() > 0) scrollToTab(tabPositions.get(0));
    }

    private void onTab2Click(View v) {
        /*跳转到指定位置*/
        if (tabPositions.size() > 1) scrollToTab(tabPositions.get(1));
    }

    private void onTab3Click(View v) {
        /*跳转到指定位置*/
        if (tabPositions.size() > 2) scrollToTab(tabPositions.get(2));
    }

    private void onTab4Click(View v) {
        /*跳转到指定位置*/
        if (tabPositions.size() > 3) scrollToTab(tabPositions.get(3));
    }

    /**
     * Brings the row at position to the top of the list in one of three ways, depending on where
     * it sits relative to the visible rows. targetPosition is stored first so the scroll listener
     * can finish the jump.
     */
    public void scrollToTab(int position) {
        targetPosition = position;
        RecyclerView.LayoutManager layoutManager = rvTabClass.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            if (position <= firstVisible) {
                // 如果跳转位置在第一个可见项之前，可以直接跳转
                rvTabClass.smoothScrollToPosition(position);
            } else if (position <= lastVisible) {
                // 跳转位置在第一个可见位置之后
                int movePosition = position - firstVisible;
                // getChildAt counts from the first attached row, so firstVisible 3 and position 5
                // give child 2. Scrolling by that child's top offset lifts it to the top at once.
                int top = rvTabClass.getChildAt(movePosition).getTop();
                rvTabClass.scrollBy(0, top);
            } else {
                // 如果要跳转的位置在最后可见项之后，则先将要跳转的位置滚动到可见位置
                rvTabClass.smoothScrollToPosition(position);
                // Each onScrolled callback reads this flag and aligns the target row's top
                // once that row is attached.
                isMove = true;
            }
        }
    }


}
