/*
 * In onCreate, builds a vertical list of centred text rows from {key, title} pairs and pins the
 * window to the bottom edge at full width. Tapping a row passes that row's key to the OnKey given
 * at construction; the row's listener does not dismiss the dialog. Touching outside it cancels it.
 */
package com.lormetix.client.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog listing the task types of one exam section; a tap hands the type's key to the
 * section dialog's callback.
 */
abstract class TypeSelectDialog extends Dialog {

    /**
     * The section dialogs fill this with a method reference to their own public callback.
     */
    interface OnKey {
        void onKey(String key);
    }

    private final String[][] types;
    private final OnKey onKey;

    /** types: {key, title} pairs in the order shown. */
    TypeSelectDialog(Context context, String[][] types, OnKey onKey) {
        super(context);
        this.types = types;
        this.onKey = onKey;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, used on all four sides of each row.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (String[] type : types) {
            TextView item = new TextView(getContext());
            item.setText(type[1]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Copied into a final local so each click listener keeps its own row's key.
            final String key = type[0];
            item.setOnClickListener(v -> {
                if (onKey != null) {
                    onKey.onKey(key);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        // getWindow can return null, so gravity and size are set only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
