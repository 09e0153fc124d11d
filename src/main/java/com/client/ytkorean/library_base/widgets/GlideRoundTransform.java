/*
 * A Glide bitmap transformation that centre-crops to the target size and then rounds the corners.
 * Equality, hash and disk cache key all depend on the radius, so Glide caches each radius
 * separately and reuses results for equal ones.
 */
package com.client.ytkorean.library_base.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;


/**
 * Glide: crops the picture to its view and rounds its corners (radius in px).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.client.ytkorean.library_base.widgets.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the edges the view actually shows.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output can differ: the radius is appended, so radius 8
        // and radius 12 give different keys.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
