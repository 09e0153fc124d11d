/*
 * Binds the two views of an MCSAdapter.ViewHolder by id and clears them again; ViewHolder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.lormetix.client.ui.activity.hearing.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MCSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MCSAdapter.ViewHolder target;

  @UiThread
  public MCSAdapter$ViewHolder_ViewBinding(MCSAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row view with these types, otherwise the lookup throws and the
    // holder's constructor fails before singleL gets its listener.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.singleL = Utils.findRequiredViewAsType(source, R.id.single_l, "field 'singleL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCSAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.singleL = null;
  }
}
