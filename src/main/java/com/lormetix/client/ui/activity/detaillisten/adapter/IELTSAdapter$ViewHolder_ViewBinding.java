/*
 * Finds the name TextView and the check ImageView of an IELTSAdapter.ViewHolder by id in the item
 * view and assigns them; unbind nulls both.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class IELTSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IELTSAdapter.ViewHolder target;

  @UiThread
  public IELTSAdapter$ViewHolder_ViewBinding(IELTSAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view has another type.
    target.tvIELTSName = Utils.findRequiredViewAsType(source, R.id.tv_IELTS_name, "field 'tvIELTSName'", TextView.class);
    target.ivIsChecked = Utils.findRequiredViewAsType(source, R.id.iv_isChecked, "field 'ivIsChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IELTSAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIELTSName = null;
    target.ivIsChecked = null;
  }
}
