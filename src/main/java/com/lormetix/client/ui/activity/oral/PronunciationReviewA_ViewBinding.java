/*
 * Binds PronunciationReviewA's seven annotated fields and routes clicks from three views to its
 * onViewClicked. The back button and the consult text are both stored as fields and given
 * listeners. The sound area gets a listener only, to match the activity's @OnClick list. unbind
 * clears the fields, then detaches and forgets each listener.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PronunciationReviewA_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PronunciationReviewA target;

  private View ivLeftView;

  private View tvGoConsultView;

  private View rlSoundplayGreenView;

  @UiThread
  public PronunciationReviewA_ViewBinding(PronunciationReviewA target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSoundplayGreen = Utils.findRequiredViewAsType(source, R.id.iv_soundplayGreen, "field 'ivSoundplayGreen'", ImageView.class);
    target.tvSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_soundTime, "field 'tvSoundTime'", TextView.class);
    target.tvTeacherAnswer = Utils.findRequiredViewAsType(source, R.id.tv_teacherAnswer, "field 'tvTeacherAnswer'", TextView.class);
    target.tvStudentAnswer = Utils.findRequiredViewAsType(source, R.id.tv_studentAnswer, "field 'tvStudentAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goConsult, "field 'tvGoConsult' and method 'onViewClicked'");
    target.tvGoConsult = Utils.castView(view, R.id.tv_goConsult, "field 'tvGoConsult'", TextView.class);
    tvGoConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No field exists for this view, so it is only looked up and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_soundplayGreen, "method 'onViewClicked'");
    rlSoundplayGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunciationReviewA target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivSoundplayGreen = null;
    target.tvSoundTime = null;
    target.tvTeacherAnswer = null;
    target.tvStudentAnswer = null;
    target.tvGoConsult = null;

    // Detaching the listeners removes the views' references to the activity captured by each
    // listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGoConsultView.setOnClickListener(null);
    tvGoConsultView = null;
    rlSoundplayGreenView.setOnClickListener(null);
    rlSoundplayGreenView = null;
  }
}
