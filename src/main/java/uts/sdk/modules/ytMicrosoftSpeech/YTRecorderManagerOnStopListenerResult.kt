/*
 * The recorder's stop report, holding duration, file size and temporary file path, each annotated
 * @JsonNotNull.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTRecorderManagerOnStopListenerResult(
    @JsonNotNull
    open var duration: Number,
    @JsonNotNull
    open var fileSize: Number,
    @JsonNotNull
    open var tempFilePath: String,
) : UTSObject()
