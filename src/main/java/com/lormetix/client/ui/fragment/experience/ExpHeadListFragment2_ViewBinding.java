/*
 * Butter Knife binder for ExpHeadListFragment2: the constructor finds the banner image, the count
 * text and its container by id and stores them in the fragment's fields, and unbind sets them back
 * to null. ButterKnife.bind builds it and returns it as the fragment's Unbinder.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpHeadListFragment2_ViewBinding implements Unbinder {
    private ExpHeadListFragment2 target;

    @UiThread
    public ExpHeadListFragment2_ViewBinding(ExpHeadListFragment2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
        target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
        target.rlPeopleCount = Utils.findRequiredViewAsType(source, R.id.rl_people_count, "field 'rlPeopleCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpHeadListFragment2 target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbanner = null;
        target.tvPeopleCount = null;
        target.rlPeopleCount = null;
    }
}
