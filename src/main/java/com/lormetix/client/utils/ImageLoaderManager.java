/*
 * Wraps Glide loads behind static methods that each build a RequestOptions and send one request.
 * Most load into an ImageView with a cross-fade transition, while loadRoundView and
 * loadImageInbackGround use a SimpleTarget and set the loaded Drawable as a View's background. The
 * variants differ only in cache strategy, target size and transforms: circle crop, center crop
 * with rounded corners, fixed override size, or blur.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;

import java.io.File;

/**
 * Glide 管理类
 */
public class ImageLoaderManager {

    //加载图片
    public static void loadImage(Context context, String url, ImageView iv) {

        // High priority and DiskCacheStrategy.ALL keep both the source data and the decoded result
        // on disk for later loads of the same url.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    //加载圆形图片
    public static void loadCircleImage(Context context, String url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // RequestOptions.bitmapTransform with CircleCrop crops the image to a circle inscribed in
        // its bounds before it is shown.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());

        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    //加载圆形图片
    public static void loadCircleImage(BaseCompatActivity activity, Drawable url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());

        // Same circle crop as the url variant, but the model is a Drawable and the request is tied
        // to the activity's lifecycle.
        Glide.with(activity).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    //加载圆角图片
    public static void loadRoundImage(Context context, String url, ImageView iv, int radius) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bounds;
        // radius is in pixels, e.g. 20 gives 20 px corners.
        options.transforms(new CenterCrop(), new RoundedCorners(radius));
        RequestOptions requestOptions = options;

        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    //加载圆角view图片
    public static void loadRoundView(Context context, String url, View view, int radius) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options.transforms(new CenterCrop(), new RoundedCorners(radius));
        RequestOptions requestOptions = options;

        // A SimpleTarget built with no size loads at the original image size because there is no
        // ImageView to measure.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    //加载自定义大小的图片
    public static void loadSizeImage(Context context, String url, ImageView iv, int width, int height) {

        // override decodes to the given width and height, and RESOURCE caches only that
        // transformed result, so a different size is decoded again.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    //加载背景
    public static void loadImageInbackGround(Context context, String url, View iv) {
        // No options or transforms apply here, so the background is the image as loaded at its
        // original size.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        iv.setBackground(resource);
                    }
                });
    }

    //加载本地图片
    public static void loadFileImage(Context context, File file, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        RequestOptions requestOptions = options;

        // Loads from a local File with centerCrop and no transition, so the image appears without
        // a fade.
        Glide.with(context).load(file).apply(requestOptions).into(iv);
    }

    //加载高斯模糊图片
    public static void loadBlurImage(Context context, String url, ImageView iv, int radius) {
        // override(300) asks for a 300 by 300 target, which keeps the bitmap handed to
        // BlurTransformation small before it blurs with the given radius.
        RequestOptions options = new RequestOptions()
                .override(300);
        options.transforms(new BlurTransformation(radius));
        RequestOptions requestOptions = options;

        Glide.with(context).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(iv);

    }

    //加载Gif图片
    public static void loadGifImage(Context context, String url, ImageView iv) {
        // A plain load with no options, so Glide picks the decoder from the data, giving an
        // animated drawable for a GIF.
        Glide.with(context).load(url).into(iv);
    }
}
