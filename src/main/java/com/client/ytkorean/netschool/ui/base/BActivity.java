/*
 * The base screen for this package's activities: it inflates activity_lib and gets its presenter
 * from createPresenter, so a subclass can supply its own BPresenter without touching
 * providePresenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.netschool.R;

public class BActivity extends BaseActivity implements BContract.View {

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * This is the factory that providePresenter calls; it hands this activity to BPresenter as its
     * BContract view.
     */
    protected BPresenter createPresenter() {
        return new BPresenter(this);
    }


}
