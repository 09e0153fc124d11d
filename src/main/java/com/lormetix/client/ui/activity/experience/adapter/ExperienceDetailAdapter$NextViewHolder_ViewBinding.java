/*
 * Binds the next-article title, like count and like icon of
 * ExperienceDetailAdapter.NextViewHolder, and clears them on unbind.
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

public class ExperienceDetailAdapter$NextViewHolder_ViewBinding implements Unbinder {
    private ExperienceDetailAdapter.NextViewHolder target;

    @UiThread
    public ExperienceDetailAdapter$NextViewHolder_ViewBinding(ExperienceDetailAdapter.NextViewHolder target, View source) {
        this.target = target;

        // These three ids are the same ones ContentViewHolder's binding reads, so the next row and
        // the content row share view ids for the next title and the likes.
        target.tvArticleNext = Utils.findRequiredViewAsType(source, R.id.tv_article_next, "field 'tvArticleNext'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.experience_likenum, "field 'tvLikeNum'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.experience_like, "field 'ivLike'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceDetailAdapter.NextViewHolder target = this.target;
        // Because target was set to null on the first call, a second unbind throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvArticleNext = null;
        target.tvLikeNum = null;
        target.ivLike = null;
    }
}
