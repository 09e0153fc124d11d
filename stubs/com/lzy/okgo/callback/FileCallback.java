// Stand-in for OkGo 3.x's com.lzy.okgo.callback.FileCallback (not served): downloads the body to
// destFileDir/destFileName (see FileConvert for the defaults), reporting downloadProgress.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.FileConvert;

import java.io.File;

public abstract class FileCallback extends AbsCallback<File> {
    private final FileConvert convert;

    public FileCallback() {
        this(null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        convert = new FileConvert(destFileDir, destFileName);
        convert.setCallback(this);
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = convert.convertResponse(response);
        response.close();
        return file;
    }
}
