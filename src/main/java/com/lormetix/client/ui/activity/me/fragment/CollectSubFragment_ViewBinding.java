/*
 * Wires the fragment's annotated view fields and click handler to the inflated layout and later
 * undoes it. The constructor finds each required view by id, failing with a message naming the
 * field if one is missing, and routes clicks on the banner and its close button to onViewClicked
 * through debouncing listeners. unbind clears the fields and both listeners; a second call throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.activity.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CollectSubFragment_ViewBinding implements Unbinder {
  private CollectSubFragment target;

  /**
   * Kept so unbind can detach the close button's click listener.
   */
  private View viewBtLastTimeClose;

  /**
   * Kept so unbind can detach the banner's click listener.
   */
  private View viewRlLastTime;

  @UiThread
  public CollectSubFragment_ViewBinding(final CollectSubFragment target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    View view;
    // Looked up once and then cast, because this view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_last_time, "field 'rl_last_time' and method 'onViewClicked'");
    target.rl_last_time = Utils.castView(view, R.id.rl_last_time, "field 'rl_last_time'", RelativeLayout.class);
    viewRlLastTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_last_time_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_last_time_tip_1, "field 'tv_last_time_tip_1'", TextView.class);
    target.tv_last_time_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_last_time_tip_2, "field 'tv_last_time_tip_2'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_last_time_close, "method 'onViewClicked'");
    viewBtLastTimeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSubFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_total = null;
    target.rl_last_time = null;
    target.tv_last_time_tip_1 = null;
    target.tv_last_time_tip_2 = null;
    target.rv_list = null;

    viewRlLastTime.setOnClickListener(null);
    viewRlLastTime = null;
    viewBtLastTimeClose.setOnClickListener(null);
    viewBtLastTimeClose = null;
  }
}
