/*
 * Connects PopEditFragment1's five view fields to views found by id under a given root, and later
 * releases them. The constructor looks up each view and checks its type, and unbind sets the same
 * fields back to null.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.MyEditView;

public class PopEditFragment1_ViewBinding implements Unbinder {
    private PopEditFragment1 target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which fails with a message naming the field
     * if the id is absent or the view has another type.
     */
    @UiThread
    public PopEditFragment1_ViewBinding(PopEditFragment1 target, View source) {
        this.target = target;

        target.popEditTv = Utils.findRequiredViewAsType(source, R.id.pop_edit_tv, "field 'popEditTv'", TextView.class);
        target.popEditEt = Utils.findRequiredViewAsType(source, R.id.pop_edit_et, "field 'popEditEt'", MyEditView.class);
        target.popEditL = Utils.findRequiredViewAsType(source, R.id.pop_edit_l, "field 'popEditL'", LinearLayout.class);
        target.popEditAnswer = Utils.findRequiredViewAsType(source, R.id.pop_edit_answer, "field 'popEditAnswer'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopEditFragment1 target = this.target;
        // unbind works only once: it drops the target first, so a second call throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popEditTv = null;
        target.popEditEt = null;
        target.popEditL = null;
        target.popEditAnswer = null;
        target.tvCommit = null;
    }
}
