/*
 * Binds the seven views of ExpAndPracticeActivity's layout to its fields with ButterKnife and
 * clears them again in unbind. Every view is required, so a missing id or a wrong widget type
 * fails at bind time. Only the back icon gets a listener here, which forwards to onViewClicked;
 * the activity sets its other click handlers itself.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.SegmentTabLayout;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.lormetix.client.R;

public class ExpAndPracticeActivity_ViewBinding implements Unbinder {
    private ExpAndPracticeActivity target;

    /**
     * Held only so unbind can detach the back icon's listener, which captures the activity.
     */
    private View viewIvLeft;

    @UiThread
    public ExpAndPracticeActivity_ViewBinding(ExpAndPracticeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // ButterKnife's debouncing listener ignores repeat clicks until the current one has been
        // handled, so a double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SegmentTabLayout.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.ivKnow = Utils.findRequiredViewAsType(source, R.id.iv_know, "field 'ivKnow'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.mGoExp = Utils.findRequiredViewAsType(source, R.id.mGoExp, "field 'mGoExp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpAndPracticeActivity target = this.target;
        // Calling unbind twice throws. The target reference is cleared before the fields, so this
        // check catches the second call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tablayout = null;
        target.ivHelp = null;
        target.ivKnow = null;
        target.mViewPager = null;
        target.mClose = null;
        target.mGoExp = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
