/*
 * Assigns the history screen's header views and list to the activity's fields by id when
 * ButterKnife binds the activity, and nulls them again on unbind. The target reference is cleared
 * on the first unbind, so a second call throws instead of repeating the work.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MiniExamHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards.
     */
    private MiniExamHistoryActivity target;

    @UiThread
    public MiniExamHistoryActivity_ViewBinding(MiniExamHistoryActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if its id is absent or its view
        // is of another type, so the layout must contain all ten views.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniExamHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same ten fields bound in the constructor are cleared, which releases the activity's
        // view references.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.mRecyclerView = null;
    }
}
