/*
 * Binds the footer holder's single LinearLayout from the inflated footer view when constructed;
 * unbind() clears that field and drops the target, and a second unbind() throws because the target
 * is already null.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockDetailNewActivity$FootViewHolder_ViewBinding implements Unbinder {
  private ClockDetailNewActivity.FootViewHolder target;

  @UiThread
  public ClockDetailNewActivity$FootViewHolder_ViewBinding(ClockDetailNewActivity.FootViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so the footer layout
    // must contain layout_content as a LinearLayout.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDetailNewActivity.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
