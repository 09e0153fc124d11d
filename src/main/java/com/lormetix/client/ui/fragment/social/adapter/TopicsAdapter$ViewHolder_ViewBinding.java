/*
 * Connects a topic row holder to its text view and later disconnects it, following the Butter
 * Knife Unbinder contract. The constructor finds R.id.tv_gambit in the row view and stores it in
 * holder.tvGambit, and unbind clears both references.
 */
package com.lormetix.client.ui.fragment.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class TopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopicsAdapter.ViewHolder holder;

    @UiThread
    public TopicsAdapter$ViewHolder_ViewBinding(TopicsAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.tvGambit = Utils.findRequiredViewAsType(view, R.id.tv_gambit, "field 'tvGambit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicsAdapter.ViewHolder holder = this.holder;
        // A second unbind call finds holder already null and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tvGambit = null;
    }
}
