/*
 * Copies the three TextViews of a ReadTabItemRvListAdapter.ViewHolder out of the row view into its
 * fields, and unbind sets them back to null. The constructor must run before unbind, and unbind
 * may run only once.
 */
package com.lormetix.client.ui.activity.read.iltes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ReadTabItemRvListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadTabItemRvListAdapter.ViewHolder target;

  @UiThread
  public ReadTabItemRvListAdapter$ViewHolder_ViewBinding(ReadTabItemRvListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, so the
    // row layout must hold all three ids.
    target.hearListItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_list_item_title, "field 'hearListItemTitle'", TextView.class);
    target.hearListItemIntr = Utils.findRequiredViewAsType(source, R.id.hear_list_item_intr, "field 'hearListItemIntr'", TextView.class);
    target.hearListItemBq = Utils.findRequiredViewAsType(source, R.id.hear_list_item_bq, "field 'hearListItemBq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTabItemRvListAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hearListItemTitle = null;
    target.hearListItemIntr = null;
    target.hearListItemBq = null;
  }
}
