/*
 * Builds a full-screen dialog whose only view is an ImageView, shows it and returns it so the
 * caller can dismiss it.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.widgets.ninegrid.ImageInfo;

/**
 * Shows a picture full screen on black: the big image, loaded over its thumbnail. A tap closes it.
 */
public class ShowPicturesDialog {

    public static Dialog showPictures(Context context, ImageInfo info) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole picture to fit the screen while keeping its aspect ratio,
        // leaving black bars.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        // With a null info the black dialog still opens, empty.
        if (info != null) {
            // Glide shows the thumbnail request's result until the big image arrives, then
            // replaces it, both in imageView.
            Glide.with(context)
                    .load(info.getBigImageUrl())
                    .thumbnail(Glide.with(context).load(info.getThumbnailUrl()))
                    .into(imageView);
        }
        dialog.show();
        return dialog;
    }
}
