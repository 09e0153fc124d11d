/*
 * Fills the four annotated view fields of HScrollRvAdapter0.ViewHolder from its item view and
 * nulls them again on unbind. Each lookup throws if the id is missing from the layout or the view
 * has a different type, so the layout and the field types must stay in step.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HScrollRvAdapter0$ViewHolder_ViewBinding implements Unbinder {
    private HScrollRvAdapter0.ViewHolder target;

    @UiThread
    public HScrollRvAdapter0$ViewHolder_ViewBinding(HScrollRvAdapter0.ViewHolder target, View source) {
        this.target = target;

        target.expHeadImg = Utils.findRequiredViewAsType(source, R.id.exp_head_img, "field 'expHeadImg'", ImageView.class);
        target.expHeadTag = Utils.findRequiredViewAsType(source, R.id.exp_head_tag, "field 'expHeadTag'", TextView.class);
        target.expHeadType = Utils.findRequiredViewAsType(source, R.id.exp_head_type, "field 'expHeadType'", TextView.class);
        target.expHeadNum = Utils.findRequiredViewAsType(source, R.id.exp_head_num, "field 'expHeadNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HScrollRvAdapter0.ViewHolder target = this.target;
        // unbind may run only once; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expHeadImg = null;
        target.expHeadTag = null;
        target.expHeadType = null;
        target.expHeadNum = null;
    }
}
