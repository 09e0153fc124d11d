/*
 * Records microphone audio and feeds it to a Speech SDK continuous recognizer set up for
 * pronunciation assessment against a reference text. start() rebuilds the configs and recognizer,
 * starts the recorder and then starts recognition. Recognized phrases collect in _speechTexts, and
 * recorded frames go to listeners as Base64 strings. stop() or cancel() ends both the recorder and
 * recognition, and the recognizer's session-stopped event then calls result(). result() picks the
 * cancel, error or stop listeners from the _isCancel flag and the recorder's stop result.
 * Listeners are held in per-event arrays that offAll() replaces with empty ones.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import android.util.Base64

import com.microsoft.cognitiveservices.speech.PronunciationAssessmentConfig
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGradingSystem
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGranularity
import com.microsoft.cognitiveservices.speech.PropertyId
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig

import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class SpeechManager : YTSpeechManager {
    /**
     * True between a start() that got past its guard and the next _stop(); it blocks double starts
     * and double stops, and it drops frames that arrive after a stop.
     */
    private var _isRecording = false;
    /**
     * Set by the last _stop() call and read by result() to choose cancel listeners over stop
     * listeners.
     */
    private var _isCancel = false;
    private var _reco: SpeechRecognizer? = null;
    private var _speechConfig: SpeechConfig? = null;
    private var _audioConfig: AudioConfig? = null;
    /**
     * Filled by the recorder's stop callback and cleared at each start(); result() reports an
     * error if it is still null.
     */
    private var _recordResult: YTRecorderManagerOnStopListenerResult? = null;
    private var _recorderManager: RecorderManager = RecorderManager();
    /**
     * Text of each recognized phrase in the current session, later joined with single spaces into
     * the stop result's content.
     */
    private var _speechTexts: UTSArray<String> = UTSArray<String>()
    private var _onStartCallback: UTSArray<(res: YTOnStartResult) -> Unit> =
        UTSArray<(res: YTOnStartResult) -> Unit>()
    private var _onStopCallback: UTSArray<(res: YTOnStopResult) -> Unit> =
        UTSArray<(res: YTOnStopResult) -> Unit>()
    private var _onErrorCallback: UTSArray<(res: GeneralCallbackResult) -> Unit> =
        UTSArray<(res: GeneralCallbackResult) -> Unit>()
    private var _onCancelCallback: UTSArray<() -> Unit> = UTSArray<() -> Unit>()
    private var _onFrameRecordedCallback: UTSArray<(str: String) -> Unit> =
        UTSArray<(str: String) -> Unit>()

    /**
     * Returns at once unless recording, so repeated stop or cancel calls do nothing, including the
     * cancel made by _errorDispatcher. Failures while stopping are only logged, and both flags are
     * already updated before the try block.
     */
    private fun _stop(isCancel: Boolean) {
        if (!_isRecording) {
            return;
        }
        _isRecording = false
        _isCancel = isCancel;
        console.log("_stop:" + isCancel)
        try {
            if (isCancel) {
                _recorderManager.cancel()
            } else {
                _recorderManager.stop()
            }
            // Stopping recognition is what should raise the session-stopped event, whose handler
            // then calls result() with _isRecording already false.
            _reco?.stopContinuousRecognitionAsync();
        } catch (e:Throwable) {
            console.log(e.toString())
        }
    }

    /**
     * Runs when the recorder starts and passes one shared empty result to every start listener.
     */
    private val _recorderOnStart = fun () {
        console.log("recorderOnStart")
        val result: YTOnStartResult = OnStartResultImpl()
        for (callback in this._onStartCallback) {
            callback(result)
        }

    }

    /**
     * Only stores the recorder's result; listeners hear about it later through result(), after
     * recognition has stopped.
     */
    private val _recorderOnStop = fun(res: YTRecorderManagerOnStopListenerResult){
        console.log("recorderOnStop")
        console.log(res)
        this._recordResult = res
    }

    /**
     * _errorDispatcher already cancels, so the second cancel() here returns early because
     * _isRecording is false by then.
     */
    private val _recorderOnError = fun(res: GeneralCallbackResult){
        console.log("recorderOnError")
        console.log(res)
        this._errorDispatcher(res.errMsg)
        this.cancel()
    }

    /**
     * Base64.DEFAULT breaks long output into lines, so listeners may receive strings that contain
     * newline characters.
     */
    private val _recorderOnFrameRecorded = fun(frameBuffer: ByteArray){
        if (this._isRecording) {
            val str = Base64.encodeToString(frameBuffer, Base64.DEFAULT)
            for (callback in this._onFrameRecordedCallback) {
                callback(str)
            }
        }
    }

    /**
     * Wires the recorder's four events once per instance, so every later start() reuses the same
     * handlers.
     */
    init {
        this._createSPXSpeech()
        this._recorderManager.onStartCallback = this._recorderOnStart
        this._recorderManager.onErrorCallback = this._recorderOnError
        this._recorderManager.onStopCallback = this._recorderOnStop
        this._recorderManager.onFrameRecordedCallback = this._recorderOnFrameRecorded
    }

    private var _creating = false;

    private fun _createSPXSpeech() {
        if (this._creating) {
            return;
        }
        this._creating = true;
    }

    /**
     * When called while recording, the cancel also sets _isCancel, so a later session-stopped
     * event reports a cancel rather than a stop.
     */
    private fun _errorDispatcher(errMsg: String) {
        val result: GeneralCallbackResult = GeneralCallbackResultImpl(errMsg);
        for (callback in this._onErrorCallback) {
            callback(result)
        }
        this.cancel();
    }

    override fun cancel(): Unit {
        this._stop(true)
    }

    /**
     * Replaces the arrays instead of emptying them, so a dispatch loop already running keeps the
     * listeners it started with.
     */
    override fun offAll(): Unit {
        this._onFrameRecordedCallback = UTSArray<(res: String) -> Unit>();
        this._onStopCallback = UTSArray<(res: YTOnStopResult) -> Unit>();
        this._onErrorCallback = UTSArray<(res: GeneralCallbackResult) -> Unit>();
        this._onCancelCallback = UTSArray<() -> Unit>();
        this._onStartCallback = UTSArray<(res: YTOnStartResult) -> Unit>()
    }

    /**
     * None of the on* methods checks for duplicates, so a listener registered twice is called
     * twice.
     */
    override fun onCancel(listener: () -> Unit) {
        this._onCancelCallback.push(listener)
    }

    override fun onError(listener: (res: GeneralCallbackResult) -> Unit) {
        this._onErrorCallback.push(listener)
    }

    override fun onFrameRecorded(listener: (str: String) -> Unit) {
        this._onFrameRecordedCallback.push(listener)
    }

    override fun onStart(listener: (res: YTOnStartResult) -> Unit) {
        this._onStartCallback.push(listener)
    }

    override fun onStop(listener: (res: YTOnStopResult) -> Unit) {
        this._onStopCallback.push(listener)
    }

    /**
     * Chooses exactly one outcome: cancel listeners if the last _stop was a cancel; otherwise an
     * error when no recorder result arrived; otherwise stop listeners with the recorder data plus
     * the recognized text. For example, texts ["Good morning.", "How are you?"] give the content
     * "Good morning. How are you?".
     */
    public open fun result() {
        console.log("--onresult--:" + _isCancel)
        if (_isCancel) {
            for (callback in this._onCancelCallback) {
                callback()
            }
        } else if (_recordResult == null) {
            // The cancel() inside _errorDispatcher returns early here because recording has
            // already stopped.
            this._errorDispatcher("录音结果为空")
        } else {
            console.log(_recordResult)
            console.log(_speechTexts)
            val result: YTOnStopResult = OnStopListenerResult(
                _recordResult!!.duration,
                _recordResult!!.fileSize,
                _recordResult!!.tempFilePath,
                _speechTexts.join(" ")
            );
            console.log(result)
            for (callback in this._onStopCallback) {
                callback(result)
            }
        }
    }


    /**
     * Resets per-session state, then closes any previous recognizer and configs before building
     * new ones from the options.
     */
    override fun start(options: YTStartOption) {
        console.log("start")
        if (this._isRecording) {
            return
        }
        this._isRecording = true

        this._recordResult = null;
        this._speechTexts.length = 0;
        console.log(options)
        try {

            // Speech_Region and Speech_Key are used when the options leave region or subscription
            // null.
            val region: String = options.region ?: Speech_Region

            val key = options.subscription ?: Speech_Key

            console.log("region = " + region)
            this._reco?.close()
            this._speechConfig?.close()
            this._audioConfig?.close()
            val speechConfig = SpeechConfig.fromSubscription(key, region)
            this._speechConfig = speechConfig

            // The recorder manager itself is the audio stream, so the recognizer reads the
            // recorder's audio instead of opening its own input.
            val audioConfig = AudioConfig.fromStreamInput(this._recorderManager)
            this._audioConfig = audioConfig

            // The recognition language is fixed to en-US whatever the options hold.
            this._reco = SpeechRecognizer(speechConfig, "en-US", audioConfig)

            // Scores against options.ref on a 0–100 scale down to phoneme level, with prosody
            // scoring turned on.
            val pronunciationAssessmentConfig = PronunciationAssessmentConfig(
                options.ref, PronunciationAssessmentGradingSystem.HundredMark,
                PronunciationAssessmentGranularity.Phoneme)
            pronunciationAssessmentConfig.enableProsodyAssessment()

            pronunciationAssessmentConfig.applyTo(this._reco)

            this._reco?.sessionStarted?.addEventListener({ s, e ->
                console.log("SessionStarted")
            })
            // A session that ends while still recording is treated as a cancel; otherwise results are dispatched
            this._reco?.sessionStopped?.addEventListener({ s, e ->
                console.log("SessionStopped: ")
                if (!this._isRecording) {
                    this.result()
                } else {
                    this._stop(true)
                    this.result()
                }

            })
            this._reco?.recognized?.addEventListener({ s, e ->
                console.log("Recognized")
                // The full service JSON, including the assessment scores, is only logged; only the
                // plain text is kept.
                val pronunciationAssessmentResultJson =
                    e.result.properties.getProperty(PropertyId.SpeechServiceResponse_JsonResult)
                console.log(pronunciationAssessmentResultJson)
                val text = e.result.text
                console.log(text)
                // Only null text is skipped, so an empty phrase still adds a separator in the
                // joined content.
                if (text != null) {
                    this._speechTexts.push(text)
                }
            })
            console.log("recorderManager.start")
            this._recorderManager.start()
            console.log("startContinuousRecognitionAsync")
            this._reco?.startContinuousRecognitionAsync()
        } catch (e:Throwable) {
            console.log("启动评测失败: " + e)
            this._errorDispatcher("启动评测失败: " + e)
            this._isRecording = false
        }
    }

    /**
     * Ends without cancelling, so the session-stopped event leads to stop listeners if the
     * recorder delivered its result.
     */
    override fun stop(): Unit {
        this._stop(false)
    }
}
