/*
 * Binds SMWActivity's views and click handlers on top of the base video activity's bindings, and
 * unbind undoes both. The constructor stores each required view on the activity. Six of them
 * (tvAnswer, ivPlay, tvAnswer1, ivNext, tvSpeed, ivLeft) also get a debounced listener that passes
 * the clicked view to onViewClicked. The binding keeps those six views in its own fields so unbind
 * can detach the listeners. unbind may run only once: it clears the activity's fields, removes the
 * listeners, then lets the base class release its own part.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;

public class SMWActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; once it is null, the binding has been
     * released.
     */
    private SMWActivity target;

    /**
     * unbind nulls the activity's fields before it detaches listeners, so it reaches the clickable
     * views through these copies instead.
     */
    private View tvAnswerView;
    private View ivAudioPlayView;
    private View tvAnswer1View;
    private View ivNextView;
    private View tvSpeedView;
    private View ivLeftView;

    @UiThread
    public SMWActivity_ViewBinding(SMWActivity target, View source) {
        // The base binding runs first, so a missing view among its required ones makes the
        // constructor fail before any lookup below.
        super(target, source);

        this.target = target;

        // Lookups run in this order and each throws on a missing id or a wrong type, so a failure
        // leaves the later fields unset.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        View view;
        // findRequiredView plus castView is used here instead of findRequiredViewAsType because
        // the same View also gets a listener and is kept in tvAnswerView. The text names both the
        // field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        tvAnswerView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread turn, so a quick double tap calls onViewClicked once. The anonymous class
        // holds the activity that was passed in, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The id is iv_audio_play while the field is ivPlay; matching goes by id, not by name.
        view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
        ivAudioPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
        target.tvAnswer1 = Utils.castView(view, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
        tvAnswer1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivCollect is looked up without a listener, unlike the clickable views around it.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
        target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        tvSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three views are bound without listeners.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
        target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SMWActivity target = this.target;
        // Calling unbind twice throws, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer refers to its views after unbinding.
        target.tvTitle = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.tvQuestion = null;
        target.rvList = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.tvRight = null;
        target.ivPlay = null;
        target.tvAnswer1 = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.tvSpeed = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvLastclick = null;
        target.rlBottomChoose = null;

        // Clearing each listener also drops that listener's reference to the activity; the stored
        // View is then nulled so the binding lets go of it too.
        tvAnswerView.setOnClickListener(null);
        tvAnswerView = null;
        ivAudioPlayView.setOnClickListener(null);
        ivAudioPlayView = null;
        tvAnswer1View.setOnClickListener(null);
        tvAnswer1View = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        tvSpeedView.setOnClickListener(null);
        tvSpeedView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        // The base binding is released last, after this class has cleared everything it set.
        super.unbind();
    }
}
