package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSBridge

/**
 * One recorder for all script pages, made on first use.
 */
private var recorderManager: YTRecorderManager? = null

fun getRecorderManager(): YTRecorderManager {
    if (recorderManager == null) {
        recorderManager = YTRecorderManager()
    }
    return recorderManager!!
}

/**
 * Each call registers a new proxy and returns its handle; every proxy wraps the one recorder.
 */
fun getRecorderManagerByJs(): Int {
    return UTSBridge.registerJavaScriptClassInstance(YTRecorderManagerByJsProxy(getRecorderManager()))
}
