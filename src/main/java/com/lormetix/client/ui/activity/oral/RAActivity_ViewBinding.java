/*
 * Binds the RAActivity layout: ten views found by resource id go into the activity's fields, and
 * five views get debounced click listeners, the record button calling recordClick and the left,
 * right, next and last views calling onViewClicked with the tapped view. unbind clears the same
 * fields, removes the listeners through the private View fields and then clears target. Here left
 * and right are stored on the activity as well as clicked, while next and last are bound only for
 * clicks.
 */
package com.lormetix.client.ui.activity.oral;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.widgets.fabbutton.FabButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Bounded by RAActivity so the constructor can write that activity's non-private fields.
 */
public class RAActivity_ViewBinding<T extends RAActivity> implements Unbinder {
    protected T target;

    private View leftView;

    private View rightView;

    private View recordView;

    private View nextView;

    private View lastView;

    /**
     * Lookups run in a fixed order and stop at the first missing or mistyped view, which throws
     * IllegalStateException quoting the description, leaving earlier fields already set.
     */
    public RAActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The left view is looked up once and cast for ivLeft, so the field, leftView and the
        // listener share one object.
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        leftView = view;
        // The debounced listener holds target; a quick second tap is dropped until the main thread
        // re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recordClick();
            }
        });
        target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
        target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_cur_type, "field 'tvCurType'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        // Click-only: nextView is the sole reference to this view that unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        nextView = view;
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target is null the bindings are gone, so a second call throws here instead of
        // reaching the nulled View fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvQuestion = null;
        target.rvList = null;
        target.tvProblemNum = null;
        target.ivRecord = null;
        target.tvCurTime = null;
        target.tvCurType = null;
        target.tvRecordTime = null;

        // Removing each listener cuts the reference from the view back to the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        this.target = null;
    }
}
