/*
 * Wires a practice-detail fragment's views to its fields and clicks, and later undoes that wiring.
 * The constructor looks up each view by id inside the given source view, casts it to the declared
 * type and stores it on the target fragment. The five image buttons also get a click listener that
 * forwards to the fragment's single onViewClicked(View), so that method must tell them apart by
 * view id. The clickable views are also kept here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.NoScrollViewPager;

public class PracticeDetailFragment2_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    private PracticeDetailFragment2 target;
    private View viewIvLast;
    private View viewIvCollect;
    private View viewGoPrac;
    private View viewIvShare;
    private View viewIvNext;

    @UiThread
    public PracticeDetailFragment2_ViewBinding(final PracticeDetailFragment2 target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type fails right here, and the quoted text names the
        // field in the resulting error.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        this.viewIvLast = view;
        // Debounced, so a quick repeat tap is ignored and onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view2, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        this.viewIvCollect = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.go_prac, "field 'goPrac' and method 'onViewClicked'");
        target.goPrac = Utils.castView(view3, R.id.go_prac, "field 'goPrac'", ImageView.class);
        this.viewGoPrac = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // goL is only looked up and gets no listener, so it is not among the views whose listeners
        // unbind removes.
        target.goL = Utils.findRequiredViewAsType(source, R.id.go_prac_l, "field 'goL'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view4, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.viewIvShare = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view5, R.id.iv_next, "field 'ivNext'", ImageView.class);
        this.viewIvNext = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeDetailFragment2 target = this.target;
        // Each fragment field is nulled so the fragment no longer holds the views, and then each
        // kept view loses its listener, because that listener captures the fragment.
        if (target != null) {
            this.target = null;
            target.viewpager = null;
            target.ivLast = null;
            target.ivCollect = null;
            target.goPrac = null;
            target.goL = null;
            target.ivShare = null;
            target.ivNext = null;
            // Listeners are removed before the references are dropped, since the stored view is
            // the only handle to reach them here.
            this.viewIvLast.setOnClickListener(null);
            this.viewIvLast = null;
            this.viewIvCollect.setOnClickListener(null);
            this.viewIvCollect = null;
            this.viewGoPrac.setOnClickListener(null);
            this.viewGoPrac = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
            this.viewIvNext.setOnClickListener(null);
            this.viewIvNext = null;
            return;
        }
        // A second unbind reaches this point, because the first one cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
