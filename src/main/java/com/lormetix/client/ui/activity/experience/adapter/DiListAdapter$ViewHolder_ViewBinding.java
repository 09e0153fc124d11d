/*
 * Connects the image, the type-name text and the background layout of a DiListAdapter.ViewHolder
 * to its fields, and clears them in unbind. DiListAdapter's bindType uses all three of these
 * fields, so they must be set before any row is bound.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DiListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiListAdapter.ViewHolder target;

    @UiThread
    public DiListAdapter$ViewHolder_ViewBinding(DiListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if an id is missing or the view is of another class.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiListAdapter.ViewHolder target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvTypeName = null;
        target.layout = null;
    }
}
