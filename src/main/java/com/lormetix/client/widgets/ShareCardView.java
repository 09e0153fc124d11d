/*
 * Builds a fixed-size share card showing the user's avatar, name and a QR code, and renders it
 * off-screen into a bitmap. The constructor inflates the layout and fills in the name. setInfo
 * then loads the avatar with Glide; on success or failure it fills in the avatar, draws a QR code
 * for the given path and posts message 2367 to the activity's handler. captureBitmap is meant to
 * run after that message. setmActivity must be called before the Glide load finishes, because both
 * callbacks read activity.handler.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.QRCodeUtil;

public class ShareCardView extends FrameLayout {
    /**
     * Fixed pixel size (750 by 1334, set in the constructor) used for measuring, laying out and
     * rendering, whatever the parent's size.
     */
    private final int designWidth;
    private final int designHeight;
    private RoundedImageView avatarView;
    private TextView nameView;
    private ImageView qrCodeView;
    private BaseMvcActivity activity;

    public void setmBitmapDoneListener(BitmapDoneListener mBitmapDoneListener) {
        this.bitmapDoneListener = mBitmapDoneListener;
    }

    private BitmapDoneListener bitmapDoneListener;

    public void setmActivity(BaseMvcActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Declares no methods; the view only stores the listener and clears it on detach.
     */
    public interface BitmapDoneListener {
    }

    public ShareCardView(@NonNull Context context) {
        super(context);
        designWidth = 750;
        designHeight = 1334;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.share_view_layout, this);
        avatarView = view.findViewById(R.id.iv_user_icon);
        nameView = view.findViewById(R.id.tv_user_name);
        qrCodeView = view.findViewById(R.id.iv_twoma);
        // Read once at construction from a static field, so later changes to HttpUrl.userName are
        // not shown.
        nameView.setText(HttpUrl.userName);
    }

    /**
     * Both callbacks finish with the same QR step and message, so the caller is told once per load
     * whether or not the avatar arrived.
     */
    public void setInfo(String webPath) {
        String url = HttpUrl.avatarUrl;
        Glide.with(getContext()).load(url).into(new SimpleTarget() {

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The raw SimpleTarget hands over an Object, so it is cast to Drawable before
                // reaching onImageLoaded.
                onImageLoaded((Drawable) resource, transition);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // errorDrawable may be null, which leaves the avatar empty.
                avatarView.setImageDrawable(errorDrawable);
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeWithLogo(webPath, getContext());
                // If QR generation returns null, the QR view keeps its previous image, but the
                // message is still sent.
                if (qrCodeBitmap != null) qrCodeView.setImageBitmap(qrCodeBitmap);
                // the card can still be captured without the avatar
                Message.obtain(activity.handler, 2367).sendToTarget();
            }

            public void onImageLoaded(@NonNull Drawable loadedDrawable,
                                      @Nullable Transition<? super Drawable> transition) {
                avatarView.setImageDrawable(loadedDrawable);
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeWithLogo(webPath, getContext());
                if (qrCodeBitmap != null) qrCodeView.setImageBitmap(qrCodeBitmap);
                // tell the activity that the card is ready to be captured
                Message.obtain(activity.handler, 2367).sendToTarget();
            }
        });
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin, so the card renders at its design
     * size even when detached from any window. The ARGB_8888 bitmap takes 750 × 1334 × 4 =
     * 4,002,000 bytes, and the caller owns it.
     */
    public Bitmap captureBitmap() {
        //使它能够测量,后面的参数是精确测量,这里写你预想的宽高即可
        measure(MeasureSpec.makeMeasureSpec(designWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(designHeight, MeasureSpec.EXACTLY));

        //使测量后的View被设置大小并且赋予显示区域,第一个参数是左边距,第二个参数是上边距,后两个参数一般和上
        // 面的精确测量一致就好
        layout(0, 0, designWidth, designHeight);
        //创建相应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(designWidth, designHeight, Bitmap.Config.ARGB_8888);
        if (!bitmap.isRecycled()) {
            //利用bitmap生成画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            draw(canvas);
        }
        destroyDrawingCache();
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (avatarView != null) {
            // A resource id of 0 clears the avatar drawable, dropping the reference to the loaded
            // image.
            avatarView.setImageResource(0);
        }
        if (bitmapDoneListener != null) bitmapDoneListener = null;
    }
}
