/*
 * Binds DIFragment's views and click handlers for ButterKnife, after
 * BaseOralAudioFragment_ViewBinding has bound its own. The constructor stores seven required views
 * in the fragment, attaches debouncing listeners to four of them and keeps those four View
 * references. unbind nulls the fields, removes those listeners, then calls the base unbind, and it
 * throws if called a second time.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.fabbutton.FabButton;

public class DIFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
  private DIFragment fragment;

  /**
   * Kept only so unbind can detach the listeners, since it nulls the matching fragment fields
   * before that step.
   */
  private View viewIvNext;

  private View viewIvCollect;

  private View viewIvRecord;

  private View viewIvLast;

  @UiThread
  public DIFragment_ViewBinding(final DIFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    // The list is only looked up here; this binding sets no adapter or listener on it.
    fragment.asqRv = Utils.findRequiredViewAsType(source, R.id.asq_rv, "field 'asqRv'", OptimumRecyclerView.class);
    fragment.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    fragment.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // In this screen the collect icon is clickable too, so its clicks reach onViewClicked along
    // with those from next and last.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    fragment.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    fragment.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Record taps go to the separate recordClick, which takes no argument, instead of
        // onViewClicked.
        fragment.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    fragment.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DIFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.asqRv = null;
    fragment.tvProblemNum = null;
    fragment.ivNext = null;
    fragment.ivCollect = null;
    fragment.llBottom = null;
    fragment.ivRecord = null;
    fragment.ivLast = null;

    // Each anonymous listener captures the fragment, so removing them ends the views' hold on it.
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;

    // The base unbind runs last, after this class has cleared its own references.
    super.unbind();
  }
}
