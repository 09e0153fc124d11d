/*
 * JSON-shaped start options from JavaScript, which startByJs converts into a YTStartOption.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import io.dcloud.uts.UTSJSONObject

open class YTStartOptionJSONObject : UTSJSONObject() {
    lateinit var ref: String
    var subscription: String? = null
    var region: String? = null
}
