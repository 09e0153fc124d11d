/*
 * Fills the tvChoose field of a CMAAdapter.ViewHolder from its row view and clears it on unbind;
 * unbind may run only once, because target is nulled first.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CMAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CMAAdapter.ViewHolder target;

  @UiThread
  public CMAAdapter$ViewHolder_ViewBinding(CMAAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no tv_choose TextView, so a changed row layout fails when the holder
    // is built.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMAAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
  }
}
