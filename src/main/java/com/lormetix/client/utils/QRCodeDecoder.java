package com.lormetix.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture (zxing).
 */
public class QRCodeDecoder {

    /** Longest side a picture is decoded at; larger ones are sampled down first. */
    private static final int MAX_SIDE = 800;

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /** The text of the QR code in the picture file; null when none is found. Call off the main thread. */
    public static String syncDecodeQRCode(String picturePath) {
        return syncDecodeQRCode(decodeSampled(picturePath));
    }

    /** The text of the QR code in the bitmap; null when none is found. */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result == null ? null : result.getText();
    }

    private static Result decode(BinaryBitmap bitmap) {
        try {
            return new MultiFormatReader().decode(bitmap, HINTS);
        } catch (ReaderException e) {
            return null;
        }
    }

    private static Bitmap decodeSampled(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
