/*
 * Binds an ExperienceFragmentTest to its layout. The constructor fetches seven views by ID into
 * the target's fields, and only exp_midmore gets a click listener, which calls the target's
 * no-argument onViewClicked. That view is also kept in midmoreView so unbind can remove the
 * listener after clearing the target's fields. A second call to unbind throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;
import com.lormetix.client.widgets.tablayout.TabLayout;

public class ExperienceFragmentTest_ViewBinding implements Unbinder {
  private ExperienceFragmentTest target;

  private View midmoreView;

  @UiThread
  public ExperienceFragmentTest_ViewBinding(ExperienceFragmentTest target, View source) {
    this.target = target;

    target.expTabhead = Utils.findRequiredViewAsType(source, R.id.exp_tabhead, "field 'expTabhead'", TabLayout.class);
    target.expVphead = Utils.findRequiredViewAsType(source, R.id.exp_vphead, "field 'expVphead'", CustomViewPager.class);
    target.expTabmid = Utils.findRequiredViewAsType(source, R.id.exp_tabmid, "field 'expTabmid'", TabLayout.class);
    View view;
    // Kept untyped so the same View can both be cast into expMidmore and receive the listener. The
    // clicked view is not passed on, so the handler gets no argument.
    view = Utils.findRequiredView(source, R.id.exp_midmore, "field 'expMidmore' and method 'onViewClicked'");
    target.expMidmore = Utils.castView(view, R.id.exp_midmore, "field 'expMidmore'", TextView.class);
    midmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.expVpmid = Utils.findRequiredViewAsType(source, R.id.exp_vpmid, "field 'expVpmid'", CustomViewPager.class);
    target.expTab = Utils.findRequiredViewAsType(source, R.id.exp_tab, "field 'expTab'", TabLayout.class);
    target.expVp = Utils.findRequiredViewAsType(source, R.id.exp_vp, "field 'expVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceFragmentTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expTabhead = null;
    target.expVphead = null;
    target.expTabmid = null;
    target.expMidmore = null;
    target.expVpmid = null;
    target.expTab = null;
    target.expVp = null;

    // Goes through midmoreView because target.expMidmore was already nulled above; this is the
    // last reference the binding holds.
    midmoreView.setOnClickListener(null);
    midmoreView = null;
  }
}
