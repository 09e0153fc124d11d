package com.client.ytkorean.library_base.base.activity;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;

/**
 * Activity side of the MVP pair (twin of MvpBaseFragment): the type the MVP screens hand to
 * dialogs and helpers as their host. BaseActivity builds on it.
 */
public abstract class MvpBaseActivity<P extends MvpPresenter> extends BaseCompatActivity implements IBaseView {

    @Override
    public MvpBaseActivity getActivity() {
        return this;
    }
}
