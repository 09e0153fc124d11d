/*
 * Stand-in for EasyPhotos 3.1.3 (com.huantansheng.easyphotos, not served): the image loading the
 * photo picker asks its host for. a(context, uri, view) loads a picture, b(..) a still picture,
 * c(..) a GIF; a(context, path, width, height) decodes a bitmap.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {

    void a(Context context, String uri, ImageView imageView);

    void b(Context context, String uri, ImageView imageView);

    void c(Context context, String uri, ImageView imageView);

    Bitmap a(Context context, String path, int width, int height) throws Exception;
}
