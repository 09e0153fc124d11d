/*
 * Connects the login layout's views to LoginActivity's fields and routes clicks on seven views to
 * its onViewClicked. Two of these, the WeChat-login and back views, have no field on the activity
 * and are reached only through their listener. unbind clears every field and listener and fails if
 * called twice.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One saved view per click target, seven in all. unbind clears their listeners through these,
   * including the two with no activity field.
   */
  private View viewGetVerifyCode;

  private View viewLogin;

  private View viewNumArea;

  private View viewNoVerCode;

  private View viewCheckAgreement;

  private View viewWechatLogin;

  private View viewBack;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The account and code inputs get fields but no listener.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // The debouncing listener drops repeat clicks that come in quick succession, then forwards the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_area, "field 'numArea' and method 'onViewClicked'");
    target.numArea = Utils.castView(view, R.id.num_area, "field 'numArea'", TextView.class);
    viewNumArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // exchange is only referenced; no click is routed from it.
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_noVerCode, "field 'tvNoVerCode' and method 'onViewClicked'");
    target.tvNoVerCode = Utils.castView(view, R.id.tv_noVerCode, "field 'tvNoVerCode'", TextView.class);
    viewNoVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement image is both a field and a click target, so the activity can handle the tap
    // and also change the image.
    view = Utils.findRequiredView(source, R.id.iv_checkAgreement, "field 'ivCheckAgreement' and method 'onViewClicked'");
    target.ivCheckAgreement = Utils.castView(view, R.id.iv_checkAgreement, "field 'ivCheckAgreement'", ImageView.class);
    viewCheckAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement row, privacy text and debug switch are bound for direct use by LoginActivity,
    // with no listener here.
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_userAgreement, "field 'llUserAgreement'", LinearLayout.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.debugSwitch = Utils.findRequiredViewAsType(source, R.id.debug_switch, "field 'debugSwitch'", Switch.class);
    // The WeChat-login and back views are required for their listener only, which is why the error
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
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
    LoginActivity target = this.target;
    // Rejects a second unbind, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the eleven fields on LoginActivity so the activity no longer refers to the
    // views after unbinding.
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.btnLogin = null;
    target.numArea = null;
    target.exchange = null;
    target.tvNoVerCode = null;
    target.ivCheckAgreement = null;
    target.llUserAgreement = null;
    target.tvPrivacy = null;
    target.debugSwitch = null;

    // Clears the seven listeners through the saved views, then drops those references too.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewNumArea.setOnClickListener(null);
    viewNumArea = null;
    viewNoVerCode.setOnClickListener(null);
    viewNoVerCode = null;
    viewCheckAgreement.setOnClickListener(null);
    viewCheckAgreement = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
