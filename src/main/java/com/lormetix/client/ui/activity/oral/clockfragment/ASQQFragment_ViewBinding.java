/*
 * Binds the ASQQFragment screen's views and click handlers for ButterKnife, on top of the bindings
 * made by BaseOralAudioFragment_ViewBinding. The constructor runs the base binding first, then
 * looks up each required view by id and stores it in a fragment field. For each clickable view it
 * also keeps the raw View and attaches a debouncing listener that calls into the fragment. unbind
 * undoes this in order: it nulls the fragment's fields, strips the listeners through the kept
 * views, and only then calls the base unbind. Binding is marked for the UI thread, and unbind may
 * run only once.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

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
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ASQQFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
  /**
   * Lets unbind reach the fragment. unbind sets it to null, so it also serves as the
   * already-unbound flag.
   */
  private ASQQFragment fragment;

  /**
   * Each view* field keeps one clickable view so unbind can remove the listener that the
   * constructor attached to it.
   */
  private View viewIvNext;

  private View viewIvRecord;

  private View viewIvLast;

  private View viewIvAudioPlay;

  private View viewTvSpeed;

  private View viewIvAnswer;

  private View viewSignPlay;

  private View viewAsqShare;

  private View viewAsqReview;

  private View viewIvCaoZaYin;

  private View viewIvVoicePlay;

  @UiThread
  public ASQQFragment_ViewBinding(final ASQQFragment fragment, View source) {
    // super must come first, and the base class binds its own views from the same source before
    // any lookup below.
    super(fragment, source);
    this.fragment = fragment;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is missing or the view is of another type. Every view bound here is therefore mandatory
    // in the layout.
    fragment.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // Clickable views are first found untyped, so the same View can both be cast into the field
    // and be kept for unbind. The description names both the field and the handler so error
    // messages show both.
    View view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    fragment.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread runs its
    // posted re-enable. A rapid double tap therefore fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view except the record button shares onViewClicked, which receives the
        // clicked View so it can tell them apart.
        fragment.onViewClicked(v);
      }
    });
    fragment.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    fragment.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The record view is bound as a FabButton; castView throws IllegalStateException if the layout
    // has a different class at iv_record.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    fragment.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The record button has its own handler, which takes no argument, instead of
        // onViewClicked.
        fragment.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    fragment.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    fragment.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The seek bar is only looked up here; this binding attaches no listener to it.
    fragment.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    fragment.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    fragment.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    fragment.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    fragment.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    viewIvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // asqMessage and the progress views further down use app widget classes, so the layout must
    // declare those classes, or subclasses of them, at these ids.
    fragment.asqMessage = Utils.findRequiredViewAsType(source, R.id.asq_message, "field 'asqMessage'", JustifyTextView.class);
    fragment.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    fragment.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", ImageView.class);
    fragment.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    fragment.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_play, "field 'signPlay' and method 'onViewClicked'");
    fragment.signPlay = Utils.castView(view, R.id.sign_play, "field 'signPlay'", ImageView.class);
    viewSignPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    fragment.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    fragment.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    fragment.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    // The share and review labels are TextViews, yet they are clickable and routed to
    // onViewClicked like the image buttons.
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    fragment.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    viewAsqShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    fragment.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    viewAsqReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", ShadowLinearLayout.class);
    fragment.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    fragment.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'");
    fragment.ivCaoZaYin = Utils.castView(view, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    viewIvCaoZaYin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
    fragment.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    viewIvVoicePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The views from here on are plain lookups with no click handling, so unbind needs no kept
    // View for them.
    fragment.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    fragment.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    fragment.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
    fragment.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    fragment.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    // mDismiss is bound as a ShadowRelativeLayout container and gets no click handling in this
    // binding.
    fragment.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    fragment.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
    fragment.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
    fragment.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
    fragment.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
    fragment.mYb = Utils.findRequiredViewAsType(source, R.id.mYb, "field 'mYb'", TextView.class);
    fragment.mWord = Utils.findRequiredViewAsType(source, R.id.mWord, "field 'mWord'", TextView.class);
    fragment.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
  }

  @Override
  public void unbind() {
    ASQQFragment fragment = this.fragment;
    // Calling unbind twice throws here, because the first call clears this.fragment before it
    // touches anything else.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling these fields means the fragment no longer holds its views through these references.
    fragment.tvProblemNum = null;
    fragment.ivNext = null;
    fragment.ivCollect = null;
    fragment.llBottom = null;
    fragment.ivRecord = null;
    fragment.ivLast = null;
    fragment.ivAudioPlay = null;
    fragment.sbProgress = null;
    fragment.tvStart = null;
    fragment.tvSpeed = null;
    fragment.ivQuestion = null;
    fragment.usericon = null;
    fragment.ivAnswer = null;
    fragment.asqMessage = null;
    fragment.asqWordTv = null;
    fragment.asqWordScore = null;
    fragment.asqWordBcl = null;
    fragment.asqWordByb = null;
    fragment.signPlay = null;
    fragment.asqWordCl = null;
    fragment.asqWordYb = null;
    fragment.asqWordContent = null;
    fragment.asqWordWyb = null;
    fragment.asqShare = null;
    fragment.asqReview = null;
    fragment.llCommentAndShare = null;
    fragment.tablayout = null;
    fragment.vpB = null;
    fragment.ivCaoZaYin = null;
    fragment.tvCaoZaLine = null;
    fragment.ivVoicePlay = null;
    fragment.voiceProgress = null;
    fragment.tvDuration = null;
    fragment.llVoiceProgressBar = null;
    fragment.rlShare = null;
    fragment.mMessage = null;
    fragment.mDismiss = null;
    fragment.mAnswer = null;
    fragment.mNoVoice = null;
    fragment.mTesting = null;
    fragment.mOverScore = null;
    fragment.mYb = null;
    fragment.mWord = null;
    fragment.mAnswerDismiss = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable. The kept View is needed here because fragment.ivNext and the other
    // fields are already null.
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewIvAnswer.setOnClickListener(null);
    viewIvAnswer = null;
    viewSignPlay.setOnClickListener(null);
    viewSignPlay = null;
    viewAsqShare.setOnClickListener(null);
    viewAsqShare = null;
    viewAsqReview.setOnClickListener(null);
    viewAsqReview = null;
    viewIvCaoZaYin.setOnClickListener(null);
    viewIvCaoZaYin = null;
    viewIvVoicePlay.setOnClickListener(null);
    viewIvVoicePlay = null;

    // The base unbind comes last, mirroring the super(fragment, source) call that ran first in the
    // constructor.
    super.unbind();
  }
}
