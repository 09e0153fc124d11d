package uts.sdk.modules.ytChivox

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Result of the error event: what went wrong.
 */
open class GeneralCallbackResult(
    @JsonNotNull
    open var errMsg: String
) : UTSObject()
