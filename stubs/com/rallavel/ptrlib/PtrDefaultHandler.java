// Stand-in for the maker's ptrlib (com.rallavel.ptrlib), not published: a PtrHandler whose pull
// may refresh when the content is at its top; a(frame, content, header) is that check
// (checkContentCanBePulledDown).
package com.rallavel.ptrlib;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {
    public static boolean a(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
