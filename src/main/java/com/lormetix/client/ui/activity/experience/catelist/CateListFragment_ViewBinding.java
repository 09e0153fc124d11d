/*
 * Binds the six view fields of CateListFragment from an inflated view and clears them again.
 * findRequiredViewAsType looks up each id and casts the view to the given type. unbind sets every
 * field to null, which is why the fragment checks its views for null in delayed and network
 * callbacks.
 */
package com.lormetix.client.ui.activity.experience.catelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class CateListFragment_ViewBinding implements Unbinder {
    private CateListFragment target;

    @UiThread
    public CateListFragment_ViewBinding(CateListFragment target, View source) {
        this.target = target;

        // ButterKnife throws here if the id is absent from the layout or the view has a different
        // type, so layout and fields must agree.
        target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.slNodata = Utils.findRequiredViewAsType(source, R.id.sl_nodata, "field 'slNodata'", NestedScrollView.class);
        target.tvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        CateListFragment target = this.target;
        // A second unbind call throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast instead of nulling
        // fields again.
        this.target = null;

        target.optimumRv = null;
        target.ptrframe = null;
        target.noData = null;
        target.llNodata = null;
        target.slNodata = null;
        target.tvCopyWx = null;
    }
}
