/*
 * Binds the fragment's single list view from the layout by id and clears it on unbind. A second
 * unbind throws instead of failing silently.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.lormetix.client.R;

public class MeLikeFragment_ViewBinding implements Unbinder {
    private MeLikeFragment target;


    @UiThread
    public MeLikeFragment_ViewBinding(MeLikeFragment target, View source) {
        this.target = target;

        target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", NewOptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's network callbacks see null, which is why they check the field
        // before using it.
        target.mOptimumRecyclerView = null;
    }
}
