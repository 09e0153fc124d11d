/*
 * Finds the tv_title TextView in a ROPAdapter row and stores it in the holder, then nulls it on
 * unbind; target is cleared first, so a repeat unbind throws.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ROPAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ROPAdapter.ViewHolder target;

  @UiThread
  public ROPAdapter$ViewHolder_ViewBinding(ROPAdapter.ViewHolder target, View view) {
    this.target = target;

    // Throws when the row is bound if it lacks tv_title as a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ROPAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
