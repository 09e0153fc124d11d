package com.client.ytkorean.library_base.net;

/**
 * Progress of a file download. The calls come from the download's own thread.
 */
public interface DownloadListener {

    void onStart();

    /** progress in percent, 0 to 100 */
    void onProgress(int progress);

    /** path of the finished file */
    void onComplete(String path);

    void onError(String errorMsg);
}
