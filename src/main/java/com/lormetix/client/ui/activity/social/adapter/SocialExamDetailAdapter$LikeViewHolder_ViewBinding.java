/*
 * Attaches the like-row views to LikeViewHolder and clears them on unbind. Each view is fetched by
 * id from the inflated row and cast to its declared widget type, and the constructor throws if
 * either check fails. LikeViewHolder's constructor sets a click listener on ivArticleLike right
 * after this runs. The adapter's like branch hides llActionBar and dyGone through these fields.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExamDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.LikeViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$LikeViewHolder_ViewBinding(SocialExamDetailAdapter.LikeViewHolder target, View source) {
        this.target = target;

        // The ids dy_content, dy_rv_detail, dy_gone and ll_actionBar also appear in other rows'
        // bindings; each lookup searches only this row's view tree.
        target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
        target.dyRvDetail = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'dyRvDetail'", RecyclerView.class);
        target.dyGone = Utils.findRequiredViewAsType(source, R.id.dy_gone, "field 'dyGone'", LinearLayout.class);
        target.ivArticleLike = Utils.findRequiredViewAsType(source, R.id.iv_article_like, "field 'ivArticleLike'", ImageView.class);
        target.tvArticleLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_article_like_num, "field 'tvArticleLikeNum'", TextView.class);
        target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.LikeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.dyContent = null;
        target.dyRvDetail = null;
        target.dyGone = null;
        target.ivArticleLike = null;
        target.tvArticleLikeNum = null;
        target.llActionBar = null;
    }
}
