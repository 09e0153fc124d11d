/*
 * Binds SingleListenFragment's views from the fragment's root and routes taps on two image views
 * to its onViewClicked, then releases all of it in unbind. The constructor finds each id in
 * source, checks its type and assigns it to the matching fragment field. Only the two clickable
 * views are also kept here, because unbind needs them to remove the listeners it set. The
 * constructor is marked for the UI thread, and unbind may be called once; a second call throws.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.fabbutton.FabButton;

/**
 * ButterKnife binding of SingleListenFragment: its views, and the show-text and play taps routed to
 * onViewClicked.
 */
public class SingleListenFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind clears it, and null marks a finished binding.
     */
    private SingleListenFragment target;

    /**
     * The binding keeps its own references to the clicked views because unbind nulls the
     * fragment's fields before it removes these listeners.
     */
    private View ivShowContentView;
    private View ivSingleplayView;

    @UiThread
    public SingleListenFragment_ViewBinding(SingleListenFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field if the id is missing from
        // the inflated layout or the view is not of the given class. A layout change that drops or
        // retypes one of these ids fails at binding.
        target.tvChangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_change_record, "field 'tvChangeRecord'", TextView.class);
        // ivRecord is a FabButton, so the layout must use that custom widget at R.id.iv_record.
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        target.ivDisplayMessage = Utils.findRequiredViewAsType(source, R.id.iv_showMessage, "field 'ivDisplayMessage'", ImageView.class);
        target.qRecord = Utils.findRequiredViewAsType(source, R.id.qRecord, "field 'qRecord'", LinearLayout.class);
        // Clickable views are bound in two steps, lookup and then cast, so the same View can be
        // kept for unbind and also stored on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_show_content, "field 'ivShowContent' and method 'onViewClicked'");
        target.ivShowContent = Utils.castView(view, R.id.iv_show_content, "field 'ivShowContent'", ImageView.class);
        ivShowContentView = view;
        // The listener is debounced: after one click, further clicks are ignored until the main
        // thread re-enables it, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_singleplay, "field 'ivSingleplay' and method 'onViewClicked'");
        target.ivSingleplay = Utils.castView(view, R.id.iv_singleplay, "field 'ivSingleplay'", ImageView.class);
        ivSingleplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners pass the tapped view to the same handler, which has to tell them
                // apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        target.singleLineTv = Utils.findRequiredViewAsType(source, R.id.singleline_tv, "field 'singleLineTv'", TextView.class);
        target.singleLineTrans = Utils.findRequiredViewAsType(source, R.id.singleline_tv_trans, "field 'singleLineTrans'", TextView.class);
        target.tvOverallScore = Utils.findRequiredViewAsType(source, R.id.tv_overall_score, "field 'tvOverallScore'", TextView.class);
        target.tvFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_fluency_score, "field 'tvFluencyScore'", TextView.class);
        target.tvPronunciationScore = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation_score, "field 'tvPronunciationScore'", TextView.class);
        target.barOverall = Utils.findRequiredViewAsType(source, R.id.bar_overall, "field 'barOverall'", ProgressBar.class);
        target.barFluency = Utils.findRequiredViewAsType(source, R.id.bar_fluency, "field 'barFluency'", ProgressBar.class);
        target.barPronunciation = Utils.findRequiredViewAsType(source, R.id.bar_pronunciation, "field 'barPronunciation'", ProgressBar.class);
        // This field is bound as a TextView, so the layout must declare a TextView or a subclass
        // at R.id.rl_hideforrecord, or binding fails.
        target.rlHideforrecord = Utils.findRequiredViewAsType(source, R.id.rl_hideforrecord, "field 'rlHideforrecord'", TextView.class);
        target.rlDetailRecord = Utils.findRequiredViewAsType(source, R.id.rl_detailRecord, "field 'rlDetailRecord'", RelativeLayout.class);
        target.tvMyRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_record, "field 'tvMyRecord'", TextView.class);
        target.ivRecordPlaymsg = Utils.findRequiredViewAsType(source, R.id.iv_playmsg, "field 'ivRecordPlaymsg'", ImageView.class);
        // Field names and ids differ here: ivRecordAgain is iv_play_mine, ivUserplay is
        // iv_play_original and ivRecordAgain1 is iv_play_fragment0525. Search by the id when
        // changing the layout.
        target.ivRecordAgain = Utils.findRequiredViewAsType(source, R.id.iv_play_mine, "field 'ivRecordAgain'", ImageView.class);
        target.ivUserplay = Utils.findRequiredViewAsType(source, R.id.iv_play_original, "field 'ivUserplay'", ImageView.class);
        target.ivRecordAgain1 = Utils.findRequiredViewAsType(source, R.id.iv_play_fragment0525, "field 'ivRecordAgain1'", RoundedImageView.class);
        target.ivRecordLoad = Utils.findRequiredViewAsType(source, R.id.iv_record_load, "field 'ivRecordLoad'", ImageView.class);
        target.rlSingleAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlSingleAll'", LinearLayout.class);
        target.tvOverall = Utils.findRequiredViewAsType(source, R.id.tv_overall, "field 'tvOverall'", TextView.class);
        target.tvFluency = Utils.findRequiredViewAsType(source, R.id.tv_fluency, "field 'tvFluency'", TextView.class);
        target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
        target.tvSingleAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_single_analysis, "field 'tvSingleAnalysis'", TextView.class);
        target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
        target.tvPronunciation0 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation0, "field 'tvPronunciation0'", TextView.class);
        target.tvPronunciation1 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation1, "field 'tvPronunciation1'", TextView.class);
        target.rlFluency = Utils.findRequiredViewAsType(source, R.id.rl_fluency, "field 'rlFluency'", RelativeLayout.class);
        target.rlPronunciation = Utils.findRequiredViewAsType(source, R.id.rl_pronunciation, "field 'rlPronunciation'", RelativeLayout.class);
        target.rlOverall = Utils.findRequiredViewAsType(source, R.id.rl_overall, "field 'rlOverall'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleListenFragment target = this.target;
        // Calling unbind a second time throws, since the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        // Every bound fragment field is set to null, so the fragment must not use these views
        // after unbind or it gets a NullPointerException.
        target.tvChangeRecord = null;
        target.ivRecord = null;
        target.ivDisplayMessage = null;
        target.qRecord = null;
        target.ivShowContent = null;
        target.ivSingleplay = null;
        target.singleLineTv = null;
        target.singleLineTrans = null;
        target.tvOverallScore = null;
        target.tvFluencyScore = null;
        target.tvPronunciationScore = null;
        target.barOverall = null;
        target.barFluency = null;
        target.barPronunciation = null;
        target.rlHideforrecord = null;
        target.rlDetailRecord = null;
        target.tvMyRecord = null;
        target.ivRecordPlaymsg = null;
        target.ivRecordAgain = null;
        target.ivUserplay = null;
        target.ivRecordAgain1 = null;
        target.ivRecordLoad = null;
        target.rlSingleAll = null;
        target.tvOverall = null;
        target.tvFluency = null;
        target.tvPronunciation = null;
        target.tvSingleAnalysis = null;
        target.rlRecord = null;
        target.tvPronunciation0 = null;
        target.tvPronunciation1 = null;
        target.rlFluency = null;
        target.rlPronunciation = null;
        target.rlOverall = null;

        // The two listeners are removed last, which ends the fragment's reachability through its
        // views; then the binding forgets the views themselves.
        ivShowContentView.setOnClickListener(null);
        ivShowContentView = null;
        ivSingleplayView.setOnClickListener(null);
        ivSingleplayView = null;
    }
}
