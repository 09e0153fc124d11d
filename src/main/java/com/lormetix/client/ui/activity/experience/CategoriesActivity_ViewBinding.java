/*
 * Looks up CategoriesActivity's annotated views in the given root by id and assigns them to the
 * activity's fields. It routes clicks on iv_right, iv_informationCircle and ll_left to the
 * activity's onViewClicked. iv_left is only looked up and assigned; it gets no click listener
 * here. The three clickable views are also kept in this object, so unbind can remove their
 * listeners after nulling every bound field on the activity.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class CategoriesActivity_ViewBinding implements Unbinder {
  private CategoriesActivity target;

  private View viewLlLeft;

  private View viewIvRight;

  private View viewIvInformationCircle;

  /**
   * A lookup throws if its id is absent from the layout or its view is of a different type; the
   * quoted string names the field for the message. The bindings run in the order written, so a
   * failure stops the fields after it from being set.
   */
  @UiThread
  public CategoriesActivity_ViewBinding(final CategoriesActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // The debouncing listener drops a repeated click that arrives before the main thread has run
    // again, which keeps double taps from opening two help screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvBack'", TextView.class);
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_informationCircle, "field 'ivInformationCircle' and method 'onViewClicked'");
    target.ivInformationCircle = Utils.castView(view, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    viewIvInformationCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvBack = null;
    target.mOptimumRecyclerView = null;
    target.ivInformationCircle = null;
    target.llLeft = null;

    // Each stored clickable view has its listener removed, so the view no longer refers to the
    // activity through the anonymous handler.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvInformationCircle.setOnClickListener(null);
    viewIvInformationCircle = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
