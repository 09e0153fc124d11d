/*
 * Binds the title, author and date text views of ExperienceDetailAdapter.HeadViewHolder from an
 * inflated header row, and unbind clears them.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private ExperienceDetailAdapter.HeadViewHolder target;

    @UiThread
    public ExperienceDetailAdapter$HeadViewHolder_ViewBinding(ExperienceDetailAdapter.HeadViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view at any of these three ids that is not a TextView, makes the
        // lookup throw while the holder is being built.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceDetailAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target before clearing the fields makes any later unbind throw
        // instead of touching the holder twice.
        this.target = null;

        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvDate = null;
    }
}
