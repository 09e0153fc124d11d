/*
 * Carries the frameBufferBase64 string and the isLastFrame flag, which defaults to false, to the
 * success callback.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ReadFileSuccessCallbackResult (
    @JsonNotNull
    var frameBufferBase64: String,
    @JsonNotNull
    var isLastFrame: Boolean= false
) :UTSObject() {
}
