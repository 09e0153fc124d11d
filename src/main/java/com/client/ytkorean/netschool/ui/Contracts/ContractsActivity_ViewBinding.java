/*
 * Binds and unbinds the eight ButterKnife views of ContractsActivity. The constructor looks up
 * each id in the source view and assigns it to the matching activity field, and unbind sets every
 * one of those fields back to null.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity_ViewBinding implements Unbinder {
    private ContractsActivity target;

    @UiThread
    public ContractsActivity_ViewBinding(ContractsActivity target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mPermissible = Utils.findRequiredViewAsType(source, R.id.mPermissible, "field 'mPermissible'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ShadowRelativeLayout.class);
        target.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractsActivity target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared,
        // so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mPermissible = null;
        target.rlBottom = null;
        target.mNext = null;
        target.mClose = null;
        target.rlAll = null;
        target.mLeft = null;
    }
}
