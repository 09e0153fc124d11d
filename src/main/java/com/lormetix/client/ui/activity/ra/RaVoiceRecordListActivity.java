/*
 * Shows a paged, pull-to-refresh list of voice records for the id in the launching intent, plays a
 * tapped record's audio with a seek bar, and lets the user select records and delete them. The
 * refresh frame's delayed auto-refresh and the load-more helper both call loadList, which asks the
 * presenter for a page, and each page comes back through onVoiceRecordListLoaded. Playback state
 * is shared across playingPosition, the current and last row's icon and seek bar, and a handler
 * message 12 that polls progress every 500 ms. Deleting collects the selected ids, asks for
 * confirmation in a popup, and on success keeps only unselected rows. One MediaPlayer serves every
 * row and is released in onDestroy.
 */
package com.lormetix.client.ui.activity.ra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.DeleteVoiceRecordBody;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.ui.activity.ra.adapter.RaVoiceRecordAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RaVoiceRecordListActivity extends BaseActivity<RaVoiceRecordListPresenter> implements
    RaVoiceRecordListContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ck_all)
    CheckBox ckAll;

    /**
     * Paging state for the list; its count and its limit, set to 30 in initAdapter, go into every
     * list request.
     */
    private LoadMoreHelp loadMoreHelp;
    private RaVoiceRecordAdapter adapter;
    /**
     * The only player for all rows, created in initView and reset for each new record; it is null
     * after releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer;
    /**
     * playIcon and seekBar belong to the row that was last loaded, and lastPlayIcon and
     * lastSeekBar are set to the same views at that moment, so tapping a different row can reset
     * the old row to the play image and zero progress.
     */
    private ImageView playIcon;
    private ImageView lastPlayIcon;
    private SeekBar seekBar;
    private SeekBar lastSeekBar;
    /**
     * -1 until a row is tapped, and again after the list is replaced or a record fails to load.
     * Otherwise it holds the adapter position of the last tapped row, whether or not audio is
     * still playing.
     */
    private int playingPosition = -1;
    /**
     * Cleared before each row tap and set by startPlay only when setDataSource throws, so the tap
     * handler can leave playingPosition at -1.
     */
    private boolean playFailed = false;
    /**
     * Toggled by tv_right; it decides the button text, whether the bottom bar shows, and the
     * adapter mode (1 while editing, 0 otherwise).
     */
    private boolean editMode = false;
    /**
     * Stays 0 when the intent carries no "id" extra; it is sent with every list request and with
     * the analytics event.
     */
    private long raId;
    /**
     * Held in a field so the cancel and confirm listeners created in showDeletePopup can reach it.
     */
    private CustomPopWindow popWindow;

    /**
     * 启动这个Activity
     */
    public static void start(Context context, long raId) {
        GSYVideoManager.c();
        // When the login check returns false, no activity is started.
        if (!BaseApplication.checkLoginOrNavigate(context)) {
            return;
        }
        Intent starter = new Intent(context, RaVoiceRecordListActivity.class);
        starter.putExtra("id", raId);
        context.startActivity(starter);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // The extra is read only when present, so raId keeps its default of 0 otherwise.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            raId = getIntent().getLongExtra("id", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ra_voice_record_list;
    }

    @Override
    protected RaVoiceRecordListPresenter createPresenter() {
        return new RaVoiceRecordListPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.ra_record_list_title);
        tvRight.setText(R.string.ra_record_list_bt);
        tvRight.setTextColor(Color.parseColor("#2F3134"));
        rvCourseList.setScrollBarSize(0);
        initMediaPlayer();
        initPtr();
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    private void initPtr() {
        // A pull meets resistance 4, refresh needs 1.2 times the header height, and a mostly
        // horizontal move does not start a pull.
        ptrframe.setResistance(4.0f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Whether a pull may start depends on the list being scrolled to its top, not on
                // the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,
                    RaVoiceRecordListActivity.this.rvCourseList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The reload goes through loadMoreHelp.refresh with loadList as its callback; the
                // lambda returns null only because the callback type has a return value.
                loadMoreHelp.refresh(() -> {
                    loadList();
                    return null;
                });
            }
        });

        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the user lets go past the threshold rather than as
        // soon as it is crossed.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load happens as an automatic refresh posted 100 ms later, which runs after
        // initView returns and so after initAdapter has created the loadMoreHelp that
        // onRefreshBegin uses.
        ptrframe.postDelayed(this::stopRefresh, 100);
    }

    /**
     * Starts an automatic refresh, which leads to onRefreshBegin; it returns early if ptrframe is
     * null, which is the case once the view binding has been unbound.
     */
    private void stopRefresh() {
        if (ptrframe == null) {
            return;
        }
        ptrframe.autoRefresh();
    }

    /**
     * Passes loadMoreHelp's count and limit together with raId; with no presenter, nothing is
     * requested.
     */
    private void loadList() {
        if (presenter != null) {
            presenter.loadVoiceRecordList(loadMoreHelp.getCount(), loadMoreHelp.getLimit(), raId);
        }
    }

    private void initAdapter() {
        loadMoreHelp = new LoadMoreHelp();
        loadMoreHelp.setLimit(30);
        List<RaVoiceRecordListBean.DataBean> data = new ArrayList<>();
        adapter = new RaVoiceRecordAdapter(data);
        adapter.f(getEmptyView());
        // A child-view tap flips the row's isSelect between 1 and 0; clearing any row also
        // unchecks select-all, while selecting every row by hand never checks it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (RaVoiceRecordListActivity.this.adapter.getItem(position).getIsSelect() == 1) {
                    RaVoiceRecordListActivity.this.adapter.getItem(position).setIsSelect(0);
                    ckAll.setChecked(false);
                } else {
                    RaVoiceRecordListActivity.this.adapter.getItem(position).setIsSelect(1);
                }
                adapter.c(position);
            }
        });
        // A row tap goes through the login check and a non-null item check, then plays or toggles
        // that row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                    return;
                }
                if (RaVoiceRecordListActivity.this.adapter.getItem(position) == null) {
                    return;
                }
                // Reset first so a failure from an earlier tap cannot carry over to this one.
                playFailed = false;
                playAudio(position);
                // After a load failure playingPosition returns to -1, so the next tap on the same
                // row loads the URL again instead of toggling a player with nothing loaded.
                playingPosition = playFailed ? -1 : position;
            }
        });
        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseList.setAdapter(adapter);
        View footerView = View.inflate(this, R.layout.layout_ra_split_footer, null);
        adapter.d(footerView);
        // The same loadList serves as the load-more callback when the list is scrolled toward its
        // end.
        loadMoreHelp.bindRecyclerView(rvCourseList, adapter, () -> {
            loadList();
            return null;
        });
    }

    /**
     * Tapping the row already recorded toggles pause and resume; tapping another row resets the
     * old row's icon and seek bar, then loads the new URL; with no recorded row it just loads. In
     * both load cases the row's views come from the layout manager and become both current and
     * last. Last, the current seek bar gets a maximum of 100 and a listener that seeks when the
     * user lets go.
     */
    private void playAudio(int position) {
        if (playingPosition != -1) {
            if (playingPosition == position) {
                if (mediaPlayer.isPlaying()) {
                    // Pausing leaves the polling messages running; lastPlayIcon is the same view
                    // as playIcon here, since both were set when this row was loaded.
                    mediaPlayer.pause();
                    lastPlayIcon.setImageResource(R.drawable.play2_0501);
                } else {
                    mediaPlayer.start();
                    startProgressUpdate();
                    // The same event with 3 is posted at each point where playback starts: resume,
                    // prepared and seek release.
                    EventBus.getDefault().post(new StopPlayingEvent(3));
                    playIcon.setImageResource(R.drawable.stop2_0501);
                }
            } else {
                if (lastPlayIcon != null) {
                    lastPlayIcon.setImageResource(R.drawable.play2_0501);
                    lastSeekBar.setProgress(0);
                }
                // The row was just tapped, so it is on screen and the layout manager can return
                // its view.
                View view = rvCourseList.getLayoutManager().findViewByPosition(position);
                playIcon = view.findViewById(R.id.iv_audio_play);
                seekBar = view.findViewById(R.id.sb_progress);
                lastSeekBar = seekBar;
                lastPlayIcon = playIcon;
                startPlay(adapter.getItem(position).getAudioUrl());
            }
        } else {
            View view = rvCourseList.getLayoutManager().findViewByPosition(position);
            playIcon = view.findViewById(R.id.iv_audio_play);
            seekBar = view.findViewById(R.id.sb_progress);
            lastSeekBar = seekBar;
            lastPlayIcon = playIcon;
            startPlay(adapter.getItem(position).getAudioUrl());
        }
        // A maximum of 100 makes progress a percentage, which is what handleMessage writes and
        // onStopTrackingTouch reads.
        seekBar.setMax(100);
        // A new listener replaces the old one on every tap; the captured position is used only in
        // the log line.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "onProgressChanged: " + position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // For example, a 180000 ms duration at 25% gives 45000 ms. The product stays
                // within int for durations up to 21474836 ms.
                int seekPosition = mediaPlayer.getDuration() * progress / 100;
                mediaPlayer.seekTo(seekPosition);
                // Letting go of the bar always resumes playback, even when it was paused before
                // the drag.
                mediaPlayer.start();
                playIcon.setImageResource(R.drawable.stop2_0501);
                EventBus.getDefault().post(new StopPlayingEvent(3));
            }
        });
    }

    /**
     * Drops any pending message 12 before sending a new one, so starting playback several times
     * still leaves a single polling chain.
     */
    public void startProgressUpdate() {
        if (handler.hasMessages(12)) {
            handler.removeMessages(12);// 避免消息累积
        }
        handler.sendEmptyMessage(12);
    }

    /**
     * Each message 12 sets the bar to the current position as a percentage of the duration and
     * schedules the next one 500 ms later, so polling goes on until onCompletion removes it. For
     * example, 30000 ms into 120000 ms gives progress 25. The catch keeps the chain alive if a
     * read or the division throws, as a zero duration would.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 12) {
            try {
                seekBar.setProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (handler.hasMessages(12)) {
                handler.removeMessages(12);// 避免消息累积
            }
            handler.sendEmptyMessageDelayed(12, 500L);
        }
    }

    /**
     * Built once; startPlay reuses it by calling reset before each new source.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    //播放音频
    public void startPlay(String url) {
        if (url != null && url.length() > 0) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//异步准备，做一些准备工作，当准备完成后会调用这个方法
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        seekBar.setMax(100);
                        mediaPlayer.start();
                        playIcon.setImageResource(R.drawable.stop2_0501);
                        startProgressUpdate();
                        EventBus.getDefault().post(new StopPlayingEvent(3));
                    }
                });
                // On completion the play icon returns, polling stops and the bar goes to 0, while
                // playingPosition keeps this row, so the next tap on it calls start(), which plays
                // again from the beginning.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playIcon.setImageResource(R.drawable.play2_0501);
                        if (handler.hasMessages(12)) {
                            handler.removeMessages(12);// 避免消息累积
                        }
                        seekBar.setProgress(0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                playFailed = true;
                showToast("音频加载失败");
            }
        } else {
            showToast("音频地址为空");
        }
    }

    /**
     * One handler for the five bound views, chosen by view id.
     */
    @OnClick({
        R.id.iv_left,
        R.id.tv_right,
        R.id.ck_all,
        R.id.tv_delete,
        R.id.bt_wx
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Switching edit mode also needs a logged-in user.
                if (!BaseApplication.checkLoginOrNavigate(getContext())) {
                    return;
                }
                if (editMode) {
                    tvRight.setText(R.string.ra_record_list_bt);
                    editMode = false;
                    rlBottom.setVisibility(View.GONE);
                    adapter.setMode(0);
                } else {
                    tvRight.setText(R.string.ra_record_list_bt_2);
                    editMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    adapter.setMode(1);
                }
                adapter.d();
                break;
            case R.id.ck_all:
                //全选
                if (ckAll.isChecked()) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setIsSelect(1);
                    }
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setIsSelect(0);
                    }
                }
                adapter.d();
                break;
            case R.id.tv_delete:
                // Collects the ids of rows whose isSelect is 1; with none selected, only a toast
                // is shown.
                List<Long> deletes = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getItem(i).getIsSelect() == 1) {
                        deletes.add(adapter.getItem(i).getId());
                    }
                }
                if (deletes.size() > 0) {
                    showDeletePopup(deletes.size(), deletes);
                } else {
                    showToast("您还未选择任何内容！");
                }
                break;
            case R.id.bt_wx:
                // Requests the consult jump for a fixed scene string and records an analytics
                // event tagged with raId.
                presenter.consultTeacher("RA打卡记录咨询老师");
                MobclickAgent.onEvent(BaseApplication.getInstance(), "RADisassemble_wx",
                    String.valueOf(raId));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a popup centred on the window, 300 dp wide, with the count placed between two string
     * resources; for size 3 the text is the Select string, " 3 ", then the confirm_deletion
     * string. Confirm sends all the collected ids in one DeleteVoiceRecordBody, and the list only
     * changes when the presenter reports success.
     */
    private void showDeletePopup(int size, final List<Long> mIdeaIds) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvDetCount = contentView.findViewById(R.id.tv_detCount);
        tvDetCount.setText(
            getResources().getString(R.string.Select) + " " + size + " " + getResources()
                .getString(R.string.confirm_deletion));
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
            .a(contentView)
            .a(true)
            .a(0.7f)
            .a(DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT)
            .b(false)
            .a()
            .a(getWindow().getDecorView(), Gravity.CENTER,
                0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch through to the popup's normal handling.
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
                if (presenter != null) {
                    // Sends the ids collected when delete was tapped, not the selection at confirm
                    // time.
                    presenter.deleteVoiceRecords(new DeleteVoiceRecordBody(mIdeaIds));
                }
            }
        });
    }

    /**
     * Ends the refresh indicator, then gives the page size to loadMoreHelp with two callbacks;
     * loadMoreHelp chooses which one runs, and only the first resets playingPosition to -1. With a
     * null response or null data, only the refresh indicator changes, and any exception is printed
     * and dropped.
     */
    @Override
    public void onVoiceRecordListLoaded(RaVoiceRecordListBean res) {
        try {
            ptrframe.refreshComplete();
            if (res != null && res.getData() != null) {
                if (res.getData() != null) {
                    loadMoreHelp.onDataLoaded(res.getData().size(), () -> {
                            adapter.b(res.getData());
                            playingPosition = -1;
                            return null;
                        }, () -> {
                            adapter.a(res.getData());
                            return null;
                        }
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only rows whose isSelect is not 1, without fetching again, and clears playingPosition
     * because positions shift; deleting row 1 of rows 0 to 3 moves old row 2 to position 1.
     */
    @Override
    public void onDeleteSuccess() {
        List<RaVoiceRecordListBean.DataBean> items = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).getIsSelect() != 1) {
                //选中的 1 没选中的 0
                items.add(adapter.getItem(i));
            }
        }
        adapter.b(items);
        playingPosition = -1;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToastShort(getContext(), msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
    }

    /**
     * stop throws in states such as idle, so it has its own catch and release still runs; setting
     * the field to null makes a second call do nothing.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
