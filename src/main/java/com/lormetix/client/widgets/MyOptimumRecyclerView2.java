/*
 * Adds only a two-argument constructor for XML inflation and an override of a that forwards its
 * refresh listener and head view unchanged to OptimumRecyclerView.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;

public class MyOptimumRecyclerView2 extends OptimumRecyclerView {
    @Override
    public void a(OnRefreshListener onRefreshListener, @NonNull View headView) {
        super.a(onRefreshListener, headView);
    }

    public MyOptimumRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
