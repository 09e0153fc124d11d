/*
 * Wires a HeadViewHolder to the views of its item layout and later releases them. The constructor
 * resolves all 21 annotated fields by id from source, so the layout inflated for this holder must
 * contain every one of those ids. unbind nulls the same fields and the stored target.
 * ButterKnife.bind in the holder's constructor finds this class through the holder's binary name
 * with the _ViewBinding suffix, so the two names have to stay in step.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ASQDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ASQDetailAdapter.HeadViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class. The
   * quoted field name is used only in that error message, so it should match the holder's field.
   * Each Class argument must also agree with the field's declared type.
   */
  @UiThread
  public ASQDetailAdapter$HeadViewHolder_ViewBinding(ASQDetailAdapter.HeadViewHolder target, View source) {
    this.target = target;

    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // The ids from rv_list onward are also bound by the Content, Like, Next and Tag holder
    // bindings. Renaming one of these ids therefore touches those bindings too.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", ImageView.class);
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the holder drops its view
    // references. A field added to the constructor needs a matching line here.
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.asqWordTv = null;
    target.asqWordScore = null;
    target.asqWordBcl = null;
    target.asqWordByb = null;
    target.asqWordCl = null;
    target.asqWordYb = null;
    target.asqWordContent = null;
    target.asqWordWyb = null;
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.completeNum = null;
    target.asqHrv = null;
  }
}
