/*
 * Fills the rlSurfacePlot, tvVideoDescribe and tvHotNumber fields of VideoListAdapter2.ViewHolder
 * from an item view and nulls them on unbind. Each lookup throws when the id is absent or the view
 * has another type.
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

public class VideoListAdapter2$ViewHolder_ViewBinding implements Unbinder {
    private VideoListAdapter2.ViewHolder target;

    @UiThread
    public VideoListAdapter2$ViewHolder_ViewBinding(VideoListAdapter2.ViewHolder target, View source) {
        this.target = target;

        // These are the same ids the footer binding looks up, so renaming one affects both
        // holders.
        target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_videoDescribe, "field 'tvVideoDescribe'", TextView.class);
        target.tvHotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber, "field 'tvHotNumber'", TextView.class);
        target.rlSurfacePlot = Utils.findRequiredViewAsType(source, R.id.rl_surfacePlot, "field 'rlSurfacePlot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListAdapter2.ViewHolder target = this.target;
        // Clearing target first makes any later unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoDescribe = null;
        target.tvHotNumber = null;
        target.rlSurfacePlot = null;
    }
}
