/*
 * Butter Knife binder for ExpContentListFragment: the constructor looks up the three views by id
 * in the inflated layout and stores them in the fragment's fields, and unbind clears them.
 * ButterKnife.bind creates this binder and returns it as the fragment's Unbinder.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class ExpContentListFragment_ViewBinding implements Unbinder {
    private ExpContentListFragment target;

    @UiThread
    public ExpContentListFragment_ViewBinding(ExpContentListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view is of another
        // type, so a layout change shows up here at bind time.
        target.fragmentUpdateRv = Utils.findRequiredViewAsType(source, R.id.fragment_update_rv, "field 'fragmentUpdateRv'", OptimumRecyclerView.class);
        target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
        target.menuLine = Utils.findRequiredViewAsType(source, R.id.menu_line, "field 'menuLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpContentListFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields is what makes the fragment's later null checks on fragmentUpdateRv
        // necessary.
        target.fragmentUpdateRv = null;
        target.menuAll = null;
        target.menuLine = null;
    }
}
