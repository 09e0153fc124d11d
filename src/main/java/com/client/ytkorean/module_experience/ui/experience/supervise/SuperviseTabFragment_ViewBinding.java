/*
 * Connects SuperviseTabFragment's six view fields to views inside a given root. The constructor
 * looks each one up by id and type, and unbind clears them so the fragment stops holding its
 * views. unbind may run only once for each binding.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.MyRecycle;

public class SuperviseTabFragment_ViewBinding implements Unbinder {
  private SuperviseTabFragment target;

  /**
   * findRequiredViewAsType throws if a view with that id is missing or is not of the given class,
   * and names the field in its message.
   */
  @UiThread
  public SuperviseTabFragment_ViewBinding(SuperviseTabFragment target, View source) {
    this.target = target;

    target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    target.rbTab3 = Utils.findRequiredViewAsType(source, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    target.rbTab4 = Utils.findRequiredViewAsType(source, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rvTabClass = Utils.findRequiredViewAsType(source, R.id.rv_tab_class, "field 'rvTabClass'", MyRecycle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseTabFragment target = this.target;
    // Reading target and nulling it before clearing the fields makes a second call fail with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTab1 = null;
    target.rbTab2 = null;
    target.rbTab3 = null;
    target.rbTab4 = null;
    target.rgTab = null;
    target.rvTabClass = null;
  }
}
