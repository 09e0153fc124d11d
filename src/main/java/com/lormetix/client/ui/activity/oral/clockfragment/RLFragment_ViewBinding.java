/*
 * Binds an RLFragment's recycler view, problem number text, bottom bar and four clickable buttons,
 * following the same pattern as the RAA binding. The base binding runs first, then each view is
 * looked up and cast. The next, collect and last buttons forward clicks to onViewClicked, while
 * the record button calls recordClick. unbind clears the fields, then the four listeners, then the
 * base binding, and throws if it is called twice.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.fabbutton.FabButton;

public class RLFragment_ViewBinding extends BaseOralAudioFragment_ViewBinding {
    /**
     * Nulled by unbind, after which a second unbind throws IllegalStateException.
     */
    private RLFragment target;

    /**
     * The four views with listeners, kept so unbind can remove them.
     */
    private View nextView;
    private View collectView;
    private View recordView;
    private View lastView;

    @UiThread
    public RLFragment_ViewBinding(RLFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // asqRv must be an OptimumRecyclerView in the layout, or the cast throws.
        target.asqRv = Utils.findRequiredViewAsType(source, R.id.asq_rv, "field 'asqRv'", OptimumRecyclerView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike in the RAA binding, ivCollect takes clicks here and is routed to the shared
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Called without the clicked view, so record taps never pass through onViewClicked
                // in this binding.
                target.recordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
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
        RLFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the same seven fields the constructor set.
        target.asqRv = null;
        target.tvProblemNum = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.llBottom = null;
        target.ivRecord = null;
        target.ivLast = null;

        // Removing the listeners lets the views release the captured fragment before the base
        // binding is unbound.
        nextView.setOnClickListener(null);
        nextView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        // The base unbind runs last, after this class's own state is cleared.
        super.unbind();
    }
}
