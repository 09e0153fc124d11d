/*
 * Connects MainActivity's view fields to views found in the layout and routes taps on the four tab
 * containers to the activity's onViewClicked. The constructor looks up each id under source, casts
 * the view to the field's type and stores it on the target. For the clickable tabs it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses both steps,
 * clearing the activity's fields and detaching the listeners, and may run only once per binding.
 */
package com.lormetix.client.ui.activity.main;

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
import com.lormetix.client.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private MainActivity target;

    /**
     * The four views below are kept only so unbind can detach the listeners placed on them.
     */
    private View homepageLlView;

    private View onlineLlView;

    private View experienceLlView;

    private View meLlView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the error
        // message names the field from the quoted description.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.homepageIv = Utils.findRequiredViewAsType(source, R.id.homepage_iv, "field 'homepageIv'", ImageView.class);
        target.homepageTv = Utils.findRequiredViewAsType(source, R.id.homepage_tv, "field 'homepageTv'", TextView.class);
        target.experienceIv = Utils.findRequiredViewAsType(source, R.id.experience_iv, "field 'experienceIv'", ImageView.class);
        target.experienceTv = Utils.findRequiredViewAsType(source, R.id.experience_tv, "field 'experienceTv'", TextView.class);
        target.socialIv = Utils.findRequiredViewAsType(source, R.id.social_iv, "field 'socialIv'", ImageView.class);
        target.socialTv = Utils.findRequiredViewAsType(source, R.id.social_tv, "field 'socialTv'", TextView.class);
        target.socialRed = Utils.findRequiredViewAsType(source, R.id.social_red, "field 'socialRed'", TextView.class);
        target.meIv = Utils.findRequiredViewAsType(source, R.id.me_iv, "field 'meIv'", ImageView.class);
        target.meTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'meTv'", TextView.class);
        target.meRed = Utils.findRequiredViewAsType(source, R.id.me_red, "field 'meRed'", TextView.class);
        target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
        // socialLl is bound as a field only; unlike the four tabs below, it gets no click listener
        // here.
        target.socialLl = Utils.findRequiredViewAsType(source, R.id.social_ll, "field 'socialLl'", LinearLayout.class);
        // Reused for each clickable tab: the view is found untyped first, then cast to its field
        // type, so the same view can be both stored and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.homepage_ll, "field 'homepageLl' and method 'onViewClicked'");
        target.homepageLl = Utils.castView(view, R.id.homepage_ll, "field 'homepageLl'", LinearLayout.class);
        homepageLlView = view;
        // The debouncing listener drops a tap that arrives before it re-enables on the next
        // main-thread pass, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.onlineIv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'onlineIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.online_ll, "field 'onlineLl' and method 'onViewClicked'");
        // The online tab is a RelativeLayout, unlike the LinearLayout tabs.
        target.onlineLl = Utils.castView(view, R.id.online_ll, "field 'onlineLl'", RelativeLayout.class);
        onlineLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_ll, "field 'experienceLl' and method 'onViewClicked'");
        target.experienceLl = Utils.castView(view, R.id.experience_ll, "field 'experienceLl'", LinearLayout.class);
        experienceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_ll, "field 'meLl' and method 'onViewClicked'");
        target.meLl = Utils.castView(view, R.id.me_ll, "field 'meLl'", LinearLayout.class);
        meLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.homepageIv = null;
        target.homepageTv = null;
        target.experienceIv = null;
        target.experienceTv = null;
        target.socialIv = null;
        target.socialTv = null;
        target.socialRed = null;
        target.meIv = null;
        target.meTv = null;
        target.meRed = null;
        target.mainLl = null;
        target.socialLl = null;
        target.homepageLl = null;
        target.onlineIv = null;
        target.onlineLl = null;
        target.experienceLl = null;
        target.meLl = null;

        // Detaching the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        homepageLlView.setOnClickListener(null);
        homepageLlView = null;
        onlineLlView.setOnClickListener(null);
        onlineLlView = null;
        experienceLlView.setOnClickListener(null);
        experienceLlView = null;
        meLlView.setOnClickListener(null);
        meLlView = null;
    }
}
