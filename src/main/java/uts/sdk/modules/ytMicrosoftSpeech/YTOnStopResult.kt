/*
 * Data given to stop listeners: recording duration, size, file path and recognized text.
 */
package uts.sdk.modules.ytMicrosoftSpeech

interface YTOnStopResult  {
    var duration: Number
    var fileSize: Number
    var tempFilePath: String
    var content: String
}
