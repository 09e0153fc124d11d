/*
 * Loads an image url into an ImageView through Glide with GlideCircleTransform applied and only
 * the transformed result cached on disk. A null context loads nothing. When the context is an
 * Activity, the load is skipped once that activity is destroyed.
 */
package com.lormetix.client.widgets.avatarview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片处理
 */
class GlideUtil {

    static void load(Context activity, String url, ImageView img) {
        if (activity != null) {
            RequestOptions options = new RequestOptions()
                    .transform(new GlideCircleTransform())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (activity instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older devices load without the
                // destroyed check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Glide.with(activity).load(url).apply(options).into(img);
                } else if (!((Activity) activity).isDestroyed()) {
                    Glide.with(activity).load(url).apply(options).into(img);
                }
            } else {
                Glide.with(activity).load(url).apply(options).into(img);
            }
        }
    }

}
