/*
 * Binds the title, content and tag text views of an information-circle row holder and clears them
 * on unbind. The lookups run in the constructor, and unbind nulls the same three fields and may
 * run only once.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class InformationCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InformationCircleAdapter.ViewHolder target;

    @UiThread
    public InformationCircleAdapter$ViewHolder_ViewBinding(InformationCircleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationCircleAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvType = null;
    }
}
