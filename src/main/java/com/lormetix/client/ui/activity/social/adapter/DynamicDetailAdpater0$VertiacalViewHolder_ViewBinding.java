/*
 * Binds the dy_pic_vertical ImageView found in a source view to a VertiacalViewHolder's ivVertical
 * field, and clears that field again on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DynamicDetailAdpater0$VertiacalViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater0.VertiacalViewHolder target;

  @UiThread
  public DynamicDetailAdpater0$VertiacalViewHolder_ViewBinding(
      DynamicDetailAdpater0.VertiacalViewHolder target, View source) {
    this.target = target;

    // Required lookup: a layout missing this id makes binding fail rather than leave ivVertical
    // null.
    target.ivVertical = Utils.findRequiredViewAsType(source, R.id.dy_pic_vertical, "field 'ivVertical'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater0.VertiacalViewHolder target = this.target;
    // Because target is cleared right after this check, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVertical = null;
  }
}
