/*
 * Binds InformationCircleActivity's five layout views into its fields. A tap on the back icon goes
 * to the activity's no-argument onViewClicked, which the activity uses to close itself. Each
 * lookup is required and throws when the id is missing. unbind clears the fields and the listener
 * exactly once.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class InformationCircleActivity_ViewBinding implements Unbinder {
  private InformationCircleActivity target;

  private View viewIvLeft;

  @UiThread
  public InformationCircleActivity_ViewBinding(final InformationCircleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The handler takes no view argument, matching the activity's onViewClicked(). It is the
        // only click bound, and debouncing ignores a quick second tap.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCircleActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.optimumRv = null;
    target.tvIntroduce = null;

    // Removing the listener drops the activity reference captured by the anonymous listener.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
