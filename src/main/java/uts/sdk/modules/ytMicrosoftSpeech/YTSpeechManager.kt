/*
 * Contract for a recording and speech-assessment session: start, stop or cancel it, and register
 * or clear listeners for its start, stop, error, cancel and frame events.
 */
package uts.sdk.modules.ytMicrosoftSpeech

interface YTSpeechManager  {

    fun stop() : Unit
    

    fun cancel() : Unit
    

    fun start(options: YTStartOption) : Unit
    

    fun offAll() : Unit
    

    fun onStart(listener: (res: YTOnStartResult) -> Unit) : Unit
    

    fun onStop(listener: (res: YTOnStopResult) -> Unit) : Unit
    

    fun onError(listener: (res: GeneralCallbackResult) -> Unit) : Unit
    

    fun onCancel(listener: () -> Unit) : Unit
    

    fun onFrameRecorded(listener: (str: String) -> Unit) : Unit
    
}
