/*
 * Holds one module-wide speech manager, created on the first getSpeechManager call and reused
 * afterwards, and gives JavaScript the Int handle UTSBridge returns for a proxy wrapping it.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import android.media.AudioFormat

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.console

import kotlin.jvm.JvmField

val Speech_Key = "YOUR_SPEECH_KEY" // Azure语音服务的密钥
val Speech_Region = "southeastasia" // Azure语音服务的区域，例如 "westus"
val AUDIO_FORMAT: Int = AudioFormat.ENCODING_PCM_16BIT
@JvmField
var speechManager: SpeechManager? = null
fun getSpeechManager(): YTSpeechManager {
	console.log("getSpeechManager")
	if (speechManager == null){
		speechManager = SpeechManager()
	}
	console.log(speechManager!!)
	return speechManager!!
}
fun getSpeechManagerByJs(): Int {
	val speechManager = getSpeechManager();
	return UTSBridge.registerJavaScriptClassInstance(YTSpeechManagerByJsProxy(speechManager))
}
