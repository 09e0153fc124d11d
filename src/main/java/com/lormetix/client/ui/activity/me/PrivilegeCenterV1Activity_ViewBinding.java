/*
 * Looks up the privilege center screen's views by id in a root view and stores them in the
 * activity's fields. Clicks on five of those views go to the activity's single onViewClicked
 * handler. The constructor does every lookup at once, so the activity's fields are usable as soon
 * as it returns. unbind reverses this by nulling every field and detaching the listeners. The
 * binding keeps the activity and the clickable views as state shared between the two calls, and
 * unbind may run only once after construction.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout2;

public class PrivilegeCenterV1Activity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind clears it, and that is how a second unbind is
     * detected.
     */
    private PrivilegeCenterV1Activity target;

    /**
     * These clickable views are kept only so unbind can detach their listeners later; the
     * activity's own fields are nulled separately.
     */
    private View ivLeftView;
    private View tvMoreView;
    private View tvBlueView;
    private View tvYellowView;
    private View tvActivateVipView;

    @UiThread
    public PrivilegeCenterV1Activity_ViewBinding(PrivilegeCenterV1Activity target, View source) {
        this.target = target;

        View view;
        // If the layout has no view with this id, findRequiredView throws an exception naming this
        // field and method. A renamed or removed id is therefore caught at bind time rather than
        // on first use.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // released. Every clickable view forwards to the same onViewClicked, which must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and type-checked in one call; a view of
        // another class fails here with an exception.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.headBanner = Utils.findRequiredViewAsType(source, R.id.headBanner, "field 'headBanner'", BannerLayout.class);
        target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottomBanner, "field 'bottomBanner'", BannerLayout2.class);
        view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'onViewClicked'");
        target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
        tvBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yellow, "field 'tvYellow' and method 'onViewClicked'");
        target.tvYellow = Utils.castView(view, R.id.tv_yellow, "field 'tvYellow'", TextView.class);
        tvYellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activateVip, "field 'tvActivateVip' and method 'onViewClicked'");
        target.tvActivateVip = Utils.castView(view, R.id.tv_activateVip, "field 'tvActivateVip'", TextView.class);
        tvActivateVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flBottomButton = Utils.findRequiredViewAsType(source, R.id.fl_bottomButton, "field 'flBottomButton'", FrameLayout.class);
        target.llNewUser = Utils.findRequiredViewAsType(source, R.id.ll_newUser, "field 'llNewUser'", LinearLayout.class);
        target.tvPrivilegePrompt = Utils.findRequiredViewAsType(source, R.id.tv_privilegePrompt, "field 'tvPrivilegePrompt'", TextView.class);
        target.ivLightAnim = Utils.findRequiredViewAsType(source, R.id.iv_lightAnim, "field 'ivLightAnim'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivilegeCenterV1Activity target = this.target;
        // Clearing target below makes this check fail on a second call, so unbind cannot be called
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.headBanner = null;
        target.optimumRv = null;
        target.tvMore = null;
        target.bottomBanner = null;
        target.tvBlue = null;
        target.tvYellow = null;
        target.tvActivateVip = null;
        target.flBottomButton = null;
        target.llNewUser = null;
        target.tvPrivilegePrompt = null;
        target.ivLightAnim = null;

        // The anonymous listeners capture the constructor's target parameter, not the field.
        // Nulling the field alone would still leave each view holding the activity, so removing
        // the listeners drops that reference.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvBlueView.setOnClickListener(null);
        tvBlueView = null;
        tvYellowView.setOnClickListener(null);
        tvYellowView = null;
        tvActivateVipView.setOnClickListener(null);
        tvActivateVipView = null;
    }
}
