/*
 * Binds seven view fields of the activity from the inflated layout and sends clicks on five views
 * to onViewClicked, then undoes all of this in unbind. Each view is looked up by id and cast, and
 * a missing or wrongly typed view throws, with the description string naming the field or method
 * that needed it. The five clickable views are held in fields only so unbind can remove their
 * listeners. Every click goes through a debouncing listener, which drops rapid repeat clicks.
 */
package com.lormetix.client.ui.activity.ra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RaVoiceRecordListActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private RaVoiceRecordListActivity target;

    private View ivLeftView;
    private View tvRightView;
    private View ckAllView;
    private View tvDeleteView;
    private View btWxView;

    @UiThread
    public RaVoiceRecordListActivity_ViewBinding(RaVoiceRecordListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'",
                RecyclerView.class);
        target.ptrframe = Utils
            .findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
        target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
        ckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_delete and bt_wx are looked up only for their clicks; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_wx, "method 'onViewClicked'");
        btWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RaVoiceRecordListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rvCourseList = null;
        target.ptrframe = null;
        target.rlBottom = null;
        target.ckAll = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ckAllView.setOnClickListener(null);
        ckAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        btWxView.setOnClickListener(null);
        btWxView = null;
    }
}
