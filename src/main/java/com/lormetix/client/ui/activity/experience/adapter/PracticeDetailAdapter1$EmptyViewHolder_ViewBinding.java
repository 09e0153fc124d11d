/*
 * Fills the empty-row holder of PracticeDetailAdapter1 with its two views and clears them again.
 * ButterKnife.bind(this, view) in the EmptyViewHolder constructor finds this class by name and
 * runs it.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PracticeDetailAdapter1$EmptyViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter1.EmptyViewHolder target;

  @UiThread
  public PracticeDetailAdapter1$EmptyViewHolder_ViewBinding(
      PracticeDetailAdapter1.EmptyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view lacks the id or holds a view of another class,
    // so a layout change here breaks placeholder creation.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.itemAll = Utils.findRequiredViewAsType(source, R.id.item_all, "field 'itemAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter1.EmptyViewHolder target = this.target;
    // Unbinding works once: target is nulled before the fields, so a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.itemAll = null;
  }
}
