/*
 * Wires DetailListenItemAdapter.ViewHolder to its views. The constructor finds the title TextView,
 * the RelativeLayout and the nested RecyclerView by id inside the item view and stores them in the
 * holder's fields; unbind later nulls all three.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DetailListenItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailListenItemAdapter.ViewHolder target;

  @UiThread
  public DetailListenItemAdapter$ViewHolder_ViewBinding(DetailListenItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found has another type.
    target.hearItemTitle = Utils.findRequiredViewAsType(source, R.id.hear_item_title, "field 'hearItemTitle'", TextView.class);
    target.hearItemRl = Utils.findRequiredViewAsType(source, R.id.hear_item_rl, "field 'hearItemRl'", RelativeLayout.class);
    target.hearItemRv = Utils.findRequiredViewAsType(source, R.id.hear_item_rv, "field 'hearItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListenItemAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hearItemTitle = null;
    target.hearItemRl = null;
    target.hearItemRv = null;
  }
}
