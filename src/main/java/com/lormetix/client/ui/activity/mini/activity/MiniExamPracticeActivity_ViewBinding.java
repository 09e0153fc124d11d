/*
 * Connects MiniExamPracticeActivity's five view fields to views found by id in a given root, and
 * clears them again in unbind. The constructor must run before the activity reads those fields,
 * and unbind can succeed only once.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;

public class MiniExamPracticeActivity_ViewBinding implements Unbinder {
    private MiniExamPracticeActivity target;

    @UiThread
    public MiniExamPracticeActivity_ViewBinding(MiniExamPracticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field given in the
        // quoted text, if the id is missing or the view has another type.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close,
                "field 'ivClose'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right,
                "field 'ivRight'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar,
                "field 'progressBar'", ProgressBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager,
                "field 'mViewPager'", CustomViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniExamPracticeActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds its views, and any code that reads these fields
        // gets null.
        target.ivClose = null;
        target.ivRight = null;
        target.progressBar = null;
        target.mViewPager = null;
        target.tvTitle = null;
    }
}
