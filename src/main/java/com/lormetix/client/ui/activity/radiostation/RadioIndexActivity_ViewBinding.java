/*
 * Connects RadioIndexActivity to its layout through ButterKnife: the constructor finds each
 * required view under source by id, casts it and stores it in the activity's fields. Nine
 * clickable views each get a listener that forwards to the activity's single onViewClicked(View),
 * which must tell them apart by view id. unbind reverses all of this and may run only once per
 * binding.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RadioIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RadioIndexActivity target;

  /**
   * References kept only so unbind can detach the listeners; three of these views (left, setting,
   * last/next, radio list) are never stored on the activity at all.
   */
  private View ivPlayView;

  private View ivLabelView;

  private View ivShareView;

  private View btTranslateView;

  private View ivLeftView;

  private View ivSettingView;

  private View ivLastView;

  private View ivNextView;

  private View ivRadioListView;

  /**
   * Has to run after the activity's layout is inflated, because every lookup is required and fails
   * with an exception naming the field when an id is missing or the view has the wrong type.
   */
  @UiThread
  public RadioIndexActivity_ViewBinding(final RadioIndexActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message if the view is missing or is not a
    // SeekBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progressBar'", SeekBar.class);
    // The lookup and the cast are separate steps because the same view both fills a field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled itself
    // after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'tvTitle'", TextView.class);
    target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tvStartNum'", TextView.class);
    target.tvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'tvEndNum'", TextView.class);
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_title_en = Utils.findRequiredViewAsType(source, R.id.tv_title_en, "field 'tv_title_en'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_label, "field 'iv_label' and method 'onViewClicked'");
    target.iv_label = Utils.castView(view, R.id.iv_label, "field 'iv_label'", ImageView.class);
    ivLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_translate, "field 'bt_translate' and method 'onViewClicked'");
    target.bt_translate = Utils.castView(view, R.id.bt_translate, "field 'bt_translate'", TextView.class);
    btTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No activity field for this view; it is bound only so its clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_list, "method 'onViewClicked'");
    ivRadioListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the view fields and detaches listeners so the views no longer hold the anonymous
   * listeners, which capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioIndexActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.progressBar = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvStartNum = null;
    target.tvEndNum = null;
    target.iv_logo_1 = null;
    target.tv_play_count = null;
    target.tv_title_en = null;
    target.mDesc = null;
    target.iv_label = null;
    target.iv_share = null;
    target.bt_translate = null;

    // Each stored view still exists at this point because the constructor assigned all nine before
    // returning.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivLabelView.setOnClickListener(null);
    ivLabelView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btTranslateView.setOnClickListener(null);
    btTranslateView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRadioListView.setOnClickListener(null);
    ivRadioListView = null;
  }
}
