package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSObject

/**
 * Recording options; a null field takes the recorder's default (60000 ms, 48000 bit/s, 1 channel,
 * 16000 Hz).
 */
open class YTRecorderManagerStartOption(
    open var duration: Number? = null,
    open var encodeBitRate: Number? = null,
    open var numberOfChannels: Number? = null,
    open var sampleRate: Number? = null
) : UTSObject()
