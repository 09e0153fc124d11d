// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper), not published: the newer
// OptimumRecyclerView, whose list is an InnerRecyclerView for lists inside a scrolling panel.
package com.rallavel.rvhelper;

import android.content.Context;
import android.util.AttributeSet;

public class NewOptimumRecyclerView extends OptimumRecyclerView {
    public NewOptimumRecyclerView(Context context) {
        super(context);
    }

    public NewOptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewOptimumRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InnerRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refreshComplete() {
        a();
    }
}
