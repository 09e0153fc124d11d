/*
 * Connects the icon header holder of PopCommentAdapter1 to its inflated row. The constructor fills
 * the holder's rounded icon and edit text fields by id. unbind nulls both fields and forgets the
 * holder, so the views are no longer reachable through it.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PopCommentAdapter1$IconViewHolder_ViewBinding implements Unbinder {
  private PopCommentAdapter1.IconViewHolder target;

  @UiThread
  public PopCommentAdapter1$IconViewHolder_ViewBinding(PopCommentAdapter1.IconViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is of another class,
    // so the layout must contain both views.
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", RoundedImageView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentAdapter1.IconViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentIcon = null;
    target.commentEdit = null;
  }
}
