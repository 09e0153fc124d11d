package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/**
 * Untyped counterpart of ChooseFileOptions, as a script page hands it in; reading success before it
 * is set throws, since it is lateinit.
 */
open class ChooseFileOptionsJSONObject : UTSJSONObject() {
    var extension: UTSArray<String>? = null
    var workId: Number? = null
    lateinit var success: UTSCallback
    var fail: UTSCallback? = null
}
