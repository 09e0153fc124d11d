/*
 * Reads QR codes from the camera or from a picked gallery photo and routes the decoded text.
 * Camera results arrive in onScanResult. Gallery picks pass the storage permission check, then
 * resultCallback, then QrCodeAsyncTask, which decodes off the main thread and hands the text to
 * handleScanResult. Both paths share processScanText, which tries handleSpecialUri before plain
 * web links and finishes the screen on success. The loading dialog is shown when a photo is picked
 * and dismissed when decoding ends or picking fails, so initView must create it first.
 */
package com.lormetix.client.ui.activity.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.usermanager.LoginAuthorizeActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.utils.QRCodeDecoder;
import com.lormetix.client.utils.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>
 * description：识别二维码 <br>
 */
public class HomeScanActivity extends BaseScanActivity {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_open_photo)
    TextView tvOpenPhoto;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private LoadingDialog loadingDialog;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setImmersionMode(this);
        initLoadingDialog();
        ivBack.setOnClickListener(this::onBackClick);
        tvOpenPhoto.setOnClickListener(this::onOpenPhotoClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onOpenPhotoClick(View v) {
        // The gallery opens only once both storage permissions are granted; otherwise
        // onStoragePermissionDenied runs.
        PermissionHelper.runOnPermissionGranted(getActivity(), this::openGallery, this::onStoragePermissionDenied,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void openGallery() {
        GalleryFinal.a(BaseApplication.galleryConfig);
        GalleryFinal.a(1, 1, resultCallback);
    }

    private void onStoragePermissionDenied() {
        // Stores a true flag in shared preferences under the read-storage permission name, then
        // tells the user the feature cannot work.
        SharedPreferenceUtil.put(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
    }

    GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first picked photo is decoded; a null or empty list does nothing, and the
            // dialog is not shown.
            if (resultList != null && resultList.size() > 0) {
                loadingDialog.show();
                String path = resultList.get(0).getPhotoPath();
                // The path goes both to the constructor and to execute, but decoding reads the
                // constructor copy.
                new QrCodeAsyncTask(HomeScanActivity.this, path).execute(path);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            loadingDialog.dismiss();
            showToast("图片选取失败" + errorMsg);
        }
    };

    @Override
    public void onScanResult(CharSequence result) {
        super.onScanResult(result);
        // Null results are ignored; otherwise a recognised result closes the screen and an
        // unrecognised one shows a toast.
        if (null == result) {
            return;
        }
        if (!processScanText(result.toString())) {
            showToast("无法识别该内容");
        } else {
            finish();
        }
        // Runs for every non-null result, so the camera preview starts again one second later if
        // the screen stays open.
        restartPreviewAfterDelay(1000L);
    }


    public void handleScanResult(String scanResult) {
        // Called on the main thread by QrCodeAsyncTask; a null decode result counts as empty in
        // processScanText.
        loadingDialog.dismiss();
        if (!processScanText(scanResult)) {
            showToast("无法识别该内容");
        } else {
            finish();
        }
    }

    private boolean processScanText(String text) {
        MobclickAgent.onEvent(this, "home_scan_result");
        Log.i("HomeScanActivity", "doResult: " + text);
        // Empty or null text shows its own toast and returns false.
        if (TextUtils.isEmpty(text)) {
            showToast("识别失败，请重试");
            return false;
        }
        // Special links are tried before plain web links, so an http URL that carries a practice
        // link or a logincode parameter is routed here and not opened in the web view.
        if (handleSpecialUri(text, this)) {
            return true;
        }
        if(text.startsWith("http://") || text.startsWith("https://")){
            Bundle bundle = new Bundle();
            bundle.putString("url", text);
            startActivity(WebViewActivity.class, bundle);
            return true;
        }
        return false;
    }

    public static boolean handleSpecialUri(String text, Activity activity) {
        // Quotes are stripped and bare login text gets a scheme before parsing, so the query
        // lookup below can find logincode.
        text = normalizeScanText(text);
        Uri myUri = Uri.parse(text);
        if (null == myUri) {
            return false;
        }
        try {
            if (text.contains("alpacapte://open/aipracticedetail")) {
                //内容识别跳转(练习)
                int index = text.indexOf("alpacapte://open/aipracticedetail");
                String aiResultUrl = text.substring(index);
                Uri uri = Uri.parse(aiResultUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                MobclickAgent.onEvent(activity, "scan_jump_practice");
                return true;
            } else if (text.contains("alpacapte://open/practicedetail")) {
                //内容识别跳转
                int index = text.indexOf("alpacapte://open/practicedetail");
                String aiResultUrl = text.substring(index);
                Uri uri = Uri.parse(aiResultUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                MobclickAgent.onEvent(activity, "scan_jump_jijing");
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        // Reached only when neither practice link matched.
        String code = myUri.getQueryParameter("logincode");
        if (!TextUtils.isEmpty(code)) {
            // This path casts activity to BaseCompatActivity, so callers must pass one when the
            // user is not logged in.
            if(!AppContext.isLogin) {
                LoginActivity.openLogin((BaseCompatActivity) activity, true);
            } else {
                LoginAuthorizeActivity.start(activity, code);
            }
            return true;
        }
        return false;
    }

    private static String normalizeScanText(String text) {
        // Strips one pair of surrounding double quotes; the length check leaves a bare two-quote
        // string unchanged.
        if(text.length() > 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        if (text.contains("logincode")) {
            return "alpacapte://open/scanlogin?" + text;
        }
        return text;
    }

    static class QrCodeAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Held weakly so a running decode does not keep a closed activity alive; if the activity
         * is gone, the result is dropped.
         */
        private WeakReference<Activity> activityRef;

        private String photoPath;

        QrCodeAsyncTask(Activity activity, String photoPath) {
            this.activityRef = new WeakReference<>(activity);
            this.photoPath = photoPath;
        }
        @Override
        protected String doInBackground(String... params) {
            return decodeQrCode(params);
        }

        @Override
        protected void onPostExecute(String scanResult) {
            //call Activity main thread handle scan result
            deliverResult(scanResult);
        }

        protected String decodeQrCode(String... params) {
            // Decodes the photoPath given to the constructor; the params passed to execute are not
            // read.
            return QRCodeDecoder.syncDecodeQRCode(photoPath);
        }

        protected void deliverResult(String result) {
            super.onPostExecute(result);
            // The cast needs the task to have been built with a HomeScanActivity.
            HomeScanActivity activity = (HomeScanActivity) activityRef.get();
            if (null != activity) {
                activity.handleScanResult(result);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onCameraReady() {
        super.onCameraReady();
        ScanCameraManager manager = getCameraManager();
        if (null != manager) {
            Rect frameRect = manager.getFramingRect();
            if (null != frameRect) {
                // Places the description 15dp below the bottom of the scan frame; with the frame
                // bottom at 800px and a density of 3, the top margin is about 845px.
                int top = frameRect.bottom;
                // The cast requires the parent of tvDesc to be a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
                lp.setMargins(0, top + DensityUtil.dip2px(this, 15.0F), 0, 0);
                tvDesc.setLayoutParams(lp);
            }
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog.Builder(this)
                .a("Loading...")
                .a(false)
                .b(false)
                .a();
    }
}
