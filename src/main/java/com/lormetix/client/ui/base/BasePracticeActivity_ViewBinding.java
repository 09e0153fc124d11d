/*
 * ButterKnife binding for BasePracticeActivity that assigns three optional image views and clears
 * them again on unbind.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class BasePracticeActivity_ViewBinding implements Unbinder {
    private BasePracticeActivity target;

    @UiThread
    public BasePracticeActivity_ViewBinding(BasePracticeActivity target, View source) {
        // An optional lookup leaves the field null when the layout lacks that id, so code using
        // ivHot1 to ivHot3 has to allow for null.
        this.target = target;

        target.ivHot1 = Utils.findOptionalViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
        target.ivHot2 = Utils.findOptionalViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
        target.ivHot3 = Utils.findOptionalViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePracticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHot1 = null;
        target.ivHot2 = null;
        target.ivHot3 = null;
    }
}
