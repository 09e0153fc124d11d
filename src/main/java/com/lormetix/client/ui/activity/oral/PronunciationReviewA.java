/*
 * Plays a teacher's sample recording for one question type, shows the teacher's remark, and shows
 * the clip length. Other controls leave the screen or open a consultation jump. start passes the
 * type through the launch bundle. initView calls prepareAudio, which picks the remark text and the
 * audio resource and measures the clip with a short-lived MediaPlayer. A click on the sound area
 * toggles playback through MediaPlayerUtils and posts a reset for when the clip should be over.
 * questionType, isPlaying and durationMillis are the state shared between these steps.
 */
package com.lormetix.client.ui.activity.oral;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.MediaPlayerUtils;

import java.io.IOException;

public class PronunciationReviewA extends BaseMvcActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_soundplayGreen)
    ImageView ivSoundplayGreen;
    @BindView(R.id.tv_soundTime)
    TextView tvSoundTime;
    @BindView(R.id.tv_teacherAnswer)
    TextView tvTeacherAnswer;
    @BindView(R.id.tv_studentAnswer)
    TextView tvStudentAnswer;
    @BindView(R.id.tv_goConsult)
    TextView tvGoConsult;


    private MediaPlayer mediaPlayer;
    private AnimationDrawable soundAnimation;
    private Uri audioUri;
    /**
     * Whole seconds for display, rounded up by one from durationMillis.
     */
    private int durationSeconds;
    /**
     * Raw clip length from the measuring player; it also sets the delay for the reset after
     * playback.
     */
    private int durationMillis;
    private String questionType;
    /**
     * Toggled by each click on the sound area and cleared again by the delayed reset.
     */
    private boolean isPlaying = false;
    private MediaPlayerUtils audioPlayer;

    public static void start(BaseMvcActivity activity, String questionType) {
        Bundle bundle = new Bundle();
        // The key must match the one read in prepareAudio, or questionType ends up null.
        bundle.putString("questionTypes", questionType);
        activity.launchActivity(PronunciationReviewA.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.Check);
        prepareAudio();
    }

    private void prepareAudio() {
        audioPlayer = new MediaPlayerUtils();
        // Only RA, RL, DI and RS are matched. Any other value leaves the remark text and audioUri
        // unset.
        questionType = getIntent().getExtras().getString("questionTypes");
        // The numbers are raw resource ids of the teacher's sample recordings, pinned by
        // res/values/public.xml.
        if ("RA".equals(questionType)) {
            tvTeacherAnswer.setText(R.string.ra_remark);
            audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131820548");
        } else if ("RL".equals(questionType)) {
            tvTeacherAnswer.setText(R.string.rl_remark);
            audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131820550");
        } else if ("DI".equals(questionType)) {
            tvTeacherAnswer.setText(R.string.di_remark);
            audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131820546");
        } else if ("RS".equals(questionType)) {
            tvTeacherAnswer.setText(R.string.rs_remark);
            audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131820552");
        }

        // Within this class this player is only prepared to read the recording's length, then
        // released. Playback goes through audioPlayer.
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(this, audioUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getDuration must be read before release, because a released player can no longer report
        // the length.
        durationMillis = mediaPlayer.getDuration();
        mediaPlayer.release();
        // Integer division drops the fraction and one is added: 4500 ms gives 4 + 1 = 5, shown as
        // 5', and an exact 4000 ms also gives 5.
        durationSeconds = durationMillis / 1000 + 1;
        tvSoundTime.setText(durationSeconds + "'");
    }

    @OnClick({R.id.iv_left, R.id.tv_goConsult, R.id.rl_soundplayGreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                // finish does not end the activity at once, so this stop call still runs and halts
                // playback.
                audioPlayer.stopPlayFromRawFile();
                break;
            case R.id.rl_soundplayGreen:
                MobclickAgent.onEvent(this, "voice_comment_click");
                // The knight_attack drawable must be an AnimationDrawable, or the cast on the next
                // line throws.
                ivSoundplayGreen.setImageResource(R.drawable.knight_attack);
                soundAnimation = (AnimationDrawable) ivSoundplayGreen.getDrawable();
                // With isPlaying true, the click stops playback and restores the still icon. With
                // it false, the click picks the clip for questionType and starts the animation.
                if (isPlaying) {
                    audioPlayer.stopPlayFromRawFile();
                    isPlaying = false;
                    soundAnimation.stop();
                    ivSoundplayGreen.setImageResource(R.drawable.soundplay_3190521);
                } else {
                    if ("RA".equals(questionType)) {
                        audioPlayer.playFromRawFile(this, R.raw.ra1_sound);
                    } else if ("RL".equals(questionType)) {
                        audioPlayer.playFromRawFile(this, R.raw.rl1_sound);
                    } else if ("DI".equals(questionType)) {
                        audioPlayer.playFromRawFile(this, R.raw.di1_sound);
                    } else if ("RS".equals(questionType)) {
                        audioPlayer.playFromRawFile(this, R.raw.rs1_sound);
                    }
                    // This is set even when questionType matched no clip and nothing was started.
                    isPlaying = true;
                    soundAnimation.start();
                }
                // Reset the playing state once the recording has had time to finish
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        soundAnimation.stop();
                        ivSoundplayGreen.setImageResource(R.drawable.soundplay_3190521);
                        audioPlayer.stopPlayFromRawFile();
                    }
                }, durationMillis + 1000);
                break;
            case R.id.tv_goConsult:
                MobclickAgent.onEvent(this, "oral_practice_comment", "oral_practice_comment_consult");
                goConsult();
                break;
        }
    }

    private void goConsult() {
        // The label is passed unchanged to handleWxJump.
        handleWxJump("发音点评");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pronunciation_review;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The back key finishes the screen and stops playback here instead of passing the key
            // to super; returning false reports it as unhandled.
            audioPlayer.stopPlayFromRawFile();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
