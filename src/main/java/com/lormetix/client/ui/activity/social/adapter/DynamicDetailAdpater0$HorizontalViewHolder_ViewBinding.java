/*
 * Binds the dy_pic_horizontal ImageView found in a source view to a HorizontalViewHolder's
 * ivHorizontal field, and clears that field again on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DynamicDetailAdpater0$HorizontalViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater0.HorizontalViewHolder target;

  @UiThread
  public DynamicDetailAdpater0$HorizontalViewHolder_ViewBinding(
      DynamicDetailAdpater0.HorizontalViewHolder target, View source) {
    this.target = target;

    // A required lookup: binding fails when the inflated layout lacks this id, so the field is
    // never left null.
    target.ivHorizontal = Utils.findRequiredViewAsType(source, R.id.dy_pic_horizontal, "field 'ivHorizontal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater0.HorizontalViewHolder target = this.target;
    // unbind works once per binding; a repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHorizontal = null;
  }
}
