package com.client.ytkorean.netschool.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A long picture was loaded, cut into slices from top to bottom.
 */
public class LoadLongPicEvent {

    private List<Bitmap> bitmaps;

    public LoadLongPicEvent(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }
}
