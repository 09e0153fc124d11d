/*
 * Stand-in for LShadowLayout 1.0.6 (top.limuyang2.shadowlayoutlib, not served): a LinearLayout
 * that casts a soft shadow around its bounds.
 */
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public class ShadowLinearLayout extends LinearLayout {

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(3 * getResources().getDisplayMetrics().density);
    }
}
