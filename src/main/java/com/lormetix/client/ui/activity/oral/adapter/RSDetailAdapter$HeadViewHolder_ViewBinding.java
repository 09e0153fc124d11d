/*
 * Connects the views of an RSDetailAdapter.HeadViewHolder to the holder's package-visible fields,
 * and later clears them. It is the ButterKnife Unbinder for that holder, created when the holder
 * calls ButterKnife.bind. The constructor looks up each view by resource id under the given root,
 * casts it to the field's type and assigns it. unbind later sets those same fields back to null.
 * The target is kept between the two calls, so a binding can be unbound once; a second call
 * throws.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

/**
 * The class is generic on the holder type, so a subclass of HeadViewHolder can use this binding
 * for the fields it inherits.
 */
public class RSDetailAdapter$HeadViewHolder_ViewBinding<T extends RSDetailAdapter.HeadViewHolder> implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind, then null; a null value is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
   * missing under source or the view is not of the requested class, and the quoted field text
   * appears in that message. The header's include_rs_content layout must therefore carry every id
   * used here, or holder creation fails.
   */
  @UiThread
  public RSDetailAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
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
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.rsContent = Utils.findRequiredViewAsType(source, R.id.rs_content, "field 'rsContent'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call fails loudly here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor assigned, so the holder stops referencing these views. When
    // a view is added to or removed from the holder, this list must change together with the
    // constructor's list.
    target.asqCl2 = null;
    target.usericon = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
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
    target.tvSurTime = null;
    target.tvSurType = null;
    target.completeNum = null;
    target.rsContent = null;
    target.asqHrv = null;

    // Cleared only after the fields, which marks this binding as spent for the check above.
    this.target = null;
  }
}
