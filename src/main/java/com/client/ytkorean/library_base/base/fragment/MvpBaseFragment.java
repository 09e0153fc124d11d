package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;

/**
 * Fragment side of the MVP pair: makes the presenter through the fragment's factory hook, shows
 * the loading dialog and detaches the presenter at the end.
 */
public abstract class MvpBaseFragment<P extends MvpPresenter> extends BaseCompatFragment implements IBaseView {

    protected final String TAG = getClass().getSimpleName();

    /** The fragment's presenter (both names are in use). */
    protected P presenter;
    protected P mPresenter;
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;

    private LoadingDialog loadingDialog;

    /**
     * Presenter factory hooks; the fragments override one of them, under one of these names. The
     * first that gives a presenter is used.
     */
    protected P createPresenter() {
        return null;
    }

    protected P providePresenter() {
        return null;
    }

    protected P initPresenter() {
        return null;
    }

    protected P newPresenter() {
        return null;
    }

    protected P getPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P p = createPresenter();
        if (p == null) p = providePresenter();
        if (p == null) p = initPresenter();
        if (p == null) p = newPresenter();
        if (p == null) p = getPresenter();
        presenter = p;
        mPresenter = p;
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getActivity()).a("Loading.....").a(true).b(true).a();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
