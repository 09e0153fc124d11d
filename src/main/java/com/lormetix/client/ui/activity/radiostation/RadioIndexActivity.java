/*
 * Runs the radio playback screen: it binds to the media service through the ServiceManager
 * singleton, shows the current song, and lets the user play, pause, skip, seek, edit the play list
 * and change the sleep, interval, loop and speed settings. Playback state comes back in two ways.
 * A broadcast receiver handles state changes, and a handler message 3000 ticks every 500 ms while
 * state 2 holds to move the seek bar. The settings are kept both in the shared Constants.SP fields
 * and in SharedPreferences, and are pushed to the service. The order of calls matters: initView
 * registers the receiver and starts binding, onServiceConnected loads the saved settings and
 * starts playback, and onDestroy unregisters the receiver.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.IMediaService;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.RadioSleepEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.interfaces.IOnServiceConnectComplete;
import com.lormetix.client.manager.CustomLinerlayoutManager;
import com.lormetix.client.service.MusicControl;
import com.lormetix.client.service.ServiceManager;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.radiostation.adapter.RadioPlayListAdapter;
import com.lormetix.client.utils.CenterLayoutManager;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CountDownTimerUtils;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.FlingRecycleView;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Playback screen that ServiceManager notifies through onServiceConnected once binding completes,
 * and that also serves as the view side of RedioIndexPresenter.
 */
public class RadioIndexActivity extends BaseActivity implements IOnServiceConnectComplete, RedioIndexConstract.View {
    @BindView(R.id.tv_start_num)
    TextView tvStartNum;
    @BindView(R.id.progressBar)
    SeekBar progressBar;
    @BindView(R.id.tv_endNum)
    TextView tvEndNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_label)
    ImageView iv_label;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_title_en)
    TextView tv_title_en;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    @BindView(R.id.bt_translate)
    TextView bt_translate;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;

    /**
     * Singleton set in initView; every playback command and every read of song, index, position or
     * duration goes through it.
     */
    private ServiceManager serviceManager;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private MusicPlayBroadcast musicPlayBroadcast;
    /**
     * Created on the first opening of the play list dialog and reused by later openings; it stays
     * null until then.
     */
    private RadioPlayListAdapter playListAdapter;
    /**
     * Position label of the play list dialog opened most recently; null until the first opening,
     * and it stays set after the dialog closes, so the receiver keeps writing to it.
     */
    private TextView playNumView;
    /**
     * Local copy of the play state, changed only through updatePlayState; the play button reads it
     * to choose between pause and play.
     */
    private boolean isPlaying = false;
    /**
     * Share sheet currently referenced; dismissShareDialog closes it and sets this back to null.
     */
    private ExpandBottomSheetDialog bottomSheetDialog;
    /**
     * Starts false and is flipped by the translate button; updateMusicInfo reads it to pick the
     * filtered content or the plain content.
     */
    private boolean translateEnabled;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_redioindex;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RadioIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Nothing to load here; setup is done in initView and, after binding, in onServiceConnected.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3000) {
            if (progressBar != null) {
                progressBar.setProgress(serviceManager.getCurrentPosition());
            }
            if (tvStartNum != null) {
                LogUtil.d(TAG,"duration2:" +serviceManager.getDuration());

                tvStartNum.setText(StringUtils.showTime(serviceManager.getCurrentPosition()));//更新时间
            }
            // Scheduling the next tick here is what keeps the loop running; removeMessages(3000)
            // in the receiver is the only thing that stops it.
            handler.sendEmptyMessageDelayed(3000, 500);
        }
    }

    protected RedioIndexPresenter newPresenter() {
        return new RedioIndexPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void initView() {
        musicPlayBroadcast = new MusicPlayBroadcast();
        // The same action string is checked again inside onReceive.
        IntentFilter intentFilter = new IntentFilter("com.lormetix.client.broadcast");
        registerReceiver(musicPlayBroadcast, intentFilter);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        serviceManager = ServiceManager.getInstance();
        serviceManager.setConnectCallback(this);
        serviceManager.bindMediaService();

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStartNum.setText(StringUtils.showTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progressBar != null){
                    // Sends the thumb position as a whole percentage of getDuration(),
                    // truncated by the int cast. Progress 45000 against 180000 gives 0.25 * 100 =
                    // 25.
                    serviceManager.seekToPercent(   (int) (progressBar.getProgress() / (float) serviceManager.getDuration() * 100));

                }
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.iv_setting, R.id.iv_last, R.id.iv_play, R.id.iv_next, R.id.iv_radio_list, R.id.iv_label, R.id.iv_share,R.id.bt_translate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_setting:
                // The analytics event is sent only when a song is current, but the settings dialog
                // opens either way.
                if (serviceManager.getCurrentSong() != null){
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "Music_Set", String.valueOf(serviceManager.getCurrentSong().getSongId()));
                }
                showSettingDialog(getActivity());
                break;
            case R.id.iv_last:
                if (serviceManager.getPlayList().size() == 0) {
                    return;
                }
                serviceManager.prev();
                break;
            case R.id.iv_play:
                if (serviceManager.getPlayList().size() == 0) {
                    return;
                }
                // Pausing does not change the icon or isPlaying here; they change only when a
                // receiver update with state 3 arrives. Playing sets both at once, without waiting
                // for a broadcast.
                if (isPlaying) {
                    serviceManager.pause();
                    LogUtil.d(TAG, "pause3");
                } else {
                    serviceManager.playAt(serviceManager.getCurrentIndex());
                    updatePlayState(true);

                }
                break;
            case R.id.iv_next:
                if (serviceManager.getPlayList().size() == 0) {
                    return;
                }
                serviceManager.next();
                break;
            case R.id.iv_radio_list:
                if (serviceManager.getPlayList().size() == 0) {
                    // The list dialog is never opened for an empty list; a toast is shown instead.
                    showToast("该列表暂无内容");

                    return;
                }
                showPlayListDialog(getActivity(), serviceManager.getCurrentIndex());
                break;
            case R.id.iv_label:
                if (serviceManager.getCurrentSong() != null){
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "Music_collect_id", String.valueOf(serviceManager.getCurrentSong().getSongId()));
                    // 0：无评级 1：红色 2：黄色 3：绿色 4：蓝色
                    if (serviceManager.getCurrentSong().getColor() == 0) {
                        CollectUtils.queryUserFavorite(getActivity(), NewPracticeActivity.class.getSimpleName(), CollectUtils.COLLECT_TYPE_RADIO_STATION, String.valueOf(serviceManager.getCurrentSong().getSongId()), null);
                    }else {
                        MyCustomPopUtil popUtil = new MyCustomPopUtil();
                        popUtil.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_RADIO_STATION, String.valueOf(serviceManager.getCurrentSong().getSongId()), null,serviceManager.getCurrentSong().getColor(), NewPracticeActivity.class.getSimpleName());
                    }
                }
                break;
            case R.id.iv_share:
                shareRadio();
                break;
            case R.id.bt_translate:
                // Flips the flag and the button style, then renders the last played song again so
                // that the description switches between the filtered content and the plain
                // content.
                if (translateEnabled) {
                    translateEnabled = false;
                    bt_translate.setTextColor(Color.parseColor("#040404"));
                    bt_translate.setBackgroundResource(R.drawable.bg_radio_6);
                }else {
                    translateEnabled = true;
                    bt_translate.setTextColor(Color.parseColor("#348BFF"));
                    bt_translate.setBackgroundResource(R.drawable.bg_radio_7);
                }
                updateMusicInfo(serviceManager.getLastPlayedSong());
                break;
        }
    }

    public void shareRadio() {
        // Closes any earlier share sheet before building a new one, so the field only ever points
        // at the latest sheet; with no current song, an error toast is shown instead.
        if (serviceManager.getCurrentSong() != null) {
            String shareUrl = "https://app.example/appPage/dismantling/index.html?id=" + serviceManager.getCurrentSong().getSongId();
            dismissShareDialog();
            MobclickAgent.onEvent(BaseApplication.getInstance(), "Music_share_id", String.valueOf(serviceManager.getCurrentSong().getSongId()));
            bottomSheetDialog = ShowPopWinowUtil.showShareLink(shareUrl, serviceManager.getCurrentSong().getTitle(), serviceManager.getCurrentSong().getContent(), R.mipmap.diantai);
        } else {
            showToast(getString(R.string.ra_record_detail_loading_error));
        }
    }

    /**
     * Keeps the icon and the isPlaying flag in step; the image view is null-checked, while the
     * flag is updated either way.
     */
    private void updatePlayState(boolean isPlay) {
        if (isPlay) {
            if (ivPlay != null){
                ivPlay.setImageResource(R.drawable.stop2_0501);
            }
            isPlaying = true;
        } else {
            if (ivPlay != null){
                ivPlay.setImageResource(R.drawable.play2_0501);
            }
            isPlaying = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver registered in initView stays registered across a plain stop and is
        // unregistered in onDestroy.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int action = event.getKeyCode();
            switch (action) {
                case KeyEvent.KEYCODE_HOME:
                    moveTaskToBack(true);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    AudioManager audioManager1 = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                    audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onServiceConnected(IMediaService service) {
        LogUtil.d(TAG, "onServiceConnectComplete:");
        Constants.SP.radioLoopTime = (int) SharedPreferenceUtil.getNotClear(getActivity(), "radio_loop_time", 0);
        Constants.SP.radioIntervalTime = (int) SharedPreferenceUtil.getNotClear(getActivity(), "radio_interval_time", 0);
        Constants.SP.radioSpeed = (float) SharedPreferenceUtil.getNotClear(getActivity(), "radio_speed", 1f);
        applyLoopMode();
        updateMusicInfo(serviceManager.getLastPlayedSong());
        serviceManager.setIntervalSeconds(Constants.SP.radioIntervalTime);
        // Playback is not restarted from the saved index only when the service is playing and
        // the saved RADIO_LAST index equals the service position. In every other case the saved index
        // is played, which is 0 when nothing was saved.
        if ((serviceManager.getPlayState() == MusicControl.STATE_PLAYING) && (int) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0) == serviceManager.getCurrentIndex()) {
            updatePlayState(true);
            serviceManager.stopPlayback();
        } else {
            serviceManager.playAt((int) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0));
        }
    }

    /**
     * Does nothing when the item is null or the service manager is not set yet. The title and the
     * cover image are replaced only when the new values are non-empty, so the previous ones stay
     * on screen otherwise. The English title and the description are cleared when empty.
     */
    private void updateMusicInfo(MusicInfo item) {
        if (serviceManager == null) {
            return;
        }
        if (null != item) {
            updateLabel(item.getColor());
            if (!TextUtils.isEmpty(item.getParentCode())) {
                tvTitle.setText(item.getParentCode());
            }

            if (!TextUtils.isEmpty(item.getTitle())){
                tv_title_en.setText(item.getTitle());
            }else {
                tv_title_en.setText("");
            }
            String content = "";

            // 翻译功能
            if (translateEnabled) {
                content = item.getPostContentFiltered();
            }else {
                content = item.getContent();
            }

            if (!TextUtils.isEmpty(content)){
                mDesc.setText(content);
            }else {
                mDesc.setText("");
            }

            String num = "";
            long playCount = item.getNum();
            // Chooses the count format by size: 12000 goes to the "w" formatter, 1500 to the "k"
            // formatter, and 999 is shown as "999".
            if (playCount >= 10000) {

                num = FormatUtils.numFormatToWan(playCount, "w");
            } else if (playCount >= 1000) {
                num = FormatUtils.numFormatToThousand(playCount, "k");
            } else {
                num = String.valueOf(playCount);
            }
            tv_play_count.setText(num);
            if (!TextUtils.isEmpty(item.getQuestionImage())){
                ImageLoader.getInstance().loadImage(iv_logo_1,item.getQuestionImage());
            }

            updateLabel(item.getColor());
            // 判断是否支持翻译功能
            if (!TextUtils.isEmpty(item.getPostContentFiltered())){
                bt_translate.setVisibility(View.VISIBLE);
            }else {
                bt_translate.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Values 1 to 4 pick a colored icon; 0 and any other value fall through to the default label
     * image. It returns early when the view is not bound.
     */
    private void updateLabel(int type) {

        if (iv_label == null){
            return ;
        }
        // 0：无评级 1：红色 2：黄色 3：绿色 4：蓝色
        switch (type) {
            case 1:
                iv_label.setImageResource(R.drawable.leftbar_collect_red);
                break;
            case 2:
                iv_label.setImageResource(R.drawable.leftbar_collect_yellow);
                break;
            case 3:
                iv_label.setImageResource(R.drawable.leftbar_collect_green);
                break;
            case 4:
                iv_label.setImageResource(R.drawable.leftbar_collect_blue);
                break;
            default:
                iv_label.setImageResource(R.mipmap.biaoqian);
                break;
        }
    }


    public void showPlayListDialog(MvpBaseActivity activity, int position) {
        // Copies the service list into a new list, so removing rows from the adapter does not
        // touch the service list until savePlayList is called.
        List<MusicInfo> datas = new ArrayList<>();
        if (serviceManager.getPlayList() != null) {
            datas.addAll(serviceManager.getPlayList());
        }
        final ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_radio_play_list, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet at the bottom at full width, with the height wrapping its content.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置windowmanager空隙透明
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The adapter is created once and kept in the field. Later openings reuse it and hand it
        // the current datas.
        if (playListAdapter == null) {
            playListAdapter = new RadioPlayListAdapter(datas);
            playListAdapter.bindToRecyclerView(((RecyclerView) view.findViewById(R.id.rv_play_list)));
        } else {
            playListAdapter.setNewData(datas);
        }
        // Highlights the given index and shows it one-based: index 2 of 8 songs reads "3/8".
        playListAdapter.setSelectedPosition(position);
        playNumView = view.findViewById(R.id.tv_play_num);
        playNumView.setText(MessageFormat.format("{0}/{1}", position + 1, datas.size()));
        CustomLinerlayoutManager customLinerlayoutManager = new CustomLinerlayoutManager(activity);
        customLinerlayoutManager.setSpeedRatio(2.0);
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setLayoutManager(new CenterLayoutManager(getActivity()));
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setScale(1.5);
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setAdapter(playListAdapter);
        ShadowRelativeLayout shadowRelativeLayout = view.findViewById(R.id.radio_dialog_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadowRelativeLayout.getLayoutParams();
        // With more than 10 songs the dialog root is capped at half the screen height; shorter
        // lists keep the height set in the layout.
        if (datas.size() > 10) {
            layoutParams.height = DensityUtil.getScreenHeight(getActivity()) / 2;
            shadowRelativeLayout.setLayoutParams(layoutParams);
        }
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).scrollToCenter(position);
        // Attached again on every opening because the adapter is reused and the listener refers to
        // the current dialog.
        playListAdapter.setOnItemChildClickListener(this::onPlayListItemChildClick);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissPlayListDialog(dialog, v));
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole service play list and closes the sheet; the adapter keeps its
                // rows until the next opening replaces them.
                serviceManager.clearPlayList();
                dialog.dismiss();
            }
        });
    }

    /**
     * Tapping a row plays that index; adapter positions match service indices because each
     * deletion saves the adapter list back to the service. A delete removes the row from the
     * adapter first and then saves the shortened list.
     */
    private void onPlayListItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.rl_item_all:
                serviceManager.playAt(position);
                break;
            case R.id.bt_delete_item:
                playListAdapter.remove(position);
                int newPosition;
                // Deleting the song that is playing makes the index equal the position and takes
                // the else branch, so the saved index stays the same and now points at the song
                // that followed.
                if (serviceManager.getCurrentIndex() > position) {
                    newPosition = serviceManager.getCurrentIndex();
                } else {
                    newPosition = serviceManager.getCurrentIndex() + 1;
                }
                // Keeps the service index on the same song after the removal. When the playing
                // index is above the removed one, newPosition is that index and newPosition - 1 is
                // saved, shifting it down by one. Otherwise newPosition is index + 1 and the index
                // itself is saved. Playing 5 and deleting 2 saves 4 and shows "5/N"; deleting 7
                // saves 5 and shows "6/N".
                serviceManager.savePlayList(playListAdapter.getData(), newPosition - 1);
                playNumView.setText(MessageFormat.format("{0}/{1}", newPosition, playListAdapter.getData().size()));
                break;
            default:
                break;
        }
    }

    /**
     * Static helper for the close-button lambda; the clicked view is not used.
     */
    private static void dismissPlayListDialog(ExpandBottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds a new settings sheet on every call. It fills the sleep label, the loop choice, the
     * interval bar and the speed bar from the stored values before the group listeners are
     * attached, so these initial setChecked calls do not save anything or post events.
     */
    public void showSettingDialog(MvpBaseActivity activity) {
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(activity);
        View contentView = View.inflate(activity, R.layout.dialog_radio_setting, null);
        dialog.setContentView(contentView);
        dialog.show();
        TextView textView = contentView.findViewById(R.id.tv_sleep_time);
        int time = (int) SharedPreferenceUtil.getNotClear(getActivity(), "radio_sleep", 0);
        if (time != 0) {
            // The stored value is in seconds and MessageFormat does not pad: 905 becomes min 15
            // and sec 5, shown as "15:5".
            int min = time / 60;
            int sec = time % 60;
            textView.setText(MessageFormat.format("{0}:{1}", min, sec));
            // The stored seconds count down again from now.
            CountDownTimerUtils.getTimer(time, textView, "00:00", true);
        } else {
            textView.setText("");
        }
        // Loop values outside 0 to 3 leave every loop button unchecked. The sleep buttons are
        // never preset; only the label reflects the stored time.
        switch (Constants.SP.radioLoopTime) {
            case 0:
                RadioButton rb_loop_1 = contentView.findViewById(R.id.rb_loop_1);
                rb_loop_1.setChecked(true);
                break;
            case 1:
                RadioButton rb_loop_2 = contentView.findViewById(R.id.rb_loop_2);
                rb_loop_2.setChecked(true);
                break;
            case 2:
                RadioButton rb_loop_3 = contentView.findViewById(R.id.rb_loop_3);
                rb_loop_3.setChecked(true);
                break;
            case 3:
                RadioButton rb_loop_4 = contentView.findViewById(R.id.rb_loop_4);
                rb_loop_4.setChecked(true);
                break;
        }
        applyIntervalProgress(contentView);
        AppCompatSeekBar sb_speed = contentView.findViewById(R.id.sb_speed);
        sb_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves count. Progress p maps to 0.5 + p/100, truncated to two
                // decimals: p 75 gives 1.25. Each move saves the speed and redraws the label, but
                // the service gets the speed only when the drag ends.
                if (fromUser) {
                    float step = 0.5f;
                    if (seekBar.getProgress() != 0) {
                        step = 0.5f + (float) seekBar.getProgress() / 100;
                    }
                    BigDecimal b = new BigDecimal(step);
                    float speed = b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
                    SharedPreferenceUtil.putNotClear(getActivity(), "radio_speed", speed);
                    Constants.SP.radioSpeed = speed;
                    updateSpeedView(contentView);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                serviceManager.setSpeed(Constants.SP.radioSpeed);
            }
        });
        // Sets the initial label and thumb from the stored speed, using the inverse of the mapping
        // above.
        updateSpeedView(contentView);
        // One listener serves the three radio groups and branches on the group id.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radioGroup.getId()) {
                    case R.id.rl_sleep:
                        // Any running countdown is cancelled first, so only one runs at a time. A
                        // cleared group (checkedId -1) or an unmatched id leaves duration at 0,
                        // which is still saved and posted in a RadioSleepEvent; a new countdown
                        // starts only for a nonzero duration.
                        CountDownTimerUtils.cancelTimer();
                        int duration = 0;
                        if (checkedId != -1) {
                            switch (checkedId) {
                                case R.id.rb_sleep_1:
                                    duration = 15 * 60;
                                    textView.setText("15:00");
                                    break;
                                case R.id.rb_sleep_2:
                                    duration = 30 * 60;
                                    textView.setText("30:00");
                                    break;
                                case R.id.rb_sleep_3:
                                    duration = 45 * 60;
                                    textView.setText("45:00");
                                    break;
                                case R.id.rb_sleep_4:
                                    duration = 60 * 60;
                                    textView.setText("60:00");
                                    break;
                            }
                        } else {
                            textView.setText("");
                        }
                        SharedPreferenceUtil.putNotClear(getActivity(), "radio_sleep", duration);
                        //定时任务
                        EventBus.getDefault().post(new RadioSleepEvent(duration));

                        if (duration != 0) {
                            CountDownTimerUtils.getTimer(duration, textView, "", true);
                        }
                        break;
                    case R.id.rl_interval_time:
                        // Maps the buttons to 0, 5, 10, 20 or 30 seconds, with a cleared group
                        // meaning 0. The value is saved, sent to the service, and shown on the
                        // bar.
                        if (checkedId != -1) {
                            switch (checkedId) {
                                case R.id.rb_interval_1:
                                    Constants.SP.radioIntervalTime = 0;
                                    break;
                                case R.id.rb_interval_2:
                                    Constants.SP.radioIntervalTime = 5;
                                    break;
                                case R.id.rb_interval_3:
                                    Constants.SP.radioIntervalTime = 10;
                                    break;
                                case R.id.rb_interval_4:
                                    Constants.SP.radioIntervalTime = 20;
                                    break;
                                case R.id.rb_interval_5:
                                    Constants.SP.radioIntervalTime = 30;
                                    break;
                            }
                        } else {
                            Constants.SP.radioIntervalTime = 0;
                        }
                        SharedPreferenceUtil.putNotClear(activity, "radio_interval_time", Constants.SP.radioIntervalTime);

                        serviceManager.setIntervalSeconds(Constants.SP.radioIntervalTime);
                        applyIntervalProgress(contentView);
                        break;
                    case R.id.rl_loop_time:
                        // Maps the buttons to loop values 0 to 3, with a cleared group meaning 0.
                        // applyLoopMode pushes the value to the service before it is saved.
                        if (checkedId != -1) {
                            switch (checkedId) {
                                case R.id.rb_loop_1:
                                    Constants.SP.radioLoopTime = 0;
                                    break;
                                case R.id.rb_loop_2:
                                    Constants.SP.radioLoopTime = 1;
                                    break;
                                case R.id.rb_loop_3:
                                    Constants.SP.radioLoopTime = 2;
                                    break;
                                case R.id.rb_loop_4:
                                    Constants.SP.radioLoopTime = 3;
                                    break;
                            }
                        } else {
                            Constants.SP.radioLoopTime = 0;
                        }
                        applyLoopMode();
                        SharedPreferenceUtil.putNotClear(activity, "radio_loop_time", Constants.SP.radioLoopTime);
                        break;
                }

            }
        };
        ((RadioGroup) contentView.findViewById(R.id.rl_sleep)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((RadioGroup) contentView.findViewById(R.id.rl_interval_time)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((RadioGroup) contentView.findViewById(R.id.rl_loop_time)).setOnCheckedChangeListener(onCheckedChangeListener);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissSettingDialog(dialog, v));
        // Closing the sheet stops the on-screen countdown; the saved sleep duration and the event
        // already posted are left as they are.
        dialog.setDismissListener(new ExpandBottomSheetDialog.dismissListener() {
            @Override
            public void onDismiss() {
                CountDownTimerUtils.cancelTimer();
            }
        });
    }

    /**
     * Static helper for the close-button lambda; the clicked view is not used.
     */
    private static void dismissSettingDialog(ExpandBottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 更改播放模式
     */
    private void applyLoopMode() {
        // Maps the loop setting to a setPlayMode / setRepeatTimes pair: 0 gives (0,0), 1 gives
        // (3,0), 2 gives (2,0) and 3 gives (0,2). Any other value leaves the service unchanged.
        switch (Constants.SP.radioLoopTime) {
            case 0:
                serviceManager.setPlayMode(0);
                serviceManager.setRepeatTimes(0);
                break;
            case 1:
                serviceManager.setPlayMode(3);
                serviceManager.setRepeatTimes(0);
                break;
            case 2:
                serviceManager.setPlayMode(2);
                serviceManager.setRepeatTimes(0);
                break;
            case 3:
                serviceManager.setPlayMode(0);
                serviceManager.setRepeatTimes(2);

                break;
        }
    }

    private void applyIntervalProgress(View contentView) {
        // Maps interval seconds to bar progress: 0 to 0, 5 to 16 (integer 100 / 6), 10 to 33, 20
        // to 66 and 30 to 100. Any other value leaves the bar as it is.
        switch (Constants.SP.radioIntervalTime) {
            case 0:
                ((ProgressBar) contentView.findViewById(R.id.pb_interval_time)).setProgress(0);
                break;
            case 5:
                ((ProgressBar) contentView.findViewById(R.id.pb_interval_time)).setProgress(100 / 6);
                break;
            case 10:
                ((ProgressBar) contentView.findViewById(R.id.pb_interval_time)).setProgress(33);
                break;
            case 20:
                ((ProgressBar) contentView.findViewById(R.id.pb_interval_time)).setProgress(66);
                break;
            case 30:
                ((ProgressBar) contentView.findViewById(R.id.pb_interval_time)).setProgress(100);
                break;
        }
    }

    /**
     * Shows the speed as "X" followed by the value, such as "X1.25". It sets the thumb to (speed -
     * 0.5) * 100 truncated, so the default 1.0 gives 50.
     */
    private void updateSpeedView(View contentView) {
        TextView textView = contentView.findViewById(R.id.tv_current_speed);
        textView.setText("X".concat(String.valueOf(Constants.SP.radioSpeed)));
        AppCompatSeekBar sb_speed = contentView.findViewById(R.id.sb_speed);
        sb_speed.setProgress((int) ((Constants.SP.radioSpeed - 0.5f) * 100));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissShareDialog();
        unregisterReceiver(musicPlayBroadcast);
    }

    /**
     * Safe to call repeatedly: it dismisses only a sheet that is showing, and always drops the
     * reference.
     */
    private void dismissShareDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            bottomSheetDialog = null;
        }
    }

    /**
     * As a sticky subscriber it also gets the last sticky event of this type when it registers. It
     * sets the new color on the first play-list entry whose id matches the parsed qid, then
     * redraws the label from the current song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UserCollectRefreshAc(UserCollectRefreshAcEvent event) {
        for (MusicInfo info : serviceManager.getPlayList()) {
            if (info.getSongId() == Integer.parseInt(event.getQid())){
                info.setColor(event.getColor());
                break;
            }
        }
        if (serviceManager.getCurrentSong() != null) {
            updateLabel(serviceManager.getCurrentSong().getColor());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        Log.i(TAG, "addFavoriteSucces: " + this.getClass().getName());

        if (serviceManager.getCurrentSong() != null) {
            long songId = serviceManager.getCurrentSong().getSongId();
            if (Integer.parseInt(event.qid) == songId) {
                MyCustomPopUtil popUtil = new MyCustomPopUtil();
                popUtil.showCollectColorPop(getActivity(), event.id + "", CollectUtils.COLLECT_TYPE_RADIO_STATION, event.getFavoriteName(), songId + "", null, MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName());
            }
        }
    }


    /**
     * Receives the service state broadcasts. Each one refreshes the list dialog position and, when
     * a song bundle is attached, the song details, and then acts on the play state.
     */
    private class MusicPlayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.lormetix.client.broadcast")) {
                // A broadcast without this extra reads as -1, which takes the branch below that
                // finishes the screen.
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                int playPosition = intent.getIntExtra("PLAY_MUSIC_INDEX", -1);
                LogUtil.d(TAG, "onReceive:playState:" + playState);
                MusicInfo item = null;
                Bundle musicBundle = intent.getBundleExtra("music");
                if (musicBundle != null) {
                    item = musicBundle.getParcelable("music");
                }

                // The label and the highlight come from the service index and list size, not from
                // the intent extras; they are skipped until the list dialog has been opened once.
                if (playNumView != null) {
                    playNumView.setText(MessageFormat.format("{0}/{1}", serviceManager.getCurrentIndex() + 1, serviceManager.getPlayList().size()));
                    playListAdapter.setSelectedPosition(serviceManager.getCurrentIndex());
                }

                if (item != null) {
                    updateMusicInfo(item);
                }
                // State -1 stops the tick and finishes the screen; states 0 and 1 only stop the
                // tick; state 2 restarts it; state 3 stops it and shows the paused icon. Any other
                // value changes only the song details.
                switch (playState) {
                    case -1:
                        if (handler != null && handler.hasMessages(3000)) {
                            handler.removeMessages(3000);
                        }
                        finish();
                        break;
                    case 0:
                    case 1:
                        if (handler != null && handler.hasMessages(3000)) {
                            handler.removeMessages(3000);
                        }

                        break;
                    case 2:
                        if (handler != null) {
                            // Removing a pending tick before sending a new one keeps a single 500
                            // ms chain running, even when state 2 arrives several times.
                            if (handler.hasMessages(3000)) {
                                handler.removeMessages(3000);
                            }
                            handler.sendEmptyMessage(3000);
                        }
                        // Sets the bar maximum to the service duration, so the bar progress and
                        // the tick use the same units as getCurrentPosition.
                        if (progressBar != null) {
                            progressBar.setProgress(serviceManager.getCurrentPosition());
                            progressBar.setMax(serviceManager.getDuration());
                        }
                        if (tvStartNum != null) {
                            tvStartNum.setText(StringUtils.showTime(serviceManager.getCurrentPosition()));
                        }
                        if (tvEndNum != null) {
                            LogUtil.d(TAG,"duration1:" +serviceManager.getDuration());
                            tvEndNum.setText(StringUtils.showTime(serviceManager.getDuration()));

                        }
                        if (!isPlaying) {
                            updatePlayState(true);
                        }
                        // The play analytics event is sent only when the broadcast carried a song.
                        if (item != null){
                            MobclickAgent.onEvent(BaseApplication.getInstance(), "Music_Play_id", String.valueOf(item.getSongId()));
                        }
                        break;
                    case 3:
                        if (handler != null && handler.hasMessages(3000)) {
                            handler.removeMessages(3000);
                        }
                        if (isPlaying) {
                            updatePlayState(false);
                        }
                        break;

                }
            }
        }
    }
}
