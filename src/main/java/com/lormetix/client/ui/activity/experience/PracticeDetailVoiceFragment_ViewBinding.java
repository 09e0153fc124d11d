/*
 * Finds four views of a voice-practice fragment by id (the recycler list and three no-data views)
 * and stores them on the fragment's fields, and unbind nulls those fields again. No click
 * listeners are attached, so unbinding only drops references.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.lormetix.client.R;

public class PracticeDetailVoiceFragment_ViewBinding implements Unbinder {
    private PracticeDetailVoiceFragment target;

    @UiThread
    public PracticeDetailVoiceFragment_ViewBinding(PracticeDetailVoiceFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field if the id is absent from the
        // source view or has another type.
        target.voiceRv = Utils.findRequiredViewAsType(source, R.id.voice_rv, "field 'voiceRv'", NewOptimumRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.slNodata = Utils.findRequiredViewAsType(source, R.id.sl_nodata, "field 'slNodata'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeDetailVoiceFragment target = this.target;
        // The first call clears target, and a second call finds it null and throws.
        if (target != null) {
            this.target = null;
            target.voiceRv = null;
            target.noData = null;
            target.llNodata = null;
            target.slNodata = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
