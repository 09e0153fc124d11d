/*
 * Fills the three annotated view fields of VideoListAdapter2.FootViewHolder from the footer view
 * and nulls them again on unbind. Because each lookup is required, item_exp_hotvideo_footview must
 * contain views with these ids and types, or building the footer holder throws.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class VideoListAdapter2$FootViewHolder_ViewBinding implements Unbinder {
    private VideoListAdapter2.FootViewHolder target;

    @UiThread
    public VideoListAdapter2$FootViewHolder_ViewBinding(VideoListAdapter2.FootViewHolder target, View source) {
        this.target = target;

        target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_videoDescribe, "field 'tvVideoDescribe'", TextView.class);
        target.tvHotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber, "field 'tvHotNumber'", TextView.class);
        target.rlSurfacePlot = Utils.findRequiredViewAsType(source, R.id.rl_surfacePlot, "field 'rlSurfacePlot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListAdapter2.FootViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoDescribe = null;
        target.tvHotNumber = null;
        target.rlSurfacePlot = null;
    }
}
