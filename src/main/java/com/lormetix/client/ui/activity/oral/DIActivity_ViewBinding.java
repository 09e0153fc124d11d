/*
 * Binds the DIActivity layout by writing nine views found by resource id into the activity's
 * fields and wiring five debounced click listeners: the record button calls recordClick and the
 * next, left, right and last views call onViewClicked with the tapped view. unbind nulls those
 * fields, detaches the listeners and clears target, and throws if run again. Only the next view is
 * both a field and a click target; left, right and last are reached solely through the private
 * View fields kept for unbind.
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
 * T must be DIActivity or a subclass so its non-private view fields can be assigned from here.
 */
public class DIActivity_ViewBinding<T extends DIActivity> implements Unbinder {
    protected T target;

    private View nextView;

    private View recordView;

    private View leftView;

    private View rightView;

    private View lastView;

    /**
     * Each required lookup throws IllegalStateException naming the field if the id is absent from
     * source or has another view class.
     */
    public DIActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // One lookup serves both roles: the found view is cast into ivNext and also stored in
        // nextView for listener removal.
        View view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        // The listener captures target, so it keeps the activity reachable until unbind replaces
        // it with null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // No activity field exists for this view; leftView is the only handle unbind has on it.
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so this check stops a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivQuestion = null;
        target.rvList = null;
        target.tvProblemNum = null;
        target.ivNext = null;
        target.ivRecord = null;
        target.tvCurTime = null;
        target.tvCurType = null;
        target.tvRecordTime = null;

        nextView.setOnClickListener(null);
        nextView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        // Setting this null last makes the check above reject later calls.
        this.target = null;
    }
}
