package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ImageLoader$3 extends SimpleTarget {
    View view;

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The resource is cast to Drawable, so the request must not be a Bitmap load, and view
        // must be set before the load completes.
        setBackground((Drawable) resource, transition);
    }

    public void setBackground(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }
}
