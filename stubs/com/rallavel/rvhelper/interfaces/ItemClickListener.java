// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.interfaces), not published: a
// row click with the row's adapter position.
package com.rallavel.rvhelper.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
