/*
 * Stores the fragment's required list view when constructed and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class DetailListenFragment_ViewBinding implements Unbinder {
    private DetailListenFragment target;

    @UiThread
    public DetailListenFragment_ViewBinding(DetailListenFragment target, View source) {
        this.target = target;

        // Throws when hear_list_rv is missing from the view or is not an OptimumRecyclerView.
        target.hearListRv = Utils.findRequiredViewAsType(source, R.id.hear_list_rv, "field 'hearListRv'", OptimumRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailListenFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.hearListRv = null;
    }
}
