/*
 * Butter Knife view binding for WEFragment, written directly against Unbinder with no parent
 * binding. The constructor looks up every required view in the inflated source and assigns it to a
 * fragment field. Seven of the views (next, the edit display, the finish icon and text, the
 * dimension row, last, and the answer card) get debounced listeners that all call the fragment's
 * one onViewClicked. unbind() must run once: it nulls the fragment's fields, then removes each
 * listener from the views kept in this object's own fields. Calling it again throws.
 */
package com.lormetix.client.ui.activity.written.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;

public class WEFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is cleared in unbind(), and a null value means the bindings are
     * already gone.
     */
    private WEFragment target;

    /**
     * One field for each view that has a click listener, so unbind() can detach exactly those
     * seven. The answer card has no matching fragment field and appears only here.
     */
    private View nextView;
    private View showEditView;
    private View finishIconView;
    private View finishTextView;
    private View deimensionView;
    private View lastView;
    private View answerView;

    @UiThread
    public WEFragment_ViewBinding(final WEFragment target, View source) {
        // The constructor never calls super. Any missing or wrongly typed view makes a lookup
        // below throw, which leaves the fragment partly bound.
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", JustifyTextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // The lookup description names both the field and the click method, so a missing view
        // reports both uses.
        View view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        // Every listener forwards to the same fragment method. The fragment must branch on the
        // view's id to know which control was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
        // Unlike the SWT layout, the edit display here is clickable as well as bound to a field,
        // so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
        target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView.class);
        showEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These score views and the spell container are bound only to fields. They get no
        // listeners and need no cleanup beyond being nulled.
        target.cScore = Utils.findRequiredViewAsType(source, R.id.c_score, "field 'cScore'", TextView.class);
        target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", TextView.class);
        target.fScore = Utils.findRequiredViewAsType(source, R.id.f_score, "field 'fScore'", TextView.class);
        target.gScore = Utils.findRequiredViewAsType(source, R.id.g_score, "field 'gScore'", TextView.class);
        target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", TextView.class);
        target.spellScore = Utils.findRequiredViewAsType(source, R.id.spell_score, "field 'spellScore'", TextView.class);
        target.spellAll = Utils.findRequiredViewAsType(source, R.id.spell_all, "field 'spellAll'", RelativeLayout.class);
        // The finish icon and the finish text are two separate views with separate listeners. Both
        // still reach onViewClicked, so either can trigger the same handling if the fragment
        // treats their ids alike.
        view = Utils.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onViewClicked'");
        target.finishIv = Utils.castView(view, R.id.finish_iv, "field 'finishIv'", ImageView.class);
        finishIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
        target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
        finishTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dimension container is a LinearLayout. Casting the found view to any other type
        // throws.
        view = Utils.findRequiredView(source, R.id.deimension, "field 'deimension' and method 'onViewClicked'");
        target.deimension = Utils.castView(view, R.id.deimension, "field 'deimension'", LinearLayout.class);
        deimensionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'viewPager'", CustomViewPager.class);

        // The answer card is bound only for its click. The fragment never receives a reference to
        // it.
        view = Utils.findRequiredView(source, R.id.cardView_answer, "method 'onViewClicked'");
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WEFragment target = this.target;
        // Guards against a double unbind(). The second call fails loudly instead of hitting null
        // views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are, so a re-entrant call during cleanup would
        // also see the binding as gone.
        this.target = null;

        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;
        target.weEditTv = null;
        target.weShowEdit = null;
        target.cScore = null;
        target.contentAll = null;
        target.fScore = null;
        target.gScore = null;
        target.vScore = null;
        target.spellScore = null;
        target.spellAll = null;
        target.finishIv = null;
        target.finishTv = null;
        target.deimension = null;
        target.tvSurType = null;
        target.ivCollect = null;
        target.ivLast = null;
        target.tablayout = null;
        target.viewPager = null;
        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep the anonymous listener, and through it the fragment, alive.
        nextView.setOnClickListener(null);
        nextView = null;
        showEditView.setOnClickListener(null);
        showEditView = null;
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        finishTextView.setOnClickListener(null);
        finishTextView = null;
        deimensionView.setOnClickListener(null);
        deimensionView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        answerView.setOnClickListener(null);
        answerView = null;
    }
}
