/*
 * Stand-in for GalleryFinal 1.4.8.7 (not served): how the picker's screens would show
 * thumbnails. The system picker used here shows its own, so CoreConfig takes none (null).
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
