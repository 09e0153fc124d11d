/*
 * Attaches the twelve views of a CateListAdapter.ViewHolder, seven TextViews and five ImageViews,
 * to the holder's fields. The constructor resolves each view by id from the row layout. unbind
 * clears target and then nulls every one of these fields, so the holder stops referencing the
 * row's views.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class CateListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CateListAdapter.ViewHolder target;

    @UiThread
    public CateListAdapter$ViewHolder_ViewBinding(CateListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws during construction when the id is absent or the view has a different
        // class, so a holder never ends up partly bound without an error.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvExamId = Utils.findRequiredViewAsType(source, R.id.tv_exam_id, "field 'tvExamId'", TextView.class);
        target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
        target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
        target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
        target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
        target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_videoTag, "field 'ivVideoTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CateListAdapter.ViewHolder target = this.target;
        // Clearing target before the fields means a second unbind throws here instead of repeating
        // the nulling.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvTag = null;
        target.tvTitle = null;
        target.tvExamNum = null;
        target.tvExamTime = null;
        target.tvContent = null;
        target.tvExamId = null;
        target.ivCollectStatus = null;
        target.ivHot1 = null;
        target.ivHot2 = null;
        target.ivHot3 = null;
        target.ivVideoTag = null;
    }
}
