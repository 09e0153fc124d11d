/*
 * ButterKnife binder that fills MeMsgFragment's list field from the inflated view, and clears it
 * again on unbind.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.lormetix.client.R;

public class MeMsgFragment_ViewBinding implements Unbinder {
    private MeMsgFragment target;

    @UiThread
    public MeMsgFragment_ViewBinding(MeMsgFragment target, View source) {
        this.target = target;

        // Throws if no view has this id, or if that view is not a NewOptimumRecyclerView.
        target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", NewOptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeMsgFragment target = this.target;
        // A second unbind throws. Nulling the field means callbacks that arrive later find
        // optimumRv null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optimumRv = null;
    }
}
