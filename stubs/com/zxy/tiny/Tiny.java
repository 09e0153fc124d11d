/*
 * Stand-in for Tiny 1.1.0 (com.zxy.android:tiny, not served): compresses image files to JPEG
 * files in the temporary directory, off the main thread. Its users call it by its short names:
 * Tiny.a() (getInstance) .a(files) (source) .a() (batchAsFile) .a(options) (withOptions)
 * .a(callback) (batchCompress).
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    /** Longest side of an image that is downsampled (when sampling is not kept). */
    private static final int MAX_SIDE = 1920;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Tiny a() {
        return INSTANCE;
    }

    /** The images to compress. */
    public CompressEngine a(File[] files) {
        return new CompressEngine(files);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int e = 76;
        /** Keep the image's pixel size; otherwise large images are scaled down first. */
        public boolean f;
    }

    public class CompressEngine {

        private final File[] files;

        CompressEngine(File[] files) {
            this.files = files;
        }

        /** Compresses them into files. */
        public BatchFileCompressEngine a() {
            return new BatchFileCompressEngine(files);
        }
    }

    public class BatchFileCompressEngine {

        private final File[] files;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileCompressEngine(File[] files) {
            this.files = files;
        }

        public BatchFileCompressEngine a(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        /** Starts; the callback gets every output path, or false if any image could not be done. */
        public void a(final FileBatchCallback callback) {
            final FileCompressOptions used = options;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String[] outfiles = new String[files == null ? 0 : files.length];
                    boolean success = files != null;
                    for (int i = 0; success && i < files.length; i++) {
                        outfiles[i] = compress(files[i], used);
                        success = outfiles[i] != null;
                    }
                    final boolean isSuccess = success;
                    final String[] result = success ? outfiles : null;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.a(isSuccess, result);
                            }
                        }
                    });
                }
            });
        }
    }

    /** Writes a compressed copy of the file; null when it is no readable image. */
    private static String compress(File file, FileCompressOptions options) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (!options.f) {
            decode.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
            int side = Math.max(decode.outWidth, decode.outHeight);
            int sample = 1;
            while (side / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (bitmap == null) {
            return null;
        }
        File out = new File(System.getProperty("java.io.tmpdir"), "tiny-" + UUID.randomUUID() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            int quality = Math.max(0, Math.min(100, options.e));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
