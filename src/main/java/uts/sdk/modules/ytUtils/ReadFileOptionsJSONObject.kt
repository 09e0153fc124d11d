/*
 * Holds the read options as a JSON object; path and success are lateinit, so reading either before
 * it is set throws.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ReadFileOptionsJSONObject : UTSJSONObject() {
	lateinit var path: String
    var bufferSize: Number? = null
	lateinit var success: UTSCallback
	var fail: UTSCallback? = null
}
