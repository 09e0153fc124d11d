/*
 * Downloads a file with OkGo into a given folder. The file name is a base name plus the extension
 * of an original name. On success, the saved absolute path is stored in preferences under
 * "localVoicePath". The class can also create per-module folders under the external storage root,
 * and build the same file name without downloading anything. The static fields hold the last saved
 * file path and the last folder path returned.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * @Description 下载文件工具
 */
public class DownLoadFileUtils {

    private static String TAG = "DownLoadFileUtils";
    /**
     * Resolved once, when the class is first loaded.
     */
    private static final String mSDPath = Environment.getExternalStorageDirectory().getPath();
    private static String mBasePath;
    private static String mClassifyPath = null;

    public static void downloadFile(final Context context, String url, String destFileDir, String baseFileName, String OrignalName) {
        // The extension is taken from the last dot onward, including the dot. "a.b.mp3" gives
        // ".mp3" and a name with no dot gives "". With base "lesson1", the file becomes
        // "lesson1.mp3". A null original name throws.
        String lrc = OrignalName.lastIndexOf(".") >= 0 ? OrignalName.substring(OrignalName.lastIndexOf("."), OrignalName.length()) : "";
        String finalLrc = baseFileName + lrc;

        GetRequest<File> file = OkGo.<File>get(url)
                .tag(context);
        file.execute(new FileCallback(destFileDir, finalLrc) { // 文件下载时，可以指定下载的文件目录和文件名
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.i(TAG, "onStart: 开始下载文件");
            }

            @Override
            public void onSuccess(Response<File> response) {
                // file 即为文件数据，文件保存在指定目录
                Log.i(TAG, "下载文件成功: " + response.body().length());
                // Only a successful download updates the preference; an error leaves the
                // previously stored path in place.
                mBasePath = response.body().getAbsolutePath();
                PreferencesUtil.putString(context, "localVoicePath", mBasePath);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "onFinish: 下载文件完成");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Log.i(TAG, "onError: 下载文件出错" + response.message());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                float downloadProgress = progress.fraction;
                Log.i(TAG, "downloadProgress: " + downloadProgress);
            }
        });
    }

    /**
     * 自定义本地存储区域-----不同的模块在本地存储不同的位置
     */
    public static String customLocalStoragePath(String filePath) {
        // The returned path always ends with "/", and it is returned whether or not the folder
        // already existed.
        File file = new File(mSDPath + "/" + filePath + "/");
        mClassifyPath = mSDPath + "/" + filePath + "/";
        // 判断文件夹是否存在,如果不存在就创建文件夹
        if (!file.exists()) {
            // 创建文件夹
            file.mkdirs();
            System.out.println("文件夹创建成功");
        }
        return mClassifyPath;
    }

    /**
     * Applies the same naming rule as downloadFile, so callers can work out the saved file's name
     * before or without downloading.
     */
    public static String subFileFullName(String baseFileName, String OrignalName) {
        String lrc = OrignalName.lastIndexOf(".") >= 0 ? OrignalName.substring(OrignalName.lastIndexOf("."), OrignalName.length()) : "";
        String initialFullName = baseFileName + lrc;
        return initialFullName;
    }
}
