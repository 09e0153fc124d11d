/*
 * Loads image URLs into ImageViews with Glide, always through the application context. Because of
 * that, requests are not bound to a screen's lifecycle. The public methods differ only in the
 * RequestOptions they pass: placeholder loading_pic with error loading_fail, error only, or one
 * caller resource used for both. The variant that takes an activity also sends message 813 to that
 * activity's handler once the image is ready.
 */
package com.lormetix.client.utils;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;

public class GlideUtil {
    private static void loadUrlToReqBuilder(String url, ImageView target, RequestOptions builder) {
        Glide.with(AppContext.appContext)
                .load(url)
                .apply(builder)
                .into(target);
    }

    /**
     * Both listener callbacks return false, so Glide still shows the error image or the loaded
     * image as usual. On success, Message.obtain with the activity's handler and sendToTarget
     * posts what=813, which requires a non-null handler.
     */
    private static void loadUrlToReqBuilder(String url, ImageView target, RequestOptions builder, BaseCompatActivity activity) {
        Glide.with(AppContext.appContext)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //什么都不要做
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Message.obtain(activity.handler, 813).sendToTarget();
                        return false;
                    }
                })
                .apply(builder)
                .into(target);
    }

    private static RequestOptions getDefaultOpteion() {
        return new RequestOptions().placeholder(R.mipmap.loading_pic).error(R.mipmap.loading_fail);
    }

    private static RequestOptions getDefaultOpteion0() {
        return new RequestOptions().error(R.mipmap.loading_fail);
    }

    public static void loadUrl(String url, ImageView target) {
        loadUrlToReqBuilder(url, target, getDefaultOpteion());
    }

    /**
     * Uses error-only options with no placeholder, and notifies the activity through the listener
     * variant.
     */
    public static void loadUrl(String url, ImageView target, BaseCompatActivity activity, int imageWidthOrHeight) {
        loadUrlToReqBuilder(url, target, getDefaultOpteion0(), activity);
    }

    public static void loadUrl0(String url, ImageView target) {
        loadUrlToReqBuilder(url, target, getDefaultOpteion0());
    }

    /**
     * The same drawable is shown while loading and when loading fails.
     */
    public static void loadUrl(String url, ImageView target, @DrawableRes int errorRecId) {
        loadUrlToReqBuilder(url, target, new RequestOptions().placeholder(errorRecId).error(errorRecId));
    }
}
