/*
 * Butter Knife view binding for SWTFragment. The parent binding first binds the views it handles,
 * then this constructor finds each required view in the inflated layout, stores it in the
 * fragment's field, and sends clicks on the next, last and answer-card views to the fragment's
 * single onViewClicked, which must tell them apart by the clicked view. unbind() undoes the work
 * in reverse: it clears the fragment's fields, detaches the three listeners, then lets the parent
 * clear its own views. A second call to unbind() throws.
 */
package com.lormetix.client.ui.activity.written.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoFragment_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;

public class SWTFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    /**
     * Kept only so unbind() can clear the fragment's fields; it is set to null there, which marks
     * the binding as used up.
     */
    private SWTFragment target;

    /**
     * The clickable views are held here, apart from the fragment's fields, so unbind() can remove
     * their listeners even though the fragment does not keep the answer card.
     */
    private View nextView;
    private View lastView;
    private View answerView;

    @UiThread
    public SWTFragment_ViewBinding(final SWTFragment target, View source) {
        // The parent binds its views first, so this constructor only adds what this fragment
        // declares.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
        // or the view has another type. The quoted description appears in that error message.
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", JustifyTextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // The view is fetched once and then used twice: it is cast into the field, and it gets the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        nextView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
        target.weShowEdit = Utils.findRequiredViewAsType(source, R.id.we_show_edit, "field 'weShowEdit'", MyTextView.class);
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

        // The answer card is bound only for its click. No fragment field receives it.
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
    public void unbind() {
        SWTFragment target = this.target;
        // A second unbind() gets here and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvQuestion = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.weEditTv = null;
        target.weShowEdit = null;
        target.ivLast = null;
        target.tablayout = null;
        target.viewPager = null;
        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer reach it after unbinding.
        nextView.setOnClickListener(null);
        nextView = null;
        lastView.setOnClickListener(null);
        lastView = null;

        answerView.setOnClickListener(null);
        answerView = null;
        // The parent is cleared last, after this binding has released everything it set.
        super.unbind();
    }
}
