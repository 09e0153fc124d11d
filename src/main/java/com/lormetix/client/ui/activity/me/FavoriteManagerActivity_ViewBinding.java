/*
 * Connects FavoriteManagerActivity's views to its fields and click handler with ButterKnife. The
 * constructor looks up each required view by id and assigns it to the matching activity field. For
 * iv_left, tv_right and ll_newFolder it attaches a debouncing listener that forwards to
 * onViewClicked. unbind clears the fields, detaches those three listeners and drops its
 * references.
 */
package com.lormetix.client.ui.activity.me;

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

public class FavoriteManagerActivity_ViewBinding implements Unbinder {
  private FavoriteManagerActivity target;

  /**
   * The three clickable views are kept in their own fields so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View ivLeftView;

  private View tvRightView;

  private View llNewFolderView;

  @UiThread
  public FavoriteManagerActivity_ViewBinding(final FavoriteManagerActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a layout without this id fails with a
    // message that points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newFolder, "field 'llNewFolder' and method 'onViewClicked'");
    target.llNewFolder = Utils.castView(view, R.id.ll_newFolder, "field 'llNewFolder'", LinearLayout.class);
    llNewFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvManageList = Utils.findRequiredViewAsType(source, R.id.rv_manageList, "field 'rvManageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteManagerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llNewFolder = null;
    target.rvManageList = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llNewFolderView.setOnClickListener(null);
    llNewFolderView = null;
  }
}
