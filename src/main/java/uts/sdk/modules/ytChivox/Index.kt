package uts.sdk.modules.ytChivox

import io.dcloud.uts.UTSBridge

/**
 * One scoring manager for all script pages, made on first use.
 */
private var chivoxManager: YTChivoxManager? = null

fun getChivoxManager(): YTChivoxManager {
    if (chivoxManager == null) {
        chivoxManager = YTChivoxManager()
    }
    return chivoxManager!!
}

/**
 * Each call registers a new proxy and returns its handle; every proxy wraps the one manager.
 */
fun getChivoxManagerByJs(): Int {
    return UTSBridge.registerJavaScriptClassInstance(YTChivoxManagerByJsProxy(getChivoxManager()))
}
