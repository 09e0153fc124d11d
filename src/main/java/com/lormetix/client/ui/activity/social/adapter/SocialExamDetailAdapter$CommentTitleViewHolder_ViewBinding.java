/*
 * Connects the comment-title row holder to its count TextView: the constructor looks the view up
 * in the row and stores it on the holder, and unbind drops it again.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExamDetailAdapter$CommentTitleViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.CommentTitleViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$CommentTitleViewHolder_ViewBinding(SocialExamDetailAdapter.CommentTitleViewHolder target, View source) {
        this.target = target;

        // Fails at once if the row has no TextView with this id; the quoted text only names the
        // field in that error.
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.CommentTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommentNum = null;
    }
}
