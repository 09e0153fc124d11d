/*
 * On click, copies the stored text to the system clipboard and confirms with the fragment's
 * copy-success toast. Both `text` and `fragment` must be set before the first click.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class PracticeDetailFragment2$7 implements View.OnClickListener {
            String text;
            PracticeDetailFragment2 fragment;

            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                fragment.showToast(fragment.copySuccessMsg);
            }
        }
