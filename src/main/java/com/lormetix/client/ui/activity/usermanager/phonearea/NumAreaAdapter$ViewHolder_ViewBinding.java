/*
 * Binds a NumAreaAdapter.ViewHolder to its row views: the constructor looks up the two text views
 * and the row layout by id and writes them into the holder's fields, and unbind sets those fields
 * back to null.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class NumAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumAreaAdapter.ViewHolder target;

  @UiThread
  public NumAreaAdapter$ViewHolder_ViewBinding(NumAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view has another type; the quoted text names
    // the field in that error message.
    target.areaTv1 = Utils.findRequiredViewAsType(source, R.id.area_tv1, "field 'areaTv1'", TextView.class);
    target.areaTv2 = Utils.findRequiredViewAsType(source, R.id.area_tv2, "field 'areaTv2'", TextView.class);
    target.area1 = Utils.findRequiredViewAsType(source, R.id.area1, "field 'area1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumAreaAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv1 = null;
    target.areaTv2 = null;
    target.area1 = null;
  }
}
