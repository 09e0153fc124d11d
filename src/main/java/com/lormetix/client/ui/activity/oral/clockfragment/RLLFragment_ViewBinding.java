/*
 * Binds the views of an inflated layout to fields on RLLFragment and sends clicks on twelve of
 * those views to the fragment's handlers, using Butter Knife's runtime helpers. The constructor
 * first lets the base binding attach its own fields, then finds each view by id, casts it to the
 * declared type and assigns it to the target. Each clickable view is also kept in a field of this
 * class so that its listener can be removed later. unbind may run only once: it drops the target
 * reference, nulls every bound field on the fragment, detaches the click listeners and then hands
 * off to the base class.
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
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.fabbutton.FabButton;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Extends the base audio-fragment binding, so the fields declared by that base fragment are bound
 * and cleared by the superclass, and this class handles only the fields RLLFragment adds.
 */
public class RLLFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
    /**
     * Holds the fragment from construction until unbind. A null value is the marker that unbind
     * checks to reject a second call.
     */
    private RLLFragment target;

    /**
     * The twelve clickable views are kept here, separate from the fragment's own fields, because
     * unbind nulls the fragment fields first and still needs these references to remove each
     * listener.
     */
    private View viewIvNext;
    private View viewIvRecord;
    private View viewIvLast;
    private View viewIvAudioPlay;
    private View viewIvAnswer;
    private View viewIvQuestion;
    private View viewAsqShare;
    private View viewAsqReview;
    private View viewTvSpeed;
    private View viewIvCaoZaYin;
    private View viewIvVoicePlay;
    private View viewTvDiscern;

    /**
     * Must run on the main thread, after source (the root of the fragment's layout) has been
     * inflated. Every lookup below is "required", so a layout that lacks any of these ids fails
     * here with an exception whose message includes the quoted field description.
     */
    @UiThread
    public RLLFragment_ViewBinding(final RLLFragment target, View source) {
        // The superclass binds the base fragment's views before anything here runs, so the base
        // fields are already set when this constructor continues.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType looks up and casts in a single step. It is used for views that
        // only need a field and no listener.
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        View nextView;
        // For clickable views the lookup and the cast are split because the uncast View is needed
        // twice more: to attach the listener and to be remembered for unbind. The description
        // names both the field and the method, so a failure message points at both.
        nextView = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(nextView, R.id.iv_next, "field 'ivNext'", ImageView.class);
        viewIvNext = nextView;
        // The anonymous listener captures the constructor's final target parameter rather than
        // this.target. It would keep calling the fragment even after unbind nulls the field, which
        // is why unbind must remove it from the view. The debouncing base class drops a second
        // click that arrives before the main thread re-enables clicks, so a quick double tap runs
        // the handler once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so that the single onViewClicked method, shared by
                // eleven views, can tell which control fired, presumably by its id.
                target.onViewClicked(clickedView);
            }
        });

        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        View recordView;
        recordView = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
        // The record control is cast to the project's FabButton, not to ImageView, so the fragment
        // field must be declared with that type or a supertype.
        target.ivRecord = Utils.castView(recordView, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        viewIvRecord = recordView;
        // Unlike the other listeners, this one calls recordClick with no argument, so the record
        // button has its own handler and never reaches onViewClicked.
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.recordClick();
            }
        });

        View lastView;
        lastView = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(lastView, R.id.iv_last, "field 'ivLast'", ImageView.class);
        viewIvLast = lastView;
        lastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View audioPlayView;
        audioPlayView = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
        target.ivAudioPlay = Utils.castView(audioPlayView, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
        viewIvAudioPlay = audioPlayView;
        audioPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The seek bar and the start-time text are bound as plain fields. Any progress or seek
        // handling has to be wired by the fragment itself, since no listener is attached here.
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        View answerView;
        answerView = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
        target.ivAnswer = Utils.castView(answerView, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        viewIvAnswer = answerView;
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View questionView;
        questionView = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
        target.ivQuestion = Utils.castView(questionView, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        viewIvQuestion = questionView;
        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The score rows below come in groups of four per category: a TextView, a LinearLayout, a
        // background LinearLayout and a value TextView. They are bound without listeners, and the
        // fragment fills them in.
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
        View shareView;
        // The share and review texts both route to onViewClicked, like the image buttons, even
        // though they are TextViews.
        shareView = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
        target.asqShare = Utils.castView(shareView, R.id.asq_share, "field 'asqShare'", TextView.class);
        viewAsqShare = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View reviewView;
        reviewView = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
        target.asqReview = Utils.castView(reviewView, R.id.asq_review, "field 'asqReview'", TextView.class);
        viewAsqReview = reviewView;
        reviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
        target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
        View speedView;
        speedView = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
        target.tvSpeed = Utils.castView(speedView, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        viewTvSpeed = speedView;
        speedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The tab layout and view pager come from the shared base library. Only the field types
        // are checked here, and pairing the tabs with the pager is left to the fragment.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
        View caoZaYinView;
        // The id uses mixed case (iv_caoZaYin), and the binding must match the layout resource
        // name exactly or the required lookup fails.
        caoZaYinView = Utils.findRequiredView(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin' and method 'onViewClicked'");
        target.ivCaoZaYin = Utils.castView(caoZaYinView, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
        viewIvCaoZaYin = caoZaYinView;
        caoZaYinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
        View voicePlayView;
        voicePlayView = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
        target.ivVoicePlay = Utils.castView(voicePlayView, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
        viewIvVoicePlay = voicePlayView;
        voicePlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.raContentCl = Utils.findRequiredViewAsType(source, R.id.ra_content_cl, "field 'raContentCl'", TextView.class);
        View discernView;
        discernView = Utils.findRequiredView(source, R.id.tv_discern, "field 'tvDiscern' and method 'onViewClicked'");
        target.tvDiscern = Utils.castView(discernView, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
        viewTvDiscern = discernView;
        discernView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.raContentL = Utils.findRequiredViewAsType(source, R.id.ra_content_l, "field 'raContentL'", LinearLayout.class);
        target.raContentBg = Utils.findRequiredViewAsType(source, R.id.ra_content_bg, "field 'raContentBg'", LinearLayout.class);
        target.raContent = Utils.findRequiredViewAsType(source, R.id.ra_content, "field 'raContent'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
        // mDismiss and llScoreMap are cast to ShadowRelativeLayout and llCommentAndShare to
        // ShadowLinearLayout, so changing these containers in the layout XML to plain layouts
        // would make the cast fail at bind time.
        target.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
        target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
        target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
        target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
        target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
        target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", ShadowRelativeLayout.class);
        target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", ShadowLinearLayout.class);
    }

    /**
     * Called when the fragment's view is torn down. It reverses the constructor so that the
     * fragment instance, which can outlive its view, stops holding that view hierarchy.
     */
    @Override
    public void unbind() {
        RLLFragment target = this.target;
        // A second call finds target already null and throws, so callers must pair each binding
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even a partial failure later in this
        // method leaves the binding marked as cleared.
        this.target = null;

        // Each field the constructor assigned is set back to null, which lets the old views be
        // garbage-collected while the fragment object itself stays alive.
        target.tvProblemNum = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.llBottom = null;
        target.ivRecord = null;
        target.ivLast = null;
        target.ivAudioPlay = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.ivAnswer = null;
        target.ivQuestion = null;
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
        target.usericon = null;
        target.asqCl2 = null;
        target.tvSpeed = null;
        target.tablayout = null;
        target.vpB = null;
        target.ivCaoZaYin = null;
        target.tvCaoZaLine = null;
        target.ivVoicePlay = null;
        target.voiceProgress = null;
        target.tvDuration = null;
        target.llVoiceProgressBar = null;
        target.llShare = null;
        target.raContentCl = null;
        target.tvDiscern = null;
        target.raContentL = null;
        target.raContentBg = null;
        target.raContent = null;
        target.mMessage = null;
        target.mDismiss = null;
        target.mAnswer = null;
        target.mNoVoice = null;
        target.mTesting = null;
        target.mOverScore = null;
        target.llScoreMap = null;
        target.llCommentAndShare = null;

        // Removing the listener breaks the link from the view back to the fragment that the
        // captured target created. The local reference is then dropped as well. These fields are
        // non-null only between construction and unbind, so this step relies on the check above.
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewIvRecord.setOnClickListener(null);
        viewIvRecord = null;
        viewIvLast.setOnClickListener(null);
        viewIvLast = null;
        viewIvAudioPlay.setOnClickListener(null);
        viewIvAudioPlay = null;
        viewIvAnswer.setOnClickListener(null);
        viewIvAnswer = null;
        viewIvQuestion.setOnClickListener(null);
        viewIvQuestion = null;
        viewAsqShare.setOnClickListener(null);
        viewAsqShare = null;
        viewAsqReview.setOnClickListener(null);
        viewAsqReview = null;
        viewTvSpeed.setOnClickListener(null);
        viewTvSpeed = null;
        viewIvCaoZaYin.setOnClickListener(null);
        viewIvCaoZaYin = null;
        viewIvVoicePlay.setOnClickListener(null);
        viewIvVoicePlay = null;
        viewTvDiscern.setOnClickListener(null);
        viewTvDiscern = null;

        // The base binding is cleared last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
