/*
 * Collects finger strokes into a single Path that onDraw renders, so strokes build up until clear
 * resets it. Saving renders that path onto a white bitmap and may join it with a second pad's
 * bitmap. It then writes the result as a PNG into the contract folder. Last, it posts a
 * ContractsPicturesEvent on the default EventBus with the bottom picture's path, plus the top
 * picture's path when that file exists.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A pad the user signs on with a finger. save() writes the signature as the contract's bottom
 * picture (BottomSign.png in the contract folder) and announces the contract's pictures.
 */
public class SignatureView extends View {

    private static final String BOTTOM_PICTURE = "BottomSign.png";
    private static final String TOP_PICTURE = "TopInfo.png";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Four density-independent pixels, so the line looks equally thick at any screen density.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line between touch samples instead of drawing sharp corners.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        invalidate();
    }

    /** The signature as a picture of the pad's size. */
    private Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap rejects a zero size, so a pad that has not been laid out yields a
        // 1x1 picture. The white fill keeps the PNG from having a transparent background.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * Saves the student's signature as the bottom picture.
     */
    public void save(Activity activity) {
        writeAndAnnounce(getSignatureBitmap());
    }

    /**
     * Saves the student's and the guardian's signatures side by side as the bottom picture.
     */
    public void saveWithAudio(Activity activity, SignatureView other) {
        Bitmap mine = getSignatureBitmap();
        Bitmap theirs = other.getSignatureBitmap();
        // This pad sits on the left and the other to its right; the result is as wide as both and
        // as tall as the taller one, so 600x300 and 400x200 give 1000x300.
        Bitmap both = Bitmap.createBitmap(mine.getWidth() + theirs.getWidth(),
                Math.max(mine.getHeight(), theirs.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(both);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mine, 0, 0, null);
        canvas.drawBitmap(theirs, mine.getWidth(), 0, null);
        // The two source bitmaps are not needed once they are drawn; writeAndAnnounce recycles the
        // combined one.
        mine.recycle();
        theirs.recycle();
        writeAndAnnounce(both);
    }

    private void writeAndAnnounce(Bitmap bitmap) {
        String dir = Constants.getContractPath();
        // The folder path is joined without a separator, so getContractPath must end with one.
        File bottom = new File(dir + BOTTOM_PICTURE);
        try (OutputStream out = new FileOutputStream(bottom)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write posts no event; the finally block still recycles the bitmap.
            return;
        } finally {
            bitmap.recycle();
        }
        File top = new File(dir + TOP_PICTURE);
        // The top picture is optional: null is sent in its place when that file is absent.
        EventBus.getDefault().post(new ContractsPicturesEvent(top.exists() ? top.getAbsolutePath() : null,
                bottom.getAbsolutePath()));
    }
}
