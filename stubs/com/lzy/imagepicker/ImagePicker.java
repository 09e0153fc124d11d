/*
 * Stand-in for ImagePicker 0.6.1 (com.lzy.imagepicker, not served): holds the image loader the
 * picker's screens use (Glide here) and the keys and result codes of those screens.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** Result code of the preview screen: the list left after deleting. */
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private final ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Glide takes a file path or a URL alike.
            RequestBuilder<?> request = Glide.with(activity).load(path);
            if (width > 0 && height > 0) {
                request = request.override(width, height);
            }
            request.into(imageView);
        }
    };

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
