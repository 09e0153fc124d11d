/*
 * Template activity that uses the activity_lib layout and has empty setUpView and setUpData hooks;
 * providePresenter returns whatever createPresenter builds, which by default is a BPresenter
 * holding this activity as its view.
 */
package com.lormetix.client.ui.activity.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.lormetix.client.R;

/**
 * _____description:示例基类
 */

public class BActivity extends BaseActivity implements BContract.View {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    protected BPresenter createPresenter() {
        return new BPresenter(this);
    }
}
