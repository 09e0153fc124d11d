/*
 * Links a ROPAnswerActivity to its inflated views. It looks up each view by id, stores it in the
 * activity's fields, and sends clicks on the back icon and the hide text to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, so the views no longer reach the activity.
 */
package com.lormetix.client.ui.activity.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ROPAnswerActivity_ViewBinding implements Unbinder {
    private ROPAnswerActivity target;

    /**
     * Both views are kept only so unbind can remove their listeners; tv_hide has no field on the
     * activity.
     */
    private View ivLeftView;
    private View tvHideView;

    @UiThread
    public ROPAnswerActivity_ViewBinding(ROPAnswerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // missing id fails here at binding time.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_hide, "method 'onViewClicked'");
        tvHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ROPAnswerActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rvList = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvHideView.setOnClickListener(null);
        tvHideView = null;
    }
}
