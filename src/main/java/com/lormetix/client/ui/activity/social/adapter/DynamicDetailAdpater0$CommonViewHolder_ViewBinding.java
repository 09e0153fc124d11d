/*
 * Binds the dy_pic_common ImageView found in a source view to a CommonViewHolder's ivCommon field,
 * and clears that field on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DynamicDetailAdpater0$CommonViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater0.CommonViewHolder target;

  @UiThread
  public DynamicDetailAdpater0$CommonViewHolder_ViewBinding(
      DynamicDetailAdpater0.CommonViewHolder target, View source) {
    this.target = target;

    // A required lookup: a layout without this id makes binding fail instead of leaving ivCommon
    // null.
    target.ivCommon = Utils.findRequiredViewAsType(source, R.id.dy_pic_common, "field 'ivCommon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater0.CommonViewHolder target = this.target;
    // target is nulled just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommon = null;
  }
}
