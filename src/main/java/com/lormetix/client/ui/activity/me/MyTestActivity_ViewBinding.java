/*
 * Connects MyTestActivity's layout to its four view fields. The constructor looks up each required
 * view by id and casts it to the field's type, and unbind clears all four fields. No click
 * listeners are set.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.SplitView;

public class MyTestActivity_ViewBinding implements Unbinder {
    private MyTestActivity target;

    @UiThread
    public MyTestActivity_ViewBinding(MyTestActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // message names the field.
        target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", RecyclerView.class);
        target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
        target.innerSecondary = Utils.findRequiredViewAsType(source, R.id.inner_secondary, "field 'innerSecondary'", TextView.class);
        target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTestActivity target = this.target;
        // A second unbind throws here, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.innerPrimary = null;
        target.innerHandle = null;
        target.innerSecondary = null;
        target.mSplit = null;
    }
}
