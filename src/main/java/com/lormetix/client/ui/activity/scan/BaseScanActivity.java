/*
 * Runs a QR scanner. A full-screen SurfaceView is put beneath the layout, and the camera opens on
 * it once the surface exists and the camera permission is granted. Preview frames are then
 * requested one at a time, and each is decoded on a single background thread. The outcome is
 * posted back through handler: a text goes to onScanResult and no new frame is asked for until
 * restartPreviewAfterDelay, while a miss requests the next frame at once. onResume builds a fresh
 * ScanCameraManager, and onPause closes it and drops pending posts.
 */
package com.lormetix.client.ui.activity.scan;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the QR code scanner screens: the camera preview behind the screen's layout, its frames
 * decoded one at a time (zxing) off the main thread. A text found goes to onScanResult and
 * scanning pauses until restartPreviewAfterDelay; a frame without a code is followed by the next.
 */
public abstract class BaseScanActivity extends BaseCompatActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    private ScanCameraManager cameraManager;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera refuses to run without it, so a
     * late permission answer after the surface is gone opens nothing.
     */
    private boolean hasSurface;
    /**
     * Used only from decodeThread, whose one thread runs the decodes strictly one after another.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeThread = Executors.newSingleThreadExecutor();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With only QR_CODE among the possible formats, the reader tries no other barcode kinds.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        surfaceView = new SurfaceView(this);
        ViewGroup content = findViewById(android.R.id.content);
        // Index 0 places the preview behind the views already in the content frame, so the
        // screen's layout draws over the camera image.
        content.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A manager left from an earlier resume is closed before it is replaced.
        if (cameraManager != null) {
            cameraManager.close();
        }
        cameraManager = new ScanCameraManager(this);
        // If the surface survived the pause, the camera starts now; otherwise surfaceCreated
        // starts it once the registered callback fires.
        if (hasSurface) {
            startCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Removes delayed restarts and posted decode results, so none of them asks the closed
        // camera for a frame.
        handler.removeCallbacksAndMessages(null);
        cameraManager.close();
        // While the surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeThread.shutdownNow();
        super.onDestroy();
    }

    private void startCamera(SurfaceHolder holder) {
        PermissionHelper.runOnPermissionGranted(this, () -> openCamera(holder),
                () -> showToast("相机权限被拒绝，无法扫描二维码"), Manifest.permission.CAMERA);
    }

    private void openCamera(SurfaceHolder holder) {
        // The permission callback may come after the screen is finishing or the surface was
        // destroyed, and then no camera is opened.
        if (isFinishing() || !hasSurface) {
            return;
        }
        try {
            cameraManager.open(holder);
        } catch (IOException | RuntimeException e) {
            // No frame is requested after a failure, so scanning does not start.
            showToast("相机打开失败");
            return;
        }
        onCameraReady();
        // This first request starts the loop: each decoded miss requests the following frame.
        requestFrame();
    }

    /** The camera shows its preview; getCameraManager() knows the scan square now. */
    public void onCameraReady() {
    }

    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    /** A code was read; scanning waits for restartPreviewAfterDelay. */
    public void onScanResult(CharSequence result) {
    }

    /** Scans again after the delay. */
    public void restartPreviewAfterDelay(long delayMs) {
        handler.postDelayed(this::requestFrame, delayMs);
    }

    private void requestFrame() {
        // Requests that come after close, such as a delayed restart, are ignored here.
        if (cameraManager != null && cameraManager.isOpen()) {
            cameraManager.requestPreviewFrame(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        // The preview size is read here and captured for the decode task, which gets only the byte
        // array and these dimensions.
        Camera.Size size = cameraManager.getPreviewSize();
        decodeThread.execute(() -> {
            String text = decode(data, size.width, size.height);
            // The result goes back through handler, so onScanResult and the next frame request do
            // not run on the decode thread.
            handler.post(() -> {
                if (text != null) {
                    onScanResult(text);
                } else {
                    requestFrame();
                }
            });
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            // The whole frame is searched from offset 0,0, not only the framing square. For a
            // 1280×720 preview, the first 1280*720 = 921600 bytes are read as luminance.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in the frame, or dimensions that do not fit the data, give null, which
            // triggers the next frame request.
            return null;
        } finally {
            // The reader is reset after every attempt, hit or miss, so the next frame starts
            // without state.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A repeated surfaceCreated while the flag is already set does not start the camera a
        // second time.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        hasSurface = false;
    }
}
