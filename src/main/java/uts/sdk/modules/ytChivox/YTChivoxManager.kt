package uts.sdk.modules.ytChivox

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import com.chivox.AIEngine

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

private const val SAMPLE_RATE = 16000

/**
 * Chivox scoring for a script page. start opens an engine session of the option's core type against
 * its reference, records the microphone (16 kHz mono 16-bit PCM) into a WAV file and feeds the
 * engine as it goes; stop ends the session and the engine's result reaches the stop listener;
 * cancel drops it. A recording with a duration stops by itself after it. One listener per event;
 * results and errors of the engine come on the main thread.
 */
open class YTChivoxManager {
    private val handler = Handler(Looper.getMainLooper())
    private var engine: Long = 0
    private var onStartListener: ((result: YTChivoxManagerOnStartListenerResult) -> Unit)? = null
    private var onStopListener: ((result: YTChivoxManagerOnStopListenerResult) -> Unit)? = null
    private var onErrorListener: ((result: GeneralCallbackResult) -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    @Volatile
    private var isRecording = false
    @Volatile
    private var isCancel = false
    private var wavFile: File? = null
    private var recordThread: Thread? = null
    private var startTime: Long = 0
    private var duration: Long = 0
    private val autoStop = Runnable { stop() }

    /**
     * The engine answers each session with JSON; a message with "result" is the score, one with
     * "error" a failure, others (e.g. voice activity) are not for the page.
     */
    private val engineCallback = AIEngine.aiengine_callback { _, type, data, size ->
        if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
            val json = String(data, 0, size, StandardCharsets.UTF_8)
            handler.post { onEngineMessage(json) }
        }
        0
    }

    /**
     * Creates the engine on first use; false when it cannot be made.
     */
    open fun isAvailable(): Boolean {
        if (engine == 0L) {
            engine = AIEngine.aiengine_new(JSONObject().toString(), UTSAndroid.getAppContext())
        }
        return engine != 0L
    }

    @Throws(IOException::class)
    open fun start(option: YTChivoxManagerStartOption) {
        if (isRecording) {
            dispatchError("start failed: already recording")
            return
        }
        // let the previous recording finish its loop and close its file first
        recordThread?.join()
        if (!isAvailable()) {
            dispatchError("start failed: engine not ready")
            return
        }
        val context = UTSAndroid.getAppContext()!!
        val file = File(context.cacheDir, "chivox.wav")
        val out = RandomAccessFile(file, "rw")
        out.setLength(0)
        // room for the WAV header, written when the recording ends
        out.write(ByteArray(44))
        val id = ByteArray(64)
        if (AIEngine.aiengine_start(engine, param(option), id, engineCallback, context) != 0) {
            out.close()
            dispatchError("start failed: the engine refused the session")
            return
        }
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 8192)
        val record: AudioRecord
        try {
            record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            record.startRecording()
        } catch (e: RuntimeException) {
            AIEngine.aiengine_cancel(engine)
            out.close()
            dispatchError("start failed: microphone unavailable, $e")
            return
        }
        wavFile = file
        isCancel = false
        isRecording = true
        startTime = System.currentTimeMillis()
        recordThread = Thread { recordAndFeed(record, out, bufferSize) }.also { it.start() }
        option.duration?.let { handler.postDelayed(autoStop, it.toLong()) }
        val tokenId = String(id, StandardCharsets.US_ASCII).trimEnd('\u0000')
        onStartListener?.invoke(YTChivoxManagerOnStartListenerResult(tokenId))
    }

    /**
     * Ends the recording; the engine then scores it.
     */
    open fun stop() {
        if (!isRecording) {
            return
        }
        handler.removeCallbacks(autoStop)
        duration = System.currentTimeMillis() - startTime
        isRecording = false
    }

    /**
     * Ends the recording without a score.
     */
    open fun cancel() {
        if (!isRecording) {
            return
        }
        handler.removeCallbacks(autoStop)
        isCancel = true
        isRecording = false
    }

    open fun onStart(listener: (result: YTChivoxManagerOnStartListenerResult) -> Unit) {
        onStartListener = listener
    }

    open fun offStart() {
        onStartListener = null
    }

    open fun onStop(listener: (result: YTChivoxManagerOnStopListenerResult) -> Unit) {
        onStopListener = listener
    }

    open fun offStop() {
        onStopListener = null
    }

    open fun onError(listener: (result: GeneralCallbackResult) -> Unit) {
        onErrorListener = listener
    }

    open fun offError() {
        onErrorListener = null
    }

    open fun onCancel(listener: () -> Unit) {
        onCancelListener = listener
    }

    open fun offCancel() {
        onCancelListener = null
    }

    /**
     * The engine's session parameters: the user, the audio format and the request. Answers (and key
     * words) of an open question go in as {"lm":[{"text":..}],"key":[{"text":..}]}, else ref as the
     * plain reference text.
     */
    private fun param(option: YTChivoxManagerStartOption): String {
        val request = JSONObject().put("coreType", option.coreType)
        val answers = option.answers
        val kwords = option.kwords
        if (!answers.isNullOrEmpty() || !kwords.isNullOrEmpty()) {
            val lm = JSONArray()
            answers?.forEach { lm.put(JSONObject().put("text", it.text)) }
            val key = JSONArray()
            kwords?.forEach { key.put(JSONObject().put("text", it)) }
            request.put("refText", JSONObject().put("lm", lm).put("key", key))
        } else if (option.ref != null) {
            request.put("refText", option.ref)
        }
        return JSONObject()
            .put("app", JSONObject().put("userId", option.userId))
            .put("audio", JSONObject()
                .put("audioType", "pcm")
                .put("sampleRate", SAMPLE_RATE)
                .put("sampleBytes", 2)
                .put("channel", 1))
            .put("request", request)
            .toString()
    }

    /**
     * Runs on its own thread while recording: feeds the engine and writes the WAV file, then ends or
     * drops the session.
     */
    private fun recordAndFeed(record: AudioRecord, out: RandomAccessFile, bufferSize: Int) {
        val buffer = ByteArray(bufferSize)
        var failed: String? = null
        try {
            while (isRecording) {
                val read = record.read(buffer, 0, buffer.size)
                if (read < 0) {
                    failed = "recording failed: $read"
                    break
                }
                if (read > 0) {
                    AIEngine.aiengine_feed(engine, buffer, read)
                    out.write(buffer, 0, read)
                }
            }
            writeWavHeader(out)
        } catch (e: IOException) {
            failed = "recording failed: $e"
        } finally {
            record.stop()
            record.release()
            try {
                out.close()
            } catch (e: IOException) {
                console.error("close failed", e)
            }
        }
        if (failed != null || isCancel) {
            isRecording = false
            handler.removeCallbacks(autoStop)
            AIEngine.aiengine_cancel(engine)
            handler.post {
                if (failed != null) dispatchError(failed) else onCancelListener?.invoke()
            }
        } else {
            AIEngine.aiengine_stop(engine)
        }
    }

    private fun onEngineMessage(json: String) {
        val message = try {
            JSONObject(json)
        } catch (e: Exception) {
            null
        }
        if (message == null || message.has("error")) {
            dispatchError("score failed: " + (message?.optString("error") ?: json))
        } else if (message.has("result")) {
            onStopListener?.invoke(YTChivoxManagerOnStopListenerResult(json, wavFile?.absolutePath ?: "", duration))
        }
    }

    private fun writeWavHeader(out: RandomAccessFile) {
        val dataLength = (out.length() - 44).toInt()
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + dataLength)
            .put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1.toShort()).putShort(1.toShort())
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
            .putShort(2.toShort()).putShort(16.toShort())
            .put("data".toByteArray()).putInt(dataLength)
        out.seek(0)
        out.write(header.array())
    }

    private fun dispatchError(errMsg: String) {
        onErrorListener?.invoke(GeneralCallbackResult(errMsg))
    }
}
