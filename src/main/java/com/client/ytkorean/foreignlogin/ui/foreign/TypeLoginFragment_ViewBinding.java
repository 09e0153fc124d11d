/*
 * Connects TypeLoginFragment's two annotated view fields to the views in its inflated layout, and
 * clears them again on unbind.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;

public class TypeLoginFragment_ViewBinding implements Unbinder {
    private TypeLoginFragment fragment;

    @UiThread
    public TypeLoginFragment_ViewBinding(TypeLoginFragment fragment, View source) {
        this.fragment = fragment;
        // Both lookups require the id to exist with the given type; Butter Knife throws
        // IllegalStateException otherwise, naming the field in the message.
        fragment.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        fragment.mPhoneType = Utils.findRequiredViewAsType(source, R.id.mPhoneType, "field 'mPhoneType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeLoginFragment fragment = this.fragment;
        // Clearing the fragment reference first makes a second unbind call throw instead of
        // silently succeeding.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.mRecycle = null;
        fragment.mPhoneType = null;
    }
}
