/*
 * Binds the add tile's views (add label, title and change text) and clears them on unbind. The
 * constructor looks up all three by id and class, and unbind nulls them and fails if called twice.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PostExpAdapter$AddViewHolder_ViewBinding implements Unbinder {
    private PostExpAdapter.AddViewHolder target;

    @UiThread
    public PostExpAdapter$AddViewHolder_ViewBinding(PostExpAdapter.AddViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, so the bound layout must
        // hold all three ids.
        target.addKind = Utils.findRequiredViewAsType(source, R.id.add_kind, "field 'addKind'", TextView.class);
        target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
        target.expChange = Utils.findRequiredViewAsType(source, R.id.exp_change, "field 'expChange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostExpAdapter.AddViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addKind = null;
        target.expTitle = null;
        target.expChange = null;
    }
}
