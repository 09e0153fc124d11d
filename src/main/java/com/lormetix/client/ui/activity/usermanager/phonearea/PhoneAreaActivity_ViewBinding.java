/*
 * Connects PhoneAreaActivity to its layout: the constructor looks up each view by id, casts it
 * into the activity's field and attaches a click handler to iv_left that calls onViewClicked, and
 * unbind reverses this by setting the fields to null and removing that handler.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PhoneAreaActivity_ViewBinding implements Unbinder {
  private PhoneAreaActivity target;

  /**
   * This is kept only so that unbind can still detach the click listener after the activity's
   * ivLeft field has been cleared.
   */
  private View viewIvLeft;

  @UiThread
  public PhoneAreaActivity_ViewBinding(final PhoneAreaActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first so the same view can be cast into ivLeft and also given
    // the listener; the message names both the field and the method for the error thrown when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAreaActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvLine = null;
    target.rvArea = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
