package com.lormetix.client.ui.activity.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of a scanner screen: its preview on a surface, single preview frames for the
 * decoder, and the square on the screen where the code is to be held.
 */
public class ScanCameraManager {

    private final Context context;
    private Camera camera;
    private Rect framingRect;

    ScanCameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera (once) and shows its preview, upright in portrait, on the surface. */
    void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    boolean isOpen() {
        return camera != null;
    }

    /** Size of the frames requestPreviewFrame delivers. */
    Camera.Size getPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }

    /** The next preview frame goes to the callback (NV21). */
    void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    void close() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The scan square in screen pixels: 5/8 of the screen's width, centred. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
