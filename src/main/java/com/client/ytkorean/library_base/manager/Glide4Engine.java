/*
 * Serves EasyPhotos image requests through Glide: the three ImageView methods load a URI as a
 * crossfading drawable, a plain bitmap, or a crossfading GIF, and the fourth decodes a bitmap
 * synchronously.
 */
package com.client.ytkorean.library_base.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

/**
 * @describe：EasyPhotos的Glide支持
 */
public class Glide4Engine implements ImageEngine {

    private static Glide4Engine instance;

    private Glide4Engine() {
    }

    @Override
    public void a(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void b(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void c(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * submit asks for a width by height decode and get blocks the calling thread until it
     * finishes, so callers belong off the main thread; interruption or load failure surfaces as
     * the declared exceptions.
     */
    @Override
    public Bitmap a(Context context, String path, int width, int height) throws InterruptedException, ExecutionException {
        return Glide.with(context)
                .asBitmap()
                .load(path)
                .submit(width, height)
                .get();
    }
}
