package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Options of chooseFile: the extensions the picker offers (".doc", ".ppt", ".xls", ".pdf"), the
 * homework the copy belongs to, and the callbacks for the copied file or the failure message.
 */
open class ChooseFileOptions (
    var extension: UTSArray<String>? = null,
    var workId: Number? = null,
    var success: (result: ChooseFileSuccessCallbackResult) -> Unit,
    var fail: ((err: Any) -> Unit)? = null
) : UTSObject() {
}
