/*
 * Connects the empty-state holder of PopCommentAdapter1 to its inflated row. The constructor looks
 * up the no-data image and status text by id and stores them in the holder. unbind clears those
 * fields and drops the holder reference.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PopCommentAdapter1$EmptyViewHolder_ViewBinding implements Unbinder {
  private PopCommentAdapter1.EmptyViewHolder target;

  @UiThread
  public PopCommentAdapter1$EmptyViewHolder_ViewBinding(PopCommentAdapter1.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_status_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentAdapter1.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.emptyTv = null;
  }
}
