package uts.sdk.modules.ytChivox

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * A scoring session: who records, the engine's core type (e.g. "en.sent.score"), the longest
 * recording in ms (null: until stop), and the reference, either answers (with key words) of an open
 * question or one text to read.
 */
open class YTChivoxManagerStartOption(
    @JsonNotNull
    open var userId: String,
    @JsonNotNull
    open var coreType: String,
    open var duration: Number? = null,
    open var answers: UTSArray<YTChivoxManagerStartRefTextIm>? = null,
    open var ref: String? = null,
    open var kwords: UTSArray<String>? = null
) : UTSObject()
