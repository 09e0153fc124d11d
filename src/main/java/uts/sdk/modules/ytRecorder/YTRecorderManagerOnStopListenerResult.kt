package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The finished recording: its length in ms, its size in bytes and the path of the AAC file.
 */
open class YTRecorderManagerOnStopListenerResult(
    @JsonNotNull
    open var duration: Number,
    @JsonNotNull
    open var fileSize: Number,
    @JsonNotNull
    open var tempFilePath: String,
) : UTSObject()
