package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSJSONObject

/**
 * Untyped counterpart of YTRecorderManagerStartOption, as a script page hands it in.
 */
open class YTRecorderManagerStartOptionJSONObject : UTSJSONObject() {
    open var duration: Number? = null
    open var encodeBitRate: Number? = null
    open var numberOfChannels: Number? = null
    open var sampleRate: Number? = null
}
