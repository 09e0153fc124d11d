/*
 * Binds an ExpDetailActivity layout's eight views into the activity's fields. Clicks on four of
 * them (ivLeft, tvSendMsg, ivShare and ivLikeSecond) go to onViewClicked(View). All lookups are
 * required, so the constructor fails on the first id the layout lacks. The four clickable views
 * are also stored here for unbind, which clears the activity fields once and then detaches those
 * listeners.
 */
package com.lormetix.client.ui.activity.social;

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

public class ExpDetailActivity_ViewBinding implements Unbinder {
  private ExpDetailActivity target;

  /**
   * One reference per clickable view, so unbind can still reach each view after the activity's
   * fields are cleared.
   */
  private View viewIvLeft;

  private View viewTvSendMsg;

  private View viewIvShare;

  private View viewIvLikeSecond;

  @UiThread
  public ExpDetailActivity_ViewBinding(final ExpDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler; it becomes the message of the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivRight is bound without a click handler, unlike ivLeft and the other icons, so taps on it
    // never reach onViewClicked.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    // Each listener forwards the tapped view unchanged. Debouncing drops a repeat tap that arrives
    // before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_second, "field 'ivLikeSecond' and method 'onViewClicked'");
    target.ivLikeSecond = Utils.castView(view, R.id.iv_like_second, "field 'ivLikeSecond'", ImageView.class);
    viewIvLikeSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpDetailActivity target = this.target;
    // Clearing the field before the rest of the work makes any later unbind call throw, so cleanup
    // runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.optimumRv = null;
    target.tvSendMsg = null;
    target.ivShare = null;
    target.ivLikeSecond = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvLikeSecond.setOnClickListener(null);
    viewIvLikeSecond = null;
  }
}
