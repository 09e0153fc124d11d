package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One frame of the recording's PCM (16 bit), as Base64 text; isLastFrame marks the frame read as the
 * recording stopped.
 */
open class YTRecorderManagerOnFrameRecordedListenerResult(
    @JsonNotNull
    open var frameBufferBase64: String,
    @JsonNotNull
    open var isLastFrame: Boolean = false
) : UTSObject()
