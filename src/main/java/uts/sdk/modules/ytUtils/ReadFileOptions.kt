/*
 * Holds the options for one file read: a required path, an optional buffer size, a required
 * success callback and an optional failure callback.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ReadFileOptions (
    @JsonNotNull
    var path: String,
    var bufferSize: Number?=null,
    var success: (result: ReadFileSuccessCallbackResult) -> Unit,
    var fail: ((err: Any) -> Unit)?=null
) :UTSObject() {
}
