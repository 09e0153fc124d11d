/*
 * Shows a tab card for one curriculum entry and opens SuperviseActivity when the tab row or the
 * cover is tapped. A caller creates the fragment with newInstance, which keeps the position in the
 * arguments under "id"; each tap forwards that value to the activity. showSupervise fills the tab
 * view once data arrives. The three views are bound through SuperviseFragment_ViewBinding.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.ui.base.DConstract;
import com.client.ytkorean.module_experience.ui.base.DPresenter;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.widgets.ClassTabView;
import com.client.ytkorean.module_experience.widgets.recycleritemanim.ExpandableViewHoldersUtil;

public class SuperviseFragment extends BaseFragment implements DConstract.View {

    @BindView(R.id.ctab)
    ClassTabView ctab;
    @BindView(R.id.rl_tab)
    LinearLayout rlTab;
    @BindView(R.id.rl_cover)
    FrameLayout rlCover;

    @Override
    protected MvpPresenter getPresenter() {
        // Each call builds a new DPresenter tied to this fragment.
        return createPresenter();
    }

    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

    public static SuperviseFragment newInstance(int pos) {
        Bundle args = new Bundle();
        // The click handlers read this value back through getArguments. A fragment created without
        // newInstance would therefore have null arguments and fail on tap.
        args.putInt("id", pos);
        SuperviseFragment fragment = new SuperviseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervise;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The expand helper is reached through a shared getInstance singleton, so disabling and
        // resetting it here also changes it for every other user of ExpandableViewHoldersUtil.
        ExpandableViewHoldersUtil.getInstance().getExpandHelper().setEnabled(false);
        ExpandableViewHoldersUtil.getInstance().reset();
        rlTab.setOnClickListener(v -> {
            onTabClick(v);
        });
        rlCover.setOnClickListener(v -> {
            onCoverClick(v);
        });
    }

    private void onTabClick(View view) {
        // Both tap targets log the same event label and launch the same activity with the same id,
        // so the two handlers behave identically.
        trackEvent("Classroom_Home_tag_index", "督学课");
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        launchActivity(SuperviseActivity.class, bundle);
    }

    private void onCoverClick(View view) {
        trackEvent("Classroom_Home_tag_index", "督学课");
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        launchActivity(SuperviseActivity.class, bundle);
    }

    public void showSupervise(ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean bean) {
        // ctab is null before binding and after unbind, so data that arrives then is dropped
        // rather than causing a crash.
        if (ctab != null) {
            ctab.setData(bean);
        }
    }
}
