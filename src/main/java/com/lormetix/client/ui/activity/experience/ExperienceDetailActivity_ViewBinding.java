/*
 * Finds the detail activity's views inside the given root view by id and assigns them to the
 * activity's fields, and attaches click listeners to five of them that all call the same
 * onViewClicked handler. The constructor must run on the UI thread before the activity reads any
 * bound field. The five clickable views are also kept in private fields so that unbind can later
 * detach their listeners. unbind nulls every activity field and listener and may be called only
 * once.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class ExperienceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private ExperienceDetailActivity target;

  /**
   * Each view field holds a clickable view only so unbind can remove its listener.
   */
  private View viewTvSendMsg;

  private View viewIvCollect;

  private View viewIvLikeSecond;

  private View viewIvShare;

  private View viewIvLeft;

  @UiThread
  public ExperienceDetailActivity_ViewBinding(final ExperienceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if source lacks the id or the view is of another type, so the layout must
    // contain all of these ids; the quoted text names the field in that error.
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Looked up untyped first, then cast, because the same view is needed both as a typed activity
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    // All five listeners pass the clicked view, so onViewClicked must tell them apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_second, "field 'ivLikeSecond' and method 'onViewClicked'");
    target.ivLikeSecond = Utils.castView(view, R.id.iv_like_second, "field 'ivLikeSecond'", ImageView.class);
    viewIvLikeSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLikeNumSecond = Utils.findRequiredViewAsType(source, R.id.tv_like_num_second, "field 'tvLikeNumSecond'", TextView.class);
    // iv_left gets a listener but no activity field, so viewIvLeft is the only reference to it
    // here.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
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
    ExperienceDetailActivity target = this.target;
    // A second unbind call throws here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptimumRecyclerView = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvSendMsg = null;
    target.ivCollect = null;
    target.ivLikeSecond = null;
    target.ivShare = null;
    target.tvLikeNumSecond = null;

    // Each anonymous listener captures the activity, so detaching them keeps the views from
    // holding the activity after unbind.
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvLikeSecond.setOnClickListener(null);
    viewIvLikeSecond = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
