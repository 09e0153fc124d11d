/*
 * Binds the kind, title and delete-icon views of a domain row holder and nulls them on unbind,
 * which throws if run a second time.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PostExpAdapter2$ViewHolder_ViewBinding implements Unbinder {
    private PostExpAdapter2.ViewHolder target;

    @UiThread
    public PostExpAdapter2$ViewHolder_ViewBinding(PostExpAdapter2.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or holds a view of a different class there, so
        // a layout without iv_delete fails when the binder is constructed.
        target.expKind = Utils.findRequiredViewAsType(source, R.id.exp_kind, "field 'expKind'", TextView.class);
        target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostExpAdapter2.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expKind = null;
        target.expTitle = null;
        target.ivDelete = null;
    }
}
