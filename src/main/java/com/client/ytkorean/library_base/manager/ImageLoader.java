/*
 * Image-loading helper over Glide: each loading method builds a request on the application context
 * and sends it into the given ImageView, varying only cache policy, decode format,
 * transformations, priority and listeners. Loading is asynchronous, so the methods return before
 * the image appears. Two GIF-aware paths make animated results loop forever, and two short methods
 * forward to fuller ones.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.GlideRoundTransform;

/**
 * @describe：图片加载管理类
 */
public class ImageLoader {

    /**
     * Created lazily by getInstance and reused by every later call.
     */
    protected static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Creates the instance on the first call while it is still null; the loader holds no state of
     * its own.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * 普通图片加载
     */
    public void loadImage(ImageView imageView, String uri) {
        // The application context ties the request to the app lifecycle rather than a screen's, so
        // it is not cancelled when an activity stops; failures show the default drawable.
        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.getInstance()).load(uri).error(R.drawable.default_hejinei);
        requestBuilder.into(imageView);
    }

    /**
     * 不用cache图片加载
     */
    public void loadImageNoCache(ImageView imageView, String uri) {
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB
        // rather than 4 MB; with both caches off, each call fetches and decodes the URI again.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(BaseApplication.getInstance())
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.into(imageView);
    }

    public void loadImageWithListener(ImageView imageView, String uri, RequestListener<Bitmap> requestListener) {
        // The caller's listener sees the bitmap load succeed or fail, and its return value decides
        // whether Glide still sets the result into the view.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(BaseApplication.getInstance())
                .asBitmap()
                .load(uri)
                .skipMemoryCache(false)
                .listener(requestListener)
                .transition(new BitmapTransitionOptions());
        requestBuilder.into(imageView);
    }


    /*
     * loadGifImage
     * 加载本地或者服务器Gif图片
     * */
    public void loadGifImage(ImageView imageView, String uri) {
        // Only a GifDrawable result gets its loop count changed; other drawables pass through
        // untouched.
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);      // 无限循环
                }
                // Returning false lets Glide go on to place the resource in the ImageView.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves Glide's normal failure handling in place.
                return false;
            }
        };

        Glide.with(BaseApplication.getInstance())
                .load(uri)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * Forwards unchanged to loadGifImage.
     */
    public void loadGif(ImageView imageView, String uri) {
        loadGifImage(imageView, uri);
    }

    /*
     * loadResourceImage
     * 加载本地图片
     * */
    public void loadResourceImage(int resourceId, ImageView imageView) {
        // Routing a resource id through Glide decodes and sizes it off the main thread like remote
        // images.
        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.getInstance())
                .load(resourceId);
        requestBuilder.into(imageView);
    }

    /**
     * Forwards unchanged to loadRoundedImage.
     */
    public void loadRoundImage(ImageView imageView, String uri, int radius) {
        loadRoundedImage(imageView, uri, radius);
    }

    /**
     * loadRoundedImage
     * 加载圆角形图片
     * 参数：radius 圆角大小
     */
    public void loadRoundedImage(ImageView imageView, String uri, int radius) {
        // FitCenter runs before RoundedCorners, so corners are cut on the fitted bitmap with
        // radius in its pixels; both caches are skipped, so each call reloads the URI.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new FitCenter(), new RoundedCorners(radius));

        // Same looping listener as loadGifImage, so a rounded GIF also animates without end.
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);      // 无限循环
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        };

        Glide.with(BaseApplication.getInstance())
                .load(uri)
                .apply(options)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * HIGH priority moves this request ahead of normal ones, and DiskCacheStrategy.ALL caches both
     * source and transformed data, so repeat loads with the same radius avoid decoding again.
     */
    public void loadRoundImageWithPriority(ImageView imageView, String uri, int radius) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(radius));
        Glide.with(BaseApplication.getInstance())
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /*
     *  loadCircleImage
     *  加载圆形图片
     * */
    public void loadCircleImage(ImageView imageView, String uri) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Crops the bitmap to a circle and shows the default drawable when the load fails.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.default_hejinei);

        Glide.with(BaseApplication.getInstance())
                .load(uri)
                .apply(myOptions)
                .into(imageView);

    }

    /**
     * CenterCrop fills the view before RoundedCorners cuts the corners, unlike the FitCenter order
     * in loadRoundedImage, and the crossfade animates the swap.
     */
    public void loadCenterCropImage(ImageView imageView, String uri, int radius) {
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));

        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.getInstance())
                .load(uri)
                .skipMemoryCache(false)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.into(imageView);
    }

    /**
     * Target that sets a loaded resource as a view's background; view must be assigned before a
     * load reaches it.
     */
    static class BackgroundTarget extends SimpleTarget {
        View view;

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // The raw SimpleTarget passes Object, so this cast throws ClassCastException unless
            // the request produced a Drawable.
            setBackground((Drawable) resource, transition);
        }

        public void setBackground(Drawable resource, Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }
    }
}
