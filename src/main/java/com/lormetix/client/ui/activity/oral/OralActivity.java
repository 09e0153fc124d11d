/*
 * Subclasses BaseActivity and overrides its two hooks, the layout id getter and the extras
 * initializer, without adding any logic of its own.
 */
package com.lormetix.client.ui.activity.oral;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.lormetix.client.ui.base.BaseActivity;

public class OralActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initExtras(@Nullable Bundle savedInstanceState) {

    }

}
