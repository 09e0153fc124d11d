/*
 * Connects OfflineAttestationActivity's annotated fields and click handler to views under a given
 * root. The constructor looks up each required view and casts it into the matching activity field.
 * For the three clickable views it keeps a reference and installs a listener that forwards to
 * onViewClicked. unbind undoes this by clearing the fields and listeners, and it may run only
 * once.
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

public class OfflineAttestationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and unbind uses a null value here to detect a
     * second call.
     */
    private OfflineAttestationActivity target;

    /**
     * These references let unbind detach the click listeners without looking the views up again.
     */
    private View ivLeftView;
    private View tvOpenWechatView;
    private View tvFillInCodeView;

    @UiThread
    public OfflineAttestationActivity_ViewBinding(OfflineAttestationActivity target, View view) {
        this.target = target;

        // findRequiredView fails if the id is absent under the root. The description names the
        // field and method for that error.
        View leftButton = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(leftButton, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = leftButton;
        // The ButterKnife debouncing listener suppresses rapid repeated clicks and hands each
        // accepted click to onViewClicked through doClick.
        leftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These four views only fill fields and get no click listener.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.ivWechatCode = Utils.findRequiredViewAsType(view, R.id.iv_wechatCode, "field 'ivWechatCode'", ImageView.class);
        target.tvWeChat = Utils.findRequiredViewAsType(view, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);

        View openWechatButton = Utils.findRequiredView(view, R.id.tv_openWechat, "field 'tvOpenWechat' and method 'onViewClicked'");
        target.tvOpenWechat = Utils.castView(openWechatButton, R.id.tv_openWechat, "field 'tvOpenWechat'", TextView.class);
        tvOpenWechatView = openWechatButton;
        openWechatButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View fillInCodeButton = Utils.findRequiredView(view, R.id.tv_fillInCode, "field 'tvFillInCode' and method 'onViewClicked'");
        target.tvFillInCode = Utils.castView(fillInCodeButton, R.id.tv_fillInCode, "field 'tvFillInCode'", TextView.class);
        tvFillInCodeView = fillInCodeButton;
        fillInCodeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineAttestationActivity activity = target;
        if (activity == null) {
            // Calling unbind a second time throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.ivLeft = null;
        activity.tvTitle = null;
        activity.tvExplain = null;
        activity.ivWechatCode = null;
        activity.tvWeChat = null;
        activity.tvOpenWechat = null;
        activity.tvFillInCode = null;

        // Each listener captured the activity from the constructor parameter, so removing it drops
        // that reference from the view.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvOpenWechatView.setOnClickListener(null);
        tvOpenWechatView = null;
        tvFillInCodeView.setOnClickListener(null);
        tvFillInCodeView = null;
    }
}
