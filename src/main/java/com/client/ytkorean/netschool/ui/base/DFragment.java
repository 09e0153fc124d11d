/*
 * The base fragment for this package: it inflates fragment_exclusive_course and routes
 * providePresenter through createPresenter, so subclasses change the presenter by overriding one
 * method while the layout and the empty init hooks stay as they are.
 */
package com.client.ytkorean.netschool.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;

public class DFragment extends BaseFragment implements DContract.View {
    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
    /**
     * The fragment itself goes into DPresenter as its DContract view.
     */
    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

}
