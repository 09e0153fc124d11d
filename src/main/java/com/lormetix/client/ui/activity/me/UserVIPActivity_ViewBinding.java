/*
 * Binds the views of a UserVIPActivity into its fields and routes clicks on the back icon and the
 * action button to its onViewClicked. Lookups throw during construction when an id is missing or
 * has the wrong class. unbind clears every field and both listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.activity.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class UserVIPActivity_ViewBinding<T extends UserVIPActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener from it.
   */
  private View ivLeftView;

  private View uservipPostView;

  @UiThread
  public UserVIPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so the thrown exception tells which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views need no listener and are looked up with a type check only.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.uservipIcon = Utils.findRequiredViewAsType(source, R.id.uservip_icon, "field 'uservipIcon'", ImageView.class);
    target.uservipName = Utils.findRequiredViewAsType(source, R.id.uservip_name, "field 'uservipName'", TextView.class);
    target.uservipVip = Utils.findRequiredViewAsType(source, R.id.uservip_vip, "field 'uservipVip'", ImageView.class);
    target.uservipVipTime = Utils.findRequiredViewAsType(source, R.id.uservip_vip_time, "field 'uservipVipTime'", TextView.class);
    target.uservipItem1 = Utils.findRequiredViewAsType(source, R.id.uservip_item1, "field 'uservipItem1'", TextView.class);
    target.uservipItem2 = Utils.findRequiredViewAsType(source, R.id.uservip_item2, "field 'uservipItem2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uservip_post, "field 'uservipPost' and method 'onViewClicked'");
    target.uservipPost = Utils.castView(view, R.id.uservip_post, "field 'uservipPost'", TextView.class);
    uservipPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call, which would otherwise hit the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.uservipIcon = null;
    target.uservipName = null;
    target.uservipVip = null;
    target.uservipVipTime = null;
    target.uservipItem1 = null;
    target.uservipItem2 = null;
    target.uservipPost = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    uservipPostView.setOnClickListener(null);
    uservipPostView = null;

    // Cleared last so a later unbind reaches the guard above.
    this.target = null;
  }
}
