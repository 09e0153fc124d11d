package com.lormetix.client.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;

/**
 * Base of the older home and detail fragments: BaseMvcFragment with public hooks.
 */
public abstract class BaseFragment extends BaseMvcFragment {

    /** The host activity, set while the fragment is attached. */
    protected BaseCompatActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (BaseCompatActivity) context;
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public void initView(View view) {
        initViews(view);
    }

    /** The init hook of the fragments that name it initViews. */
    protected void initViews(View view) {
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        navigateToWithBundle(cls, bundle);
    }

    public void showError(String msg) {
        showToast(msg);
    }
}
