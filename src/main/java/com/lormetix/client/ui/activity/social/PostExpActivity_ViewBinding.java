/*
 * Binds PostExpActivity's views to its fields and sends their clicks to target.onViewClicked. The
 * constructor looks up each id in the source view and casts the result to the field's type. Nine
 * clickable views get a debouncing listener and are also stored here. unbind must come after
 * binding and run only once: it drops the target, nulls the activity's fields, then removes each
 * stored listener.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PostExpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the already-cleared signal.
   */
  private PostExpActivity target;

  /**
   * Each of these nine fields keeps a clickable view so unbind can detach its listener without
   * going through the activity.
   */
  private View ivShareWeChatView;

  private View ivLeftView;

  private View ivRightView;

  private View selectTimeView;

  private View selectCountryView;

  private View selectCityView;

  private View selectAddressView;

  private View selectRvView;

  private View postexpBtnView;

  /**
   * Runs on the UI thread. Every one of the fourteen ids must exist in source with the declared
   * class, or the lookup throws naming the field, so any layout used with this activity has to
   * carry all of them.
   */
  @UiThread
  public PostExpActivity_ViewBinding(final PostExpActivity target, View source) {
    this.target = target;

    View view;
    target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.dyRv = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'dyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_shareWeChat, "field 'ivShareWeChat' and method 'onViewClicked'");
    target.ivShareWeChat = Utils.castView(view, R.id.iv_shareWeChat, "field 'ivShareWeChat'", ImageView.class);
    ivShareWeChatView = view;
    // Debounced: a click that arrives before the listener re-enables itself on the main thread is
    // dropped. All nine listeners forward to the one onViewClicked, so that method has to tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = Utils.castView(view, R.id.select_time, "field 'selectTime'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_country, "field 'selectCountry' and method 'onViewClicked'");
    target.selectCountry = Utils.castView(view, R.id.select_country, "field 'selectCountry'", TextView.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_city, "field 'selectCity' and method 'onViewClicked'");
    target.selectCity = Utils.castView(view, R.id.select_city, "field 'selectCity'", TextView.class);
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = Utils.castView(view, R.id.select_address, "field 'selectAddress'", TextView.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listener is set on the RecyclerView itself, not on its item views.
    view = Utils.findRequiredView(source, R.id.select_rv, "field 'selectRv' and method 'onViewClicked'");
    target.selectRv = Utils.castView(view, R.id.select_rv, "field 'selectRv'", RecyclerView.class);
    selectRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast is to Button, so the view with this id in the layout must be a Button or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.postexp_btn, "field 'postexpBtn' and method 'onViewClicked'");
    target.postexpBtn = Utils.castView(view, R.id.postexp_btn, "field 'postexpBtn'", Button.class);
    postexpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper: an override must call this. The order is target first, then fields, then listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostExpActivity target = this.target;
    // A repeated unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyEt = null;
    target.tvNum = null;
    target.dyRv = null;
    target.ivShareWeChat = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.selectTime = null;
    target.selectCountry = null;
    target.selectCity = null;
    target.selectAddress = null;
    target.selectRv = null;
    target.postexpBtn = null;

    // Listeners are removed through the kept views, since the activity fields were just nulled;
    // this stops the views from holding listeners that capture the activity.
    ivShareWeChatView.setOnClickListener(null);
    ivShareWeChatView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectRvView.setOnClickListener(null);
    selectRvView = null;
    postexpBtnView.setOnClickListener(null);
    postexpBtnView = null;
  }
}
