package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSObject

/**
 * Has no fields; start listeners only learn that recording began.
 */
open class YTRecorderManagerOnStartListenerResult : UTSObject()
