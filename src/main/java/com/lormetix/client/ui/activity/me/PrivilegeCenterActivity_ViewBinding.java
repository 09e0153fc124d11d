/*
 * Wires PrivilegeCenterActivity's layout to its view fields and to its click handling. The
 * constructor looks up each required view in source by id and stores it in the matching field of
 * target. For six of those views it also installs a debouncing click listener that forwards to
 * target.onClick, and keeps the view in a private field so the listener can be detached later.
 * unbind may run only once after binding: it nulls all eighteen fields it set on target and then
 * removes each of the six listeners.
 */
package com.lormetix.client.ui.activity.me;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class PrivilegeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private PrivilegeCenterActivity target;

  /**
   * Clickable views are retained here only so unbind can clear their listeners, one field per
   * clickable id bound below.
   */
  private View viewIvLeft;

  private View viewIvCourseAuth;

  private View viewTvVipOpen;

  private View viewRlCommit;

  private View viewRlWelfare;

  private View viewIvVipGet;

  @UiThread
  public PrivilegeCenterActivity_ViewBinding(final PrivilegeCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, using the
    // quoted description in the message. castView then checks the type, so if iv_left is changed
    // to a non-ImageView in the layout, binding fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every listener in this constructor calls the same target.onClick, which must branch on v's
    // id. The debouncing wrapper drops a repeat click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_auth, "field 'ivCourseAuth' and method 'onClick'");
    target.ivCourseAuth = Utils.castView(view, R.id.iv_course_auth, "field 'ivCourseAuth'", TextView.class);
    viewIvCourseAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are found and type-checked in a single call and get no listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onClick'");
    target.tvVipOpen = Utils.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'", TextView.class);
    viewTvVipOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card_1, "field 'ivCard1'", ImageView.class);
    // Bound as a plain View, so a view of any type with id view is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card_2, "field 'ivCard2'", ImageView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    target.ivAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim_view, "field 'ivAnimView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onClick'");
    target.rlCommit = Utils.castView(view, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    viewRlCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_welfare, "field 'rlWelfare' and method 'onClick'");
    target.rlWelfare = Utils.castView(view, R.id.rl_welfare, "field 'rlWelfare'", RelativeLayout.class);
    viewRlWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_get, "field 'ivVipGet' and method 'onClick'");
    target.ivVipGet = Utils.castView(view, R.id.iv_vip_get, "field 'ivVipGet'", ImageView.class);
    viewIvVipGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeCenterActivity target = this.target;
    // A second unbind fails fast here, before the listener fields, already nulled by the first
    // call, are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above holds even if a later step throws.
    this.target = null;

    target.ivLeft = null;
    target.ivCourseAuth = null;
    target.ivHead = null;
    target.ivVipIcon = null;
    target.tvVipTime = null;
    target.tvVipOpen = null;
    target.ivCard1 = null;
    target.view = null;
    target.ivCard2 = null;
    target.tvVipDesc = null;
    target.ivAnimView = null;
    target.rlCommit = null;
    target.mRecyclerView = null;
    target.tvDay = null;
    target.tvHour = null;
    target.rlWelfare = null;
    target.ivVipGet = null;
    target.tvVipContent = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvCourseAuth.setOnClickListener(null);
    viewIvCourseAuth = null;
    viewTvVipOpen.setOnClickListener(null);
    viewTvVipOpen = null;
    viewRlCommit.setOnClickListener(null);
    viewRlCommit = null;
    viewRlWelfare.setOnClickListener(null);
    viewRlWelfare = null;
    viewIvVipGet.setOnClickListener(null);
    viewIvVipGet = null;
  }
}
