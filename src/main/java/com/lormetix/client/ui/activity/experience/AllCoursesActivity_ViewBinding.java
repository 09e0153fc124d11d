/*
 * Connects AllCoursesActivity's annotated fields to the views in the given root by id, and routes
 * clicks on iv_left and ll_consult to its onViewClicked. The two clickable views are kept here, so
 * unbind can detach their listeners after it has nulled every bound field.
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

public class AllCoursesActivity_ViewBinding implements Unbinder {
  private AllCoursesActivity target;

  private View viewIvLeft;

  private View viewLlConsult;

  /**
   * Each lookup fails immediately if its id is missing from the layout or its view has another
   * type; the quoted text names the field for that error. Views that take clicks are also stored
   * in their own fields for unbind.
   */
  @UiThread
  public AllCoursesActivity_ViewBinding(final AllCoursesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has run again, so a double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onViewClicked'");
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    viewLlConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once. The second call finds target null and throws, because target is cleared
   * before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllCoursesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.optimumRv = null;
    target.llConsult = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlConsult.setOnClickListener(null);
    viewLlConsult = null;
  }
}
