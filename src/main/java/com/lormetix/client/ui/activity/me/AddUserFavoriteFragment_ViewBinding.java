/*
 * Connects AddUserFavoriteFragment's view fields to views under a root and sends taps on the
 * cancel and confirm buttons to its onViewClicked. The constructor stores the two button views
 * privately for later listener removal. unbind clears the fragment's fields and listeners and is
 * allowed once.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class AddUserFavoriteFragment_ViewBinding implements Unbinder {
    private AddUserFavoriteFragment target;

    /**
     * Both button views are retained only so unbind can remove their listeners.
     */
    private View tvCancelView;

    private View tvConfirmView;

    @UiThread
    public AddUserFavoriteFragment_ViewBinding(AddUserFavoriteFragment target, View source) {
        this.target = target;

        View view;
        // Throws if tv_cancel is missing; the description string becomes part of that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Debouncing ignores a second tap that lands before the listener re-enables, so cancel or
        // confirm fires once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The image, the name field and its container are bound without listeners.
        target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favoriteImg, "field 'favoriteImg'", ImageView.class);
        target.etFavoriteName = Utils.findRequiredViewAsType(source, R.id.et_favoriteName, "field 'etFavoriteName'", EditText.class);
        target.rlFavoriteName = Utils.findRequiredViewAsType(source, R.id.rl_favoriteName, "field 'rlFavoriteName'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddUserFavoriteFragment target = this.target;
        // target doubles as the once-only flag: it is cleared on the first call, so a repeat
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvConfirm = null;
        target.favoriteImg = null;
        target.etFavoriteName = null;
        target.rlFavoriteName = null;

        // Removing the listeners stops the views from holding the captured fragment after
        // unbinding.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
