/*
 * Shows a score analysis screen for one spoken sentence: it draws three comparison curves from a
 * JSON string passed in the intent, then fetches the sentence from the server to play its
 * reference audio and to download the user's recording into a one-item list. initViews parses the
 * intent data and starts fetchRepeatSentence, whose success callback creates the MediaPlayer that
 * the play button, speed label, seek bar and handler ticks all share. Playback progress runs
 * through a handler message that re-posts itself every 500 ms; it is started on play and cleared
 * on pause, completion and destroy. The downloaded recording reaches the adapter by filling
 * audioDataList and posting a message to the handler.
 */
package com.lormetix.client.ui.activity.oral;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.RSDetailList;
import com.lormetix.client.entity.oral.RepeatSentenceData;
import com.lormetix.client.entity.scores.GetBack1;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.widgets.CurveView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoundWaveActivity  extends BaseMvcActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.usericon)
    RoundedImageView usericon;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.tag1_tv)
    TextView tag1Tv;
    @BindView(R.id.cv1)
    CurveView cv1;
    @BindView(R.id.title2_tv)
    TextView title2Tv;
    @BindView(R.id.tag2_tv)
    TextView tag2Tv;
    @BindView(R.id.cv2)
    CurveView cv2;
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.tag3_tv)
    TextView tag3Tv;
    @BindView(R.id.cv3)
    CurveView cv3;
    @BindView(R.id.detail_tv1)
    TextView detailTv1;
    @BindView(R.id.detail_tv2)
    TextView detailTv2;
    @BindView(R.id.detail_tv3)
    TextView detailTv3;

    /**
     * Null until the fetch succeeds and MediaPlayer.create returns a player; the click handler
     * checks it for null, the seek bar and completion listeners are only attached once it exists,
     * and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts as the intent's id and is sent as the request id; after a valid response it is
     * replaced with the first entry's id.
     */
    private int itemId = 0;
    /**
     * Current rate, kept in step with the tvSpeed label; the label text, not this field, decides
     * the next step of the speed cycle.
     */
    private float playbackSpeed = 1.0f;
    private RepeatSentenceData repeatSentenceData;
    private AudioAdapter audioAdapter;
    /**
     * Written by the recording download callback and handed to audioAdapter when the handler gets
     * the refresh message; it holds at most one entry because it is cleared before each add.
     */
    private List<AudioData> audioDataList = new ArrayList<>();
    private String logTag = SoundWaveActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soundwave;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // recording downloaded, refresh the list
            case 1840:
                audioAdapter.setData(audioDataList);
                break;
            // playback progress tick
            case 187181614:
                // The seek bar max is the duration in milliseconds, so the current position in
                // milliseconds maps onto it directly, and the label reads for example 00:12/00:45.
                sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                tvStart.setText(formatTime(mediaPlayer.getCurrentPosition()) + "/" + formatTime(mediaPlayer.getDuration()));
                // Re-posting itself keeps the tick running every 500 ms until a pause, completion
                // or onDestroy removes the pending message.
                handler.sendEmptyMessageDelayed(187181614, 500);
                break;
        }

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The id extra is the first request id; a missing key reads as 0.
        itemId =  getIntent().getExtras().getInt("id");

        // Created before the fetch because the success callback attaches it to rvList and the
        // refresh message calls setData on it.
        audioAdapter = new AudioAdapter();
        tvTitle.setText("得分分析");
        tag1Tv.setText("Goodness\nof Fitting");

        // The jsonString extra carries the word-level energy, speed and F0 data for the three
        // curves.
        RSDetailList rs = GsonUtil.fromJson(getIntent().getExtras().getString("jsonString"), RSDetailList.class);
        Log.i(logTag, "initViews: "+getIntent().getExtras().getString("jsonString"));
        // If parsing gives nothing or there is no words data, no curve is drawn and no default
        // image is set.
        if (rs == null || rs.getWords() == null ){

        }else{
            // Only the energy lists are checked here. The speed and F0 data are checked before
            // their curves are drawn, because Collections.max throws on an empty list.
            if (rs.getWords().getEnergy().getList().getStand() == null ||
                    rs.getWords().getEnergy().getList().getStand().size() <=0 ||
                    rs.getWords().getEnergy().getList().getSimu() == null ||
                    rs.getWords().getEnergy().getList().getSimu().size() <=0)
            {
                // Without energy data all three curves fall back to the default wave image, even
                // if speed or F0 data exist.
                cv1.setBackgroundResource(R.drawable.default_wave20190126);
                cv2.setBackgroundResource(R.drawable.default_wave20190126);
                cv3.setBackgroundResource(R.drawable.default_wave20190126);
            }else{
                // Energy and speed pass 1.0 as the third argument, while F0 passes its largest
                // sample.
                cv1.setData(rs.getWords().getEnergy().getList().getStand(), rs.getWords().getEnergy().getList()
                        .getSimu(), 1.0);
                cv1.postInvalidate();
                if (rs.getWords().getSpeed() != null) {
                    cv2.setData(rs.getWords().getSpeed().getStand(), rs.getWords().getSpeed().getSimu(), 1.0);
                    cv2.postInvalidate();
                } else {
                    cv2.setBackgroundResource(R.drawable.default_wave20190126);
                }

                List<Double> standF0 = rs.getWords().getF0().getList().getStand();
                List<Double> simuF0 = rs.getWords().getF0().getList().getSimu();
                if (standF0 != null && !standF0.isEmpty() && simuF0 != null && !simuF0.isEmpty()) {
                    double stand = Collections.max(standF0);
                    double simu = Collections.max(simuF0);
                    // ref is the larger of the two maxima, e.g. a stand max of 220.0 and a simu
                    // max of 180.0 give 220.0; equal maxima take simu's, which is the same value.
                    double ref = stand > simu? (double)Collections.max(standF0) : (double)Collections.max(simuF0);
                    cv3.setData(rs.getWords().getF0().getList().getStand(), rs.getWords().getF0().getList().getSimu(), ref);
                    cv3.postInvalidate();
                } else {
                    cv3.setBackgroundResource(R.drawable.default_wave20190126);
                }
            }
        }


        ivAnswer.setImageResource(R.drawable.red_blue_x_20190126);

        // Starts the network request; the player, the list and the recording are all set up in its
        // callback.
        fetchRepeatSentence();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the player is released and nulled, since a tick left in
        // the queue would read the position from it.
        handler.removeMessages(187181614);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.iv_audio_play, R.id.tv_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_audio_play:
                // Taps that come before the fetch has created a player do nothing.
                if (mediaPlayer == null) {
                    return;
                }

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                    handler.removeMessages(187181614);
                } else {
                    mediaPlayer.start();
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    // Posts the first tick at once, so the position shows without a 500 ms wait.
                    Message.obtain(handler, 187181614).sendToTarget();
                }
                break;
            case R.id.tv_speed:
                // The label text picks the next rate, cycling x1.0, x1.2, x1.5, x0.8 and back to
                // x1.0; any other text leaves the rate unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
                    case "x1.0":
                        tvSpeed.setText("x1.2");
                        playbackSpeed = 1.2f;
                        setPlaybackSpeed(playbackSpeed);
                        break;
                    case "x1.2":
                        tvSpeed.setText("x1.5");
                        playbackSpeed = 1.5f;
                        setPlaybackSpeed(playbackSpeed);
                        break;
                    case "x1.5":
                        tvSpeed.setText("x0.8");
                        playbackSpeed = 0.8f;
                        setPlaybackSpeed(playbackSpeed);
                        break;
                    case "x0.8":
                        tvSpeed.setText("x1.0");
                        playbackSpeed = 1.0f;
                        setPlaybackSpeed(playbackSpeed);
                        break;
                }

                break;
        }
    }

    private void fetchRepeatSentence() {
        // GET with type 2 and the current itemId, tagged with requestTag from the base class.
        GetRequest request = OkGo.get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "repeatSentence"))
                .tag(requestTag)
                .params("type", 2)
                .params("id", itemId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                repeatSentenceData = GsonUtil.fromJson(response.body(), RepeatSentenceData.class);
                if (hasValidData()) {
                    itemId = repeatSentenceData.getData().getDatas().get(0).getId();
                    // playbackSpeed is 1.0f unless the label was tapped, so this writes x1.0, one
                    // of the labels the speed switch matches, because Float.toString keeps the .0.
                    tvSpeed.setText("x"+playbackSpeed);
                    rvList.setLayoutManager(new LinearLayoutManager(SoundWaveActivity.this));
                    rvList.setAdapter(audioAdapter);
                    GlideUtil.loadUrl(HttpUrl.avatarUrl, usericon);
                    Uri audioUri = Uri.parse(repeatSentenceData.getData().getDatas().get(0).getAudioPath());
                    // MediaPlayer.create prepares synchronously and returns null on failure; in
                    // that case the failure message is shown and the controls stay unwired.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), audioUri);
                    if (mediaPlayer == null) {
                        showMessage("请求失败，请稍后重试");
                    } else {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Progress is in milliseconds, the same unit as getCurrentPosition in the
                        // tick.
                        sbProgress.setMax(mediaPlayer.getDuration());
                        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // While the bar moves the label shows the remaining time, e.g. a
                                // duration of 65000 and a progress of 20000 give 00:45.
                                tvStart.setText(formatTime(mediaPlayer.getDuration() - progress));
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                int progress = seekBar.getProgress();
                                // Seeking happens only when the drag ends, not on each progress
                                // change.
                                mediaPlayer.seekTo(progress);
                                tvStart.setText(formatTime(mediaPlayer.getDuration() - progress));
                            }
                        });

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Resets the bar and the label, shows the play icon and stops the
                                // tick so it no longer re-posts after playback ends.
                                sbProgress.setProgress(0);
                                tvStart.setText(formatTime(0) + "/" + formatTime(mediaPlayer.getDuration()));
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                                handler.removeMessages(187181614);
                            }
                        });
                    }

                } else {
                    showMessage("请求失败，请稍后重试");
                }

                // Runs whether or not the player was set up. hasValidData guards the get(0)
                // calls.
                if (hasValidData() &&
                        repeatSentenceData.getData().getDatas().get(0).getVoiceDomain() != null) {
                    GetBack1.DataBean bean = repeatSentenceData.getData().getDatas().get(0).getVoiceDomain();
                    // The recording's id is stored in the static UploadRecordUtil.shareId.
                    UploadRecordUtil.shareId = bean.getId();
                    // Downloads the recording at recordPath to a file; FileCallback hands over the
                    // saved file in onSuccess.
                    OkGo.<File>get(bean.getRecordPath()).execute(new FileCallback() {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // A throwaway player, shadowing the field, only measures the file's
                            // length and is released in finally whether or not prepare succeeds.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(response.body().getPath());
                                mediaPlayer.prepare();
                                int duration = mediaPlayer.getDuration();
                                // Duration is passed in whole seconds, e.g. 4500 ms gives 4.
                                AudioData audioData = new AudioData(response.body().getPath(), duration / 1000);
                                // Clearing first keeps the list to the one latest recording.
                                audioDataList.clear();
                                audioDataList.add(audioData);
                                // The list reaches the adapter through the handler's refresh case,
                                // not here.
                                Message.obtain(handler, 1840).sendToTarget();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mediaPlayer.release();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                // repeatSentenceData holds a message only if an earlier success parsed one;
                // otherwise the generic failure text is shown.
                if (ValidateUtil.isNotNull(repeatSentenceData)) {
                    showMessage(repeatSentenceData.getMsg());
                } else {
                    showMessage("请求失败，请稍后重试");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * True only when the response, its data and a non-empty datas list are all present, so the
     * get(0) calls on datas stay in range.
     */
    private boolean hasValidData() {
        return ValidateUtil.isNotNull(repeatSentenceData) && ValidateUtil.isNotNull(repeatSentenceData.getData()) &&
                ValidateUtil.isCollectionNotEmpty(repeatSentenceData.getData().getDatas());
    }


    /**
     * Converts milliseconds to mm:ss with partial seconds dropped, e.g. 125000 gives 125 s, which
     * is 2 minutes and 5 seconds, so 02:05.
     */
    public String formatTime(int duration) {
        int time = duration / 1000;
        int hour = time / 60 / 60;
        int minute = (time / 60) % 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Needs a player and API 23 or later for PlaybackParams; otherwise it returns without changing
     * the rate, while the label has already advanced.
     */
    public void  setPlaybackSpeed(float speed){
        if (mediaPlayer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }else {

                try{
                    // Setting params on a player that is not playing can start it, so it is paused
                    // again right after; a player in a state that rejects the call throws
                    // IllegalStateException, which is only logged.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }catch (IllegalStateException ise){
                    Log.i(logTag, "changeplayerSpeed: "+ise.getMessage()+"\n"+ise.getLocalizedMessage());
                }
            }
        }
    }
}
