/*
 * Binds the ASQQ oral-practice screen's views onto ASQQActivity fields, routes fourteen of them to
 * the activity's click handlers, and undoes all of it on unbind. The constructor runs the base
 * oral-activity binding first, then walks the layout in a fixed order. Plain views are looked up
 * and cast; clickable ones are also wrapped in a debouncing listener, and their raw View is kept
 * in a private field. Thirteen clickable views forward the clicked View to onViewClicked, while
 * the record button calls recordClick with no argument. unbind nulls every activity field,
 * detaches each listener through the kept Views, and finally calls the base unbind.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyProgressBar;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Describe:视图绑定
 */
public class ASQQActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Doubles as the bound flag: non-null from construction until the first unbind.
   */
  private ASQQActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can still reach it after
   * the matching activity field has been nulled.
   */
  private View ivLeftView;
  private View ivRightView;
  private View isVipView;
  private View ivNextView;
  private View ivRecordView;
  private View ivAudioPlayView;
  private View ivAnswerView;
  private View asqShareView;
  private View asqReviewView;
  private View signPlayView;
  private View tvSpeedView;
  private View ivCaoZaYinView;
  private View ivVoicePlayView;
  private View tvSettingNewView;

  /**
   * target is final because every anonymous listener below captures this parameter rather than the
   * field. Nulling this.target in unbind therefore does not stop clicks, which is why unbind must
   * also detach each listener.
   */
  @UiThread
  public ASQQActivity_ViewBinding(final ASQQActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then cast, stored and given
    // its listener through it.
    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method, so a layout that drops this view is reported with its full binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the type separately: a view with the right id that is not an ImageView fails
    // here, with a field-only message.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Saved before the listener is set, so unbind can detach it without going through the activity
    // field.
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending. Its flag is shared by all such listeners, so a tap on a second bound button
    // at the same moment is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked View, which is the only information onViewClicked receives about
        // which of its thirteen buttons fired.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views like this one get no listener and no saved View, so unbind only nulls
    // their field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same steps as ivLeft: look up, cast, remember the View and forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    // isVip is clickable here, whereas the new-practice binding binds the same id without a
    // listener.
    view = Utils.findRequiredView(source, R.id.is_vip, "field 'isVip' and method 'onViewClicked'");
    target.isVip = Utils.castView(view, R.id.is_vip, "field 'isVip'", ImageView.class);
    isVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivCollect is bound without a listener, so this class routes no taps from it.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // The message names recordClick instead of onViewClicked because this is the one view bound to
    // a different handler.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // recordClick takes no argument, so the clicked View is discarded here.
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The SeekBar is only looked up; this binding sets no change listener on it.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // RoundedImageView comes from an external image library; the cast requires the layout to
    // declare that class, or a subclass, at usericon.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This and the next six fields are plain lookups: this one an ImageView and the rest
    // TextViews. A type mismatch in the layout throws at the first offending cast.
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", ImageView.class);
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    // asqShare and asqReview are TextViews rather than ImageViews, yet they share the
    // onViewClicked handler; castView enforces the TextView type.
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    asqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    asqReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    // The tab layout and the pager are bound independently; this binding does not connect them to
    // each other.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_play, "field 'signPlay' and method 'onViewClicked'");
    target.signPlay = Utils.castView(view, R.id.sign_play, "field 'signPlay'", ImageView.class);
    signPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // JustifyTextView is an app widget; the view at asq_message must be that class or a subclass,
    // or the cast throws.
    target.asqMessage = Utils.findRequiredViewAsType(source, R.id.asq_message, "field 'asqMessage'", JustifyTextView.class);
    // tvSpeed is a TextView that also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
    // The resource id uses mixed case, and the lookup matches it exactly as declared in R.
    view = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'");
    target.ivCaoZaYin = Utils.castView(view, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    ivCaoZaYinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    ivVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // MyProgressBar is bound as its own type, so the activity can call its methods without a cast.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llSettingOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_old, "field 'llSettingOld'", LinearLayout.class);
    // tvSettingNew is the last clickable view bound, the fourteenth whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.tv_setting_new, "field 'tvSettingNew' and method 'onViewClicked'");
    target.tvSettingNew = Utils.castView(view, R.id.tv_setting_new, "field 'tvSettingNew'", TextView.class);
    tvSettingNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    target.mWord = Utils.findRequiredViewAsType(source, R.id.mWord, "field 'mWord'", TextView.class);
    target.mYb = Utils.findRequiredViewAsType(source, R.id.mYb, "field 'mYb'", TextView.class);
    // mDismiss is typed as ShadowRelativeLayout from the shadow layout library, so the layout must
    // use that class at this id.
    target.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    target.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
    // The final lookup: reaching the end of the constructor means every required view was found
    // with the expected type.
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ASQQActivity target = this.target;
    // Calling unbind twice throws here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any repeated call even if a later step throws.
    this.target = null;

    // Only the field references are dropped here; the views keep their listeners until the block
    // below.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivRecord = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.usericon = null;
    target.ivAnswer = null;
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
    target.asqCl2 = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tablayout = null;
    target.vpB = null;
    target.llBottom = null;
    target.signPlay = null;
    target.asqMessage = null;
    target.tvSpeed = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;
    target.tvRecordHint = null;
    target.ivCaoZaYin = null;
    target.tvCaoZaLine = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.llShare = null;
    target.llSettingOld = null;
    target.tvSettingNew = null;
    target.mMessage = null;
    target.mWord = null;
    target.mYb = null;
    target.mDismiss = null;
    target.ivQuestion = null;
    target.mNoVoice = null;
    target.mTesting = null;
    target.mOverScore = null;
    target.mAnswerDismiss = null;
    target.mAnswer = null;

    // Listeners are removed through the saved Views because the activity fields were just nulled.
    // Without this, the captured target would keep receiving clicks from each of the fourteen
    // views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    isVipView.setOnClickListener(null);
    isVipView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    asqShareView.setOnClickListener(null);
    asqShareView = null;
    asqReviewView.setOnClickListener(null);
    asqReviewView = null;
    signPlayView.setOnClickListener(null);
    signPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivCaoZaYinView.setOnClickListener(null);
    ivCaoZaYinView = null;
    ivVoicePlayView.setOnClickListener(null);
    ivVoicePlayView = null;
    tvSettingNewView.setOnClickListener(null);
    tvSettingNewView = null;

    // The base binding is released last, reversing the constructor, where it ran first.
    super.unbind();
  }
}
