/*
 * Wraps one speech evaluator in a process-wide singleton that is created on first getInstance and
 * dropped by destroyEvaluator. The constructor sets fixed evaluation parameters, including the
 * file the recording is written to. startTest adds the category, reshapes word-mode text, starts
 * evaluation and forwards each result or error to the caller's listener. getAudioDuration measures
 * that same recording file with MediaPlayer. Each method checks evaluator for null; when creation
 * fails, the calls do nothing, isTesting reports false and the duration is 0. The reference text,
 * busy flag and converted path are plain stored values for callers.
 */
package com.lormetix.client.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;

import java.io.IOException;

public class XunFeiVoiceTestManager {


    /**
     * May be null if the SDK fails to create an evaluator, which is why every method checks it
     * first.
     */
    private final SpeechEvaluator evaluator;
    private static XunFeiVoiceTestManager instance;
    private String referenceText;
    private boolean busy = false;
    /**
     * Passed to the evaluator as its recording path and also read back by getAudioDuration. Change
     * it through setAudioPath so both stay on one file.
     */
    private String audioPath = "/storage/emulated/0/Android/data/com.lormetix.client/voiceFiles/ise.wav";
    /** The recording converted for upload, "" while there is none. */
    private String convertedPath = "";

    private XunFeiVoiceTestManager(Context context) {

        // The null second argument passes no initialisation listener, so creation is not awaited
        // or reported here.
        evaluator = SpeechEvaluator.createEvaluator(context, null);

        if (evaluator != null) {
            evaluator.setParameter("plev", "0");
            evaluator.setParameter("language", "en_us");
            evaluator.setParameter("text_encoding", "utf-8");
            evaluator.setParameter("vad_bos", "100000");
            evaluator.setParameter("vad_eos", "100000");
            evaluator.setParameter("speech_timeout", "-1");
            evaluator.setParameter("result_level", "complete");
            evaluator.setParameter("aue", "opus");
            evaluator.setParameter("audio_format", "wav");
            evaluator.setParameter("bluetooth", "1");
            evaluator.setParameter("request_audio_focus", "true");
            // Tells the SDK where to save the recording, which is the file getAudioDuration later
            // opens.
            evaluator.setParameter("ise_audio_path",audioPath);
        }
    }

    /**
     * Locks the same class monitor as destroyEvaluator, so creating and clearing the singleton
     * cannot interleave. Only the first caller's context is used; later contexts are ignored while
     * an instance exists.
     */
    public static XunFeiVoiceTestManager getInstance(Context context) {

        synchronized (XunFeiVoiceTestManager.class) {
            if (instance == null) {
                instance = new XunFeiVoiceTestManager(context);
            }
        }
        return instance;
    }


    public interface TestResultListener {
        //解析成功回调
        void onResult2(EvaluatorResult result, boolean isLast);

        //解析失败回调
        void onError2(SpeechError error);

    }


    /**
     * @param testStr          评测文本
     * @param category         评测类型，如 read_word(单词)
     * @param data
     * @param testResultListen 解析回调函数
     */
    public void startTest(String testStr, String category, String data, TestResultListener testResultListen) {

        if (evaluator != null) {

            //设置评测类型
            evaluator.setParameter("category", category);

            // Word mode needs one word per line under a "[word]" header. The dot and other marks
            // are escaped because replaceAll takes a regex, where an unescaped "." would match
            // every character. Example: "Hi, you!" becomes "Hi you" and then "[word]\nHi\nyou\n".
            // Two spaces in a row would produce an empty entry and so a blank line.
            if ("read_word".equals(category)) {//如果识别类型是  "单词识别" category
                testStr = testStr.replaceAll(",", "")
                        .replaceAll("\\.", "")
                        .replaceAll("\\!", "")
                        .replaceAll("\\;", "")
                        .replaceAll("\\?", "");//将标点符号移除

                StringBuilder testStrBuilder = new StringBuilder("[word]\n");
                String[] split = testStr.split(" ");
                for (String s : split) {
                    testStrBuilder.append(s).append("\n");
                }

                testStr = testStrBuilder.toString();
            }

            Log.i("XunFeiVoiceTestManager", "startTestStr: " + testStr);
            // The listener is captured by these callbacks, so results arrive on it after this
            // method has returned. A null listener would fail only when the first result or error
            // comes in.
            evaluator.startEvaluating(testStr, null, new EvaluatorListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                }

                @Override
                public void onBeginOfSpeech() {

                    Log.d("XunFeiVoiceTestManager", "onBeginOfSpeech");

                }

                @Override
                public void onEndOfSpeech() {

                    Log.d("XunFeiVoiceTestManager", "onEndOfSpeech");

                }

                @Override
                public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {

                    // The caller's callback runs before the log line, so an exception thrown there
                    // skips the logging.
                    testResultListen.onResult2(evaluatorResult, isLast);
                    Log.d("XunFeiVoiceTestManager", "onResult：" + evaluatorResult.getResultString());
                }

                @Override
                public void onError(SpeechError speechError) {
                    // Errors go straight to the caller's onError2; nothing here retries or resets
                    // state.
                    testResultListen.onError2(speechError);
                    Log.d("XunFeiVoiceTestManager", "onError：" + speechError.getErrorCode() + "_" + speechError.getErrorDescription());
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                }
            });
        }
    }

    /**
     * 取消评测
     */
    public void cancelTest() {

        if (evaluator != null) {
            evaluator.cancel();
        }

    }

    /**
     * 释放评测
     */
    public void destroyEvaluator() {

        if (evaluator != null) {
            // The cached singleton is cleared afterwards, so getInstance creates a new one.
            evaluator.destroy();
            synchronized (XunFeiVoiceTestManager.class) {
                // Clears the cache only if it still points at this object. A stale instance being
                // destroyed will not wipe out a newer one.
                if (instance == this) {
                    instance = null;
                }
            }
        }

    }


    /**
     * 停止评测
     */
    public void stopTest() {

        if (evaluator != null) {
            evaluator.stopEvaluating();
        }

    }


    /**
     * 判断是否正在测试中
     */
    public boolean isTesting() {

        // Reports false rather than failing when no evaluator could be created.
        if (evaluator != null) {

            return evaluator.isEvaluating();

        }


        return false;
    }


    /**
     * 录音文件的音频时长
     *
     * @return 时长（毫秒），获取失败时为 0
     */
    public long getAudioDuration() {

        if (evaluator != null) {

            // The player is released in the finally block on both the return path and the
            // IOException path. An IOException yields 0, and any other exception propagates after
            // release. prepare() blocks while the file is opened, so a call on the main thread
            // waits for it.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(audioPath);
                mp.prepare();

                int duration;
                // MediaPlayer reports -1 when no duration is available, and that value is returned
                // as is, not turned into 0.
                duration = mp.getDuration();

                return duration;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mp.release();
            }

        }

        return 0;
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * Updates the evaluator too, so the next recording and the next getAudioDuration call use the
     * new file.
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
        if (evaluator != null) {
            evaluator.setParameter("ise_audio_path",audioPath);
        }
    }

    public String getConvertedPath() {
        return convertedPath;
    }

    public void setConvertedPath(String convertedPath) {
        this.convertedPath = convertedPath;
    }

    /**
     * Same effect as setBusy(false).
     */
    public void clearBusy() {
        this.busy = false;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public String getReferenceText() {
        return referenceText;
    }

    public void setReferenceText(String referenceText) {
        this.referenceText = referenceText;
    }
}
