/*
 * Connects the tag row holder to its single TextView, found by id in the row, and clears that link
 * on unbind; the adapter writes the row's fixed label into tvTag only after this lookup.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExamDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.TagViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$TagViewHolder_ViewBinding(SocialExamDetailAdapter.TagViewHolder target, View source) {
        this.target = target;

        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.TagViewHolder target = this.target;
        // Guards against clearing twice, since target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTag = null;
    }
}
