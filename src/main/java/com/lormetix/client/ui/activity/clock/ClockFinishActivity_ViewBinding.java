/*
 * Connects ClockFinishActivity's @BindView fields and its @OnClick method to the inflated layout.
 * The constructor looks up each id under source and casts it to the field's declared type.
 * finish_back, finish_save and finish_share each get a debouncing listener that forwards to
 * onViewClicked. Those three views are kept in fields so that unbind can detach their listeners
 * after clearing every bound field on the activity. unbind may run only once.
 */
package com.lormetix.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

/**
 * ButterKnife's Unbinder for the activity, created by the ButterKnife.bind(this) call in onCreate.
 */
public class ClockFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClockFinishActivity target;

  /**
   * The back, save and share views are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View saveView;

  private View shareView;

  /**
   * Must run on the main thread, because it reads views and attaches listeners to them.
   */
  @UiThread
  public ClockFinishActivity_ViewBinding(final ClockFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // finish_back, so a missing id fails at bind time rather than later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.finish_back, "field 'finishBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.finishBack = Utils.castView(view, R.id.finish_back, "field 'finishBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a reset posted to
    // the main thread runs, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.finishDay = Utils.findRequiredViewAsType(source, R.id.finish_day, "field 'finishDay'", TextView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
    target.finishContent = Utils.findRequiredViewAsType(source, R.id.finish_content, "field 'finishContent'", TextView.class);
    target.finishIcon = Utils.findRequiredViewAsType(source, R.id.finish_icon, "field 'finishIcon'", RoundedImageView.class);
    target.finishName = Utils.findRequiredViewAsType(source, R.id.finish_name, "field 'finishName'", TextView.class);
    target.finishCl = Utils.findRequiredViewAsType(source, R.id.finish_cl, "field 'finishCl'", TextView.class);
    target.finishCl2 = Utils.findRequiredViewAsType(source, R.id.finish_cl2, "field 'finishCl2'", TextView.class);
    target.finishCount = Utils.findRequiredViewAsType(source, R.id.finish_count, "field 'finishCount'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.finishCl3 = Utils.findRequiredViewAsType(source, R.id.finish_cl3, "field 'finishCl3'", TextView.class);
    target.finishCard = Utils.findRequiredViewAsType(source, R.id.finish_card, "field 'finishCard'", CardView.class);
    // Same pattern as finish_back: required lookup, cast to TextView, then a debounced forward to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.finish_save, "field 'finishSave' and method 'onViewClicked'");
    target.finishSave = Utils.castView(view, R.id.finish_save, "field 'finishSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Share is bound like save, and both go through the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.finish_share, "field 'finishShare' and method 'onViewClicked'");
    target.finishShare = Utils.castView(view, R.id.finish_share, "field 'finishShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.finishCard2 = Utils.findRequiredViewAsType(source, R.id.finish_card2, "field 'finishCard2'", CardView.class);
    target.finishAd = Utils.findRequiredViewAsType(source, R.id.finish_ad, "field 'finishAd'", ImageView.class);
    target.finishShareIcon = Utils.findRequiredViewAsType(source, R.id.finish_share_icon, "field 'finishShareIcon'", ImageView.class);
    target.finishCard3 = Utils.findRequiredViewAsType(source, R.id.finish_card3, "field 'finishCard3'", CardView.class);
    target.finishCard4 = Utils.findRequiredViewAsType(source, R.id.finish_card4, "field 'finishCard4'", CardView.class);
    target.finishBg = Utils.findRequiredViewAsType(source, R.id.finish_bg, "field 'finishBg'", ImageView.class);
    target.finishTwoma = Utils.findRequiredViewAsType(source, R.id.finish_twoma, "field 'finishTwoma'", ImageView.class);
    target.secretAll = Utils.findRequiredViewAsType(source, R.id.secret_all, "field 'secretAll'", RelativeLayout.class);
    target.finishFrend = Utils.findRequiredViewAsType(source, R.id.finish_frend, "field 'finishFrend'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockFinishActivity target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later call fails at the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.finishBack = null;
    target.finishDay = null;
    target.finishTitle = null;
    target.finishContent = null;
    target.finishIcon = null;
    target.finishName = null;
    target.finishCl = null;
    target.finishCl2 = null;
    target.finishCount = null;
    target.finishTime = null;
    target.finishCl3 = null;
    target.finishCard = null;
    target.finishSave = null;
    target.finishShare = null;
    target.finishCard2 = null;
    target.finishAd = null;
    target.finishShareIcon = null;
    target.finishCard3 = null;
    target.finishCard4 = null;
    target.finishBg = null;
    target.finishTwoma = null;
    target.secretAll = null;
    target.finishFrend = null;
    target.shareTv = null;

    // Removing the listeners releases the anonymous classes, which hold the target activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
