/*
 * Carries start options from JavaScript; userId and coreType must be set before they are read,
 * while the other fields stay null when omitted.
 */
package uts.sdk.modules.ytChivox

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class YTChivoxManagerStartOptionJSONObject : UTSJSONObject() {
	open lateinit var userId: String
	open lateinit var coreType: String
	open var duration: Number? = null
	open var answers: UTSArray<YTChivoxManagerStartRefTextIm>? = null
	open var ref: String? = null
	open var kwords: UTSArray<String>? = null
}
