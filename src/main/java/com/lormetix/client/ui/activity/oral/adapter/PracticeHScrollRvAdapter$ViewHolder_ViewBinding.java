/*
 * Binds the practice icon holder's rvIcon field to the rv_icon RoundedImageView in the item view
 * on construction, and unbind clears it again.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PracticeHScrollRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeHScrollRvAdapter.ViewHolder target;

  @UiThread
  public PracticeHScrollRvAdapter$ViewHolder_ViewBinding(PracticeHScrollRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type.
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHScrollRvAdapter.ViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIcon = null;
  }
}
