/*
 * Assigns BookCourseActivity's fourteen view fields from views found by id under a root, and
 * clears them again in unbind. No listeners are attached here; the activity sets its own handlers
 * on ivLeft and the two booking buttons in initData.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.lormetix.client.R;

public class BookCourseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it so a second call is detected.
     */
    private BookCourseActivity target;

    @UiThread
    public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
        // source is searched for every id, so it must be the root that holds the whole activity
        // layout.
        this.target = target;

        // Each lookup throws when the id is missing or the view found is not of the requested
        // class, and the message uses the quoted field name. A layout lacking any of these ids
        // therefore fails at bind time.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvBookFree = Utils.findRequiredViewAsType(source, R.id.tv_book_free, "field 'tvBookFree'", TextView.class);
        target.tvBookAdvance = Utils.findRequiredViewAsType(source, R.id.tv_book_advance, "field 'tvBookAdvance'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // ptrframe must be a PtrClassicFrameLayout, the type that initRefresh configures.
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCourseActivity target = this.target;
        // Throws on a repeat call, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's fields are nulled; the views themselves stay attached to the layout.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivInformationCircle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.mRecyclerView = null;
        target.tvBookFree = null;
        target.tvBookAdvance = null;
        target.llEmpty = null;
        target.ptrframe = null;
    }
}
