/*
 * Binds each view field of a PracticeListAdapter.ViewHolder to its view in an item layout, and
 * later clears those fields. The constructor does one required lookup per field, so if the layout
 * lacks an id, or holds a widget of the wrong class, binding fails with that field's name in the
 * message. unbind nulls the same fields and may run only once.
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

public class PracticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set to null on unbind, which is how a second
     * unbind is detected.
     */
    private PracticeListAdapter.ViewHolder target;

    @UiThread
    public PracticeListAdapter$ViewHolder_ViewBinding(PracticeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The description string is used only in the failure message, when the id is missing from
        // source or its view is not the requested class.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.mTag, "field 'mTag'", TextView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
        target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
        target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
        target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
        target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_videoTag, "field 'ivVideoTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local and the field cleared before the views are nulled, so
        // the binding drops its own reference to the holder.
        PracticeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the twelve fields set in the constructor. A field added to the holder
        // needs a line in both places.
        target.tvNo = null;
        target.tvTag = null;
        target.mTag = null;
        target.tvTag1 = null;
        target.tvTitle = null;
        target.tvExamTime = null;
        target.tvContent = null;
        target.ivCollectStatus = null;
        target.ivHot1 = null;
        target.ivHot2 = null;
        target.ivHot3 = null;
        target.ivVideoTag = null;
    }
}
