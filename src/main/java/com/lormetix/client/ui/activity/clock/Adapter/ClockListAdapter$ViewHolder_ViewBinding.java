/*
 * Connects the seven view fields of ClockListAdapter.ViewHolder to views in a row layout by id,
 * using Butter Knife's Utils lookups, and clears them again in unbind. The constructor must run
 * against an inflated row before any field is read, and unbind may be called only once per
 * binding.
 */
package com.lormetix.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private ClockListAdapter.ViewHolder target;

  @UiThread
  public ClockListAdapter$ViewHolder_ViewBinding(ClockListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all seven ids.
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemClockDay = Utils.findRequiredViewAsType(source, R.id.item_clock_day, "field 'itemClockDay'", TextView.class);
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", ImageView.class);
    target.itemCl2 = Utils.findRequiredViewAsType(source, R.id.item_clock_cl2, "field 'itemCl2'", TextView.class);
    target.rlPunch = Utils.findRequiredViewAsType(source, R.id.rl_punch, "field 'rlPunch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockListAdapter.ViewHolder target = this.target;
    // Clearing target just after this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCount = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemClockDay = null;
    target.itemBg = null;
    target.itemCl2 = null;
    target.rlPunch = null;
  }
}
