// Stand-in for the maker's frame library (com.rallavel.lib.frame.base), not published: the same
// base activity as library_base's BaseCompatActivity, under the minified names its subclasses use:
// b(Bundle) = initView, a(Bundle) = initData, field b = handler, field a = request tag,
// a(String)/b(String) = short/long toast.
package com.rallavel.lib.frame.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseCompatActivity extends com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity {
    /** The main-thread handler. */
    public MyHandler b;
    /** Tag of this screen's requests (the instance id). */
    public final Object a = uuid;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        b = handler;
        b(savedInstanceState);
    }

    /** initView */
    public void b(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** initData */
    public void a(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /** showToast */
    public void a(String msg) {
        showToast(msg);
    }

    /** showLongToast */
    public void b(String msg) {
        showLongToast(msg);
    }
}
