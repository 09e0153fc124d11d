/*
 * Connects the views of NetSchoolMainActivity to its fields. The constructor looks up the pager,
 * the radio group and three radio buttons inside source and assigns them to the activity, and
 * unbind later sets them back to null. Each binding object serves one bind followed by one unbind.
 */
package com.client.ytkorean.netschool.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class NetSchoolMainActivity_ViewBinding implements Unbinder {
  private NetSchoolMainActivity target;

  @UiThread
  public NetSchoolMainActivity_ViewBinding(NetSchoolMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type,
    // and the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_my_course = Utils.findRequiredViewAsType(source, R.id.rb_my_course, "field 'rb_my_course'", RadioButton.class);
    target.rb_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rb_my_1v1, "field 'rb_my_1v1'", RadioButton.class);
    target.rb_curriculum_center = Utils.findRequiredViewAsType(source, R.id.rb_curriculum_center, "field 'rb_curriculum_center'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolMainActivity target = this.target;
    // Clearing target first means a second unbind on the same object fails here instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rg_group = null;
    target.rb_my_course = null;
    target.rb_my_1v1 = null;
    target.rb_curriculum_center = null;
  }
}
