/*
 * A bottom sheet dialog that opens fully expanded on a transparent background and dismisses itself
 * once the sheet is collapsed or hidden. onStart finds the standard design_bottom_sheet view,
 * clears its background and configures its BottomSheetBehavior. Setting the peek height to 0 means
 * a swipe down from expanded ends in the collapsed or hidden state, which the callback then turns
 * into dismiss.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lormetix.client.R;

/**
 * 透明背景、展开显示的底部弹窗,收起或隐藏时关闭
 */
public class ExpandBottomSheetDialog extends BottomSheetDialog {
    public ExpandBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ExpandBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * The byte parameter only selects this constructor; its value is never read, and the dialog
     * always uses R.style.MyWxInviteDialog.
     */
    public ExpandBottomSheetDialog(@NonNull Context context, byte data) {
        super(context, R.style.MyWxInviteDialog);

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart so the sheet view exists; setting the callback on every
        // start replaces the one set before.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent)); //透明背景
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //设置bottomSheet展开
            behavior.setPeekHeight(0);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int i) {
                    // Collapsed counts as closing because with a zero peek height a collapsed
                    // sheet shows nothing.
                    if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }
}
