/*
 * Connects a PracticeDetailAdapter.ReviseViewHolder to the eleven views of one revision row and
 * releases them again. The constructor resolves each id under the source view into the holder
 * field of the same name. unbind() drops its own reference, then nulls those fields, and throws if
 * the bindings were already cleared.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.ReadMoreTextView;

public class PracticeDetailAdapter$ReviseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value here means unbind() has already run.
   */
  private PracticeDetailAdapter.ReviseViewHolder holder;

  @UiThread
  public PracticeDetailAdapter$ReviseViewHolder_ViewBinding(PracticeDetailAdapter.ReviseViewHolder holder,
      View source) {
    this.holder = holder;

    // tv_head, iv_avatar, comment_vip, item_unfold, ll_unfold and v_footLine are also required by
    // the message binding, so both row layouts must contain views with these ids.
    holder.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    holder.tvMsgAuthor = Utils.findRequiredViewAsType(source, R.id.tv_msg_author, "field 'tvMsgAuthor'", TextView.class);
    holder.commentVip = Utils.findRequiredViewAsType(source, R.id.comment_vip, "field 'commentVip'", ImageView.class);
    holder.tvMsgSign = Utils.findRequiredViewAsType(source, R.id.tv_msg_sign, "field 'tvMsgSign'", TextView.class);
    holder.ivDynamicComment = Utils.findRequiredViewAsType(source, R.id.iv_dynamicComment, "field 'ivDynamicComment'", ImageView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // tvContent must be a ReadMoreTextView because the adapter calls its read-more methods. A
    // plain TextView under this id fails the typed lookup.
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ReadMoreTextView.class);
    holder.itemUnfold = Utils.findRequiredViewAsType(source, R.id.item_unfold, "field 'itemUnfold'", TextView.class);
    holder.llUnfold = Utils.findRequiredViewAsType(source, R.id.ll_unfold, "field 'llUnfold'", LinearLayout.class);
    holder.vFootLine = Utils.findRequiredView(source, R.id.v_footLine, "field 'vFootLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter.ReviseViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind() throws, instead of nulling the fields
    // again.
    this.holder = null;

    holder.tvHead = null;
    holder.ivAvatar = null;
    holder.tvMsgAuthor = null;
    holder.commentVip = null;
    holder.tvMsgSign = null;
    holder.ivDynamicComment = null;
    holder.tvDate = null;
    holder.tvContent = null;
    holder.itemUnfold = null;
    holder.llUnfold = null;
    holder.vFootLine = null;
  }
}
