/*
 * Binds the views of CategoriesNewActivity's layout to that activity's fields with ButterKnife,
 * wires two click handlers, and undoes both in unbind. The constructor looks up each view in the
 * source view as a required view, so a missing id or a wrong widget type fails right away instead
 * of leaving a null field. The left container and the right icon both forward clicks to the same
 * onViewClicked(View), so the activity has to tell them apart by the view it receives. unbind may
 * be called only once, and afterwards the target's view fields are null.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.lormetix.client.R;

public class CategoriesNewActivity_ViewBinding implements Unbinder {
    private CategoriesNewActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the left container; viewIvRight
     * plays the same role for the right icon.
     */
    private View viewLlLeft;

    private View viewIvRight;

    @UiThread
    public CategoriesNewActivity_ViewBinding(CategoriesNewActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        // Looked up as a plain View first because the same object is both cast into the llLeft
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        viewLlLeft = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoriesNewActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        // The anonymous listeners capture target, so detaching them drops that reference along
        // with the nulled fields.
        viewLlLeft.setOnClickListener(null);
        viewLlLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
