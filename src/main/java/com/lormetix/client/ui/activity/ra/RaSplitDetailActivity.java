/*
 * Shows one record split into sub-questions in a swipeable pager, and lets the user play each
 * sub-question's answer audio, record and upload a new answer, open a paged record list and share
 * the record. initData asks the presenter for the detail, and showDetail builds one fragment per
 * sub-item and binds the tip and audio URL of the selected page. The player, isPlaying and
 * audioUrl are shared by the play button, page changes and the recording flow, which stops
 * playback before it starts. A recording ends through the cancel button, a tap on the wave line,
 * the 40-second limit or onPause. uploadRecording submits the uploaded URL for the current page's
 * sub-item and makes it the playable audioUrl.
 */
package com.lormetix.client.ui.activity.ra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.module_experience.utils.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.ra.RaDetailBean;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.ra.fragment.RaSplitDetailSubFragment;
import com.lormetix.client.ui.activity.ra.widgets.RAVoiceRecordListDialog;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.TimerUtil;
import com.client.ytkorean.library_base.widgets.waveline.WaveLineView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * desc   :  荔枝机经拆分浏览页面
 */
@SuppressLint("NonConstantResourceId")
public class RaSplitDetailActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, RaSplitDetailContract.View {

    /**
     * Shows the "position/total" index text and opens the record list dialog when tapped.
     */
    @BindView(R.id.bt_ra_list)
    TextView bt_ra_list;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Dialog returned by ShowPopWinowUtil, kept so dismissDialogs can close it before another
     * dialog opens and in onDestroy.
     */
    private ExpandBottomSheetDialog shareDialog;

    /**
     * Delegates to newPresenter, so mPresenter is a RaSplitDetailPresenter; initData, the upload
     * callback and the list dialog all cast it to that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 跳转荔枝机经拆分浏览页面
     *
     * @param id 记录的id
     */
    public static void start(Context context, long id) {
        GSYVideoManager.c();
        // When the login check returns false, no activity is started.
        if (!BaseApplication.checkLoginOrNavigate(context)) {
            return;
        }
        Intent raIntent = new Intent(context, RaSplitDetailActivity.class);
        // The "id" extra is read by initParams into detailId, which initData loads.
        raIntent.putExtra("id", id);
        context.startActivity(raIntent);
    }

    /**
     * 跳转详情页 带参数顺序
     */
    public static void startWithParams(Context context, long id, int pageIndex, int pageSize, int position, long total, int frequentScreen) {
        GSYVideoManager.c();
        if (!BaseApplication.checkLoginOrNavigate(context)) {
            return;
        }
        Intent raIntent = new Intent(context, RaSplitDetailActivity.class);
        // Every extra uses a key that initParams looks up. position and total drive the index
        // text, while pageIndex, pageSize and frequentScreen configure the list dialog.
        raIntent.putExtra("id", id);
        raIntent.putExtra("pageIndex", pageIndex);
        raIntent.putExtra("pageSize", pageSize);
        raIntent.putExtra("position", position);
        raIntent.putExtra("total", total);
        raIntent.putExtra("frequentScreen", frequentScreen);
        context.startActivity(raIntent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Each extra is read only when it is present, so a launch through start() keeps the field
        // defaults: pageIndex 1, pageSize 30, position 0, total 0 and frequentScreen 0.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().hasExtra("id")) {
            detailId = getIntent().getLongExtra("id", -1);
        }
        if (getIntent().hasExtra("pageIndex")) {
            pageIndex = getIntent().getIntExtra("pageIndex", 1);
        }
        if (getIntent().hasExtra("pageSize")) {
            pageSize = getIntent().getIntExtra("pageSize", 100);
        }
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", -1);
        }
        if (getIntent().hasExtra("total")) {
            total = getIntent().getLongExtra("total", 0);
        }
        if (getIntent().hasExtra("frequentScreen")) {
            frequentScreen = getIntent().getIntExtra("frequentScreen", 0);
        }
    }

    protected RaSplitDetailPresenter newPresenter() {
        return new RaSplitDetailPresenter(this);
    }

    //region 初始化

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ra_split_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, true, Color.parseColor("#F8F8F8"));
        // After a launch through start() total is still 0, so the index text stays unset until
        // showSplitList supplies a total.
        updateIndexText();
    }

    private void updateIndexText() {
        // Example: position 2 and total 15 give "3/15". When total is 0 or position is negative,
        // the previous text is left unchanged.
        if (total > 0 && position >= 0) {
            bt_ra_list.setText(String.valueOf(position + 1)
                    .concat("/")
                    .concat(String.valueOf(total)));
        }
    }

    @Override
    protected void initData() {
        // onRecordItemSelected also calls this after changing detailId, so the same path loads a
        // different record. The presenter answers through showDetail.
        if (mPresenter != null) {
            ((RaSplitDetailPresenter) mPresenter).loadDetail(detailId);
        }
    }
    //endregion 初始化

    //region 控件的点击

    @OnClick({R.id.iv_left, R.id.iv_help, R.id.iv_share, R.id.bt_ra_history, R.id.bt_ra_list,
            R.id.bt_ra_play_2, R.id.bt_ra_record})
    public void onViewClicked(View view) {
        // A false result from isFastClick drops the click, so every view handled here ignores taps
        // that this check rejects.
        if (!DoubleClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_help://帮助中心

                // Opens the help page in PlayVideoWebActivity, passing its url and title in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/appPage/problem-center/index.html");
                bundle.putString("title", "问题中心");
                startActivity(PlayVideoWebActivity.class, bundle);
                if (detailBean != null) {
                    // The analytics event carries the record id and is sent only once the detail
                    // has loaded.
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_help", String.valueOf(detailBean.getId()));
                }
                break;
            case R.id.iv_share://分享
                initShareWindow(iv_share);
                break;

            case R.id.bt_ra_history://跳转语音记录列表

                if (detailBean != null) {
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_History", String.valueOf(detailBean.getId()));
                }
                // Login is checked again here, after the event is logged and before the history
                // list opens for detailId.
                if (!BaseApplication.checkLoginOrNavigate(getActivityContext())) {
                    return;
                }
                RaVoiceRecordListActivity.start(getActivityContext(), detailId);
                break;

            case R.id.bt_ra_list://点击弹出机经列表弹窗

                showRecordListDialog();
                break;

            case R.id.bt_ra_play_2://播放当前题回答的音频

                // The button toggles playback. When idle, a new player prepares asynchronously and
                // startPlayback runs once it is ready; when playing, stopPlayback releases the
                // player.
                if (!isPlaying) {
                    playAudio(audioUrl, player -> startPlayback(player));
                } else {
                    stopPlayback();
                }
                break;
            case R.id.bt_ra_record: //开始录音

                // The analytics event is sent right away, whether or not the permissions are
                // granted.
                checkRecordPermission();
                if (detailBean != null) {
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_record", String.valueOf(detailBean.getId()));
                }
                break;
        }
    }
    //endregion 控件的点击

    //region 音频播放
    @BindView(R.id.bt_ra_play_2)
    ImageView bt_ra_play_2;
    /**
     * URL of the current page's answer audio. It is replaced on page change and after an upload,
     * and an empty value hides the play button.
     */
    private String audioUrl;//设置播放按钮的显示隐藏

    /**
     * Runs as the OnPreparedListener from the play button. Setting isPlaying makes the next tap on
     * the button stop playback instead of starting it again.
     */
    private void startPlayback(MediaPlayer player) {
        isPlaying = true;
        player.start();
    }
    //endregion

    //region 分享
    @BindView(R.id.iv_share)
    ImageView iv_share;

    /**
     * 分享
     */
    public void initShareWindow(View iv) {
        // Sharing needs a loaded detail with a share URL; without one, the loading-error toast is
        // shown and no dialog opens.
        if (detailBean == null || TextUtils.isEmpty(detailBean.getShareUrl())) {
            showToast(getString(R.string.ra_record_detail_loading_error));
            return;
        }
        // Closes the list dialog and any earlier share dialog, so at most one of them is on screen
        // at a time.
        dismissDialogs();
        MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_share", String.valueOf(detailBean.getId()));
        shareDialog = ShowPopWinowUtil.showShareLink(
                TextUtils.isEmpty(detailBean.getShareUrl()) ? "" : detailBean.getShareUrl(),
                TextUtils.isEmpty(detailBean.getShareTitle()) ? "" : detailBean.getShareTitle(),
                (TextUtils.isEmpty(detailBean.getShareDesc()) ? "" : detailBean.getShareDesc()),
                R.mipmap.ic_launcher);
    }
    //endregion

    //region 录音
    @BindView(R.id.mRecordTime)
    TextView mRecordTime;//录音显示时间
    /**
     * 取消录音
     */
    @BindView(R.id.mCancel)
    TextView mCancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * 录音动画
     */
    @BindView(R.id.mLineView)
    WaveLineView mLineView;
    /**
     * 录音时间
     */
    private TimerUtil recordTimer;
    /**
     * A single MediaRecorder is reused across recordings and released only in onDestroy.
     */
    private MediaRecorder recorder;
    /**
     * 录音的内存储的路径
     */
    private String recordFilePath = "";
    /**
     * 是否正在播放音频
     */
    public boolean isPlaying = false;
    /**
     * 是否正在播放暂停中
     */
    public boolean isPlayerPaused = false;
    /**
     * 音频播放器
     */
    public MediaPlayer player = null;
    /**
     * Holds the last accepted recording's duration, which the upload callback reads for the
     * submitted duration.
     */
    private AudioData audioData;
    /**
     * 荔枝机经详情id
     */
    private long detailId;

    /**
     * 验证相关权限
     */
    private void checkRecordPermission() {
        // startRecording runs only when all three permissions are granted; otherwise
        // onRecordPermissionDenied runs.
        PermissionHelper.runOnPermissionGranted(
                getActivityContext(),
                () -> startRecording(),
                () -> onRecordPermissionDenied(),
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onRecordPermissionDenied() {
        // Stores a flag in shared preferences under the RECORD_AUDIO permission name as the key.
        // This class does not read it back.
        SharedPreferenceUtil.put(getActivityContext(), Manifest.permission.RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Both this page's playback and any playback owned by PlayAudioListener are stopped first.
        // The static isRecording flag is then set, and stopRecording clears it.
        stopPlayback();
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        showRecordingUi();
        startMediaRecorder();
    }

    /**
     * 显示录音界面
     */
    private void showRecordingUi() {
        //计时器
        if (recordTimer == null) {
            // The timer is created once and reused. Its callback passes the elapsed seconds to
            // updateRecordTime.
            recordTimer = new TimerUtil();
            recordTimer.setTimeCallBack(recordTimer -> updateRecordTime(recordTimer));
        }
        //开始计时
        recordTimer.startCount();

        // Clearing the path before stopping makes finishRecording stop the recorder and return
        // without opening or uploading the file.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordFilePath = "";
                stopRecording();
            }
        });

        // Each bound view is null-checked, so a missing view skips its part of the UI without
        // stopping the recording.
        if (mLineView != null) {
            mLineView.setVisibility(View.VISIBLE);
            mLineView.startAnim();
            mLineView.setOnClickListener(RaSplitDetailActivity.this::onWaveLineClick);
        }
        if (rl_record_line != null) {
            rl_record_line.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.rl_record_line)
    ShadowRelativeLayout rl_record_line;

    /**
     * 更新录音时间
     *
     * @param time 已录音的秒数
     */
    private void updateRecordTime(int time) {
        // Recording is capped at 40 seconds: at 40 it stops. Below that the tip shows the elapsed
        // seconds, for example 12 fills the string with 12. Values above 40 change nothing.
        if (time == 40) {
            stopRecording();
        } else if (time < 40) {
            if (mRecordTime != null)
                mRecordTime.setText(getString(R.string.ra_detail_record_tip_1, time));
        }
    }

    /**
     * 点击停止录音
     */
    private void onWaveLineClick(View view) {
        stopRecording();
    }

    /**
     * 启动录音
     */
    private void startMediaRecorder() {
        // The recorder is reused, so each start sets source, format and encoder again, then the
        // output file, then prepare and start. MediaRecorder requires this order.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // A new timestamped file is created for each recording, so earlier recordings are not
            // overwritten.
            recordFilePath = createRecordFilePath();
            recorder.setOutputFile(recordFilePath);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException e) {
                // An IOException from prepare or start shows its message, while an
                // IllegalStateException from configuration is only logged. In both cases the
                // recording UI stays visible.
                showToast(e.getMessage());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public String createRecordFilePath() {
        // Produces the record directory plus "rcd_" plus the current milliseconds plus ".aac".
        // Recordings started in different milliseconds therefore get distinct names.
        return Constants.getRecordDir() + "rcd_" + System.currentTimeMillis() + ".aac";
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // onPause calls this even when nothing is recording, so every step checks for null before
        // acting.
        if (recordTimer != null) {
            recordTimer.stopCount();
        }
        if (mLineView != null) {
            mLineView.stopAnim();
            mLineView.clearDraw();
            mLineView.setVisibility(View.GONE);
        }
        if (rl_record_line != null) {
            rl_record_line.setVisibility(View.GONE);
        }
        PlayAudioListener.isRecording = false;
        finishRecording();
    }

    /**
     * 完成录音
     */
    private void finishRecording() {
        // The recorder is null if no recording was ever started. MediaRecorder.stop throws when
        // the recorder was not started or captured no data, which is why the call is wrapped.
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(recordFilePath)) {
            return;
        }
        // A separate MediaPlayer opens the recorded file to read its duration. It is released if
        // opening the file fails.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(recordFilePath);
            player.prepare();
            player.setOnPreparedListener(mp -> onRecordPrepared(player, mp));
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
    }

    /**
     * 录音文件准备完成
     */
    private void onRecordPrepared(MediaPlayer player, MediaPlayer mp) {
        // Recordings shorter than 1000 ms are rejected with a toast, and their player is released.
        if (player.getDuration() < 1000) {
            showToast(getString(R.string.recording_is_short));
            player.release();
            return;
        }
        // Integer division gives whole seconds, so 2500 ms gives 2. setAudioDuration then stores
        // the full millisecond duration, 2500.
        audioData = new AudioData(recordFilePath, player.getDuration() / 1000);
        audioData.setAudioDuration(player.getDuration());
        if (audioData.getAudioDuration() != 0) {
            uploadRecording();
            // uploadRecording has already read the path for its file and key, so clearing it here
            // does not affect the upload in progress.
            recordFilePath = "";
        }
        player.release();
    }

    /**
     * No UI change follows a successful submit.
     */
    @Override
    public void showSubmitSuccess() {

    }

    /**
     * 上传录音
     */
    public void uploadRecording() {
        //七牛音频文件上传
        showLoading();//这里会先弹一个loading，上传成功的时候把loading关掉
        // The file's own name is the upload key. The loading indicator stays until onFinish or
        // onError hides it.
        QiNiuUploadManage.upload(recordFilePath, QiNiuUploadManage.getUpToken(), new File(recordFilePath).getName(),
                new QiNiuUploadManage.UploadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(String url) {
                        // The record is submitted only when the detail is loaded and the pager
                        // index is inside the sub list. It carries the current page's sub-item id,
                        // detailId, the stored duration and the uploaded URL. audioUrl is updated
                        // in every case, so the new recording becomes playable.
                        hideLoading();
                        if (mPresenter != null) {
                            if (detailBean != null
                                    && detailBean.getSubList() != null
                                    && mViewPager.getCurrentItem() >= 0
                                    && mViewPager.getCurrentItem() < detailBean.getSubList().size()) {
                                ((RaSplitDetailPresenter) mPresenter).submitRecord(detailBean.getSubList().get(mViewPager.getCurrentItem()).getId(),
                                        detailId,
                                        (long) audioData.getAudioDuration(), url);//语音上传+post请求
                            }
                        }
                        audioUrl = url;
                        updatePlayButtonVisibility();
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                        hideLoading();
                    }
                });
    }

    /**
     * 播放指定url的录音
     *
     * @param audioUrl 音频地址
     */
    public void playAudio(String audioUrl, MediaPlayer.OnPreparedListener listener) {
        // The stop icon is set before the URL is checked.
        if (bt_ra_play_2 != null) {
            bt_ra_play_2.setImageResource(R.mipmap.stop);
        }
        releasePlayer();
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // releasePlayer has just nulled the field, so each call creates a fresh player and at most
        // one player exists at a time.
        if (player == null) {
            player = new MediaPlayer();
        }
        // 设置音频流类型
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // 设置播放的资源路径
            player.setDataSource(audioUrl);
            player.setOnPreparedListener(listener);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            // prepareAsync returns at once. The given listener runs when preparation completes,
            // and errors and completion are routed to this activity's onError and onCompletion.
            player.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting the source restores the play icon, releases the player and
            // shows the loading-error toast.
            stopPlayback();
            showToast(getString(R.string.ra_record_detail_loading_error));
        }
    }

    /**
     * 释放播放器，停止播放
     */
    private void releasePlayer() {
        // The flags are reset before the try, so they stay cleared even when stop or release
        // throws.
        isPlayerPaused = false;
        isPlaying = false;
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Restores the play icon that playAudio swapped for the stop icon.
        if (bt_ra_play_2 != null) {
            bt_ra_play_2.setImageResource(R.mipmap.bt_ra_play_2);
        }
        // The player is released, also while it is still preparing, so no later prepared callback
        // starts it. The next playAudio call builds a new one.
        releasePlayer();
    }

    @Override
    public void showDetail(RaDetailBean raDetailBean) {
        // A null response or null data is ignored, leaving any previously shown detail in place.
        if (raDetailBean == null || raDetailBean.getData() == null) {
            return;
        }
        detailBean = raDetailBean.getData();
        if (!TextUtils.isEmpty(detailBean.getTitle())) {
            mTitle.setText(detailBean.getTitle());
        }
        // The pager is rebuilt on every loaded detail, including reloads after picking another
        // record from the list.
        setupViewPager();
    }

    @Override
    public void showSplitList(RaSplitListBean raSplitListBean) {
        if (raSplitListBean != null && raSplitListBean.getData() != null) {
            // total comes from the list response and becomes the denominator of the index text.
            total = raSplitListBean.getData().getTotal();
            if (recordListDialog != null) {
                recordListDialog.onDataLoaded(raSplitListBean);
                //这里的目的，是根据id获取分页的内容，当加载到叫该anser时，拿到list并设置分页位置
                if (position == -1) {
                    for (int i = 0; i < recordListDialog.getItems().size(); i++) {
                        if (recordListDialog.getItems().get(i).getWpId() == detailId) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            updateIndexText();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    private void setupViewPager() {
        // With a null or empty sub list, no pages are built and the tip, audio URL and play button
        // keep their previous state.
        if (detailBean != null && detailBean.getSubList() != null && detailBean.getSubList().size() > 0) {
            ArrayList<MvpBaseFragment> mFragmentList = new ArrayList<>();
            for (int i = 0; i < detailBean.getSubList().size(); i++) {
                // Each fragment receives its sub-item, its 1-based index and the total count.
                mFragmentList.add(RaSplitDetailSubFragment.newInstance(detailBean.getSubList().get(i), i + 1, detailBean.getSubList().size()));
            }
            MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getFragmentManagerCompat(), mFragmentList);
            mViewPager.setAdapter(mPagerAdapter);
            // The offscreen limit equals the page count, so every fragment stays alive while
            // swiping.
            mViewPager.setOffscreenPageLimit(mFragmentList.size());
            mViewPager.setPagingEnabled(true);
            // The page margin is 20 dp converted to pixels.
            mViewPager.setPageMargin(DensityUtil.dip2px(getActivityContext(), 20));
            mViewPager.setClipToPadding(false);
            mViewPager.setClipChildren(false);
            mViewPager.setCurrentItem(0);
            //更新question
            tv_tip.setText(Html.fromHtml(detailBean.getSubList().get(0).getTip()));
            audioUrl = detailBean.getSubList().get(0).getAudioUrl();
            updatePlayButtonVisibility();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    LogUtil.d(TAG, "onPageSelected");
                    // Positions outside the sub list are ignored. A page with an empty tip clears
                    // the tip text.
                    if (position < 0 || position >= detailBean.getSubList().size()) {
                        return;
                    }
                    if (TextUtils.isEmpty(detailBean.getSubList().get(position).getTip())) {
                        tv_tip.setText("");
                    } else {
                        //更新问题
                        tv_tip.setText(Html.fromHtml(detailBean.getSubList().get(position).getTip()));
                    }
                    // The new page's URL is picked before playback stops, so the play button
                    // reflects the new page and the previous page's audio does not keep playing.
                    audioUrl = detailBean.getSubList().get(position).getAudioUrl();
                    //更新播放按钮
                    updatePlayButtonVisibility();
                    //停止音频播放
                    stopPlayback();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void updatePlayButtonVisibility() {
        // bt_ra_play_2 is bound by the view binding and is used here without a null check.
        if (TextUtils.isEmpty(audioUrl)) {
            bt_ra_play_2.setVisibility(View.GONE);
        } else {
            bt_ra_play_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Playback is released, and any recording is stopped and passed to finishRecording with
        // its path kept rather than discarded.
        super.onPause();
        stopPlayback();
        releasePlayer();
        stopRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The super call comes first, then the dialogs are dismissed and the recorder is released
        // and nulled.
        dismissDialogs();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        showToast(getString(R.string.ra_record_detail_loading_error));
        // Returning false makes MediaPlayer call the OnCompletionListener as well, so onCompletion
        // runs stopPlayback and restores the play icon.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When playback finishes, the play icon is restored and the player is released.
        stopPlayback();
    }
    //endregion 录音

    //region 模拟题机经列表
    /**
     * 每页显示数量
     */
    private int pageSize = 30;
    /**
     * pageIndex and pageSize are passed to the list dialog builder when it is built.
     */
    private int pageIndex = 1;
    /**
     * 模拟题选择的位置
     */
    private int position = 0;
    /**
     * Total number of records, shown as the denominator of the index text.
     */
    private long total = 0;
    /**
     * 荔枝机经详情bean
     */
    private RaDetailBean.DataBean detailBean;

    /**
     * Built in showRecordListDialog and set to null by dismissDialogs.
     */
    private RAVoiceRecordListDialog recordListDialog;
    /**
     * Passed to the list dialog as its tab type.
     */
    private int frequentScreen = 0;

    private void showRecordListDialog() {
        // dismissDialogs sets recordListDialog to null, so the check below is true on every call
        // and a fresh dialog is built with the current position.
        dismissDialogs();
        if (recordListDialog == null) {
            recordListDialog = new RAVoiceRecordListDialog.Builder(this)
                    .setOnItemClickListener((bean, position) -> onRecordItemSelected(bean, position))
                    .setPageIndex(pageIndex)
                    .setPageSize(pageSize)
                    .setSelectedPosition(position)
                    .setPresenter((RaSplitDetailPresenter) mPresenter)
                    .setTabType(frequentScreen)
                    .build();
        }
        recordListDialog.show();
    }

    private void onRecordItemSelected(RaSplitListBean.DataBean.DataSubBean voiceRecord, int position) {
        // Switches to the chosen record, updates the index text and reloads through initData. The
        // dialog is dismissed but kept, so showSplitList can still pass it data.
        this.detailId = voiceRecord.getWpId();
        this.position = position;
        updateIndexText();
        initData();
        recordListDialog.dismiss();
    }
    //endregion 模拟题机经列表

    private void dismissDialogs() {
        // The dialog's listener is cleared before the reference is dropped.
        if (recordListDialog != null) {
            if (recordListDialog.isShowing()) {
                recordListDialog.dismiss();
            }
            recordListDialog.clearListener();
            recordListDialog = null;
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }
}
