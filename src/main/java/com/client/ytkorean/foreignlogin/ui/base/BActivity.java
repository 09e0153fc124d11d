/*
 * Minimal MVP activity: initPresenter delegates to createPresenter, which builds a BPresenter
 * bound to this view. The screen inflates activity_lib and does no view setup and registers no
 * listeners.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;

/**
 * 普通Activity的定义
 *
 */
public class BActivity extends BaseActivity implements  BConstract.View {

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Override this to supply another presenter; initPresenter returns whatever it builds.
     */
    protected BPresenter createPresenter(){
        return new BPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void registerListeners() {

    }
}
