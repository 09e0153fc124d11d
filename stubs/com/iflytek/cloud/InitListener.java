// Stand-in for iFlytek MSC's engine-ready listener (com.iflytek.cloud.InitListener, proprietary
// Msc.jar, not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
