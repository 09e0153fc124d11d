/*
 * Records microphone audio to a PCM file through a shared AudioRecorder and, in the scoring
 * variants, streams each captured chunk into the scoring engine through RecordCSUtils. create must
 * run before start, because start uses mRecorder and mContext without checking them. Then start,
 * then stop or cancel, with onDestroy releasing the recorder. Each start deletes any earlier
 * outfile.pcm at its path first. The callback field turns type 1 engine results into a
 * VoiceReogResultEvent posted on EventBus.
 */
package com.lormetix.client.baiduvoice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.chivox.AIEngine;
import com.chivox.core.CoreType;
import com.chivox.cube.pattern.RefText;
import com.client.ytkorean.library_base.constants.Constants;
import com.lormetix.client.eventbus.VoiceReogResultEvent;
import com.lormetix.client.utils.RecordCSUtils;
import com.lormetix.client.utils.audioRecord.AudioRecorder;
import com.lormetix.client.utils.audioRecord.RecordStreamListener;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RecogUtils {

    private static final String TAG = "RecogUtils";
    private static MyRecognizer myRecognizer;
    private static boolean mEnableOffline = false;
    private static AudioRecorder mRecorder;
    private static Context mContext;

    /**
     * Stores the context on every call and makes the scoring engine if there is none; the recorder
     * is set up only on the first call.
     */
    public static void create(final Context context, boolean mEnableOffline) {
        mContext = context;
        // made even when a screen set up the recorder alone (create(context)) before
        RecordCSUtils.createEngine(context);
        if (mRecorder != null)
            return;
        mRecorder = AudioRecorder.getInstance();
    }

    /**
     * Unlike the two-argument form, this makes no scoring engine and replaces mRecorder with
     * AudioRecorder.getInstance() on every call.
     */
    public static void create(final Context context) {
        mContext = context;
        mRecorder = AudioRecorder.getInstance();
    }

    /**
     * Records into outfile.pcm under the baiduASR folder on external storage. The recorder starts
     * first, then the engine session starts with callback1, the reference text and vadnumal. The
     * type and duration parameters are not read.
     */
    public static void start(CoreType type, RefText text, long duration, String vadnumal, AIEngine.aiengine_callback callback1){
        String audioDir = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/baiduASR/";
        File fileFolder = new File(audioDir);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        String audioPath = audioDir + "outfile.pcm";
        File f = new File(audioPath);
        // An earlier take at the same path is deleted before recording starts.
        if (f.exists()) {
            f.delete();
        }
        mRecorder.createDefaultAudio(audioPath);
        mRecorder.startRecord(new RecordStreamListener() {
            @Override
            public void recordOfByte(byte[] data, int begin, int end) {
                // Null or empty chunks are skipped. begin and end are not read, so the whole array
                // is fed.
                if (data != null && data.length > 0) {
                    RecordCSUtils.engineFeed(data);
                }
            }
        });
        RecordCSUtils.startRecord(mContext, callback1, text, vadnumal);
    }

    /**
     * Same flow as the five-argument start, but the folder comes from Constants.c() and both
     * callbacks go to the engine session.
     */
    public static void start(CoreType type, RefText text, long duration, String vadnumal, AIEngine.aiengine_callback callback1, AIEngine.aiengine_callback callback2){
        String audioDir = Constants.c();
        File fileFolder = new File(audioDir);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        String audioPath = audioDir + "outfile.pcm";
        File f = new File(audioPath);
        if (f.exists()) {
            f.delete();
        }
        mRecorder.createDefaultAudio(audioPath);
        mRecorder.startRecord(new RecordStreamListener() {
            @Override
            public void recordOfByte(byte[] data, int begin, int end) {
                if (data != null && data.length > 0) {
                    RecordCSUtils.engineFeed(data);
                }
            }
        });
        RecordCSUtils.startRecord(mContext, callback1, callback2, text, vadnumal);
    }

    /**
     * Only records to the file and hands chunks to the caller's listener. Nothing is fed to the
     * engine and no engine session is started here.
     */
    public static void start(RecordStreamListener listener) {
        String audioDir = Constants.c();
        File fileFolder = new File(audioDir);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        String audioPath = audioDir + "outfile.pcm";
        File f = new File(audioPath);
        if (f.exists()) {
            f.delete();
        }
        mRecorder.createDefaultAudio(audioPath);
        mRecorder.startRecord(listener);
    }


    /**
     * The recorder is null-checked, but the engine stop runs in every case.
     */
    public static void stop() {
        if (mRecorder != null)
            mRecorder.stopRecord();
        RecordCSUtils.stopRecord();
    }

    public static long getRecordDuration(String audioPath) {
        // A null or empty path falls back to outfile.wav in the same folder that the start
        // variants write to.
        if (TextUtils.isEmpty(audioPath)) {
            audioPath = Constants.c() + "outfile" + ".wav";
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(audioPath);
            mp.prepare();
            // MediaPlayer reports the duration in milliseconds.
            return mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
        return 0;
    }

    /**
     * Mirrors stop: the recorder is null-checked and the engine cancel always runs.
     */
    public static void cancel() {
        if (mRecorder != null)
            mRecorder.canel();
        RecordCSUtils.cancelRecord();
    }

    /**
     * mRecorder keeps its reference after release, so a later create(Context, boolean) sees it as
     * set and returns before fetching a new instance.
     */
    public static void onDestroy() {
        if (mRecorder != null)
            mRecorder.release();
        Log.i(TAG, "onDestory");

    }

    static private AIEngine.aiengine_callback callback = new AIEngine.aiengine_callback() {

        /**
         * Receives engine results; type 1 carries the recognition result as JSON.
         */
        public int run(byte[] id, int type, byte[] buffer, int bufferSize) {
            // Every other type is ignored, and the callback returns 0 in all cases.
            if (type == 1) {
                Log.d("AIEngine", "call back token id: " + new String(id));
                // Only the first bufferSize bytes are decoded, using the platform charset, and the
                // result is trimmed.
                String res = new String(buffer, 0, bufferSize).trim();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    Log.i(TAG, "驰生返回结果: " + jsonObject.toString());
                    VoiceReogResultEvent event = new VoiceReogResultEvent();
                    // The event carries the raw string. Parsing only acts as a check, so text that
                    // is not valid JSON is dropped silently.
                    event.setChivoxResult(res);
                    EventBus.getDefault().post(event);
                } catch (JSONException e) {
                }
            }
            return 0;
        }
    };

}
