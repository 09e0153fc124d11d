/*
 * Exposes a YTChivoxManager to JavaScript by forwarding every call to the wrapped instance in
 * __instance. startByJs copies the JSON option fields into a YTChivoxManagerStartOption. Each
 * on...ByJs method turns a UTSCallback into a typed Kotlin function and registers it, and each
 * off...ByJs method unregisters that listener kind.
 */
package uts.sdk.modules.ytChivox

import io.dcloud.uts.UTSCallback

import java.io.IOException

/**
 * 供 JS 调用的 YTChivoxManager 代理
 */
open class YTChivoxManagerByJsProxy(ins: YTChivoxManager) {
	open var __instance: YTChivoxManager = ins
	
	@Throws(IOException::class)
	open fun startByJs(options: YTChivoxManagerStartOptionJSONObject){
		__instance.start(YTChivoxManagerStartOption(options.userId, options.coreType,
			options.duration, options.answers, options.ref, options.kwords))
	}
	open fun stopByJs(){
		__instance.stop()
	}
	open fun cancelByJs(){
		__instance.cancel()
	}
	open fun isAvailableByJs():Boolean {
		return __instance.isAvailable()
	}
	open fun onStartByJs(listener: UTSCallback) {
		// 首次调用时包装 JS 回调并缓存到 fnJS
		__instance.onStart((listener.fnJS ?: run {
			// The wrapper is cached in fnJS, so registering the same UTSCallback again reuses the
			// same function instead of building a new one; a cached fnJS must already have this
			// listener's signature or the cast below fails.
			listener.fnJS = fun(result: YTChivoxManagerOnStartListenerResult) {
				listener.invoke(result)
			}
			listener.fnJS
		}) as (result: YTChivoxManagerOnStartListenerResult) -> Unit)
	}
	open fun offStartByJs() {
		__instance.offStart()
	}
	open fun onStopByJs(listener: UTSCallback) {
		__instance.onStop((listener.fnJS ?: run {
			listener.fnJS = fun(result: YTChivoxManagerOnStopListenerResult) {
				listener.invoke(result)
			}
			listener.fnJS
		}) as (result: YTChivoxManagerOnStopListenerResult) -> Unit)
	}
	open fun offStopByJs() {
		__instance.offStop()
	}
	open fun onErrorByJs(listener: UTSCallback) {
		__instance.onError((listener.fnJS ?: run {
			listener.fnJS = fun(result: GeneralCallbackResult) {
				listener.invoke(result)
			}
			listener.fnJS
		}) as (result: GeneralCallbackResult) -> Unit)
	}
	open fun offErrorByJs() {
		__instance.offError()
	}
	open fun onCancelByJs(listener: UTSCallback) {
		__instance.onCancel((listener.fnJS ?: run {
			// Cancel listeners receive no result, so this wrapper invokes the callback with no
			// arguments.
			listener.fnJS = fun() {
				listener.invoke()
			}
			listener.fnJS
		}) as () -> Unit)
	}
	open fun offCancelByJs() {
		__instance.offCancel()
	}
}
