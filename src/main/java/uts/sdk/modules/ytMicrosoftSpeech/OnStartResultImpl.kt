/*
 * An empty start result that carries no fields of its own.
 */
package uts.sdk.modules.ytMicrosoftSpeech

/**
 * 开始录音返回结果
 */
open class OnStartResultImpl : YTOnStartResult {
	constructor()
}
