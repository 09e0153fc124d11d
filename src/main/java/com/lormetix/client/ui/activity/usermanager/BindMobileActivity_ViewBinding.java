/*
 * Connects the bind-mobile layout's views to BindMobileActivity's fields and sends clicks on four
 * of them to onViewClicked. unbind reverses this and can run only once per binding.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * The clickable views are kept separately so unbind can still clear their listeners after the
   * target's fields are nulled.
   */
  private View viewNumArea;

  private View viewGetVerifyCode;

  private View viewNoVerCode;

  private View viewConfirmBind;

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.num_area, "field 'numArea' and method 'onViewClicked'");
    target.numArea = Utils.castView(view, R.id.num_area, "field 'numArea'", TextView.class);
    viewNumArea = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two edit texts only get fields; their input is read directly in attemptBind.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noVerCode, "field 'tvNoVerCode' and method 'onViewClicked'");
    target.tvNoVerCode = Utils.castView(view, R.id.tv_noVerCode, "field 'tvNoVerCode'", TextView.class);
    viewNoVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirmBind, "field 'btnConfirmBind' and method 'onViewClicked'");
    target.btnConfirmBind = Utils.castView(view, R.id.btn_confirmBind, "field 'btnConfirmBind'", Button.class);
    viewConfirmBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // exchange is bound without a click handler, so BindMobileActivity only holds a reference to
    // it.
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numArea = null;
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.tvNoVerCode = null;
    target.btnConfirmBind = null;
    target.exchange = null;

    // Listeners are removed through the saved views, so the views no longer hold a reference back
    // to the activity.
    viewNumArea.setOnClickListener(null);
    viewNumArea = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewNoVerCode.setOnClickListener(null);
    viewNoVerCode = null;
    viewConfirmBind.setOnClickListener(null);
    viewConfirmBind = null;
  }
}
