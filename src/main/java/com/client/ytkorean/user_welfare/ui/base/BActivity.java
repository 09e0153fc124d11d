/*
 * Minimal screen on BaseActivity with BPresenter. providePresenter defers to createPresenter, so a
 * subclass can swap the presenter by overriding that one method; the layout is activity_lib, and
 * both init hooks are left empty.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.user_welfare.R;

public class BActivity extends BaseActivity<BPresenter> implements BConstract.View {

    @Override
    protected BPresenter providePresenter() {
        return createPresenter();
    }

    protected BPresenter createPresenter() {
        return new BPresenter(this);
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
}
