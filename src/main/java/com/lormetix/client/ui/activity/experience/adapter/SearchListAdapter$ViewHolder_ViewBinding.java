/*
 * ButterKnife Unbinder for a SearchListAdapter.ViewHolder: the constructor looks up eleven child
 * views of the row by id and stores them into the holder's fields, and unbind later sets those
 * same fields back to null. The constructor must run before the holder reads any field, and unbind
 * can succeed only once per binding.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class SearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; it becomes null after the first unbind, which
     * marks the binding as cleared.
     */
    private SearchListAdapter.ViewHolder target;

    @UiThread
    public SearchListAdapter$ViewHolder_ViewBinding(SearchListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup uses findRequiredViewAsType, which throws if the id is missing from the row
        // or the view has another type. The quoted field name appears in that error, so a layout
        // without one of these ids fails here at bind time rather than later.
        target.ivNewTag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'ivNewTag'", ImageView.class);
        target.tvItemQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_question_title, "field 'tvItemQuestionTitle'", TextView.class);
        target.mPraticeCount = Utils.findRequiredViewAsType(source, R.id.mPraticeCount, "field 'mPraticeCount'", TextView.class);
        target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'ivVideoTag'", ImageView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
        target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
        target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
        target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ShadowRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListAdapter.ViewHolder target = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the holder no longer refers to the row's views after unbinding.
        target.ivNewTag = null;
        target.tvItemQuestionTitle = null;
        target.mPraticeCount = null;
        target.ivVideoTag = null;
        target.tvTag1 = null;
        target.ivFlag = null;
        target.ivHot3 = null;
        target.ivHot2 = null;
        target.ivHot1 = null;
        target.llIconLayout = null;
        target.rlAll = null;
    }
}
