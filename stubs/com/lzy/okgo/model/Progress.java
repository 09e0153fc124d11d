// Stand-in for OkGo 3.x's com.lzy.okgo.model.Progress (not served): how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0 to 1; 0 while the total size is unknown. */
    public float fraction;
    public long currentSize;
    /** -1 when the server sends no length. */
    public long totalSize = -1;
}
