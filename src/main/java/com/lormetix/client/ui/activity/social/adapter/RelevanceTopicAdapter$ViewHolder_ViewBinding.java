/*
 * Links a RelevanceTopicAdapter.ViewHolder to the title, practice-count and arrow views of its
 * row, and unbind releases them. Only the adapter's data rows use this holder type. Its title row
 * is a plain BaseViewHolder and has no binding.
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

public class RelevanceTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RelevanceTopicAdapter.ViewHolder target;

    @UiThread
    public RelevanceTopicAdapter$ViewHolder_ViewBinding(RelevanceTopicAdapter.ViewHolder target, View source) {
        this.target = target;
        target.expTitle = Utils.findRequiredViewAsType(source, R.id.exp_title, "field 'expTitle'", TextView.class);
        // If the data-row layout lacks exp_title, tv_practiceNum or iv_go, or has a view of the
        // wrong type, the lookup throws when the holder is built.
        target.tvPracticeNum = Utils.findRequiredViewAsType(source, R.id.tv_practiceNum, "field 'tvPracticeNum'", TextView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelevanceTopicAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.expTitle = null;
        target.tvPracticeNum = null;
        target.ivGo = null;
    }
}
