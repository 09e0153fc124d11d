/*
 * Stand-in for ImagePicker 0.6.1 (com.lzy.imagepicker, not served): shows an image file in an
 * ImageView.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** width and height 0 keep the image's own size. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
