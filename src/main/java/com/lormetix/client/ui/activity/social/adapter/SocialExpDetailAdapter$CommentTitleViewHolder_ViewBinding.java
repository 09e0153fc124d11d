/*
 * Finds the comment-count text view inside the item view, stores it in the holder, and clears it
 * again on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExpDetailAdapter$CommentTitleViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.CommentTitleViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$CommentTitleViewHolder_ViewBinding(
      SocialExpDetailAdapter.CommentTitleViewHolder target, View source) {
    this.target = target;

    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.CommentTitleViewHolder target = this.target;
    // The holder reference is dropped before the field is nulled, so calling unbind twice throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNum = null;
  }
}
