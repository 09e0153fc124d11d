/*
 * Binds and clears the single view field of the comment-count header holder: the constructor looks
 * up the TextView in the row's view and stores it on the holder, and unbind nulls it so the holder
 * no longer references the view.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialDyDetailAdapter$CommentTitleViewHolder_ViewBinding implements Unbinder {
  private SocialDyDetailAdapter.CommentTitleViewHolder target;

  @UiThread
  public SocialDyDetailAdapter$CommentTitleViewHolder_ViewBinding(
      SocialDyDetailAdapter.CommentTitleViewHolder target, View source) {
    this.target = target;

    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDyDetailAdapter.CommentTitleViewHolder target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNum = null;
  }
}
