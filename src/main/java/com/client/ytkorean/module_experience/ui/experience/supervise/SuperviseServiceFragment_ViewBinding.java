/*
 * Binds the rlImage container of a SuperviseServiceFragment layout into the fragment's field; a
 * missing view, or one that is not a LinearLayout, throws. unbind nulls that field and target, and
 * a second unbind call throws IllegalStateException.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;

public class SuperviseServiceFragment_ViewBinding implements Unbinder {
  private SuperviseServiceFragment target;

  @UiThread
  public SuperviseServiceFragment_ViewBinding(SuperviseServiceFragment target, View source) {
    this.target = target;

    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
  }
}
