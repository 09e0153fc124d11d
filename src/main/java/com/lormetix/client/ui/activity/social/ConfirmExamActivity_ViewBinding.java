/*
 * Binds the views of a ConfirmExamActivity layout into the activity's fields using ButterKnife's
 * Utils. Clicks on six of them go to the activity's single onViewClicked(View): the back icon, the
 * right-hand text and the time, country, city and address selectors. The constructor needs a
 * source that already holds every id, since all fourteen lookups are required. The six clickable
 * views are also kept here so that unbind can detach their listeners; unbind clears both sets of
 * references and works only once per binding.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.EditText;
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

public class ConfirmExamActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that is what makes a second
   * unbind call fail.
   */
  private ConfirmExamActivity target;

  /**
   * Clickable views are held apart from the activity fields because unbind nulls those fields
   * first and still needs these to remove the listeners.
   */
  private View viewIvLeft;

  private View viewTvRight;

  private View viewSelectTime;

  private View viewSelectCountry;

  private View viewSelectCity;

  private View viewSelectAddress;

  @UiThread
  public ConfirmExamActivity_ViewBinding(final ConfirmExamActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, using the description string, when the id is
    // absent from source. castView fails the same way if the view is not an ImageView, so a layout
    // mismatch shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The listener captures the constructor's final target parameter, not the field, so clearing
    // the field does not release the activity; only removing the listener in unbind does.
    // DebouncingOnClickListener drops further clicks until a task posted to the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views with no click handler are found and type-checked in one call, and no reference to them
    // is kept here.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivExamed = Utils.findRequiredViewAsType(source, R.id.iv_examed, "field 'ivExamed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = Utils.castView(view, R.id.select_time, "field 'selectTime'", TextView.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_country, "field 'selectCountry' and method 'onViewClicked'");
    target.selectCountry = Utils.castView(view, R.id.select_country, "field 'selectCountry'", TextView.class);
    viewSelectCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_city, "field 'selectCity' and method 'onViewClicked'");
    target.selectCity = Utils.castView(view, R.id.select_city, "field 'selectCity'", TextView.class);
    viewSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = Utils.castView(view, R.id.select_address, "field 'selectAddress'", TextView.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.isPosted = Utils.findRequiredViewAsType(source, R.id.is_posted, "field 'isPosted'", LinearLayout.class);
    target.comfirmRv = Utils.findRequiredViewAsType(source, R.id.comfirm_rv, "field 'comfirmRv'", OptimumRecyclerView.class);
    target.frendLl = Utils.findRequiredViewAsType(source, R.id.frend_ll, "field 'frendLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExamActivity target = this.target;
    // The check reads the field before it is cleared, so a repeated unbind throws instead of
    // calling setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivExamed = null;
    target.selectTime = null;
    target.selectCountry = null;
    target.selectCity = null;
    target.selectAddress = null;
    target.dyEt = null;
    target.tvNum = null;
    target.isPosted = null;
    target.comfirmRv = null;
    target.frendLl = null;

    // Detaching each listener drops its hold on the captured activity, and the reference is then
    // cleared so this binding keeps no views alive.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectCountry.setOnClickListener(null);
    viewSelectCountry = null;
    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
  }
}
