/*
 * Fills the header holder's avatar image and comment field from the item view by id, and clears
 * both again on unbind.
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

public class PracticeDetailAdapter2$HeadViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter2.HeadViewHolder target;

  @UiThread
  public PracticeDetailAdapter2$HeadViewHolder_ViewBinding(
      PracticeDetailAdapter2.HeadViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // appears in the error.
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter2.HeadViewHolder target = this.target;
    // unbind works once: the holder reference is nulled before the fields, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentIcon = null;
    target.commentEdit = null;
  }
}
