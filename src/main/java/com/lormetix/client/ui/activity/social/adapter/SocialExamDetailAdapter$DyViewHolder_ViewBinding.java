/*
 * Wires the post-content row holder to its text view and nested RecyclerView, both looked up by id
 * in the inflated row, and releases them on unbind. The adapter's post-content branch reads both
 * fields, so this lookup must finish before that row is bound.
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

public class SocialExamDetailAdapter$DyViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.DyViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$DyViewHolder_ViewBinding(SocialExamDetailAdapter.DyViewHolder target, View source) {
        this.target = target;

        target.tvDyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'tvDyContent'", TextView.class);
        target.rvDy = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'rvDy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.DyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDyContent = null;
        target.rvDy = null;
    }
}
