/*
 * Binds and clears the single tag text view of ExperienceDetailAdapter.TagViewHolder.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
    private ExperienceDetailAdapter.TagViewHolder target;

    @UiThread
    public ExperienceDetailAdapter$TagViewHolder_ViewBinding(ExperienceDetailAdapter.TagViewHolder target, View source) {
        this.target = target;

        // Throws during holder construction if tv_tag is missing from the tag row layout or is not
        // a TextView.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceDetailAdapter.TagViewHolder target = this.target;
        // Rejects a repeat unbind; the target reference is dropped before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTag = null;
    }
}
