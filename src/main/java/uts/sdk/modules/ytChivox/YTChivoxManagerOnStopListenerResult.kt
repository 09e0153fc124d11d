package uts.sdk.modules.ytChivox

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The finished session: the engine's result JSON as text, the recording (WAV) and its length in ms.
 */
open class YTChivoxManagerOnStopListenerResult(
    @JsonNotNull
    open var result: String,
    @JsonNotNull
    open var tempFilePath: String,
    @JsonNotNull
    open var duration: Number
) : UTSObject()
