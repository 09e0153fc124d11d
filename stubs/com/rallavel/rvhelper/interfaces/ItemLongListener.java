// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.interfaces), not published: a
// row long click (minified name a); true when it was handled.
package com.rallavel.rvhelper.interfaces;

import android.view.View;

public interface ItemLongListener {
    boolean a(View view, int position);
}
