/*
 * Connects a RSDetailAdapter0.HeadViewHolder to the views inside its row layout and later
 * disconnects it. The constructor looks up each view by its resource id under the given source
 * view and stores it in the matching holder field. unbind sets those same fields back to null. The
 * holder's constructor calls ButterKnife.bind, which creates this binding before the holder
 * attaches any click listeners, so the fields are already filled by then. Only one unbind call per
 * binding is allowed.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RSDetailAdapter0$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder this binding filled, so that unbind clears that same object; a null value
   * here records that unbinding has already happened.
   */
  private RSDetailAdapter0.HeadViewHolder target;

  /**
   * Must run on the main thread. Every lookup is required: if an id is absent under source, or the
   * view found is not of the requested class, Utils.findRequiredViewAsType throws
   * IllegalStateException, and the quoted field name is what that message reports.
   */
  @UiThread
  public RSDetailAdapter0$HeadViewHolder_ViewBinding(RSDetailAdapter0.HeadViewHolder target,
      View source) {
    this.target = target;

    // Fields are assigned one after another, so when a lookup throws, the fields assigned before
    // it keep their views and the later ones keep whatever they held before.
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.rsContent = Utils.findRequiredViewAsType(source, R.id.rs_content, "field 'rsContent'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.tvScoreMode = Utils.findRequiredViewAsType(source, R.id.tv_scoreMode, "field 'tvScoreMode'", TextView.class);
    target.tvImitationExercise = Utils.findRequiredViewAsType(source, R.id.tv_imitationExercise, "field 'tvImitationExercise'", TextView.class);
    // voiceMidVp is requested as the library's CustomViewPager, so the view at voice_mid_vp must
    // be that class or a subclass; a plain ViewPager would fail the type check.
    target.voiceMidVp = Utils.findRequiredViewAsType(source, R.id.voice_mid_vp, "field 'voiceMidVp'", CustomViewPager.class);
    // The overall, fluency and pronunciation groups each take four views: a TextView ending in Cl,
    // a LinearLayout ending in L, a LinearLayout ending in Bg and a value TextView.
    target.llBandChart = Utils.findRequiredViewAsType(source, R.id.ll_bandChart, "field 'llBandChart'", LinearLayout.class);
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
    target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", RelativeLayout.class);
    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  /**
   * Releases every view reference the constructor took, so the holder no longer keeps the row's
   * views reachable through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    RSDetailAdapter0.HeadViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, and the local copy keeps the holder
    // reachable for the assignments below.
    this.target = null;

    // Fields are cleared in the same order they were bound; when a view is added to or removed
    // from the constructor, this list must change with it.
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.rsContent = null;
    target.ivQuestion = null;
    target.usericon = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.tvScoreMode = null;
    target.tvImitationExercise = null;
    target.voiceMidVp = null;
    target.llBandChart = null;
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
    target.llScoreMap = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.asqCl2 = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.llCommentAndShare = null;
    target.completeNum = null;
    target.asqHrv = null;
  }
}
