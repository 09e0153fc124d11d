/*
 * Fragment counterpart of BActivity: initPresenter returns the DPresenter that createPresenter
 * binds to this fragment. The layout is activity_lib, and view and listener setup are empty.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import android.view.View;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;

public class DFragment extends BaseFragment  implements  DConstract.View{

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_lib;
    }
    /**
     * Subclasses override this to supply their own presenter instead of DPresenter.
     */
    protected DPresenter createPresenter() {
        return new DPresenter(this);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initListeners() {

    }
}
