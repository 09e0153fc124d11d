/*
 * Builds QR code bitmaps with ZXing and can place a logo in the middle. Each generator encodes the
 * content as UTF-8 at error-correction level H with a one-module margin. It then maps set matrix
 * cells to opaque black pixels and clear cells to opaque white, and copies that array into an
 * ARGB_8888 bitmap. The logo variants work in one of two ways: they paint the scaled logo pixels
 * straight into the array using the static IMAGE_HALFWIDTH, or they draw the logo over a finished
 * code through addLogo. getBitmap supplies the app icon as a default logo.
 */
package com.lormetix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCodeUtil {

	/**
	 * 生成二维码要编码的内容 默认宽150
	 */
	public static Bitmap createQRCode(String str) {
		// Delegates with a 150-pixel side, so the result is a 150x150 code, or null if encoding
		// fails.
		return createQRCode(str, 150);
	}

	/**
	 * 生成简单二维码
	 * 
	 * @param content
	 *            字符串内容
	 * @param size
	 *            二维码宽高
	 */
	public static Bitmap createQRCode(String content, int size) {
		try {
			// Level H lets a scanner recover the code with roughly 30% of its modules hidden,
			// which is what keeps the logo variants readable. A margin of 1 keeps the blank border
			// one module wide.
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 编码字符集
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, size, size, hints);
			// The array is row-major: pixel (x, y) sits at y * size + x, which matches the stride
			// later passed to setPixels.
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * size + x] = 0xff000000;
					} else {
						pixels[y * size + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(size, size,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// Reached only when ZXing throws WriterException, so callers must handle a null bitmap.
		return null;
	}

	/**
	 * 生成带Logo的二维码，默认宽500
	 * 
	 * @param content
	 *            字符串内容
	 * @param logoBm
	 *            Logo图片
	 */
	public static Bitmap createQRCodeWithLogo(String content, Bitmap logoBm) {
		return createQRCodeWithLogo(content, 500, logoBm);
	}

	/**
	 * 生成以应用图标为Logo的二维码，默认宽500
	 * 
	 * @param content
	 *            字符串内容
	 */
	public static Bitmap createQRCodeWithLogo(String content, Context context) {
		// Uses the app's own icon from getBitmap as the logo, at 500 pixels.
		return createQRCodeWithLogo(content, 500, getBitmap(context));
	}


	/**
	 * Half the side of the logo square, in pixels. It is static and the three-argument
	 * createQRCodeWithLogo rewrites it on every call, so its value is shared by all callers.
	 */
	private static int IMAGE_HALFWIDTH = 50;

	/**
	 * 生成趣味二维码
	 *
	 * @param content
	 *            字符串内容
	 * @param widthPix
	 *            图片宽度
	 * @param logoBmp
	 *            二维码中心的Logo图标
	 */
	public static Bitmap createQRCodeWithLogo(String content, int widthPix,
			Bitmap logoBmp) {
		try {
			// The logo square is a fifth of the code width: for widthPix 500 this gives 50, so the
			// logo is scaled to 100x100.
			IMAGE_HALFWIDTH = widthPix / 10;

			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 编码字符集
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);

			BitMatrix matrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
			int matrixWidth = matrix.getWidth();
			int matrixHeight = matrix.getHeight();

			int halfW = matrixWidth / 2;
			int halfH = matrixHeight / 2;
			Matrix m = new Matrix();
			// The factors stretch the logo to exactly 2 * IMAGE_HALFWIDTH on each side, whatever
			// its aspect ratio. For a 200x100 icon at widthPix 500 they are 0.5 and 1.0.
			m.setScale((float) IMAGE_HALFWIDTH * 2 / logoBmp.getWidth(),
					(float) IMAGE_HALFWIDTH * 2 / logoBmp.getHeight());
			logoBmp = Bitmap.createBitmap(logoBmp, 0, 0, logoBmp.getWidth(),
					logoBmp.getHeight(), m, false);

			int[] pixels = new int[widthPix * widthPix];

			for (int y = 0; y < widthPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// 该位置用于存放图片信息
					// 记录图片每个像素信息
					if (x > halfW - IMAGE_HALFWIDTH
							&& x < halfW + IMAGE_HALFWIDTH
							&& y > halfH - IMAGE_HALFWIDTH
							&& y < halfH + IMAGE_HALFWIDTH) {
						// The window test is strict. For widthPix 500 (halfW 250), x runs 201..299
						// and the logo column read is x - 250 + 50 = 1..99, which stays inside the
						// 100-pixel scaled logo. Every pixel outside the window comes from the QR
						// matrix.
						pixels[y * matrixWidth + x] = logoBmp.getPixel(x - halfW
								+ IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
					} else {
						if (matrix.get(x, y)) {
							pixels[y * widthPix + x] = 0xff000000;
						} else {
							pixels[y * widthPix + x] = 0xffffffff;
						}
					}

				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix,
					Bitmap.Config.ARGB_8888);

			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the application's icon as a bitmap, synchronized on the class. A BitmapDrawable
	 * hands back its own bitmap. Any other drawable is drawn at its intrinsic size onto a new
	 * ARGB_8888 bitmap.
	 */
	public static synchronized Bitmap getBitmap(Context mContext) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mContext.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		Drawable applicationIcon = packageManager
				.getApplicationIcon(applicationInfo);
		Bitmap bitmap;
		if (applicationIcon instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) applicationIcon;
			bitmap = bd.getBitmap();
			return bitmap;
		} else {// 非BitmapDrawable时绘制到新的位图上
			bitmap = Bitmap.createBitmap(
					applicationIcon.getIntrinsicWidth(),
					applicationIcon.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			applicationIcon.setBounds(0, 0, canvas.getWidth(),
					canvas.getHeight());
			applicationIcon.draw(canvas);
			return bitmap;
		}
	}

	//生成二维码
	public static Bitmap createQRImage(Context context, String content,
									 Bitmap logo) {
		try {
			// Null or empty content returns null before any encoding.
			if (content == null || "".equals(content)) {
				return null;
			}
			//配置参数
			Activity activity = (Activity) context;
			// The context must be an Activity to reach its window manager. Any other context
			// throws ClassCastException, which the catch below turns into null. The side is three
			// fifths of the display width, with integer division first: a 1080-pixel display gives
			// 1080 / 5 * 3 = 648.
			int QR_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth()/5 * 3;
			int QR_HEIGHT = QR_WIDTH;
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			//容错级别
			hints.put(EncodeHintType.ERROR_CORRECTION,
					ErrorCorrectionLevel.H);
			//设置空白边距的宽度
			hints.put(EncodeHintType.MARGIN, 1);
			//生成二维码矩阵信息
			BitMatrix bitMatrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			//定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						//记录黑块信息
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						//记录空白信息
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
					Bitmap.Config.ARGB_8888);
			//通过像素数组生成bitmap
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			// Only a non-null logo is composited, and only after the plain code is complete.
			if (logo != null) {
				bitmap = addLogo(bitmap, logo);
			}
			return bitmap;
		} catch (Exception e) {
			// This broad catch covers encoding errors and the Activity cast, and both end in a
			// null result.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 在二维码中间添加Logo图案
	 */
	private static Bitmap addLogo(Bitmap src, Bitmap logo) {
		// A null source gives null, a null or zero-sized logo returns the source unchanged, and a
		// zero-sized source gives null.
		if (src == null) {
			return null;
		}
		if (logo == null) {
			return src;
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		if (srcWidth == 0 || srcHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return src;
		}

		//logo大小为二维码整体大小的1/5
		float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
		// The logo is scaled to a fifth of the code width: a 600-pixel code with a 200-pixel logo
		// gives 600 / 5 / 200 = 0.6, so the logo appears 120 pixels wide.
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			//画入原二维码位图
			canvas.drawBitmap(src, 0, 0, null);
			//画入logo图片
			canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
			// Scaling pivots on the bitmap centre, so drawing the logo at its unscaled centred
			// position keeps it centred after scaling. With the numbers above, it spans 200..400
			// before scaling and 240..360 after.
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2,
					(srcHeight - logoHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// Any drawing failure returns null rather than the undecorated code.
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}



}
