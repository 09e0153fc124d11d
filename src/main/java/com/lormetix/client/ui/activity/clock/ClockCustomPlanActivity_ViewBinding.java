/*
 * Connects ClockCustomPlanActivity to a view tree. The constructor assigns the activity's eleven
 * view fields from source and sends clicks on detail_back, custom_start, the four radio buttons
 * and custom_vip to onViewClicked; unbind clears the fields, detaches the seven listeners and may
 * run only once.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;

public class ClockCustomPlanActivity_ViewBinding implements Unbinder {
  private ClockCustomPlanActivity target;

  private View viewDetailBack;

  private View viewCustomStart;

  private View viewCustomRb1;

  private View viewCustomRb2;

  private View viewCustomRb3;

  private View viewCustomRb4;

  private View viewCustomVip;

  @UiThread
  public ClockCustomPlanActivity_ViewBinding(final ClockCustomPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // customBg gets no listener.
    target.customBg = Utils.findRequiredViewAsType(source, R.id.custom_bg, "field 'customBg'", ImageView.class);
    // Lookup and cast are separate steps so that the same view can also carry the click listener;
    // the message names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    // Kept only so that unbind can remove the listener.
    viewDetailBack = view;
    // Clicks reach onViewClicked through a debouncing listener, which drops repeats that arrive
    // before the previous click is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RadioGroup and the pager are fields only; page changes come from the individual radio
    // button listeners below.
    target.customRg = Utils.findRequiredViewAsType(source, R.id.custom_rg, "field 'customRg'", RadioGroup.class);
    target.customViewpager = Utils.findRequiredViewAsType(source, R.id.custom_viewpager, "field 'customViewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.custom_start, "field 'customStart' and method 'onViewClicked'");
    target.customStart = Utils.castView(view, R.id.custom_start, "field 'customStart'", TextView.class);
    viewCustomStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each radio button needs its own listener because onViewClicked maps its id to a pager
    // position.
    view = Utils.findRequiredView(source, R.id.custom_rb1, "field 'customRb1' and method 'onViewClicked'");
    target.customRb1 = Utils.castView(view, R.id.custom_rb1, "field 'customRb1'", RadioButton.class);
    viewCustomRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb2, "field 'customRb2' and method 'onViewClicked'");
    target.customRb2 = Utils.castView(view, R.id.custom_rb2, "field 'customRb2'", RadioButton.class);
    viewCustomRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb3, "field 'customRb3' and method 'onViewClicked'");
    target.customRb3 = Utils.castView(view, R.id.custom_rb3, "field 'customRb3'", RadioButton.class);
    viewCustomRb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb4, "field 'customRb4' and method 'onViewClicked'");
    target.customRb4 = Utils.castView(view, R.id.custom_rb4, "field 'customRb4'", RadioButton.class);
    viewCustomRb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on custom_vip leads onViewClicked to open PrivilegeCenterActivity.
    view = Utils.findRequiredView(source, R.id.custom_vip, "field 'customVip' and method 'onViewClicked'");
    target.customVip = Utils.castView(view, R.id.custom_vip, "field 'customVip'", TextView.class);
    viewCustomVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // customType is bound last; initView and handleMessage write the summary into it.
    target.customType = Utils.findRequiredViewAsType(source, R.id.custom_type, "field 'customType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockCustomPlanActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no activity reference afterwards.
    this.target = null;

    // After this, code in the activity that reaches these fields, such as handleMessage writing
    // customType, finds null.
    target.customBg = null;
    target.detailBack = null;
    target.customRg = null;
    target.customViewpager = null;
    target.customStart = null;
    target.customRb1 = null;
    target.customRb2 = null;
    target.customRb3 = null;
    target.customRb4 = null;
    target.customVip = null;
    target.customType = null;

    // Detaching the listeners removes from the views the anonymous listeners that capture the
    // activity.
    viewDetailBack.setOnClickListener(null);
    viewDetailBack = null;
    viewCustomStart.setOnClickListener(null);
    viewCustomStart = null;
    viewCustomRb1.setOnClickListener(null);
    viewCustomRb1 = null;
    viewCustomRb2.setOnClickListener(null);
    viewCustomRb2 = null;
    viewCustomRb3.setOnClickListener(null);
    viewCustomRb3 = null;
    viewCustomRb4.setOnClickListener(null);
    viewCustomRb4 = null;
    viewCustomVip.setOnClickListener(null);
    viewCustomVip = null;
  }
}
