/*
 * Connects the search screen's layout to the activity. Nine views are found by id and stored on
 * its fields, and three of them (back arrow, type spinner and search icon) get click listeners
 * that all call the activity's onViewClicked(View), which dispatches on the view id. Those three
 * views are kept so that unbind can remove their listeners, and unbind may run only once.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class SearchExpActivity_ViewBinding implements Unbinder {
    private SearchExpActivity target;
    private View viewIvLeft;
    private View viewIvSearch;
    private View viewSpinner;

    @UiThread
    public SearchExpActivity_ViewBinding(final SearchExpActivity target, View source) {
        this.target = target;
        // Lookup and cast are separate steps because the untyped view is also needed for the
        // listener. A missing id or a wrong type throws an error naming the quoted field.
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.viewIvLeft = view;
        // Quick repeat taps are ignored, so a double tap on the back arrow or the search icon
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onViewClicked'");
        target.spinner = Utils.castView(view2, R.id.spinner, "field 'spinner'", TextView.class);
        this.viewSpinner = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // searchEt and searchRv are plain fields here, but the activity reads searchEt for the
        // keyword and drives paging and the empty state through searchRv.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.searchPost = Utils.findRequiredViewAsType(source, R.id.search_post, "field 'searchPost'", TextView.class);
        target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", OptimumRecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view3, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.viewIvSearch = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchExpActivity target = this.target;
        // After this, the activity's searchRv is null, which is the case its response handlers
        // check for before finishing a load.
        if (target != null) {
            this.target = null;
            target.ivLeft = null;
            target.tvHeadback = null;
            target.tvTitle = null;
            target.ivRight = null;
            target.spinner = null;
            target.searchEt = null;
            target.searchPost = null;
            target.searchRv = null;
            target.ivSearch = null;
            this.viewIvLeft.setOnClickListener(null);
            this.viewIvLeft = null;
            this.viewSpinner.setOnClickListener(null);
            this.viewSpinner = null;
            this.viewIvSearch.setOnClickListener(null);
            this.viewIvSearch = null;
            return;
        }
        // Reached on a second unbind, because the first one cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
