// Stand-in for the maker's ptrlib (com.rallavel.ptrlib), not published: its pull-to-refresh frame,
// handed on to the served ultra-ptr one, taking this library's PtrHandler.
package com.rallavel.ptrlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(handler == null ? null : new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }
}
