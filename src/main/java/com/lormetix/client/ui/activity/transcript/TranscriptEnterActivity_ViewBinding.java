/*
 * Ties the transcript entry screen's fields to views in the layout it is given, and sends clicks
 * on three of them to the screen's single onClick handler. The constructor runs each lookup once.
 * unbind reverses it: it nulls every field and detaches the listeners through the kept View
 * references, and after that the binding cannot be used again.
 */
package com.lormetix.client.ui.activity.transcript;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class TranscriptEnterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as cleared.
   */
  private TranscriptEnterActivity target;

  /**
   * Kept, with the two below, only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivLeftView;

  private View tvRightView;

  private View tvCommitView;

  @UiThread
  public TranscriptEnterActivity_ViewBinding(final TranscriptEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // renamed id fails at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClick can tell the back arrow, the right text and the
        // commit button apart by id.
        target.onClick(clicked);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_we_free_mode, "field 'llWeFreeMode'", LinearLayout.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_information_circle, "field 'ivInformationCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscriptEnterActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutTitle = null;
    target.mRecyclerView = null;
    target.tvCommit = null;
    target.llWeFreeMode = null;
    target.ivInformationCircle = null;

    // Detaching each listener drops its captured reference to the screen.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
