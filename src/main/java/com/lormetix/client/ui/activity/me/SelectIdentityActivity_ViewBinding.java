/*
 * Binds the identity selection screen's five views into the activity's fields. Clicks on the back
 * arrow and both certification options go to the activity's onViewClicked. The constructor holds
 * on to the three clickable views so unbind can detach their listeners after nulling the
 * activity's fields. unbind works once; a second call throws.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
    private SelectIdentityActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View ivLeftView;
    private View tvOnLineView;
    private View tvOfflineView;

    @UiThread
    public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception naming the field and the onViewClicked method if the id
        // is missing. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // All three listeners forward the clicked view itself, which lets onViewClicked switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_onLine, "field 'tvOnLine' and method 'onViewClicked'");
        target.tvOnLine = Utils.castView(view, R.id.tv_onLine, "field 'tvOnLine'", TextView.class);
        tvOnLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offline, "field 'tvOffline' and method 'onViewClicked'");
        target.tvOffline = Utils.castView(view, R.id.tv_offline, "field 'tvOffline'", TextView.class);
        tvOfflineView = view;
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
        SelectIdentityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvExplain = null;
        target.tvOnLine = null;
        target.tvOffline = null;

        // The listeners hold the activity through the captured constructor parameter, so they are
        // removed here to release it from the views.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvOnLineView.setOnClickListener(null);
        tvOnLineView = null;
        tvOfflineView.setOnClickListener(null);
        tvOfflineView = null;
    }
}
