/*
 * Fills, and later clears, the two like-row views of ExperienceDetailAdapter.LikeViewHolder: the
 * like icon and its count text.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
    private ExperienceDetailAdapter.LikeViewHolder target;

    @UiThread
    public ExperienceDetailAdapter$LikeViewHolder_ViewBinding(ExperienceDetailAdapter.LikeViewHolder target, View source) {
        this.target = target;

        target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
        target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_like_num, "field 'tvArticleLikeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and then nulled, so a repeat call fails with the
        // "already cleared" exception.
        ExperienceDetailAdapter.LikeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArticleLike = null;
        target.tvArticleLikeNum = null;
    }
}
