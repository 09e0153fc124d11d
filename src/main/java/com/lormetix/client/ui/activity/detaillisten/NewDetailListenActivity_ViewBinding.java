/*
 * Binds NewDetailListenActivity's views from a root view and wires eight of them to the activity's
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id in the source
 * view, checks its type and stores it on the activity. Clickable views are also kept in this
 * class's own fields so that unbind can remove their listeners. unbind may run once; after it, the
 * activity's bound fields are null and the views no longer call back into the activity.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

/**
 * ButterKnife binding of NewDetailListenActivity: its views, and the header and filter taps routed to
 * onViewClicked.
 */
public class NewDetailListenActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, and that null is how a second
     * unbind call is detected.
     */
    private NewDetailListenActivity target;

    /**
     * These fields are separate from the activity's own fields, so unbind can still reach each
     * clicked view after it has nulled the activity's references.
     */
    private View ivInformationCircleView;
    private View ivRightView;
    private View ChoiceTypeView;
    private View tvNoPracticeView;
    private View ivLeftView;
    private View tvNewAddView;
    private View tvOrderByView;
    private View tvCollectionView;

    @UiThread
    public NewDetailListenActivity_ViewBinding(NewDetailListenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the
        // layout lacks the id. A removed or renamed id therefore breaks the screen when it is
        // bound, not later with a null view.
        view = Utils.findRequiredView(source, R.id.iv_informationCircle, "field 'ivInformationCircle' and method 'onViewClicked'");
        // castView throws when the view at this id is not an ImageView, so the layout's widget
        // type and the field type must agree.
        target.ivInformationCircle = Utils.castView(view, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        ivInformationCircleView = view;
        // DebouncingOnClickListener lets one click through, then drops further clicks until the
        // main thread has handled its pending work. A quick double tap therefore calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener captures the constructor's target parameter, not this.target, so it
                // keeps calling the activity until unbind removes it. All eight listeners share
                // this handler, which has to tell them apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ChoiceType, "field 'ChoiceType' and method 'onViewClicked'");
        target.ChoiceType = Utils.castView(view, R.id.ChoiceType, "field 'ChoiceType'", LinearLayout.class);
        ChoiceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one findRequiredViewAsType call,
        // and no View field is kept for them here.
        target.detailListenLeftList = Utils.findRequiredViewAsType(source, R.id.detail_Listen_left_list, "field 'detailListenLeftList'", OptimumRecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.rightContent = Utils.findRequiredViewAsType(source, R.id.rightContent, "field 'rightContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_noPractice, "field 'tvNoPractice' and method 'onViewClicked'");
        target.tvNoPractice = Utils.castView(view, R.id.tv_noPractice, "field 'tvNoPractice'", TextView.class);
        tvNoPracticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.detailListenRightList = Utils.findRequiredViewAsType(source, R.id.detail_Listen_right_list, "field 'detailListenRightList'", OptimumRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        // The field name differs from the id here (R.id.left), so search by the id when editing
        // the layout.
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_newAdd, "field 'tvNewAdd' and method 'onViewClicked'");
        target.tvNewAdd = Utils.castView(view, R.id.tv_newAdd, "field 'tvNewAdd'", TextView.class);
        tvNewAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_orderBy, "field 'tvOrderBy' and method 'onViewClicked'");
        target.tvOrderBy = Utils.castView(view, R.id.tv_orderBy, "field 'tvOrderBy'", TextView.class);
        tvOrderByView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        tvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopicTypes = Utils.findRequiredViewAsType(source, R.id.tv_topicTypes, "field 'tvTopicTypes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDetailListenActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call to unbind fails the check above.
        this.target = null;

        // Nulling the activity's fields releases its hold on the view tree. Code in the activity
        // that touches these fields after unbind gets a NullPointerException.
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.ChoiceType = null;
        target.detailListenLeftList = null;
        target.drawerLayout = null;
        target.rightContent = null;
        target.tvNoPractice = null;
        target.detailListenRightList = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.leftLayout = null;
        target.tvTitle = null;
        target.tvNewAdd = null;
        target.tvOrderBy = null;
        target.tvCollection = null;
        target.tvTopicTypes = null;

        // Removing each listener breaks the link from the view back to the activity captured in
        // the anonymous class. After that, the binding's own reference to the view is dropped too.
        ivInformationCircleView.setOnClickListener(null);
        ivInformationCircleView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ChoiceTypeView.setOnClickListener(null);
        ChoiceTypeView = null;
        tvNoPracticeView.setOnClickListener(null);
        tvNoPracticeView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvNewAddView.setOnClickListener(null);
        tvNewAddView = null;
        tvOrderByView.setOnClickListener(null);
        tvOrderByView = null;
        tvCollectionView.setOnClickListener(null);
        tvCollectionView = null;
    }
}
