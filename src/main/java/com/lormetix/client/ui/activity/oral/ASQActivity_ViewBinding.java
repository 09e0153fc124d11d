/*
 * Binds the ASQActivity layout: the constructor finds twelve views by resource id and writes them
 * into the activity's fields, then gives seven views debounced click listeners that call the
 * activity's recordClick or onViewClicked. unbind undoes both, clearing the fields and detaching
 * every listener. The private View fields exist only so unbind can reach the clicked views, four
 * of which (left, right, last, next) have no field on the activity. The constructor must run
 * before unbind, and unbind may run once.
 */
package com.lormetix.client.ui.activity.oral;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.widgets.fabbutton.FabButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The bound on T lets the constructor assign the activity's view fields directly, so those fields
 * cannot be private.
 */
public class ASQActivity_ViewBinding<T extends ASQActivity> implements Unbinder {
    protected T target;

    private View recordView;

    private View audioPlayView;

    private View answerView;

    private View leftView;

    private View rightView;

    private View lastView;

    private View nextView;

    /**
     * A missing id or a view of the wrong class makes the lookup throw IllegalStateException
     * quoting the description string, so a layout edit breaks here at bind time rather than later
     * as a null field.
     */
    public ASQActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        // Fetched once as a plain View and then cast, so the same object goes into ivRecord,
        // recordView and the listener.
        View view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        recordView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables them, so
        // a quick double tap calls the handler once; it also captures target, which is why unbind
        // must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
        target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
        audioPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every tap except the record button goes to onViewClicked with the tapped view,
                // so that method must tell the buttons apart itself.
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        // Click-only binding: the activity has no field for this view, so leftView is the sole
        // reference unbind uses.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of dereferencing View fields nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.ivRecord = null;
        target.ivAudioPlay = null;
        target.rvList = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.tvRecordTime = null;

        // Detaching each listener drops the view tree's reference to the activity.
        recordView.setOnClickListener(null);
        recordView = null;
        audioPlayView.setOnClickListener(null);
        audioPlayView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
