/*
 * Connects MyFavoriteActivity's layout: it stores the tab strip and the custom view pager in the
 * activity and routes taps on two icons to the activity's onViewClicked. unbind clears the two
 * fields and detaches both listeners, and it can run only once per binding.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
    private MyFavoriteActivity target;

    private View ivLeftView;
    private View ivEditView;

    @UiThread
    public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
        this.target = target;

        View view;
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        // The back and edit icons have no field in the activity. The views are kept only here, so
        // unbind can still detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        // Both listeners forward to the same onViewClicked, which must tell the icons apart by
        // view id. Debouncing folds rapid repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
        ivEditView = view;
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
        MyFavoriteActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
