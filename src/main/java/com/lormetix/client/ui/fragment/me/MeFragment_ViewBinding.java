/*
 * Connects a MeFragment to its inflated layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields, and sends clicks on twelve row layouts to the fragment's
 * onViewClicked. unbind reverses this by nulling every fragment field it set and detaching each
 * click listener. The binding keeps the fragment and the clickable views in its own fields between
 * the two calls. The constructor must run once on the UI thread before the fragment touches those
 * fields, and unbind may run only once afterwards.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; a null value is how a second unbind call is
     * detected.
     */
    private MeFragment target;

    /**
     * Private copies of the twelve clickable views, kept so unbind can still reach them to remove
     * listeners after it has nulled the fragment's own fields.
     */
    private View personalCenterView;
    private View favoriteView;
    private View inviteView;
    private View testPlanView;
    private View credibilityView;
    private View remarksView;
    private View msgBoxView;
    private View materialsView;
    private View reportCardView;
    private View aiTestView;
    private View pdfExportView;
    private View webClassView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup; each block overwrites it before saving it into its own
        // field.
        View view;
        // Each required lookup fails with an exception if the id is missing from the layout or the
        // view has another type. The quoted text names the field in that error message.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'llUserName'", LinearLayout.class);
        // Clickable rows take two steps, a plain lookup and then a cast. This keeps the raw View
        // for the listener and the saved field, and still gives the fragment a typed LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_personalCenter, "field 'llPersonalCenter' and method 'onViewClicked'");
        target.llPersonalCenter = Utils.castView(view, R.id.ll_personalCenter, "field 'llPersonalCenter'", LinearLayout.class);
        // Saved so unbind can clear this row's listener later.
        personalCenterView = view;
        // The debouncing listener suppresses rapid repeat clicks. Every row shares
        // target.onViewClicked, so that method must tell the rows apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
         // Same pattern for the favorite row. Its listener calls the same handler as the row above
         // it.
         view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onViewClicked'");
        target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
        target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Steps repeat for the test plan row: lookup, cast into the fragment field, keep a copy,
        // then attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.ll_testPlan, "field 'llTestPlan' and method 'onViewClicked'");
        target.llTestPlan = Utils.castView(view, R.id.ll_testPlan, "field 'llTestPlan'", LinearLayout.class);
        testPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_credibility, "field 'llCredibility' and method 'onViewClicked'");
        target.llCredibility = Utils.castView(view, R.id.ll_credibility, "field 'llCredibility'", LinearLayout.class);
        credibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remarks, "field 'llRemarks' and method 'onViewClicked'");
        target.llRemarks = Utils.castView(view, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
        remarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views that only display data, such as this marker and the time text, get a single typed
        // lookup and no listener, so unbind has no listener to clear for them.
        target.ivRemarksNew = Utils.findRequiredViewAsType(source, R.id.iv_remarks_new, "field 'ivRemarksNew'", ImageView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        // Message box row, bound like the other clickable rows.
        view = Utils.findRequiredView(source, R.id.ll_msg_box, "field 'llMsgBox' and method 'onViewClicked'");
        target.llMsgBox = Utils.castView(view, R.id.ll_msg_box, "field 'llMsgBox'", LinearLayout.class);
        msgBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Header container and three display-only text views, with no click handling.
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
        target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
        target.tvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'tvMsgUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_materials, "field 'llMaterials' and method 'onViewClicked'");
        target.llMaterials = Utils.castView(view, R.id.ll_materials, "field 'llMaterials'", LinearLayout.class);
        materialsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The report card, AI test and PDF export rows below all follow the same clickable pattern
        // and share onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_report_card, "field 'llReportCard' and method 'onViewClicked'");
        target.llReportCard = Utils.castView(view, R.id.ll_report_card, "field 'llReportCard'", LinearLayout.class);
        reportCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ai_test, "field 'llAiTest' and method 'onViewClicked'");
        target.llAiTest = Utils.castView(view, R.id.ll_ai_test, "field 'llAiTest'", LinearLayout.class);
        aiTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf_export, "field 'llPdfExport' and method 'onViewClicked'");
        target.llPdfExport = Utils.castView(view, R.id.ll_pdf_export, "field 'llPdfExport'", LinearLayout.class);
        pdfExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The pager and invite image are bound as typed fields only. Any adapter or listener they
        // need must be set by the fragment itself.
        target.vipViewPager = Utils.findRequiredViewAsType(source, R.id.vipViewPager, "field 'vipViewPager'", ViewPager.class);
        target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
        // Web class row, the last clickable one; its copy is cleared at the end of unbind.
        view = Utils.findRequiredView(source, R.id.ll_web_class, "field 'llWebClass' and method 'onViewClicked'");
        target.llWebClass = Utils.castView(view, R.id.ll_web_class, "field 'llWebClass'", LinearLayout.class);
        webClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the fields below can
        // still be cleared. A second call finds null and throws.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding on to views of a layout that is
        // being torn down. Afterwards the fragment must not read these fields until it is bound
        // again.
        target.tvUserName = null;
        target.ivAvatar = null;
        target.llUserName = null;
        target.llPersonalCenter = null;
        target.llFavorite = null;
        target.llInvite = null;
        target.llTestPlan = null;
        target.llCredibility = null;
        target.llRemarks = null;
        target.ivRemarksNew = null;
        target.tvUserTime = null;
        target.llMsgBox = null;
        target.flHead = null;
        target.tvStudyTime = null;
        target.tvFavoriteCount = null;
        target.tvMsgUnread = null;
        target.llMaterials = null;
        target.llReportCard = null;
        target.llAiTest = null;
        target.llPdfExport = null;
        target.vipViewPager = null;
        target.ivInvite = null;
        target.llWebClass = null;

        // Each listener captures the fragment, so removing it breaks the link from the view back
        // to the fragment. Each saved copy is then nulled.
        personalCenterView.setOnClickListener(null);
        personalCenterView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        testPlanView.setOnClickListener(null);
        testPlanView = null;
        credibilityView.setOnClickListener(null);
        credibilityView = null;
        remarksView.setOnClickListener(null);
        remarksView = null;
        msgBoxView.setOnClickListener(null);
        msgBoxView = null;
        materialsView.setOnClickListener(null);
        materialsView = null;
        reportCardView.setOnClickListener(null);
        reportCardView = null;
        aiTestView.setOnClickListener(null);
        aiTestView = null;
        pdfExportView.setOnClickListener(null);
        pdfExportView = null;
        webClassView.setOnClickListener(null);
        webClassView = null;
    }
}
