/*
 * Binds the views of an RAAFragment layout into the fragment's fields and routes clicks on nine of
 * them back to the fragment. The constructor first lets the base binding bind its own views. It
 * then looks up each id in source and casts the view to the field's type. For clickable views it
 * attaches a debouncing listener that calls onViewClicked with the view, or recordClick for the
 * record button. Those views are also kept in fields here so unbind can detach their listeners.
 * unbind may run only once; it clears the fragment's fields, then the listeners, then the base
 * binding.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class RAAFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
    /**
     * The bound fragment. unbind sets it to null and uses that null as the sign that the bindings
     * are already cleared.
     */
    private RAAFragment target;

    /**
     * Views that received a click listener, kept only so unbind can detach it; views bound without
     * a listener are not stored.
     */
    private View nextView;
    private View recordView;
    private View lastView;
    private View answerView;
    private View shareView;
    private View reviewView;
    private View voicePlayView;
    private View noLongerPromptView;
    private View showModelChangeView;

    /**
     * Must run on the main thread, since it reads the view hierarchy and sets listeners.
     */
    @UiThread
    public RAAFragment_ViewBinding(RAAFragment target, View source) {
        // Runs first, so the base binding's fields are set before any field here. A missing view
        // in either binding throws IllegalStateException from ButterKnife's lookup, and fields
        // assigned before that point stay set.
        super(target, source);

        this.target = target;

        // Reused for each clickable view. It holds the raw lookup so the same instance can be cast
        // into the fragment field, stored for unbind and given a listener.
        View view;
        // findRequiredViewAsType finds the id and casts in one step. The quoted text only names
        // the field in the exception thrown when the id is absent or the type differs.
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // For clickable views the lookup and the cast are split, so the uncast view can also be
        // stored and wired. The message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap on these buttons dispatches
        // once. The anonymous class captures the constructor parameter target, not the field, so
        // it keeps calling the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a click listener here, unlike in the RL binding, so taps on it are not
        // routed by this class.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The record button must be a FabButton, or castView throws.
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The only handler here that is called without the clicked view, so record taps do
                // not go through onViewClicked.
                target.recordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler as for ivNext; the view passed is the only thing that differs
                // between these calls.
                target.onViewClicked(v);
            }
        });
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
        target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The overall, flue and pron rows are each bound as a LinearLayout plus a TextView. Each
        // lookup fails on its own if its id is missing.
        target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
        target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
        target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
        target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
        target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
        target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
        target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
        // asqShare and asqReview are TextViews that also take clicks, and both are routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
        target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
        target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
        reviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        // Each of these score entries binds a TextView and a LinearLayout with separate ids. The
        // types must match the layout, or castView throws.
        target.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
        target.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
        target.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
        target.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
        target.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
        target.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
        target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
        // These two are typed as the library's SlidingTabLayout and CustomViewPager, so the layout
        // must declare those classes or subclasses of them.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_voicePlay, "field 'ivVoicePlay' and method 'onViewClicked'");
        target.ivVoicePlay = Utils.castView(view, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
        voicePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // voiceProgress must be a MyProgressBar in the layout, or the cast throws.
        target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", LinearLayout.class);
        // tvNoLongerPrompt and tvShowModelChange are the last two clickable views, and both
        // forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt' and method 'onViewClicked'");
        target.tvNoLongerPrompt = Utils.castView(view, R.id.tv_noLongerPrompt, "field 'tvNoLongerPrompt'", TextView.class);
        noLongerPromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_showmodel_change, "field 'tvShowModelChange' and method 'onViewClicked'");
        target.tvShowModelChange = Utils.castView(view, R.id.tv_showmodel_change, "field 'tvShowModelChange'", TextView.class);
        showModelChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromptStress = Utils.findRequiredViewAsType(source, R.id.tv_prompt_stress, "field 'tvPromptStress'", TextView.class);
        target.mNoVoice = Utils.findRequiredViewAsType(source, R.id.mNoVoice, "field 'mNoVoice'", ImageView.class);
        target.mTesting = Utils.findRequiredViewAsType(source, R.id.mTesting, "field 'mTesting'", ImageView.class);
        target.mOverScore = Utils.findRequiredViewAsType(source, R.id.mOverScore, "field 'mOverScore'", TextView.class);
        target.tvDiscern = Utils.findRequiredViewAsType(source, R.id.tv_discern, "field 'tvDiscern'", TextView.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        // llScoreMap is the only RelativeLayout among the bound containers. Binding it as a
        // LinearLayout would make the cast throw.
        target.llScoreMap = Utils.findRequiredViewAsType(source, R.id.ll_scoreMap, "field 'llScoreMap'", RelativeLayout.class);
        target.tvScoreModeTips = Utils.findRequiredViewAsType(source, R.id.tv_scoreModeTips, "field 'tvScoreModeTips'", TextView.class);
        target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tv_recordHint, "field 'tvRecordHint'", TextView.class);
        target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
        target.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
        // lastNum is the final field bound, and unbind clears the fields in this same order.
        target.lastNum = Utils.findRequiredViewAsType(source, R.id.last_num, "field 'lastNum'", TextView.class);
    }

    /**
     * Releases everything the constructor set. The fragment fields are nulled first, then the
     * listeners are removed, and the base binding is unbound last, the reverse of construction.
     */
    @Override
    public void unbind() {
        RAAFragment target = this.target;
        // A second call finds the field already null and throws instead of touching the views
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so even if a later step throws, another call still
        // reports the bindings as cleared.
        this.target = null;

        // Each field the constructor assigned is nulled, so the fragment holds no view references
        // after unbind.
        target.tvProblemNum = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.llBottom = null;
        target.ivRecord = null;
        target.ivLast = null;
        target.tvQuestion = null;
        target.ivAnswer = null;
        target.usericon = null;
        target.raOverallL = null;
        target.raOverall = null;
        target.raFlueL = null;
        target.raFlue = null;
        target.raPronL = null;
        target.raPron = null;
        target.asqShare = null;
        target.asqReview = null;
        target.asqCl = null;
        target.tvRecordTime = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.raOverallCl = null;
        target.raOverallBg = null;
        target.raFlueCl = null;
        target.raFlueBg = null;
        target.raPronCl = null;
        target.raPronBg = null;
        target.asqCl2 = null;
        target.tablayout = null;
        target.vpB = null;
        target.ivVoicePlay = null;
        target.voiceProgress = null;
        target.tvDuration = null;
        target.llVoiceProgressBar = null;
        target.tvNoLongerPrompt = null;
        target.llPrompt = null;
        target.llShare = null;
        target.tvShowModelChange = null;
        target.tvPromptStress = null;
        target.mNoVoice = null;
        target.mTesting = null;
        target.mOverScore = null;
        target.tvDiscern = null;
        target.tvAnalysis = null;
        target.ivQuestion = null;
        target.llScoreMap = null;
        target.tvScoreModeTips = null;
        target.tvRecordHint = null;
        target.llCommentAndShare = null;
        target.llVideoTitle = null;
        target.lastNum = null;

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the fragment through the captured target, and stops further clicks from reaching it.
        // Each stored view is nulled afterwards.
        nextView.setOnClickListener(null);
        nextView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        reviewView.setOnClickListener(null);
        reviewView = null;
        voicePlayView.setOnClickListener(null);
        voicePlayView = null;
        noLongerPromptView.setOnClickListener(null);
        noLongerPromptView = null;
        showModelChangeView.setOnClickListener(null);
        showModelChangeView = null;

        // Runs last, so the base binding's own checks and clearing happen only after this subclass
        // has finished.
        super.unbind();
    }
}
