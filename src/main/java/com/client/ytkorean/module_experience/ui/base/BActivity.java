/*
 * Activity shell that inflates activity_lib, leaves view and data setup empty, and builds a
 * BPresenter with itself as the view.
 */
package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.module_experience.R;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Override point for subclasses; initPresenter only delegates here, so replacing this swaps
     * the presenter.
     */
    protected BPresenter createPresenter() {
        return new BPresenter(this);
    }


}
