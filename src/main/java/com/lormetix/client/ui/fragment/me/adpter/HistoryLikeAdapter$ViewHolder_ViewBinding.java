/*
 * Looks up the like text, title, path and date views of a like-history row and stores them in
 * HistoryLikeAdapter.ViewHolder. unbind drops them again.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HistoryLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryLikeAdapter.ViewHolder target;

  @UiThread
  public HistoryLikeAdapter$ViewHolder_ViewBinding(HistoryLikeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the inflated row, or findRequiredViewAsType throws an
    // IllegalStateException that names the quoted field.
    target.tvMeLike = Utils.findRequiredViewAsType(source, R.id.tv_me_like, "field 'tvMeLike'", TextView.class);
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    target.tvLikePath = Utils.findRequiredViewAsType(source, R.id.tv_like_path, "field 'tvLikePath'", TextView.class);
    target.tvLikeDate = Utils.findRequiredViewAsType(source, R.id.tv_like_date, "field 'tvLikeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes a repeated unbind on this
    // instance throw instead of running twice.
    this.target = null;

    target.tvMeLike = null;
    target.tvLikeTitle = null;
    target.tvLikePath = null;
    target.tvLikeDate = null;
  }
}
