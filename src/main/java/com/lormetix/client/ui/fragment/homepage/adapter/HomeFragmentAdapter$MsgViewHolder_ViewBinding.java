/*
 * Binds the seven view fields of a clock-list item holder to views in its item layout, and nulls
 * them on unbind. The holder's constructor triggers this through ButterKnife.bind and then
 * registers a click listener on itemBg, so itemBg must be resolved here first. The adapter later
 * writes text into the TextViews and an image into rlPunch.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HomeFragmentAdapter$MsgViewHolder_ViewBinding<T extends HomeFragmentAdapter.MsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the exception raised when an id is missing or of the wrong
    // class, pointing at the failing field.
    target.itemBg = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'itemBg'", ImageView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemClockDay = Utils.findRequiredViewAsType(source, R.id.item_clock_day, "field 'itemClockDay'", TextView.class);
    target.itemClockCl2 = Utils.findRequiredViewAsType(source, R.id.item_clock_cl2, "field 'itemClockCl2'", TextView.class);
    target.rlPunch = Utils.findRequiredViewAsType(source, R.id.rl_punch, "field 'rlPunch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of nulling fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBg = null;
    target.itemCount = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemClockDay = null;
    target.itemClockCl2 = null;
    target.rlPunch = null;

    this.target = null;
  }
}
