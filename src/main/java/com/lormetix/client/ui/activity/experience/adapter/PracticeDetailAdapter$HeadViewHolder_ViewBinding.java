/*
 * Connects a PracticeDetailAdapter.HeadViewHolder to the views in its item layout and later
 * releases them. The constructor fills the holder's two view fields from the source view, and
 * unbind() clears them again, failing if it runs a second time on the same instance.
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

public class PracticeDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets it to null, and that null is what makes a repeated
   * unbind() throw.
   */
  private PracticeDetailAdapter.HeadViewHolder holder;

  @UiThread
  public PracticeDetailAdapter$HeadViewHolder_ViewBinding(PracticeDetailAdapter.HeadViewHolder holder,
      View source) {
    this.holder = holder;

    holder.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    holder.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter.HeadViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.commentIcon = null;
    holder.commentEdit = null;
  }
}
