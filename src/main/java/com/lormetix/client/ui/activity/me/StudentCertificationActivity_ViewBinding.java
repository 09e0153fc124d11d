/*
 * Binds StudentCertificationActivity's seven view fields to views found by id under a source view.
 * Clicks on the back image and the open button go to the activity's onViewClicked. It keeps those
 * two views so unbind can detach their listeners. unbind nulls every bound field and throws if it
 * runs twice.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class StudentCertificationActivity_ViewBinding implements Unbinder {
  private StudentCertificationActivity target;

  /**
   * This and the next field are kept only so unbind can remove their click listeners.
   */
  private View ivLeftView;

  private View tvOpenWechatView;

  @UiThread
  public StudentCertificationActivity_ViewBinding(final StudentCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the source view or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener drops a repeat click that arrives before the first is handled, so a
    // fast double tap closes the screen or calls the jump only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler and are only looked up and cast.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivWechatCode = Utils.findRequiredViewAsType(source, R.id.iv_wechatCode, "field 'ivWechatCode'", ImageView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_openWechat, "field 'tvOpenWechat' and method 'onViewClicked'");
    target.tvOpenWechat = Utils.castView(view, R.id.tv_openWechat, "field 'tvOpenWechat'", TextView.class);
    tvOpenWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCertificationActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivWechatCode = null;
    target.tvWeChat = null;
    target.tvExplain = null;
    target.tvOpenWechat = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvOpenWechatView.setOnClickListener(null);
    tvOpenWechatView = null;
  }
}
