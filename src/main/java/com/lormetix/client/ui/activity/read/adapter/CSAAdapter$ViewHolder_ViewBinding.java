/*
 * Binds the tvChoose label of a CSAAdapter row into its holder and nulls it on unbind; a second
 * unbind throws because target is already cleared.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CSAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CSAAdapter.ViewHolder target;

  @UiThread
  public CSAAdapter$ViewHolder_ViewBinding(CSAAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the holder is built if the row layout has no tv_choose of type TextView.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSAAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
  }
}
