/*
 * Connects a PreviewAdapter.ViewHolder to its image view. The constructor looks up the view inside
 * the inflated row and stores it in the holder. unbind later clears both the holder reference and
 * that field.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PreviewAdapter.ViewHolder target;

    @UiThread
    public PreviewAdapter$ViewHolder_ViewBinding(PreviewAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the row has no R.id.imageView or that view is not an
        // ImageView, so a layout mismatch fails as soon as the holder is bound.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageView = null;
    }
}
