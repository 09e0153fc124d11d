/*
 * An image view that always draws its picture as an oval, which is a circle when the view is
 * square.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view drawn as a circle (avatars on share cards).
 */
public class CircleImageView2 extends RoundedImageView {

    public CircleImageView2(Context context) {
        super(context);
        // setOval runs after the super constructor has read the XML attributes, so it overrides
        // any oval setting given there.
        setOval(true);
    }

    public CircleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }

    public CircleImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }
}
