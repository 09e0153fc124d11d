package uts.sdk.modules.ytRecorder

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Result of the error and cancel events: what went wrong, or why the recording ended.
 */
open class GeneralCallbackResult(
    @JsonNotNull
    open var errMsg: String
) : UTSObject()
