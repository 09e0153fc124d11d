/*
 * Looks up ClockItemFragment's image view and its title, time and type text views in the root view
 * and assigns them to the fragment's fields, then nulls those fields in unbind. Every lookup is
 * required, so a layout missing any of the four ids fails in the constructor.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ClockItemFragment_ViewBinding implements Unbinder {
  private ClockItemFragment target;

  @UiThread
  public ClockItemFragment_ViewBinding(ClockItemFragment target, View source) {
    this.target = target;

    target.detailItemImg = Utils.findRequiredViewAsType(source, R.id.detail_item_img, "field 'detailItemImg'", ImageView.class);
    target.detailItemTitle = Utils.findRequiredViewAsType(source, R.id.detail_item_title, "field 'detailItemTitle'", TextView.class);
    target.detailItemTime = Utils.findRequiredViewAsType(source, R.id.detail_item_time, "field 'detailItemTime'", TextView.class);
    target.detailItemType = Utils.findRequiredViewAsType(source, R.id.detail_item_type, "field 'detailItemType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any repeated unbind throw at the check
    // above.
    this.target = null;

    target.detailItemImg = null;
    target.detailItemTitle = null;
    target.detailItemTime = null;
    target.detailItemType = null;
  }
}
