/*
 * Stand-in for GalleryFinal 1.4.8.7 (cn.finalteam.galleryfinal, not served): lets the user pick
 * photos from the device (through the system picker) or take one with the camera, and hands
 * them, copied to files of the app, to the caller's OnHanlderResultCallback. The one-letter
 * methods are the names its users call: a(config) = init, a(requestCode, maxSize, callback) =
 * openGalleryMuti, a(requestCode, callback) = openCamera.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void a(CoreConfig config) {
        init(config);
    }

    /** Picks up to maxSize photos (and no more than the config allows). */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            fail(requestCode, callback, "GalleryFinal is not initialised");
            return;
        }
        if (maxSize <= 0) {
            fail(requestCode, callback, "maxSize must be greater than 0");
            return;
        }
        int max = Math.min(maxSize, coreConfig.getFunctionConfig().getMaxSize());
        start(PhotoSelectActivity.MODE_GALLERY, requestCode, max, callback);
    }

    public static void a(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, maxSize, callback);
    }

    /** Takes one photo with the camera. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            fail(requestCode, callback, "GalleryFinal is not initialised");
            return;
        }
        start(PhotoSelectActivity.MODE_CAMERA, requestCode, 1, callback);
    }

    public static void a(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, callback);
    }

    private static void start(int mode, int requestCode, int maxSize, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        intent.putExtra(PhotoSelectActivity.EXTRA_MAX_SIZE, maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void fail(int requestCode, OnHanlderResultCallback callback, String message) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, message);
        }
    }

    /** Called by PhotoSelectActivity with what the user picked; the callback is used once. */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (photos != null) {
            target.onHanlderSuccess(requestCode, photos);
        } else {
            target.onHanlderFailure(requestCode, errorMsg);
        }
    }
}
