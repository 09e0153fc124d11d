/*
 * Links a SuperviseFragment's ctab, rlTab and rlCover fields to their views under source in the
 * constructor. unbind nulls the same three fields and forgets the fragment, so unbind can run only
 * once.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.ClassTabView;

public class SuperviseFragment_ViewBinding implements Unbinder {
  private SuperviseFragment target;

  @UiThread
  public SuperviseFragment_ViewBinding(SuperviseFragment target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing or holds a view of a different class.
    target.ctab = Utils.findRequiredViewAsType(source, R.id.ctab, "field 'ctab'", ClassTabView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", LinearLayout.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseFragment target = this.target;
    // Reached on a second unbind, after the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctab = null;
    target.rlTab = null;
    target.rlCover = null;
  }
}
