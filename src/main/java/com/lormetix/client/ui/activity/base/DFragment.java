/*
 * Fragment that shows the fragment_exclusive_course layout and has empty setup hooks;
 * providePresenter returns createPresenter's result, by default a DPresenter built around this
 * fragment, so a subclass can swap the presenter by overriding createPresenter.
 */
package com.lormetix.client.ui.activity.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.lormetix.client.R;

/**
 * _____description:独享课
 */

public class DFragment extends BaseFragment implements DContract.View {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }
}
