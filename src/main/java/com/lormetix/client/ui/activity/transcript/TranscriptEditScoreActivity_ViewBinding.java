/*
 * Binds the layout's views into the activity's fields and routes clicks on the commit and back
 * views to its onClick. Each lookup goes through a required-view helper that fails with the quoted
 * field description if the id is missing or the view has the wrong type. The two clickable views
 * are kept so unbind can detach their listeners. unbind clears every bound field and can run only
 * once.
 */
package com.lormetix.client.ui.activity.transcript;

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

public class TranscriptEditScoreActivity_ViewBinding implements Unbinder {

    private TranscriptEditScoreActivity activity;
    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View commitView;
    private View backView;

    @UiThread
    public TranscriptEditScoreActivity_ViewBinding(TranscriptEditScoreActivity activity, View view) {
        this.activity = activity;
        activity.rvNormalScore = Utils.findRequiredViewAsType(view, R.id.rv_normal_score, "field 'rvNormalScore'", RecyclerView.class);
        activity.rvOtherScore = Utils.findRequiredViewAsType(view, R.id.rv_other_score, "field 'rvOtherScore'", RecyclerView.class);
        activity.rvTargetScore = Utils.findRequiredViewAsType(view, R.id.rv_target_score, "field 'rvTargetScore'", RecyclerView.class);
        activity.tvUncheckTips = Utils.findRequiredViewAsType(view, R.id.tv_uncheck_tips, "field 'tvUncheckTips'", TextView.class);
        View viewTv_commit = Utils.findRequiredView(view, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        activity.tvCommit = Utils.castView(viewTv_commit, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = viewTv_commit;
        // A debouncing listener drops rapid repeat taps, so one tap on commit does not start two
        // uploads.
        viewTv_commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick switches on the view id, so this single handler serves both the commit
                // and back views.
                activity.onClick(v);
            }
        });
        View viewIv_left = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        activity.ivLeft = Utils.castView(viewIv_left, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        backView = viewIv_left;
        viewIv_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Title-bar fields; binding fails if any of these ids is missing from the layout.
        activity.tvHeadback = Utils.findRequiredViewAsType(view, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        activity.llLeft = Utils.findRequiredViewAsType(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivInformationCircle = Utils.findRequiredViewAsType(view, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        activity.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        activity.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        activity.llWeFreeMode = Utils.findRequiredViewAsType(view, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        activity.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TranscriptEditScoreActivity target = this.activity;
        // A second call throws because the first one set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.rvNormalScore = null;
        target.rvOtherScore = null;
        target.rvTargetScore = null;
        target.tvUncheckTips = null;
        target.tvCommit = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        // Each listener captures the activity, so removing it stops the view from keeping the
        // activity reachable after unbinding.
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
