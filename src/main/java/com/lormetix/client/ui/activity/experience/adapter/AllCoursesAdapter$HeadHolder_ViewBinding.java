/*
 * Wires and unwires the single title TextView of an AllCoursesAdapter.HeadHolder. The constructor
 * looks the view up by id in the row view, and unbind drops both the holder reference and that
 * field.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class AllCoursesAdapter$HeadHolder_ViewBinding implements Unbinder {
    private AllCoursesAdapter.HeadHolder target;

    @UiThread
    public AllCoursesAdapter$HeadHolder_ViewBinding(AllCoursesAdapter.HeadHolder target, View source) {
        this.target = target;

        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCoursesAdapter.HeadHolder target = this.target;
        // A second unbind finds target already null and throws here instead of nulling the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHead = null;
    }
}
