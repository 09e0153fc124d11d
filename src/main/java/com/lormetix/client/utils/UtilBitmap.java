package com.lormetix.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Blurs the picture an ImageView shows, for the blurred page backgrounds.
 */
public class UtilBitmap {

    /**
     * Replaces the view's picture by a blurred copy with the colour laid over it. The copy is made
     * at a quarter size, so the radius counts in those smaller pixels. A view without a picture is
     * left as it is.
     */
    public void blurImageView(Context context, ImageView imageView, float radius, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth() / 4);
        int height = Math.max(1, drawable.getIntrinsicHeight() / 4);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Bitmap blurred = FastBlur.blur(bitmap, Math.max(1, (int) radius), true);
        new Canvas(blurred).drawColor(color);
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
    }
}
