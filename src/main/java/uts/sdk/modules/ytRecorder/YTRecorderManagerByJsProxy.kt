/*
 * Wraps a YTRecorderManager so that JS callers, which pass UTSCallback objects and plain JSON
 * option objects, can reach the native recorder. Each on and off method attaches a typed Kotlin
 * function to the callback's fnJS field the first time it sees that callback, then forwards that
 * function object to the wrapped manager. A later call with the same UTSCallback reuses what fnJS
 * already holds, so on and off pass the same function instance. start converts the JSON options
 * into a YTRecorderManagerStartOption, and stop, cancel and off forward directly.
 */
package uts.sdk.modules.ytRecorder

import io.dcloud.uts.UTSCallback

/**
 * YTRecorderManager Proxy
 * 让 JS 引用时，能调用到真正的res
 */
public open class YTRecorderManagerByJsProxy(ins: YTRecorderManager){
    /**
     * Every method delegates to whatever this property holds at call time, so replacing it
     * redirects all later calls.
     */
    public var __instance: YTRecorderManager = ins;

	
	/**
	* 取消监听录音中断事件
	*/
	public open fun offCancelByJs(listener : UTSCallback) {
		// The wrapper is built only when fnJS is empty, so the matching on call and off call for
		// one UTSCallback both pass the same function object to the manager.
		if(listener.fnJS == null){
			listener.fnJS = fun(res : GeneralCallbackResult) { listener(res) };
		}
		// fnJS is untyped, so it is cast back to the listener shape that offCancel accepts.
		__instance.offCancel(listener.fnJS as (res : GeneralCallbackResult) -> Unit);
	}
	
	
	/**
	* 取消监听录音错误事件。
	*/
	public open fun offErrorByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : GeneralCallbackResult) { listener(res) };
		}
		__instance.offError(listener.fnJS as (res : GeneralCallbackResult) -> Unit);
	}
	
	
	/**
	* 取消监听已录制完指定帧大小的文件事件。如果帧大小设置不合理，该事件可能不会抛出。
	*/
	public open fun offFrameRecordedByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			// Frame events carry a YTRecorderManagerOnFrameRecordedListenerResult rather than the
			// GeneralCallbackResult used by cancel and error.
			listener.fnJS = fun(res : YTRecorderManagerOnFrameRecordedListenerResult) { listener(res) };
		}
		__instance.offFrameRecorded(listener.fnJS as (res : YTRecorderManagerOnFrameRecordedListenerResult) -> Unit);
	}
	
	
	/**
	* 取消监听录音开始事件
	*/
	public open fun offStartByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : YTRecorderManagerOnStartListenerResult) { listener(res) };
		}
		__instance.offStart(listener.fnJS as (res : YTRecorderManagerOnStartListenerResult) -> Unit);
	}
	
	
	/**
	* 取消监听录音结束事件
	*/
	public open fun offStopByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : YTRecorderManagerOnStopListenerResult) { listener(res) };
		}
		__instance.offStop(listener.fnJS as (res : YTRecorderManagerOnStopListenerResult) -> Unit);
	}
	
	
	/**
	* 监听录音中断事件
	*/
	public open fun onCancelByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : GeneralCallbackResult) { listener(res) };
		}
		__instance.onCancel(listener.fnJS as (res : GeneralCallbackResult) -> Unit);
	}
	
	
	/**
	* 监听录音错误事件。
	*/
	public open fun onErrorByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : GeneralCallbackResult) { listener(res) };
		}
		__instance.onError(listener.fnJS as (res : GeneralCallbackResult) -> Unit);
	}
	
	
	/**
	* 监听已录制完指定帧大小的文件事件。如果帧大小设置不合理，该事件可能不会回调。
	*/
	public open fun onFrameRecordedByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : YTRecorderManagerOnFrameRecordedListenerResult) { listener(res) };
		}
		__instance.onFrameRecorded(listener.fnJS as (res : YTRecorderManagerOnFrameRecordedListenerResult) -> Unit);
	}
	
	
	/**
	* 监听录音开始事件
	*/
	public open fun onStartByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : YTRecorderManagerOnStartListenerResult) { listener(res) };
		}
		__instance.onStart(listener.fnJS as (res : YTRecorderManagerOnStartListenerResult) -> Unit);
	}
	
	
	/**
	* 监听录音结束事件
	*/
	public open fun onStopByJs(listener : UTSCallback) {
		if(listener.fnJS == null){
			listener.fnJS = fun(res : YTRecorderManagerOnStopListenerResult) { listener(res) };
		}
		__instance.onStop(listener.fnJS as (res : YTRecorderManagerOnStopListenerResult) -> Unit);
	}
	
	
	/**
	* 开始录音
	*/
	public open fun startByJs(options : YTRecorderManagerStartOptionJSONObject?) {
		// A null options object passes null straight to start. Otherwise only duration,
		// encodeBitRate, numberOfChannels and sampleRate are copied, positionally and in that
		// order, and any other field is dropped.
		__instance.start(if (options != null) YTRecorderManagerStartOption(options.duration, options.encodeBitRate, options.numberOfChannels, options.sampleRate) else null);
	}
	
	
	/**
	* 停止录音
	*/
	public open fun stopByJs() {
		__instance.stop();
	}
	
	
	/**
	* 取消录音
	*/
	public open fun cancelByJs() {
		__instance.cancel();
	}
	
	
	/**
	* 取消监听录音相关事件。
	*/
	public open fun offByJs() {
		// Takes no listener, unlike the per-event off methods, and forwards the bare off() call.
		__instance.off();
	}
}
