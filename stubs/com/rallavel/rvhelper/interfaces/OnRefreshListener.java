// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.interfaces), not published: the
// pull-to-refresh of an OptimumRecyclerView started. Implementers override onRefresh or its
// minified name a.
package com.rallavel.rvhelper.interfaces;

import com.rallavel.ptrlib.PtrFrameLayout;

public interface OnRefreshListener {
    default void onRefresh(PtrFrameLayout frame) {
        a(frame);
    }

    default void a(PtrFrameLayout frame) {
    }
}
