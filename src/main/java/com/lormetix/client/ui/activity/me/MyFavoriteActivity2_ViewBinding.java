/*
 * Connects MyFavoriteActivity2's layout to its view fields and its click handler. The constructor
 * looks up each required view in source, stores it in the activity, and routes clicks on the back
 * icon and the manage text to onViewClicked. unbind reverses all of this, and only once. The two
 * clickable views are also kept here so their listeners can still be removed after the activity's
 * fields are cleared.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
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

public class MyFavoriteActivity2_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private MyFavoriteActivity2 target;

    private View ivLeftView;
    private View tvRightView;

    @UiThread
    public MyFavoriteActivity2_ViewBinding(MyFavoriteActivity2 target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the text names the field and method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener folds rapid repeat taps into a single call and passes the view
        // to onViewClicked, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; no listener is set on it.
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvTopList = Utils.findRequiredViewAsType(source, R.id.rv_topList, "field 'rvTopList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoriteActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails at the check above instead of
        // running again.
        this.target = null;

        target.ivLeft = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvTopList = null;

        // Uses the views kept in this class, because the activity's fields were just set to null.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
