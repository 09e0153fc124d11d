/*
 * Copies the views of a header row layout into the fields of AllMessageListAdapter.HeadViewHolder
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus "_ViewBinding", so the "$" in the class name has to stay. The
 * constructor looks up every view by id on the row view and stores each one in the holder. unbind
 * later nulls the same fields and can run only once per binding.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.fabbutton.FabButton;

public class AllMessageListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until the first unbind, and unbind
   * uses it as its only check.
   */
  private AllMessageListAdapter.HeadViewHolder holder;

  /**
   * Runs on the UI thread while the row is created; source is the inflated row, and its subtree
   * must contain every id looked up below.
   */
  @UiThread
  public AllMessageListAdapter$HeadViewHolder_ViewBinding(AllMessageListAdapter.HeadViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws
    // IllegalStateException quoting the field text when the id is absent or the view has another
    // type, so a layout change to any of these ids fails when the row is created rather than
    // later.
    target.tvOrigainTitle = Utils.findRequiredViewAsType(source, R.id.tv_origain_title, "field 'tvOrigainTitle'", TextView.class);
    target.tvCancelSign = Utils.findRequiredViewAsType(source, R.id.tv_cancel_sign, "field 'tvCancelSign'", TextView.class);
    // rlShowSign must be a LinearLayout in the layout, not a RelativeLayout; the cast class here
    // and the field type in the holder have to change together.
    target.rlShowSign = Utils.findRequiredViewAsType(source, R.id.rl_show_sign, "field 'rlShowSign'", LinearLayout.class);
    target.originalTv1 = Utils.findRequiredViewAsType(source, R.id.original_tv1, "field 'originalTv1'", TextView.class);
    target.fanyiTv = Utils.findRequiredViewAsType(source, R.id.fanyi_tv, "field 'fanyiTv'", TextView.class);
    target.originalSign = Utils.findRequiredViewAsType(source, R.id.original_sign, "field 'originalSign'", ImageView.class);
    target.tvPronunciation0 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation0, "field 'tvPronunciation0'", TextView.class);
    target.tvOverall = Utils.findRequiredViewAsType(source, R.id.tv_overall, "field 'tvOverall'", TextView.class);
    target.barOverall = Utils.findRequiredViewAsType(source, R.id.bar_overall, "field 'barOverall'", ProgressBar.class);
    target.tvOverallScore = Utils.findRequiredViewAsType(source, R.id.tv_overall_score, "field 'tvOverallScore'", TextView.class);
    target.rlOverall = Utils.findRequiredViewAsType(source, R.id.rl_overall, "field 'rlOverall'", RelativeLayout.class);
    target.tvPronunciation1 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation1, "field 'tvPronunciation1'", TextView.class);
    target.tvFluency = Utils.findRequiredViewAsType(source, R.id.tv_fluency, "field 'tvFluency'", TextView.class);
    target.barFluency = Utils.findRequiredViewAsType(source, R.id.bar_fluency, "field 'barFluency'", ProgressBar.class);
    target.tvFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_fluency_score, "field 'tvFluencyScore'", TextView.class);
    target.rlFluency = Utils.findRequiredViewAsType(source, R.id.rl_fluency, "field 'rlFluency'", RelativeLayout.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.barPronunciation = Utils.findRequiredViewAsType(source, R.id.bar_pronunciation, "field 'barPronunciation'", ProgressBar.class);
    target.tvPronunciationScore = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation_score, "field 'tvPronunciationScore'", TextView.class);
    target.rlPronunciation = Utils.findRequiredViewAsType(source, R.id.rl_pronunciation, "field 'rlPronunciation'", RelativeLayout.class);
    target.ivRecordAgain = Utils.findRequiredViewAsType(source, R.id.iv_record_again, "field 'ivRecordAgain'", ImageView.class);
    target.ivRecordAgain1 = Utils.findRequiredViewAsType(source, R.id.iv_record_again1, "field 'ivRecordAgain1'", ImageView.class);
    target.ivUserplay = Utils.findRequiredViewAsType(source, R.id.iv_userplay, "field 'ivUserplay'", ImageView.class);
    // The record button is the app's own FabButton widget, so the layout must use that class for
    // iv_record.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.ivRecordPlaymsg = Utils.findRequiredViewAsType(source, R.id.iv_record_playmsg, "field 'ivRecordPlaymsg'", ImageView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    // ivMyRecord is bound to the id tv_my_record and typed TextView; the field name and the id
    // differ, so a rename on either side must keep this pairing by hand.
    target.ivMyRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_record, "field 'ivMyRecord'", TextView.class);
    target.tvChangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_change_record, "field 'tvChangeRecord'", TextView.class);
    target.ivRecordLoad = Utils.findRequiredViewAsType(source, R.id.iv_record_load, "field 'ivRecordLoad'", ImageView.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.ivDisplayMessage = Utils.findRequiredViewAsType(source, R.id.iv_display_message, "field 'ivDisplayMessage'", ImageView.class);
    target.rlDetailRecord = Utils.findRequiredViewAsType(source, R.id.rl_detail_record, "field 'rlDetailRecord'", RelativeLayout.class);
    target.originalAll = Utils.findRequiredViewAsType(source, R.id.original_all, "field 'originalAll'", LinearLayout.class);
    target.originalTvAnalysis = Utils.findRequiredViewAsType(source, R.id.original_tv_analysis, "field 'originalTvAnalysis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMessageListAdapter.HeadViewHolder target = this.holder;
    // A second call finds holder already null and throws IllegalStateException, so the owner must
    // unbind each binding once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing holder first is what makes the check above fail on every later call.
    this.holder = null;

    // Nulls the same fields that the constructor filled, so the holder keeps no reference to the
    // row's views.
    target.tvOrigainTitle = null;
    target.tvCancelSign = null;
    target.rlShowSign = null;
    target.originalTv1 = null;
    target.fanyiTv = null;
    target.originalSign = null;
    target.tvPronunciation0 = null;
    target.tvOverall = null;
    target.barOverall = null;
    target.tvOverallScore = null;
    target.rlOverall = null;
    target.tvPronunciation1 = null;
    target.tvFluency = null;
    target.barFluency = null;
    target.tvFluencyScore = null;
    target.rlFluency = null;
    target.tvPronunciation = null;
    target.barPronunciation = null;
    target.tvPronunciationScore = null;
    target.rlPronunciation = null;
    target.ivRecordAgain = null;
    target.ivRecordAgain1 = null;
    target.ivUserplay = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.ivRecordPlaymsg = null;
    target.rlRecord = null;
    target.ivMyRecord = null;
    target.tvChangeRecord = null;
    target.ivRecordLoad = null;
    target.tvTestScore = null;
    target.ivDisplayMessage = null;
    target.rlDetailRecord = null;
    target.originalAll = null;
    target.originalTvAnalysis = null;
  }
}
