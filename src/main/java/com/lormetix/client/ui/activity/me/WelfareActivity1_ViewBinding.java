/*
 * Connects WelfareActivity1's view fields to the inflated layout and clears them again. The
 * constructor looks up 24 views by id and stores each in its matching field; unbind nulls the same
 * 24 and drops its own reference to the activity. No click listeners are attached here, because
 * WelfareActivity1 sets them itself in initView.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.marqueeview.MarqueeView;

public class WelfareActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null to detect a second call.
   */
  private WelfareActivity1 target;

  @UiThread
  public WelfareActivity1_ViewBinding(WelfareActivity1 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, taken from the quoted text, if the id is
    // missing or the view has another type. A layout change that drops or retypes one of these ids
    // therefore stops the screen from opening.
    target.ivDayBg = Utils.findRequiredViewAsType(source, R.id.iv_day_bg, "field 'ivDayBg'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvFrendAll = Utils.findRequiredViewAsType(source, R.id.tv_frend_all, "field 'tvFrendAll'", TextView.class);
    target.tvFrend = Utils.findRequiredViewAsType(source, R.id.tv_frend, "field 'tvFrend'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
    target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.tvBottomSign = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sign, "field 'tvBottomSign'", TextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling every view field drops the activity's references to the views. Code that runs later,
    // such as the delayed sign-hide message, sees null fields, which the null check in
    // handleMessage covers.
    target.ivDayBg = null;
    target.tvDay = null;
    target.tvLine = null;
    target.tvFrendAll = null;
    target.tvFrend = null;
    target.tvSign = null;
    target.ivSign = null;
    target.notice = null;
    target.rlDay = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivInformationCircle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.tvBottomSign = null;
    target.tvCircle = null;
    target.tvWechat = null;
    target.tvCopy = null;
  }
}
