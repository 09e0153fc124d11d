/*
 * Stand-in for Tiny 1.1.0 (com.zxy.android:tiny, not served): told, on the main thread, whether a
 * batch of images was compressed and the paths of the compressed files.
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {

    void a(boolean isSuccess, String[] outfile);
}
