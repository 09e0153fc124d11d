/*
 * Binds the fragment's views for ButterKnife. The constructor finds optimum_rv in the source view
 * and assigns it to mOptimumRecyclerView, throwing if it is missing or of another type. unbind
 * nulls that field and the target, and calling unbind a second time throws.
 */
package com.lormetix.client.ui.fragment.social;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class RecentNewsFragment_ViewBinding<T extends RecentNewsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RecentNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOptimumRecyclerView = null;

        this.target = null;
    }
}
