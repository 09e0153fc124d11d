/*
 * Binds UpdateListFragment's annotated fields to views in the inflated layout and routes clicks on
 * the five filter buttons to its onViewClicked; unbind undoes both steps.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.WarpLinearLayout;

public class UpdateListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UpdateListFragment target;

  /**
   * Each button view is kept so unbind can detach the click listener from the same view.
   */
  private View filterBtn1View;

  private View filterBtn2View;

  private View filterBtn3View;

  private View filterBtn4View;

  private View filterBtn5View;

  @UiThread
  public UpdateListFragment_ViewBinding(UpdateListFragment target, View source) {
    this.target = target;

    target.fragmentUpdateRv = Utils.findRequiredViewAsType(source, R.id.fragment_update_rv, "field 'fragmentUpdateRv'", OptimumRecyclerView.class);
    View view;
    // The found view is cast for the field and also stored, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    filterBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    filterBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    filterBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    filterBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    filterBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateListFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment holds no views after its view is gone.
    target.fragmentUpdateRv = null;
    target.filterBtn1 = null;
    target.filterBtn2 = null;
    target.filterBtn3 = null;
    target.filterBtn4 = null;
    target.filterBtn5 = null;
    target.pop22Rv = null;

    // Removing the listeners drops their captured references to the fragment.
    filterBtn1View.setOnClickListener(null);
    filterBtn1View = null;
    filterBtn2View.setOnClickListener(null);
    filterBtn2View = null;
    filterBtn3View.setOnClickListener(null);
    filterBtn3View = null;
    filterBtn4View.setOnClickListener(null);
    filterBtn4View = null;
    filterBtn5View.setOnClickListener(null);
    filterBtn5View = null;
  }
}
