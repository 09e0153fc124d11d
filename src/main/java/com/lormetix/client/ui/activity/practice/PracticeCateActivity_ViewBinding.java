/*
 * Connects PracticeCateActivity's annotated fields to views in its layout and forwards clicks on
 * the right icon, the back area and the information-circle icon to its onViewClicked. The
 * constructor fills each field and attaches the click listeners. unbind clears both the fields and
 * the listeners, and it may run only once.
 */
package com.lormetix.client.ui.activity.practice;

import android.view.View;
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

/**
 * Holds the three clickable views so unbind can detach their listeners later.
 */
public class PracticeCateActivity_ViewBinding implements Unbinder {
  private PracticeCateActivity target;

  private View rightClickView;

  private View informationCircleClickView;

  private View leftClickView;

  @UiThread
  public PracticeCateActivity_ViewBinding(final PracticeCateActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked, which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_informationCircle, "field 'ivInformationCircle' and method 'onViewClicked'");
    target.ivInformationCircle = Utils.castView(view, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    informationCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mOptimumRecyclerView = null;
    target.ivInformationCircle = null;
    target.llLeft = null;
    target.tvHeadback = null;

    // Detaching the listeners stops them from holding the activity after the fields are cleared.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    informationCircleClickView.setOnClickListener(null);
    informationCircleClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
