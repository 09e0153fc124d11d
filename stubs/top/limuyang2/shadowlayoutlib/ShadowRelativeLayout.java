/*
 * Stand-in for LShadowLayout 1.0.6 (top.limuyang2.shadowlayoutlib, not served): a RelativeLayout
 * that casts a soft shadow around its bounds.
 */
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(3 * getResources().getDisplayMetrics().density);
    }
}
