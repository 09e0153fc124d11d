/*
 * Binds ExperienceFragmentNew's grid, tab strip and pager fields to the exp_hrv, exp_tab and
 * exp_vp views of the given root, and nulls them on unbind. Each view must exist and have the
 * declared type. The target reference is cleared first, so the object can be unbound once; a
 * second call throws IllegalStateException.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;
import com.lormetix.client.widgets.tablayout.TabLayout;

public class ExperienceFragmentNew_ViewBinding implements Unbinder {
  private ExperienceFragmentNew target;

  @UiThread
  public ExperienceFragmentNew_ViewBinding(ExperienceFragmentNew target, View source) {
    this.target = target;

    target.expHrv = Utils.findRequiredViewAsType(source, R.id.exp_hrv, "field 'expHrv'", RecyclerView.class);
    target.expTab = Utils.findRequiredViewAsType(source, R.id.exp_tab, "field 'expTab'", TabLayout.class);
    // The pager is looked up as CustomViewPager, so the layout must declare that class at exp_vp,
    // not a plain ViewPager.
    target.expVp = Utils.findRequiredViewAsType(source, R.id.exp_vp, "field 'expVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expHrv = null;
    target.expTab = null;
    target.expVp = null;
  }
}
