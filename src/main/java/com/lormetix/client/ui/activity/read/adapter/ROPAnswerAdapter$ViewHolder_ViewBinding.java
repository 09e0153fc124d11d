/*
 * Fills ROPAnswerAdapter.ViewHolder's tvTitle from the row's tv_title view and clears it again in
 * unbind. The row layout must contain that id, or binding throws.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ROPAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ROPAnswerAdapter.ViewHolder target;

    @UiThread
    public ROPAnswerAdapter$ViewHolder_ViewBinding(ROPAnswerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ROPAnswerAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

    }
}
