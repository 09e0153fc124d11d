/*
 * Binds ROPFragment's view fields to the layout by id and routes clicks on four views to
 * onViewClicked through debouncing listeners. The base binding runs first through super, and then
 * each required lookup fills a field on the fragment. unbind reverses this: it nulls every field,
 * removes the four listeners and then calls the base unbind. It can only run once, because a
 * second call finds the fragment reference already cleared and throws.
 */
package com.lormetix.client.ui.activity.read.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoFragment_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

public class ROPFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    /**
     * Cleared by unbind, and its null state marks the bindings as released.
     */
    private ROPFragment fragment;

    /**
     * The four clickable views are kept so that unbind can remove their listeners.
     */
    private View tvAnswerView;
    private View ivNextView;
    private View ivLastView;
    private View floatButtonView;

    @UiThread
    public ROPFragment_ViewBinding(final ROPFragment fragment, View source) {
        // Binds the base-class views before this class's fields.
        super(fragment, source);
        this.fragment = fragment;
        // Required fields
        fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        fragment.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
        fragment.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field and
        // then given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        fragment.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        tvAnswerView = view;
        // The debouncing listener drops clicks that arrive too close together, so onViewClicked
        // does not fire twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.onViewClicked(p);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        fragment.ivNext = Utils.castView(view2, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.onViewClicked(p);
            }
        });
        // These views have no click binding and are only looked up and cast.
        fragment.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        fragment.ivLast = Utils.castView(view3, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.onViewClicked(p);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
        fragment.floatButton = Utils.castView(view4, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
        floatButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.onViewClicked(p);
            }
        });
        fragment.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", LinearLayout.class);
        fragment.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
        fragment.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
        fragment.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
        fragment.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", TextView.class);

    }

    /**
     * Reverses the constructor, nulling fields first, then removing the listeners, then running
     * the base unbind.
     */
    @Override
    public void unbind() {
        ROPFragment target = this.fragment;
        // A second call fails here, because the first call cleared fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Unbind all view bindings
        target.rvList = null;
        target.tvCurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.ivLast = null;
        target.floatButton = null;
        target.innerPrimary = null;
        target.innerHandle = null;
        target.mContent = null;
        target.mSplit = null;
        target.mAnswer = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        tvAnswerView.setOnClickListener(null);
        tvAnswerView = null;

        ivNextView.setOnClickListener(null);
        ivNextView = null;

        ivLastView.setOnClickListener(null);
        ivLastView = null;

        floatButtonView.setOnClickListener(null);
        floatButtonView = null;


        // The base unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
