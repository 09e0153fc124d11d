/*
 * Wires each view field of RADetailAdapter.HeadViewHolder to the child with the matching id in the
 * item view, cast to the declared type. unbind sets the same 25 fields back to null so the holder
 * no longer references those views. The holder's constructor runs this binding through
 * ButterKnife.bind before it attaches click listeners to asqShare and asqReview, so those fields
 * are already set when the listeners are added.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class RADetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private RADetailAdapter.HeadViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, and fields assigned before that point stay set.
   */
  @UiThread
  public RADetailAdapter$HeadViewHolder_ViewBinding(RADetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception message when a lookup fails.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    // Each of the overall, flue and pron groups binds four views in the same order: the Cl
    // TextView, the L and Bg LinearLayouts, then the plain TextView.
    target.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
    target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    target.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
    target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    target.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
    target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    target.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
    target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    target.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
    target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    target.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
    target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    // tablayout and vpB are cast to library widget types, so the views at these ids must be those
    // classes or their subclasses.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
  }

  /**
   * Clears this binding's target before the views, so a second unbind throws IllegalStateException
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RADetailAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order; any use of these fields after
    // unbind sees null.
    target.tvQuestion = null;
    target.usericon = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.raOverallCl = null;
    target.raOverallL = null;
    target.raOverallBg = null;
    target.raOverall = null;
    target.raFlueCl = null;
    target.raFlueL = null;
    target.raFlueBg = null;
    target.raFlue = null;
    target.raPronCl = null;
    target.raPronL = null;
    target.raPronBg = null;
    target.raPron = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.asqCl2 = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tablayout = null;
    target.vpB = null;
  }
}
