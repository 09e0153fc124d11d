// Stand-in for Baidu ASR's event listener (com.baidu.speech.EventListener, proprietary, not served).
// Plain: only the callback type the app implements; no recogniser is here to call it.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
