package com.client.ytkorean.netschool.ui.main;

import android.view.View;

import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

    /**
     * Dialog button listener; OK opens contracts for the stored position.
     */
    class NetSchoolMainActivity$3 implements DialogCurrency.OnOneBtClickListener {
        int position;
        NetSchoolMainActivity activity;

        @Override
        public void onBtOkClick(View v) {
            // activity must be set before a click; position is 0 unless assigned.
            activity.requestOpenContracts(position);
        }
    }
