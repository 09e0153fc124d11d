/*
 * Binds the views of FIBActivity's layout to its fields, on top of what
 * BaseVideoActivity_ViewBinding binds for the base class. Taps on seven of them are routed through
 * a debounced listener to activity.onViewClicked. The base constructor runs first, then this one
 * looks up each id in the same source view and throws on a missing id or wrong widget type. Views
 * carrying listeners are kept in this object's fields so unbind can detach them. unbind clears
 * this class's fields and listeners, then hands over to the base unbind, and a second call throws.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.fillbank.FillBlankView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FIBActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * Typed as FIBActivity and separate from whatever the base binding holds, so this class can
   * reach the subclass fields; null means the binding is already cleared.
   */
  private FIBActivity activity;

  /**
   * These seven View fields hold the views that got a click listener, so unbind can remove exactly
   * those listeners.
   */
  private View ivLeftView;

  private View ivAudioPlayView;

  private View tvSpeedView;

  private View floatButtonView;

  private View tvAnswerView;

  private View tvAnswer1View;

  private View ivNextView;

  @UiThread
  public FIBActivity_ViewBinding(FIBActivity activity, View source) {
    // The base binding fills the base class's fields from the same source before any field here is
    // set, so a failure in the base stops binding before this class starts.
    super(activity, source);

    this.activity = activity;

    View view;
    // Here iv_left is clickable and goes to onViewClicked, reaching the same handler as the other
    // six views, which has to tell it apart by id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    activity.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    // The id iv_audio_play is bound to the field ivPlay; the error text names the field rather
    // than the id, so a failure here reports ivPlay.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    activity.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // sbProgress must be a SeekBar; only the lookup and cast happen here, with no listener
    // attached to it.
    activity.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    activity.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    activity.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    activity.ivCaoZaYin = Utils.findRequiredViewAsType(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    activity.llSettingOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_old, "field 'llSettingOld'", LinearLayout.class);
    activity.tvSettingNew = Utils.findRequiredViewAsType(source, R.id.tv_setting_new, "field 'tvSettingNew'", TextView.class);
    activity.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    activity.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    activity.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
    // mDismiss must be a ShadowRelativeLayout, while mAnswer next to it only needs to be a
    // RelativeLayout; a mismatch in either throws here.
    activity.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    activity.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
    activity.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    activity.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    activity.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    activity.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    activity.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    activity.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    // Despite its tv prefix, tvQuestion is cast to FillBlankView, so the layout must use that
    // widget for tv_question.
    activity.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", FillBlankView.class);
    activity.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
    activity.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", NestedScrollView.class);
    activity.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    activity.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    activity.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
    // floatButton must be a DragFloatActionButton, and its taps also reach onViewClicked through
    // the debouncing listener.
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    activity.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    activity.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    activity.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    // tv_answer and tv_answer1 are two separate views that both call onViewClicked, so the id of
    // the view passed in is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    activity.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
    activity.tvAnswer1 = Utils.castView(view, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    tvAnswer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    activity.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // ivCollect, the last view bound, gets no listener here, so taps on it do not reach
    // onViewClicked through this binding.
    activity.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the activity reference first, so a second unbind meets null and throws
    // before touching any view.
    FIBActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears only the fields this class set; fields set by the base binding are left to
    // super.unbind.
    activity.ivLeft = null;
    activity.tvHeadback = null;
    activity.tvTitle = null;
    activity.tvSurTime = null;
    activity.tvRight = null;
    activity.llIconLayout = null;
    activity.ivPlay = null;
    activity.sbProgress = null;
    activity.tvStart = null;
    activity.tvSpeed = null;
    activity.tvCaoZaLine = null;
    activity.ivCaoZaYin = null;
    activity.llSettingOld = null;
    activity.tvSettingNew = null;
    activity.ivQuestion = null;
    activity.mMessage = null;
    activity.mAnswerDismiss = null;
    activity.mDismiss = null;
    activity.mAnswer = null;
    activity.asqCl = null;
    activity.tvRecordTime = null;
    activity.asqCl2 = null;
    activity.tvSurType = null;
    activity.tvRecordHint = null;
    activity.rlTimes = null;
    activity.tvQuestion = null;
    activity.llVideoTitle = null;
    activity.innerPrimary = null;
    activity.innerHandle = null;
    activity.mContent = null;
    activity.mSplit = null;
    activity.floatButton = null;
    activity.tvLastclick = null;
    activity.tvProblemNum = null;
    activity.rlBottomChoose = null;
    activity.tvAnswer = null;
    activity.tvAnswer1 = null;
    activity.ivNext = null;
    activity.ivCollect = null;

    // Each listener is removed before its field is dropped, because the listener's anonymous class
    // holds the activity and would keep it reachable through the view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvAnswer1View.setOnClickListener(null);
    tvAnswer1View = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;

    // The base unbind runs last, after this class's views are released; its own check is reached
    // only on the first call, since a repeat call already throws above.
    super.unbind();
  }
}
