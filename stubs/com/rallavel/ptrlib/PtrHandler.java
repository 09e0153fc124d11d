// Stand-in for the maker's ptrlib (com.rallavel.ptrlib), not published: decides whether a pull may
// refresh and starts the refresh. Implementers override checkCanDoRefresh / onRefreshBegin or
// their minified names b / a; unless overridden a pull may refresh when the content is at its top.
package com.rallavel.ptrlib;

import android.view.View;

public interface PtrHandler {
    default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return b(frame, content, header);
    }

    default boolean b(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.a(frame, content, header);
    }

    default void onRefreshBegin(PtrFrameLayout frame) {
        a(frame);
    }

    default void a(PtrFrameLayout frame) {
    }
}
