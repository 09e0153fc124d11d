/*
 * Binds each string in the list to the image view of an R.layout.item_image_contracts row, loading
 * it with Glide. Strings starting with "http" are fetched as bitmaps at their original size with
 * full disk caching. When such a bitmap is ready, its width goes into Constants.contractImgWidth,
 * and it is re-encoded as PNG and written to OriginalContract.png under Constants.getSaveDir(),
 * replacing any earlier copy. Other strings are treated as local file paths and loaded with both
 * disk and memory caching turned off.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.netschool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ContractsShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContractsShowAdapter(List<String> banners) {
        super(R.layout.item_image_contracts, banners);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Null or empty items start no load, so the row's image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(item)) {
            // "https" addresses also match this prefix; anything else is read as a file path.
            if (item.startsWith("http")){
                // SIZE_ORIGINAL stops Glide from scaling to the view, so the width recorded below
                // is the image's real pixel width; RGB_565 halves memory per pixel against
                // ARGB_8888.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(mContext)
                        .asBitmap()
                        .apply(options)
                        .load(item)
                        .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.mImage)) {
                            // Runs on delivery of the decoded bitmap; the super call displays it
                            // before it is measured and saved.
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(bitmap, transition);
                                Constants.contractImgWidth = bitmap.getWidth();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 100 has no effect here.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] buffer = baos.toByteArray();
                                if (buffer != null) {
                                    String name = "OriginalContract.png";
                                    // Plain concatenation, so getSaveDir() must end with a path
                                    // separator for the file to land inside that directory.
                                    File mFile = new File(Constants.getSaveDir() + name);
                                    // Every remote item writes this same file name, so with
                                    // several http items the last load to finish is the one kept.
                                    if (mFile.exists()) {
                                        mFile.delete();
                                    }
                                    FileOutputStream fileOutputStream = null;
                                    try {
                                        // Throws FileNotFoundException if the save directory does
                                        // not exist; the error is only printed and nothing is
                                        // saved.
                                        fileOutputStream = new FileOutputStream(mFile);
                                        //将图片字节写入文件
                                        fileOutputStream.write(buffer);
                                        fileOutputStream.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Covers a write that failed before the close above;
                                        // closing an already closed FileOutputStream has no
                                        // effect.
                                        if (fileOutputStream != null) {
                                            try {
                                                fileOutputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }else {
                // Both caches are skipped, so a local file rewritten at the same path is read
                // again on each bind instead of served from cache.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(mContext)
                        .load(new File(item))
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.mImage));
            }
        }
    }
}
