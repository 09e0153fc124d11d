/*
 * Assigns the answer fragment's RecyclerView field from the layout view with id mRecyclerView,
 * failing if that view is missing or is not a RecyclerView, and nulls the field again on unbind.
 */
package com.lormetix.client.ui.activity.mini.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MiniPracticeAnswerFragment_ViewBinding implements Unbinder {
    private MiniPracticeAnswerFragment target;

    @UiThread
    public MiniPracticeAnswerFragment_ViewBinding(MiniPracticeAnswerFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniPracticeAnswerFragment target = this.target;
        // unbind may run only once; a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
