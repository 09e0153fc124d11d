/*
 * Records microphone audio to an AAC file and reports its lifecycle through five listener lists:
 * start, stop, error, cancel and frame. start builds and starts MediaRecorder, and also an
 * AudioRecord when frame listeners exist, then schedules autoStop on the main handler. stop,
 * cancel, the timer and a failed start all end in release, which clears isRecording and
 * frameRecord; the reader thread watches both to end itself. Only one recording runs at a time: a
 * start while recording only reports an error.
 */
package uts.sdk.modules.ytRecorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Base64

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

import java.io.File

/**
 * The recorder a script page drives through YTRecorderManagerByJsProxy. MediaRecorder writes the AAC
 * file (recorder.aac in the external files dir); when frame listeners are registered at start,
 * AudioRecord reads the microphone's PCM beside it and hands it on frame by frame. A recording stops
 * by itself after its duration. Frames and the timed stop come on the main thread, the other events
 * on the caller's.
 */
open class YTRecorderManager {
    /**
     * The autoStop timer and every frame dispatch run through this main-thread handler, so frame
     * listeners never run on the reader thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val onStartListeners = UTSArray<(res: YTRecorderManagerOnStartListenerResult) -> Unit>()
    private val onStopListeners = UTSArray<(res: YTRecorderManagerOnStopListenerResult) -> Unit>()
    private val onErrorListeners = UTSArray<(res: GeneralCallbackResult) -> Unit>()
    private val onCancelListeners = UTSArray<(res: GeneralCallbackResult) -> Unit>()
    private val onFrameRecordedListeners = UTSArray<(res: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit>()
    private var mediaRecorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime: Long = 0
    /**
     * Volatile because the reader thread polls it; start sets it true only after both recorders
     * started, and release sets it false first.
     */
    @Volatile
    private var isRecording = false
    /**
     * The AudioRecord the current reader thread owns; release nulls it, and a reader whose record
     * is no longer this one exits even if a newer recording has set isRecording true again.
     */
    @Volatile
    private var frameRecord: AudioRecord? = null
    /**
     * One Runnable instance, so release can cancel the pending timer; otherwise a timer left from
     * an earlier recording could stop the next one early.
     */
    private val autoStop = Runnable { stop() }

    open fun start(options: YTRecorderManagerStartOption?) {
        if (isRecording) {
            dispatchError("start failed: already recording")
            return
        }
        // Numbers are truncated: a duration of 1500.9 becomes 1500 ms.
        val duration = options?.duration?.toLong() ?: 60000L
        val encodeBitRate = options?.encodeBitRate?.toInt() ?: 48000
        val numberOfChannels = options?.numberOfChannels?.toInt() ?: 1
        val sampleRate = options?.sampleRate?.toInt() ?: 16000
        var record: AudioRecord? = null
        try {
            val file = File(UTSAndroid.getAppContext()!!.getExternalFilesDir(null), "recorder.aac")
            // Every recording uses the same file name, so a path handed to stop listeners stays
            // valid only until the next start deletes it.
            file.delete()
            // Set before anything can throw, so the catch below can delete a partial file.
            outputFile = file
            val recorder = MediaRecorder()
            mediaRecorder = recorder
            // MediaRecorder needs this order, source, then output format, then encoder and its
            // parameters and file, before prepare and start, or it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioSamplingRate(sampleRate)
            recorder.setAudioEncodingBitRate(encodeBitRate)
            recorder.setAudioChannels(numberOfChannels)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            // Only a count of exactly 2 reads stereo PCM; any other count reads mono.
            val channelConfig = if (numberOfChannels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
            // At least 8192 bytes: at the default 16000 Hz mono 16-bit, 32000 bytes per second, a
            // full buffer holds 256 ms of audio.
            val bufferSize = maxOf(AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT), 8192)
            // Frame listeners registered after start get no frames for this recording.
            if (onFrameRecordedListeners.size > 0) {
                record = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
                record.startRecording()
            }
            // Set before readFrames so the reader thread's loop condition already holds.
            isRecording = true
            startTime = System.currentTimeMillis()
            if (record != null) {
                readFrames(record, bufferSize)
            }
            handler.postDelayed(autoStop, duration)
        } catch (e: Throwable) {
            console.error("start failed", e)
            // The record is freed directly because frameRecord may not point to it yet.
            record?.release()
            release()
            outputFile?.delete()
            dispatchError("start failed: $e")
            return
        }
        // Start listeners run outside the try, so an exception a listener throws reaches the
        // caller instead of being reported as a start failure.
        val result = YTRecorderManagerOnStartListenerResult()
        for (listener in onStartListeners.toList()) {
            listener(result)
        }
    }

    open fun stop() {
        if (!isRecording) {
            return
        }
        // Measured before release, so teardown time is not counted.
        val duration = System.currentTimeMillis() - startTime
        if (!release()) {
            dispatchError("stop failed: nothing was recorded")
            return
        }
        val file = outputFile!!
        val result = YTRecorderManagerOnStopListenerResult(duration, file.length(), file.absolutePath)
        // Iterates a copy, so a listener may call onStop or offStop during dispatch without
        // disturbing the loop; every dispatch here works the same way.
        for (listener in onStopListeners.toList()) {
            listener(result)
        }
    }

    /**
     * Ends the recording and drops its file.
     */
    open fun cancel() {
        if (!isRecording) {
            return
        }
        // The result is ignored: cancel listeners hear of the cancel either way.
        release()
        outputFile?.delete()
        val result = GeneralCallbackResult("cancel")
        for (listener in onCancelListeners.toList()) {
            listener(result)
        }
    }

    open fun onStart(listener: (res: YTRecorderManagerOnStartListenerResult) -> Unit) {
        onStartListeners.push(listener)
    }

    open fun offStart(listener: (res: YTRecorderManagerOnStartListenerResult) -> Unit) {
        onStartListeners.remove(listener)
    }

    open fun onStop(listener: (res: YTRecorderManagerOnStopListenerResult) -> Unit) {
        onStopListeners.push(listener)
    }

    open fun offStop(listener: (res: YTRecorderManagerOnStopListenerResult) -> Unit) {
        onStopListeners.remove(listener)
    }

    open fun onError(listener: (res: GeneralCallbackResult) -> Unit) {
        onErrorListeners.push(listener)
    }

    open fun offError(listener: (res: GeneralCallbackResult) -> Unit) {
        onErrorListeners.remove(listener)
    }

    open fun onCancel(listener: (res: GeneralCallbackResult) -> Unit) {
        onCancelListeners.push(listener)
    }

    open fun offCancel(listener: (res: GeneralCallbackResult) -> Unit) {
        onCancelListeners.remove(listener)
    }

    open fun onFrameRecorded(listener: (res: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit) {
        onFrameRecordedListeners.push(listener)
    }

    open fun offFrameRecorded(listener: (res: YTRecorderManagerOnFrameRecordedListenerResult) -> Unit) {
        onFrameRecordedListeners.remove(listener)
    }

    /**
     * Drops every listener.
     */
    open fun off() {
        onStartListeners.clear()
        onStopListeners.clear()
        onErrorListeners.clear()
        onCancelListeners.clear()
        onFrameRecordedListeners.clear()
    }

    /**
     * Stops the recorders; false when MediaRecorder had nothing to save (stopped too early).
     * The frame thread sees its recording end and lets its AudioRecord go itself.
     */
    private fun release(): Boolean {
        isRecording = false
        frameRecord = null
        // Removing the timer here covers every path: stop, cancel, failed start and the timer
        // itself.
        handler.removeCallbacks(autoStop)
        val recorder = mediaRecorder ?: return false
        mediaRecorder = null
        // MediaRecorder.stop throws RuntimeException when nothing was recorded; finally frees it
        // either way, and because mediaRecorder is already null, a second release returns false.
        return try {
            recorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            recorder.release()
        }
    }

    /**
     * Reads PCM frames while recording and posts each, as Base64, to the frame listeners.
     */
    private fun readFrames(record: AudioRecord, bufferSize: Int) {
        frameRecord = record
        Thread {
            val buffer = ByteArray(bufferSize)
            // A read in progress finishes before this check, so one more frame may come after the
            // recording stopped.
            while (isRecording && frameRecord === record) {
                val read = record.read(buffer, 0, buffer.size)
                // Negative counts are AudioRecord error codes; zero-byte reads post nothing.
                if (read < 0) {
                    break
                }
                if (read > 0) {
                    // frameRecord changing during the blocking read means release ran meanwhile,
                    // so this frame is marked last; a loop that ends on its own condition posts no
                    // frame marked last.
                    val frame = YTRecorderManagerOnFrameRecordedListenerResult(
                        Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP), frameRecord !== record)
                    // The Base64 text is built on this thread before posting, so the buffer can be
                    // refilled by the next read.
                    handler.post {
                        for (listener in onFrameRecordedListeners.toList()) {
                            listener(frame)
                        }
                    }
                }
            }
            record.stop()
            record.release()
        }.start()
    }

    private fun dispatchError(errMsg: String) {
        val result = GeneralCallbackResult(errMsg)
        for (listener in onErrorListeners.toList()) {
            listener(result)
        }
    }
}
