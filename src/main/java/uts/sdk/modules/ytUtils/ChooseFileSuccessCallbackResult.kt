package uts.sdk.modules.ytUtils

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The chosen file as copied into the homework directory: its path, size in bytes and file name.
 */
open class ChooseFileSuccessCallbackResult (
    @JsonNotNull
    var path: String,
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var name: String
) : UTSObject() {
}
