package com.lormetix.client.ui.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.rallavel.lib.lame.Mp3RecordListener;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.utils.MediaPlayerUtils;
import com.lormetix.client.utils.XmlParserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the practice screens that record the user (the activity twin of
 * BaseOralAudioFragment): the speech evaluator, the recorder, the background-noise player and the
 * recording dialog.
 */
public abstract class BaseOralActivity extends BaseAudioActivity {

    /**
     * What the recording dialog tells its screen: recording may start, the user finished it, or
     * the user cancelled it.
     */
    public interface DialogListener {
        void onRecordStart();

        void onDialogDismissed();

        default void onRecordTimeout() {
        }

        default void onRecordStop() {
        }

        default void onRecordCancel() {
        }
    }

    public XunFeiVoiceTestManager voiceTestManager;
    protected Mp3Record0 recorder;
    protected MediaPlayerUtils mediaPlayerUtils;
    /** Shown while recording and scoring; the screen dismisses it when the result is in. */
    public AlertDialog recordDialog;
    /** Where the screen was opened from (e.g. the video list). */
    protected String videoIntentTag;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        voiceTestManager = XunFeiVoiceTestManager.getInstance(this);
        mediaPlayerUtils = new MediaPlayerUtils();
        recorder = Mp3Record0.getInstance(this);
        recorder.setRecordListener(new Mp3RecordListener() {
            @Override
            public void a(int power) {
            }

            @Override
            public void b(int status, String result) {
                onRecordResult(result, status);
            }

            @Override
            public void a(int event, String msg) {
            }
        });
    }

    /**
     * A finished recording: its file (or result) and the recorder's status.
     */
    protected void onRecordResult(String result, int status) {
    }

    protected void stopRecording() {
        recorder.stopRecording();
    }

    /**
     * Asks for the microphone, then shows the recording dialog and lets the screen start.
     */
    public void startRecordWithPermission(DialogListener listener) {
        PermissionHelper.runOnPermissionGranted(this, () -> showRecordDialog(listener),
                () -> showToast("录音权限被拒绝，无法录音"), Manifest.permission.RECORD_AUDIO);
    }

    private void showRecordDialog(DialogListener listener) {
        if (isFinishing()) {
            return;
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        recordDialog = new AlertDialog.Builder(this)
                .setMessage("录音中…")
                .setPositiveButton("完成", null)
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
        recordDialog.setCanceledOnTouchOutside(false);
        // Cancelling (button or back) drops the recording; a dismiss after the result does not.
        recordDialog.setOnCancelListener((DialogInterface dialog) -> {
            listener.onRecordCancel();
            listener.onDialogDismissed();
        });
        recordDialog.show();
        Button done = recordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        done.setOnClickListener(v -> {
            done.setEnabled(false);
            recordDialog.setMessage("评分中…");
            listener.onRecordTimeout();
            listener.onRecordStop();
        });
        listener.onRecordStart();
    }

    /**
     * For every detail with no phones yet, builds a list from every phone in tts, each scored with
     * its syllable's score (as BaseOralAudioFragment does). A null tts or word does nothing.
     */
    public void fillPhoneScores(XmlParserUtils.Xml2RATestBean tts, WordScore word) {
        if (tts == null || word == null) {
            return;
        }
        for (WordScore.ResultBean.DetailsBean details : word.getResult().getDetails()) {
            if (details.getPhone() == null) {
                List<WordScore.ResultBean.DetailsBean.PhoneBean> beans = new ArrayList<>();
                for (XmlParserUtils.Xml2RATestBean.Sentence sentence : tts.getSentence()) {
                    for (XmlParserUtils.Xml2RATestBean.Word word1 : sentence.getWord()) {
                        for (XmlParserUtils.Xml2RATestBean.Syll syll : word1.getSyll()) {
                            double score = syll.getSyll_score();
                            for (XmlParserUtils.Xml2RATestBean.Phone phone : syll.getPhone()) {
                                WordScore.ResultBean.DetailsBean.PhoneBean bean = new WordScore.ResultBean.DetailsBean.PhoneBean();
                                bean.setCharX(phone.getContent());
                                bean.setScore(score);
                                beans.add(bean);
                            }
                        }
                    }
                }
                details.setPhone(beans);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayerUtils.stopPlayFromRawFile();
    }

    @Override
    protected void onDestroy() {
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
        recorder.setRecordListener(null);
        super.onDestroy();
    }
}
