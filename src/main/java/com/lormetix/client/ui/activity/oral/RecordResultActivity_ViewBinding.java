/*
 * Binds twelve views of a RecordResultActivity layout to the activity's fields by id and type, and
 * clears them again in unbind. No listeners are attached and there is no base binding. The
 * constructor is a plain series of lookups that throw IllegalStateException for a missing or
 * wrongly typed view, and unbind only resets fields.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

/**
 * Implements Unbinder directly instead of extending a base binding, so its unbind has no super
 * call to make.
 */
public class RecordResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks a binding that has already been cleared.
     */
    private RecordResultActivity target;

    /**
     * source must contain every id below. The first absent or mistyped one throws, and the fields
     * after it stay unset.
     */
    @UiThread
    public RecordResultActivity_ViewBinding(RecordResultActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.mBack, "field 'mBack'", TextView.class);
        target.mWechat = Utils.findRequiredViewAsType(source, R.id.mWechat, "field 'mWechat'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target has already been set to null.
        RecordResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.mRecycle = null;
        target.mBack = null;
        target.mWechat = null;
    }
}
