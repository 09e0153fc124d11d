/*
 * Connects CollectRadioStationActivity's view fields to the views in its layout and routes taps on
 * many of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by resource id in the source view, checks its class and stores it in a field of the target. For
 * each clickable view it also keeps the view in a private field and attaches a debouncing click
 * listener. unbind reverses this: it nulls the target's fields, then uses the kept views to remove
 * the listeners. Construction needs a layout that holds every id used here, and unbind may be
 * called only once.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class CollectRadioStationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets this to null, which is how a second
     * unbind is detected.
     */
    private CollectRadioStationActivity target;

    /**
     * Each of these private fields holds a clickable view only so unbind can detach its listener
     * later; they stay set until unbind clears them.
     */
    private View ivLeftView;
    private View tvRightView;
    private View filterBtn1View;
    private View filterBtn3View;
    private View filterBtn2View;
    private View ckAllView;
    private View tvDeleteView;
    private View tvChooseTypeView;
    private View leftLayoutView;
    private View drawerLayoutView;
    private View rlPlayAllView;
    private View btPlayView;
    private View ivLogo2View;
    private View srlBottomView;
    private View btListView;
    /**
     * Runs on the main thread once the activity's layout exists; findRequiredView throws if an id
     * is absent from source, so a layout missing any of these ids fails here rather than later.
     */
    @UiThread
    public CollectRadioStationActivity_ViewBinding(CollectRadioStationActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, so the found view can
        // be cast into the target's field and also kept for unbind.
        View view;
        // The description string is used only in the exception message when the id is not found or
        // the cast fails.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView checks that the view is an ImageView; a different widget type under this id
        // makes binding fail with an error naming the field.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has posted a
        // reset, so rapid double taps are handled once; every listener in this class calls the
        // same onViewClicked and passes it the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType only get a field; no listener is attached, so
        // they are not kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
        target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
        filterBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
        target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
        filterBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
        target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
        filterBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // menuAll, recyclerView and menuLine are display-only bindings with no click routing.
        target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.menuLine = Utils.findRequiredViewAsType(source, R.id.menu_line, "field 'menuLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
        target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
        ckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onViewClicked'");
        target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
        tvChooseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        leftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The drawer container itself is clickable, so a tap that lands on it and is not consumed
        // by a child also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout' and method 'onViewClicked'");
        target.drawerLayout = Utils.castView(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        drawerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlPlayAll, "field 'rlPlayAll' and method 'onViewClicked'");
        target.rlPlayAll = Utils.castView(view, R.id.rlPlayAll, "field 'rlPlayAll'", RelativeLayout.class);
        rlPlayAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_current_name = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'tv_current_name'", TextView.class);
        target.tv_current_desc = Utils.findRequiredViewAsType(source, R.id.tv_current_desc, "field 'tv_current_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'bt_play' and method 'onViewClicked'");
        target.bt_play = Utils.castView(view, R.id.bt_play, "field 'bt_play'", ImageView.class);
        btPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logo_2, "field 'iv_logo_2' and method 'onViewClicked'");
        target.iv_logo_2 = Utils.castView(view, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
        ivLogo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.srl_bottom, "field 'srl_bottom' and method 'onViewClicked'");
        target.srl_bottom = Utils.castView(view, R.id.srl_bottom, "field 'srl_bottom'", ShadowRelativeLayout.class);
        srlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_list has no field on the activity: it is found only to attach the click listener, so
        // no cast is done and the view is held just in btListView.
        view = Utils.findRequiredView(source, R.id.bt_list, "method 'onViewClicked'");
        btListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the bindings; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        CollectRadioStationActivity target = this.target;
        // Guards against a second unbind, since the kept view references below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before anything else means any later unbind hits the guard above,
        // even if a step below throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views, so
        // activity code running after unbind sees null rather than stale views.
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.filterBtn1 = null;
        target.filterBtn3 = null;
        target.filterBtn2 = null;
        target.menuAll = null;
        target.recyclerView = null;
        target.menuLine = null;
        target.ckAll = null;
        target.tvDelete = null;
        target.rlBottom = null;
        target.tvChooseType = null;
        target.tvRsConfirm = null;
        target.leftLayout = null;
        target.drawerLayout = null;
        target.rlLeft = null;
        target.rlPlayAll = null;
        target.tv_count = null;
        target.tv_current_name = null;
        target.tv_current_desc = null;
        target.bt_play = null;
        target.iv_logo_2 = null;
        target.srl_bottom = null;

        // Listeners are removed from the kept views so no later tap can call onViewClicked on the
        // unbound activity; these fields are non-null only because the constructor set them all.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        filterBtn1View.setOnClickListener(null);
        filterBtn1View = null;
        filterBtn3View.setOnClickListener(null);
        filterBtn3View = null;
        filterBtn2View.setOnClickListener(null);
        filterBtn2View = null;
        ckAllView.setOnClickListener(null);
        ckAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvChooseTypeView.setOnClickListener(null);
        tvChooseTypeView = null;
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        drawerLayoutView.setOnClickListener(null);
        drawerLayoutView = null;
        rlPlayAllView.setOnClickListener(null);
        rlPlayAllView = null;
        btPlayView.setOnClickListener(null);
        btPlayView = null;
        ivLogo2View.setOnClickListener(null);
        ivLogo2View = null;
        srlBottomView.setOnClickListener(null);
        srlBottomView = null;
        btListView.setOnClickListener(null);
        btListView = null;
    }
}
