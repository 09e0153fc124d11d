/*
 * Fragment shell that inflates fragment_experience, leaves initView and initData empty, and gets
 * its DPresenter from createPresenter with itself as the view.
 */
package com.client.ytkorean.module_experience.ui.base;

import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.module_experience.R;

public class DFragment extends BaseFragment<DPresenter> implements DConstract.View {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected DPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Override point for subclasses; initPresenter only delegates here.
     */
    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

}
