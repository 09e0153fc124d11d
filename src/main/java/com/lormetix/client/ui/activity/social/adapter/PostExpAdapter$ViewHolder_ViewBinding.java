/*
 * Binds the kind, title and change text views of a regular domain row holder and clears them on
 * unbind. Unbind may run only once, because a second call finds target null and throws.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PostExpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PostExpAdapter.ViewHolder target;

    @UiThread
    public PostExpAdapter$ViewHolder_ViewBinding(PostExpAdapter.ViewHolder target, View source) {
        this.target = target;

        // A lookup throws when an id is missing from source or names a view of another class, so
        // binding fails at once instead of leaving a null field.
        target.expKind = Utils.findRequiredViewAsType(source, R.id.exp_kind, "field 'expKind'", TextView.class);
        target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
        target.expChange = Utils.findRequiredViewAsType(source, R.id.exp_change, "field 'expChange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostExpAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expKind = null;
        target.expTitle = null;
        target.expChange = null;
    }
}
