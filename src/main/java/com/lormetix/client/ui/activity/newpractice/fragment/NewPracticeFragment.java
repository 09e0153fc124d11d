/*
 * Fragment for the new-practice screen that supplies a layout and a presenter to BaseFragment.
 * initPresenter returns whatever createPresenter builds, which is a presenter given this fragment
 * as its view, so a subclass that overrides createPresenter changes the presenter. initData and
 * initView are empty, so this class does nothing with the fragment_exclusive_course layout beyond
 * naming it.
 */
package com.lormetix.client.ui.activity.newpractice.fragment;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.lormetix.client.R;

public class NewPracticeFragment extends BaseFragment implements NewPracticeFragmentContract.View {



    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();

    }

    protected NewPracticeFragmentPresenter createPresenter() {
        return new NewPracticeFragmentPresenter(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    protected void initView(android.view.View childView) {

    }




}
