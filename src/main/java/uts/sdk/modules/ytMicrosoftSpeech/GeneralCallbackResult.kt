package uts.sdk.modules.ytMicrosoftSpeech

/**
 * 通用回调结果接口
 */
open interface GeneralCallbackResult {
	/**
	 * 错误信息
	 */
	var errMsg: String
}
