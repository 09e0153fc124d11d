/*
 * Fills the four view fields of an ExamedListAdapter1.ViewHolder from a row view, and clears them
 * again on unbind. Each lookup throws an exception naming the field if the id is absent or has
 * another view type. The row layout must therefore contain iv_head, tv_name, tv_address and
 * tv_content.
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

/**
 * Binds the views of ExamedListAdapter1.ViewHolder.
 */
public class ExamedListAdapter1$ViewHolder_ViewBinding implements Unbinder {
    private ExamedListAdapter1.ViewHolder target;

    @UiThread
    public ExamedListAdapter1$ViewHolder_ViewBinding(ExamedListAdapter1.ViewHolder target, View source) {
        this.target = target;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once: target is cleared first, so a second call finds null and throws.
        ExamedListAdapter1.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields lets the holder stop referring to the row's views.
        target.ivHead = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvContent = null;
    }
}
