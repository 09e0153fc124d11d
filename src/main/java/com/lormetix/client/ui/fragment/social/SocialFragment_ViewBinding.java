/*
 * Connects SocialFragment's view fields to the views in its layout and clears them again. The
 * constructor finds each required view by id and stores it on the target fragment, and unbind sets
 * every one of those fields back to null. The two calls must come in that order, and unbind may
 * run only once.
 */
package com.lormetix.client.ui.fragment.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  @UiThread
  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.tvTabHot = Utils.findRequiredViewAsType(source, R.id.tv_tab_hot, "field 'tvTabHot'", TextView.class);
    target.viewHotLine = Utils.findRequiredView(source, R.id.view_hot_line, "field 'viewHotLine'");
    target.rlTabHot = Utils.findRequiredViewAsType(source, R.id.rl_tab_hot, "field 'rlTabHot'", RelativeLayout.class);
    target.tvTabNew = Utils.findRequiredViewAsType(source, R.id.tv_tab_new, "field 'tvTabNew'", TextView.class);
    target.viewNewUnread = Utils.findRequiredView(source, R.id.view_new_unread, "field 'viewNewUnread'");
    target.viewNewLine = Utils.findRequiredView(source, R.id.view_new_line, "field 'viewNewLine'");
    target.rlTabNew = Utils.findRequiredViewAsType(source, R.id.rl_tab_new, "field 'rlTabNew'", RelativeLayout.class);
    target.llInfoCircle = Utils.findRequiredViewAsType(source, R.id.ll_info_circle, "field 'llInfoCircle'", LinearLayout.class);
    target.llPrepareGroup = Utils.findRequiredViewAsType(source, R.id.ll_prepare_group, "field 'llPrepareGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    // An IllegalStateException here means unbind was already called on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHot = null;
    target.viewHotLine = null;
    target.rlTabHot = null;
    target.tvTabNew = null;
    target.viewNewUnread = null;
    target.viewNewLine = null;
    target.rlTabNew = null;
    target.llInfoCircle = null;
    target.llPrepareGroup = null;
    target.mViewPager = null;
    target.llTop = null;
  }
}
