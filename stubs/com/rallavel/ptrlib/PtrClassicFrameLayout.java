// Stand-in for the maker's ptrlib (com.rallavel.ptrlib), not published: a PtrFrameLayout with the
// served ultra-ptr classic header. Unlike ultra-ptr's, the content stays its first child: the
// header is added after it. Minified names: a(handler) = addPtrUIHandler,
// a(bool) = disableWhenHorizontalMove, c() = refreshComplete, d() = autoRefresh,
// e() = isRefreshing.
package com.rallavel.ptrlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrUIHandler;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Takes the content from the children, then adds the classic header unless one is set. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getHeaderView() == null) {
            mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
            setHeaderView(mPtrClassicHeader);
            addPtrUIHandler(mPtrClassicHeader);
        }
    }

    /** A header set here replaces the classic one, which then stops following the pull. */
    @Override
    public void setHeaderView(View header) {
        if (mPtrClassicHeader != null && header != mPtrClassicHeader) {
            removePtrUIHandler(mPtrClassicHeader);
            mPtrClassicHeader = null;
        }
        super.setHeaderView(header);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }

    /** addPtrUIHandler */
    public void a(PtrUIHandler handler) {
        addPtrUIHandler(handler);
    }

    /** disableWhenHorizontalMove */
    public void a(boolean disable) {
        disableWhenHorizontalMove(disable);
    }

    /** refreshComplete */
    public void c() {
        refreshComplete();
    }

    /** autoRefresh */
    public void d() {
        autoRefresh();
    }

    /** isRefreshing */
    public boolean e() {
        return isRefreshing();
    }
}
