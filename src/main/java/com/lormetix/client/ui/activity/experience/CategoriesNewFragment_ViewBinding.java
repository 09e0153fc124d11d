/*
 * Binds the fragment's list and description label to its fields with ButterKnife and releases them
 * in unbind. Both views are required, so a layout without either id fails at bind time. After
 * unbind the fields are null, which is what CategoriesNewFragment's null check on tvSign relies
 * on, and a second unbind throws.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CategoriesNewFragment_ViewBinding implements Unbinder {
    private CategoriesNewFragment target;

    @UiThread
    public CategoriesNewFragment_ViewBinding(CategoriesNewFragment target, View source) {
        this.target = target;

        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoriesNewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycle = null;
        target.tvSign = null;
    }
}
