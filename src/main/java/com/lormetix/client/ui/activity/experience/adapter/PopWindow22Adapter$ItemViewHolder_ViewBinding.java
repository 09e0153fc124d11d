/*
 * Finds the two text views of an item row by id and assigns them to the holder's fields; unbind
 * sets them back to null and may run only once, since the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PopWindow22Adapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PopWindow22Adapter.ItemViewHolder target;

  @UiThread
  public PopWindow22Adapter$ItemViewHolder_ViewBinding(PopWindow22Adapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'tvItem'", TextView.class);
    target.numItem = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'numItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindow22Adapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what lets the guard above catch a repeated
    // unbind.
    this.target = null;

    target.tvItem = null;
    target.numItem = null;
  }
}
