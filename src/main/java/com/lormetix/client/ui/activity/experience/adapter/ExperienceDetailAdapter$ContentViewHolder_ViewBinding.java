/*
 * Binds the eight view fields of ExperienceDetailAdapter.ContentViewHolder from an inflated row
 * and clears them again. The constructor runs once per holder, through ButterKnife.bind, and looks
 * up each id inside source and casts it to the field's type. unbind releases the same fields and
 * can succeed only once, because the stored target is nulled first.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private ExperienceDetailAdapter.ContentViewHolder target;

    @UiThread
    public ExperienceDetailAdapter$ContentViewHolder_ViewBinding(ExperienceDetailAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or holds a view of another class. The content
        // layout must therefore carry every id here, including the next-article and like views
        // that NextViewHolder's binding also reads.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.wvLoad = Utils.findRequiredViewAsType(source, R.id.wv_load, "field 'wvLoad'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvArticleNext = Utils.findRequiredViewAsType(source, R.id.tv_article_next, "field 'tvArticleNext'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.experience_likenum, "field 'tvLikeNum'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.experience_like, "field 'ivLike'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceDetailAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.wvLoad = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvDate = null;
        target.tvArticleNext = null;
        target.tvLikeNum = null;
        target.ivLike = null;
    }
}
