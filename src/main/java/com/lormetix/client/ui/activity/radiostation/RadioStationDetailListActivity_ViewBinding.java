/*
 * Binds the radio station detail list activity's views and click handlers to a root view, and
 * later releases them. The constructor looks up each required view by id in source, checks it
 * against the field's declared type and assigns it into the target activity. Ten clickable views
 * also get a debouncing click listener that forwards to target.onViewClicked, and each of those
 * views is kept in a private field so unbind can detach its listener. unbind may succeed only once
 * per binding: it nulls the activity's sixteen view fields, clears the ten listeners and drops its
 * own references, and any later call throws.
 */
package com.lormetix.client.ui.activity.radiostation;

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

import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RadioStationDetailListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private RadioStationDetailListActivity target;

  /**
   * Views with click listeners are kept here only so unbind can remove those listeners. Five of
   * them (bt_all through srl_bottom) are also stored on the activity; the rest are click-only.
   */
  private View btAllView;

  private View btHotView;

  private View btUpdateView;

  private View btPlayView;

  private View srlBottomView;

  private View ivLeftView;

  private View btTopView;

  private View btListView;

  private View ivPlay1View;

  private View tvAllView;

  /**
   * Must run on the UI thread. Each findRequired call throws if source lacks the id, and the
   * quoted text names the field or method that needed it, for that error message.
   */
  @UiThread
  public RadioStationDetailListActivity_ViewBinding(RadioStationDetailListActivity target,
      View source) {
    this.target = target;

    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", RelativeLayout.class);
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_title_en = Utils.findRequiredViewAsType(source, R.id.tv_title_en, "field 'tv_title_en'", TextView.class);
    target.tv_title_cn = Utils.findRequiredViewAsType(source, R.id.tv_title_cn, "field 'tv_title_cn'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Found untyped first because the same view both fills a field and gets a listener; castView
    // then checks it is a TextView before assigning.
    View view = Utils.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'onViewClicked'");
    target.bt_all = Utils.castView(view, R.id.bt_all, "field 'bt_all'", TextView.class);
    btAllView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been processed, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity has
        // to tell the ten views apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_hot, "field 'bt_hot' and method 'onViewClicked'");
    target.bt_hot = Utils.castView(view, R.id.bt_hot, "field 'bt_hot'", TextView.class);
    btHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'bt_update' and method 'onViewClicked'");
    target.bt_update = Utils.castView(view, R.id.bt_update, "field 'bt_update'", TextView.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no handler, bound with a direct typed lookup.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_current_name = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'tv_current_name'", TextView.class);
    target.tv_current_desc = Utils.findRequiredViewAsType(source, R.id.tv_current_desc, "field 'tv_current_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'bt_play' and method 'onViewClicked'");
    target.bt_play = Utils.castView(view, R.id.bt_play, "field 'bt_play'", ImageView.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.srl_bottom, "field 'srl_bottom' and method 'onViewClicked'");
    target.srl_bottom = Utils.castView(view, R.id.srl_bottom, "field 'srl_bottom'", ShadowRelativeLayout.class);
    srlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left, and the views after it, are never stored on the activity; they exist in this
    // binding only to get a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_top, "method 'onViewClicked'");
    btTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_list, "method 'onViewClicked'");
    btListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_1, "method 'onViewClicked'");
    ivPlay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached; calls to this method must not outlive a single
   * successful unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioStationDetailListActivity target = this.target;
    // A second unbind reaches this check with a null target and fails instead of touching already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.iv_logo_1 = null;
    target.tv_play_count = null;
    target.tv_title_en = null;
    target.tv_title_cn = null;
    target.mDesc = null;
    target.tv_count = null;
    target.bt_all = null;
    target.bt_hot = null;
    target.bt_update = null;
    target.mRecyclerView = null;
    target.tv_current_name = null;
    target.tv_current_desc = null;
    target.bt_play = null;
    target.iv_logo_2 = null;
    target.srl_bottom = null;

    // Each anonymous listener captured the activity, so clearing it stops the views from keeping
    // the activity reachable after unbind.
    btAllView.setOnClickListener(null);
    btAllView = null;
    btHotView.setOnClickListener(null);
    btHotView = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
    srlBottomView.setOnClickListener(null);
    srlBottomView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btTopView.setOnClickListener(null);
    btTopView = null;
    btListView.setOnClickListener(null);
    btListView = null;
    ivPlay1View.setOnClickListener(null);
    ivPlay1View = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
