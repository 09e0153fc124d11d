/*
 * Looks up tv_label, tv_content and rv_relevance in a row of ExpDetailListAdapter0 and stores them
 * in its ViewHolder, and unbind nulls them. A missing id or wrong view type makes the constructor
 * throw an exception naming the field. rvRelevance is the list in which ExpDetailListAdapter shows
 * a memory's linked questions.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

/**
 * Binds the views of ExpDetailListAdapter0.ViewHolder.
 */
public class ExpDetailListAdapter0$ViewHolder_ViewBinding implements Unbinder {
    private ExpDetailListAdapter0.ViewHolder target;

    @UiThread
    public ExpDetailListAdapter0$ViewHolder_ViewBinding(ExpDetailListAdapter0.ViewHolder target, View source) {
        this.target = target;
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvRelevance = Utils.findRequiredViewAsType(source, R.id.rv_relevance, "field 'rvRelevance'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is single-use: once target is cleared, a further unbind throws.
        ExpDetailListAdapter0.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvLabel = null;
        target.tvContent = null;
        target.rvRelevance = null;
    }
}
