/*
 * Assigns the four view fields of a RsTypeListAdapter.ViewHolder through required lookups on the
 * item view, and clears them on unbind. Both layout and rlTypeTitle must be LinearLayouts in that
 * layout, or binding fails with the field named in the message.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RsTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RsTypeListAdapter.ViewHolder target;

    @UiThread
    public RsTypeListAdapter$ViewHolder_ViewBinding(RsTypeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvParentTitle = Utils.findRequiredViewAsType(source, R.id.tv_parentTitle, "field 'tvParentTitle'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.rlTypeTitle = Utils.findRequiredViewAsType(source, R.id.rl_type_title, "field 'rlTypeTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        RsTypeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvParentTitle = null;
        target.tvTypeName = null;
        target.layout = null;
        target.rlTypeTitle = null;
    }
}
