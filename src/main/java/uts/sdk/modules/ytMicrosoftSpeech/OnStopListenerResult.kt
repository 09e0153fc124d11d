/*
 * Bundles duration in ms, file size in bytes, the temporary file path and a content string into
 * one YTOnStopResult.
 */
package uts.sdk.modules.ytMicrosoftSpeech

/**
 * 停止录音返回结果
 */
open class OnStopListenerResult(duration: Number, fileSize: Number, tempFilePath: String, content: String) :
	YTOnStopResult {
	/**
	 * 录音总时长，单位：ms
	 */
	override var duration: Number = duration
	/**
	 * 录音文件大小，单位：Byte
	 */
	override var fileSize: Number = fileSize
	/**
	 * 录音临时文件地址
	 */
	override var tempFilePath: String = tempFilePath

	override var content: String = content
}
