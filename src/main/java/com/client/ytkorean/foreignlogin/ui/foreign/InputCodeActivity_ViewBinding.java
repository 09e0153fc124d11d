/*
 * Attaches InputCodeActivity's six view fields to the views with matching ids inside a source
 * view, and clears them again on unbind. findRequiredViewAsType looks each id up and casts the
 * view to the requested class. The quoted field name is used in the exception thrown when a view
 * is missing or has the wrong type.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.widgets.SplitEditTextView;

public class InputCodeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is how a second unbind is detected.
     */
    private InputCodeActivity target;

    @UiThread
    public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
        target.mSign = Utils.findRequiredViewAsType(source, R.id.mSign, "field 'mSign'", TextView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", SplitEditTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeActivity target = this.target;
        // A second unbind throws instead of clearing the fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer refers to the activity.
        this.target = null;

        target.mPhone = null;
        target.mSign = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mClose = null;
        target.mCode = null;
    }
}
