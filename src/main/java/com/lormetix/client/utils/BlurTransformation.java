package com.lormetix.client.utils;

/**
 * Glide transformation that blurs the image with the given radius (the served
 * glide-transformations blur).
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    public BlurTransformation(int radius) {
        super(radius);
    }
}
