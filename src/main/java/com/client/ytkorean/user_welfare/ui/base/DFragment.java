/*
 * Fragment counterpart built on BaseFragment with DPresenter. providePresenter defers to the
 * overridable createPresenter, getLayoutId supplies fragment_experience, and initView and initData
 * do nothing, so the fragment only shows that layout.
 */
package com.client.ytkorean.user_welfare.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.user_welfare.R;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View {

    @Override
    protected DPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {

    }
}
