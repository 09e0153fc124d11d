/*
 * Looks up three views of HomeScanActivity by id into its fields, and unbind sets them back to
 * null; unbind may run only once.
 */
package com.lormetix.client.ui.activity.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HomeScanActivity_ViewBinding implements Unbinder {
  private HomeScanActivity target;

  @UiThread
  public HomeScanActivity_ViewBinding(HomeScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must provide all three.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOpenPhoto = Utils.findRequiredViewAsType(source, R.id.tv_open_photo, "field 'tvOpenPhoto'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanActivity target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvOpenPhoto = null;
    target.ivBack = null;
  }
}
