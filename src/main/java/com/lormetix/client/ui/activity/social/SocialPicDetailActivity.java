/*
 * Pages manually through the picture URLs given in the "path" extra, starting at "selected", and
 * can save the picture shown. Saving derives a file name from the URL and downloads it with OkGo
 * into the app's external Pictures folder. The file is then inserted into MediaStore and a media
 * scan is broadcast before a success toast.
 */
package com.lormetix.client.ui.activity.social;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 图片浏览: pages through the pictures given as "path" (URLs), starting at "selected"; the save
 * button stores the picture shown into the gallery.
 */
public class SocialPicDetailActivity extends BaseMvcActivity {

    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;
    @BindView(R.id.sava_photo)
    ImageView savaPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Never null after initView; a missing extra leaves it empty, so the slider has no pages.
     */
    private ArrayList<String> paths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_pic_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        paths = getIntent().getStringArrayListExtra("path");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        for (String path : paths) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView.image(path).setScaleType(BaseSliderView.ScaleType.CenterInside);
            mSlider.addSlider(sliderView);
        }
        // Auto cycling is off, so pages change only when the user swipes.
        mSlider.stopAutoCycle();
        mSlider.setCustomIndicator(mCustomIndicator);
        int selected = getIntent().getIntExtra("selected", 0);
        // Position 0 is where the slider starts anyway, so only later positions inside the list
        // are applied and out-of-range values are ignored.
        if (selected > 0 && selected < paths.size()) {
            mSlider.setCurrentPosition(selected);
        }
        ivBack.setOnClickListener(v -> finish());
    }

    public void onViewClicked() {
        // With no pictures there is no current URL to download.
        if (paths.isEmpty()) {
            return;
        }
        String url = paths.get(mSlider.getCurrentPosition());
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is the text after the last "/", with ".jpg" added when it has no dot. For
        // example, ".../pics/a1b2" gives "a1b2.jpg", and ".../photo.png" keeps "photo.png".
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (!fileName.contains(".")) {
            fileName += ".jpg";
        }
        downloadImage(url, dir.getAbsolutePath(), fileName);
    }

    //保存图片
    private void downloadImage(String url, String path, String fileName) {
        OkGo.<File>get(url).tag(requestTag).execute(new FileCallback(path, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                try {
                    // The downloaded file is copied into the gallery with fileName as its title; a
                    // FileNotFoundException is only printed, and the broadcast and toast below
                    // still run.
                    MediaStore.Images.Media.insertImage(getContentResolver(), response.body().getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //发送系统广播更新媒体库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response.body())));
                showToast(R.string.save_successfully);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mSlider != null) {
            mSlider.stopAutoCycle();
        }
        super.onDestroy();
    }
}
