/*
 * Connects DetailListenContentActivity's view fields to its layout: the constructor finds each
 * required view by id, checks its type and stores it in the activity, and unbind later sets all
 * those fields back to null. A binding serves one target, and unbind may be called only once.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.CommonTabLayout;
import com.lormetix.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DetailListenContentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private DetailListenContentActivity target;

    @UiThread
    public DetailListenContentActivity_ViewBinding(DetailListenContentActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field when the id is missing or the view
        // has another type, so the layout must contain all eleven ids.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.mBackGroud = Utils.findRequiredViewAsType(source, R.id.mBackGroud, "field 'mBackGroud'", ImageView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.mCount, "field 'mCount'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailListenContentActivity target = this.target;
        // A second unbind throws because the target was already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.ivClose = null;
        target.mBackGroud = null;
        target.mCover = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mCount = null;
        target.mTopView = null;
        target.mRecyclerView = null;
        target.ptrframe = null;
        target.mStickyNestedScrollLayout = null;
        target.mTabView = null;
    }
}
