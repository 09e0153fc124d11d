/*
 * Sets the comment head holder's commentIcon and commentEdit from the popcomment_top row view when
 * HeadViewHolder calls ButterKnife.bind. The holder then attaches its click listener to
 * commentEdit, which needs this lookup to be done first.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PracticeDetailAdapter1$HeadViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter1.HeadViewHolder target;

  @UiThread
  public PracticeDetailAdapter1$HeadViewHolder_ViewBinding(
      PracticeDetailAdapter1.HeadViewHolder target, View source) {
    this.target = target;

    // commentIcon must be a RoundedImageView, since the adapter loads a circle avatar into it; a
    // view of another class throws here at holder creation.
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter1.HeadViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentIcon = null;
    target.commentEdit = null;
  }
}
