/*
 * Connects five text views of a comment-history row to HistoryCommentAdapter.ViewHolder and clears
 * them in unbind. Two views hold the comment text and comment date, and three hold the post's
 * title, navigation and post date.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HistoryCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryCommentAdapter.ViewHolder target;

  @UiThread
  public HistoryCommentAdapter$ViewHolder_ViewBinding(HistoryCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run one after another, so if one throws for a missing id or a non-TextView view,
    // the fields after it stay unset.
    target.tvMeReply = Utils.findRequiredViewAsType(source, R.id.tv_me_reply, "field 'tvMeReply'", TextView.class);
    target.tvMeReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_me_reply_date, "field 'tvMeReplyDate'", TextView.class);
    target.tvReplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'tvReplyTitle'", TextView.class);
    target.tvReplyPath = Utils.findRequiredViewAsType(source, R.id.tv_reply_path, "field 'tvReplyPath'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCommentAdapter.ViewHolder target = this.target;
    // This guard makes unbind usable only once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeReply = null;
    target.tvMeReplyDate = null;
    target.tvReplyTitle = null;
    target.tvReplyPath = null;
    target.tvReplyDate = null;
  }
}
