/*
 * Fills the annotated view fields of MiniExamPerpareActivity from a root view and later clears
 * them. This includes the countdown button tvStartTime along with the shared header views and the
 * list. The constructor assigns all eleven fields from lookups in source, and unbind nulls the
 * same eleven.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MiniExamPerpareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. That lets a repeated unbind be
   * detected.
   */
  private MiniExamPerpareActivity target;

  @UiThread
  public MiniExamPerpareActivity_ViewBinding(MiniExamPerpareActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or its view is of another type. The
    // quoted field name identifies the failing field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The countdown button. handleMessage and the click handler use it once initViews has run.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniExamPerpareActivity target = this.target;
    // A repeated unbind throws here rather than touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so none of the views stay reachable through the
    // activity.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivInformationCircle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.mRecyclerView = null;
    target.tvStartTime = null;
  }
}
