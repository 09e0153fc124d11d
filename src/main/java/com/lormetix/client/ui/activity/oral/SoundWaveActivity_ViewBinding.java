/*
 * Connects SoundWaveActivity's annotated fields to the views found by id in a source view, and
 * routes clicks on the back icon, the play icon and the speed label to its onViewClicked. The
 * constructor fills every field and keeps the three clickable views, so unbind can detach their
 * listeners; unbind then clears the fields and the target. An instance is good for one unbind: a
 * second call throws.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.CurveView;

public class SoundWaveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SoundWaveActivity target;

  /**
   * Kept only so that unbind can remove the click listener from each of these views.
   */
  private View ivLeftView;
  private View ivAudioPlayView;
  private View tvSpeedView;

  @UiThread
  public SoundWaveActivity_ViewBinding(final SoundWaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the text names the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the view is an ImageView before it is stored in the field.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the click on to
    // onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.tag1Tv = Utils.findRequiredViewAsType(source, R.id.tag1_tv, "field 'tag1Tv'", TextView.class);
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CurveView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'title2Tv'", TextView.class);
    target.tag2Tv = Utils.findRequiredViewAsType(source, R.id.tag2_tv, "field 'tag2Tv'", TextView.class);
    target.cv2 = Utils.findRequiredViewAsType(source, R.id.cv2, "field 'cv2'", CurveView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.tag3Tv = Utils.findRequiredViewAsType(source, R.id.tag3_tv, "field 'tag3Tv'", TextView.class);
    target.cv3 = Utils.findRequiredViewAsType(source, R.id.cv3, "field 'cv3'", CurveView.class);
    target.detailTv1 = Utils.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detailTv1'", TextView.class);
    target.detailTv2 = Utils.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detailTv2'", TextView.class);
    target.detailTv3 = Utils.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detailTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.ivQuestion = null;
    target.usericon = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.title1Tv = null;
    target.tag1Tv = null;
    target.cv1 = null;
    target.title2Tv = null;
    target.tag2Tv = null;
    target.cv2 = null;
    target.title3Tv = null;
    target.tag3Tv = null;
    target.cv3 = null;
    target.detailTv1 = null;
    target.detailTv2 = null;
    target.detailTv3 = null;

    // Listeners are removed before the view references are dropped, because through them those
    // views still point at the target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
  }
}
