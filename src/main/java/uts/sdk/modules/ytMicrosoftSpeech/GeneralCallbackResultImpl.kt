package uts.sdk.modules.ytMicrosoftSpeech

/**
 * 通用回调结果实现
 */
open class GeneralCallbackResultImpl(errMsg: String) : GeneralCallbackResult {
	/**
	 * 错误信息
	 */
	override var errMsg: String = errMsg
}
