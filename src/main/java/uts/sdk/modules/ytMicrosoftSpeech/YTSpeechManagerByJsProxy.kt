/*
 * Adapts a YTSpeechManager for calls coming from JavaScript, with each ByJs method forwarding to
 * the matching method on the wrapped instance. Listener registrations wrap a UTSCallback in a
 * typed Kotlin lambda that invokes the callback with the event payload. The lambda is cached on
 * the callback so repeat registrations pass an identical function. startByJs first converts the
 * JSON-shaped option object into a YTStartOption, while stop, cancel and offAll forward with no
 * arguments.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import io.dcloud.uts.UTSCallback

open class YTSpeechManagerByJsProxy(ins: YTSpeechManager) {
    var __instance: YTSpeechManager;

    // The wrapper is stored in fnJS so the same JS callback maps to the same function
    fun onStartByJs(listener: UTSCallback) {
        this.__instance.onStart((if (listener.fnJS != null) {
            listener.fnJS
        } else {
            // The lambda is built only on the first registration, and it passes the event payload
            // unchanged as the callback's single argument.
            listener.fnJS = { result: YTOnStartResult ->
                listener.invoke(result)
            }
            listener.fnJS
        }) as (result: YTOnStartResult) -> Unit)
    }

    fun onStopByJs(listener: UTSCallback) {
        this.__instance.onStop((if (listener.fnJS != null) {
            listener.fnJS
        } else {
            listener.fnJS = { result: YTOnStopResult ->
                listener.invoke(result)
            }
            listener.fnJS
        }) as (result: YTOnStopResult) -> Unit)
    }

    fun onFrameRecordedByJs(listener: UTSCallback) {
        this.__instance.onFrameRecorded((if (listener.fnJS != null) {
            listener.fnJS
        } else {
            listener.fnJS = { frameBufferBase64: String ->
                listener.invoke(frameBufferBase64)
            }
            listener.fnJS
        }) as (frameBufferBase64: String) -> Unit)
    }

    fun onErrorByJs(listener: UTSCallback) {
        this.__instance.onError((if (listener.fnJS != null) {
            listener.fnJS
        } else {
            listener.fnJS = { result: GeneralCallbackResult ->
                listener.invoke(result)
            }
            listener.fnJS
        }) as (result: GeneralCallbackResult) -> Unit)
    }

    fun onCancelByJs(listener: UTSCallback) {
        this.__instance.onCancel((if (listener.fnJS != null) {
            listener.fnJS
        } else {
            // Cancel carries no payload, so the callback is invoked with no arguments.
            listener.fnJS = {
                listener.invoke()
            }
            listener.fnJS
        }) as () -> Unit)
    }

    fun startByJs(options: YTStartOptionJSONObject) {
        // Reading ref throws if the JSON object never set it, because that property is lateinit,
        // while subscription and region stay null when absent.
        this.__instance.start(YTStartOption(ref = options.ref, subscription = options.subscription, region = options.region))
    }

    fun stopByJs() {
        this.__instance.stop()
    }

    fun cancelByJs() {
        this.__instance.cancel()
    }

    fun offAllByJs() {
        this.__instance.offAll()
    }

    init {
        this.__instance = ins
    }
}
