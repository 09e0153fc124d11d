/*
 * Butter Knife binder for ExpHeadListFragment: the constructor finds the horizontal RecyclerView
 * by id and stores it in the fragment, and unbind clears that field and the target.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpHeadListFragment_ViewBinding implements Unbinder {
    private ExpHeadListFragment target;

    @UiThread
    public ExpHeadListFragment_ViewBinding(ExpHeadListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.expHrv1 = Utils.findRequiredViewAsType(source, R.id.exp_hrv1, "field 'expHrv1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpHeadListFragment target = this.target;
        // A repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expHrv1 = null;
    }
}
