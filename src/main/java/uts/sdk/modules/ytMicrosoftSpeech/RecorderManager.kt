/*
 * Records the microphone two ways at once: a MediaRecorder writes an AAC file, while an
 * AudioRecord supplies 16-bit PCM that the speech SDK pulls through read. start opens both
 * recorders, stop and cancel release them, and close releases them when the SDK stops pulling. The
 * isRecording flag gates these calls, so start is ignored while recording and stop or cancel do
 * nothing otherwise. Start, stop and cancel report failures through onErrorCallback.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback

import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

import java.io.File

open class RecorderManager : PullAudioInputStreamCallback() {
	open var onStartCallback: (() -> Unit)? = null
	open var onStopCallback: ((res: YTRecorderManagerOnStopListenerResult) -> Unit)? = null
	open var onErrorCallback: ((err: GeneralCallbackResult) -> Unit)? = null
	/**
	 * Called from read with the whole byte array the SDK passed in, even when fewer bytes were
	 * filled.
	 */
	open var onFrameRecordedCallback: ((buffer: ByteArray) -> Unit)? = null
	// MediaRecorder实例
	private var mediaRecorder: MediaRecorder? = null
	/**
	 * Source of the PCM handed out by read; the stop, cancel and close paths release it and set it
	 * back to null.
	 */
	private var audioRecord: AudioRecord? = null
	// 临时文件路径
	private var tempFilePath = ""
	// 输出文件
	private var outputFile: File? = null
	// 录音开始时间
	private var startTime: Long = 0
	// 声道数
	private var numberOfChannels: Int = 1
	// 编码码率
	private var encodeBitRate: Int = 64000
	// 音频采样率
	private var AUDIO_SAMPLE_RATE: Int = 16000
	// 音频通道
	private var AUDIO_CHANNEL: Int = AudioFormat.CHANNEL_IN_MONO
	// 音频编码
	private var AUDIO_ENCODING: Int = AudioFormat.ENCODING_PCM_16BIT
	// 音频帧缓冲区大小
	private var frameBufferSize: Int = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING)
	// 音频输入源
	private var AUDIO_INPUT: Int = MediaRecorder.AudioSource.MIC
	// 当前录音状态
	private var isRecording: Boolean = false

	/**
	 * 错误分发
	 */
	private fun errorDispatcher(errMsg: String) {
		// Errors are dropped when no error callback is set.
		onErrorCallback?.let {
			val errReason = GeneralCallbackResultImpl(errMsg)
			it(errReason)
		}
	}

	/**
	 * 开始音频流处理线程
	 */
	private fun startFrameRecordingThread() {
		Thread {
			val buffer = ByteArray(frameBufferSize)

			while (isRecording && audioRecord != null) {
				try {
					audioRecord?.read(buffer, 0, buffer.size)

					// 避免CPU占用过高
					Thread.sleep(10)
				} catch (e: Throwable) {
					errorDispatcher("音频流处理错误: ${e.message}")
				}
			}
		}.start()
	}

	/**
	 * 取消录音
	 */
	open fun cancel() {
		// Unlike stop, cancel fires no stop callback and deletes the recorded file.
		if (!isRecording) {
			return
		}

		try {
			isRecording = false

			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}

			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			// 删除临时文件
			if (outputFile?.exists() != null) {
				outputFile?.delete()
			}
		} catch (e: Throwable) {
			errorDispatcher("取消录音失败: ${e.message}")
		}
	}

	/**
	 * 完成读取 (回调)
	 */
	override fun close() {
		// Invoked by the speech SDK when it stops pulling audio; it releases both recorders like
		// stop but reports no result and keeps the file.
		isRecording = false
		mediaRecorder?.let {
			it.stop()
			it.release()
			mediaRecorder = null
		}

		audioRecord?.let {
			it.stop()
			it.release()
			audioRecord = null
		}
	}

	/**
	 * 读取音频 (回调)
	 */
	override fun read(bytes: ByteArray): Int {
		// Returns what AudioRecord.read returns, or 0 when no recorder exists or reading throws;
		// exceptions are only logged.
		audioRecord?.let {
			try {
				val bytesRead = it.read(bytes, 0, bytes.size)

				// 当读取到有效数据时调用回调
				if (bytesRead > 0 && bytesRead !== AudioRecord.ERROR_INVALID_OPERATION && onFrameRecordedCallback != null) {
					onFrameRecordedCallback?.let {
						it(bytes)
					}
				}
				return bytesRead
			} catch(err: Exception) {
				console.log(err)
			}
		}

		return 0
	}

	/**
	 * 开始录音
	 */
	open fun start() {
		try {
			if (isRecording) {
				return
			}
			// appContext must be set, or the !! throws and the catch below reports a start
			// failure.
			val cacheDir = UTSAndroid.appContext!!.getExternalFilesDir(null)
			// Every recording reuses this file name, so a new start replaces the previous
			// recording.
			outputFile = File(cacheDir, "recording.aac") // 输出文件

			outputFile?.absolutePath?.let {
				tempFilePath = it
			}

			if(outputFile?.exists() != null) {
				outputFile?.delete()
			}

			mediaRecorder = MediaRecorder()
			mediaRecorder?.setAudioSource(AUDIO_INPUT)
			mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
			mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
			mediaRecorder?.setAudioSamplingRate(AUDIO_SAMPLE_RATE)
			mediaRecorder?.setAudioEncodingBitRate(encodeBitRate)
			mediaRecorder?.setAudioChannels(numberOfChannels)
			mediaRecorder?.setOutputFile(tempFilePath)

			mediaRecorder?.prepare()

			val channelConfig = if (numberOfChannels === 2) 12 else 16

			// The buffer is never smaller than 8192 bytes: a minimum of 1280 still gives 8192, and
			// a negative error code from getMinBufferSize also yields 8192.
			frameBufferSize = Math.max(AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, channelConfig, AUDIO_FORMAT), 8192).toInt()

			// AudioRecord录音器, 用于获取录音帧
			audioRecord = AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, channelConfig, AUDIO_FORMAT, frameBufferSize)

			console.log("mediaRecorder?.start")

			// isRecording becomes true only after both recorders have started, which lets the
			// catch tell a partial start from a full one.
			mediaRecorder?.start()
			audioRecord?.startRecording()
			isRecording = true
			startTime = System.currentTimeMillis()

			// 触发开始回调
			onStartCallback!!()
		} catch(error: Throwable) {
			// Cleanup runs only when the failure happened before isRecording became true.
			if (!isRecording) {
				try {
					mediaRecorder?.stop()
				} catch (e: Throwable) {
				}
				mediaRecorder?.release()
				mediaRecorder = null
				audioRecord?.release()
				audioRecord = null
			}
			errorDispatcher("录音启动失败: ${error}")
		}
	}

	/**
	 * 停止录音
	 */
	open fun stop() {
		if (!isRecording) {
			return;
		}

		try {
			// 停止录音
			isRecording = false

			mediaRecorder?.let {
				it.stop()
				it.release()
				mediaRecorder = null
			}
			audioRecord?.let {
				it.stop()
				it.release()
				audioRecord = null
			}

			// Elapsed ms since start; for example, startTime 1000 and a current time of 4500 give
			// 3500.
			val duration = System.currentTimeMillis() - startTime
			// 获取文件大小
			val fileSize = outputFile?.length() ?: 0L
			// 创建结果对象
			val result: YTRecorderManagerOnStopListenerResult = YTRecorderManagerOnStopListenerResult(
				duration,
				fileSize,
				tempFilePath
			)

			// 触发停止回调
			onStopCallback!!(result)
		} catch (e: Throwable) {
			// 处理停止录音时的异常
			errorDispatcher("录音停止失败: ${e.message}")
		}
	}
}
