/*
 * Shows one radio station's programme list and drives playback of it through ServiceManager. The
 * station bean arrives as an intent extra and fills the header. Its id and the selected sort type
 * are sent page by page to the presenter, whose showCateList callback feeds the adapter and the
 * total count. Playing from the list first keeps requesting pages while total exceeds the size of
 * adapter.n(), then saves that list to ServiceManager at the chosen index and opens
 * RadioIndexActivity. A bottom bar mirrors the current song and is refreshed when the media
 * service connects and on each player broadcast, while a bottom-sheet dialog shows and edits the
 * service's play list.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.IMediaService;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.interfaces.IOnServiceConnectComplete;
import com.lormetix.client.manager.CustomLinerlayoutManager;
import com.lormetix.client.service.MusicControl;
import com.lormetix.client.service.ServiceManager;
import com.lormetix.client.ui.activity.radiostation.adapter.RadioPlayListAdapter;
import com.lormetix.client.ui.activity.radiostation.adapter.RadioStationDetailListAdapter;
import com.lormetix.client.utils.CenterLayoutManager;
import com.lormetix.client.widgets.FlingRecycleView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Acts as the View of RadioStationDetailListContract for its presenter and as the
 * IOnServiceConnectComplete callback that ServiceManager calls once the media service bound in
 * initView is connected.
 */
public class RadioStationDetailListActivity extends BaseActivity<RadioStationDetailListPresenter> implements IOnServiceConnectComplete, RadioStationDetailListContract.View {

    @BindView(R.id.fl_title)
    RelativeLayout flTitle;
    @BindView(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @BindView(R.id.tv_title_en)
    TextView tv_title_en;
    @BindView(R.id.tv_title_cn)
    TextView tv_title_cn;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_play)
    ImageView bt_play;
    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @BindView(R.id.tv_current_name)
    TextView tv_current_name;
    @BindView(R.id.tv_current_desc)
    TextView tv_current_desc;

    @BindView(R.id.bt_all)
    TextView bt_all;
    @BindView(R.id.bt_hot)
    TextView bt_hot;
    @BindView(R.id.bt_update)
    TextView bt_update;

    @BindView(R.id.srl_bottom)
    ShadowRelativeLayout srl_bottom;

    private RadioStationDetailListAdapter adapter;
    /**
     * Station passed in through start; it stays null when the extra is missing, and then the
     * header keeps the layout's texts and requestList sends nothing.
     */
    private RadioStationHomeList.DataBean dataBean;
    private ServiceManager serviceManager;

    private MusicPlayBroadcast musicPlayBroadcast;

    private RadioPlayListAdapter playListAdapter;

    /**
     * Counter label inside the play-list dialog; it is null until showPlayList has built a dialog,
     * which is why MusicPlayBroadcast checks it before writing, and it is never reset after the
     * dialog closes.
     */
    private TextView playNumView;

    private final static int PAGE_SIZE = 200;

    /**
     * Sort value sent with every list request: 1 by default and after bt_all, 4 after bt_hot, 3
     * after bt_update.
     */
    private int type = 1;

    /**
     * Count reported by the server for the current sort, or 0 while the adapter holds nothing;
     * both play actions compare it with the size of adapter.n() to decide whether more pages must
     * be fetched first.
     */
    private int total;

    //加载更多util
    private LoadMoreHelp loadMoreHelp;
    /**
     * Set by a play action that has to wait for further pages; while it is true, showCateList
     * keeps requesting instead of stopping after one page.
     */
    private boolean loadingMore;
    /**
     * Index handed to savePlayList when the chain of page requests ends: 0 for play-all, the
     * tapped row for a single item.
     */
    private int clickedIndex;

    /**
     * The screen opens only when checkLoginOrNavigate returns true; otherwise the method returns
     * without starting anything. The bean travels as the Parcelable extra "bean" that
     * initIntentData reads back.
     */
    public static void start(Context context, RadioStationHomeList.DataBean bean) {
        GSYVideoManager.c();
        if (!BaseApplication.checkLoginOrNavigate(context)) {
            return;
        }
        Intent intent = new Intent(context, RadioStationDetailListActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Without the extra, dataBean stays null, so initView skips the whole header block and
        // requestList returns without a request.
        if (getIntent() != null) {
            if (getIntent().hasExtra("bean")) {
                dataBean = getIntent().getParcelableExtra("bean");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_station_detail_list;
    }

    @Override
    protected RadioStationDetailListPresenter newPresenter() {
        return new RadioStationDetailListPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //注册广播接收者
        musicPlayBroadcast = new MusicPlayBroadcast();
        // Paired with unregisterReceiver in onDestroy; the same action string is checked again
        // inside MusicPlayBroadcast.onReceive.
        IntentFilter filter = new IntentFilter("com.lormetix.client.broadcast");
        registerReceiver(musicPlayBroadcast, filter);

        // The connect callback is set before binding so that onServiceConnected reaches this
        // activity; until it does, the bottom bar is filled from getLastPlayedSong further down.
        serviceManager = ServiceManager.getInstance();
        serviceManager.setConnectCallback(this);
        serviceManager.bindMediaService();

        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setLightMode(getActivity());
        // The title bar gets a top margin equal to the status bar height, keeping it clear of the
        // status bar once immersion mode is set.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        flTitle.setLayoutParams(layoutParams);


        if (dataBean != null) {
            // Missing header texts are set to empty strings, so none of the layout's placeholder
            // texts remain.
            if (!TextUtils.isEmpty(dataBean.getQuestionType())) {
                tv_title_en.setText(dataBean.getQuestionType());
            } else {
                tv_title_en.setText("");
            }

            if (!TextUtils.isEmpty(dataBean.getExplain())) {
                tv_title_cn.setText(dataBean.getExplain());
            } else {
                tv_title_cn.setText("");
            }

            if (!TextUtils.isEmpty(dataBean.getDescribe())) {
                mDesc.setText(dataBean.getDescribe());
            } else {
                mDesc.setText("");
            }

            // getCount must hold only digits, because Long.parseLong throws on any other text;
            // empty text counts as 0.
            long count = 0;
            if (!TextUtils.isEmpty(dataBean.getCount())) {
                count = Long.parseLong(dataBean.getCount());
            }

            // Example traces: 25000 goes to numFormatToWan with suffix "w", 2500 to
            // numFormatToThousand with "k", and 999 is shown as "999". The boundary values 10000
            // and 1000 fall into the higher branch.
            String countStr;
            if (count >= 10000) {
                countStr = FormatUtils.numFormatToWan(count, "w");
            } else if (count >= 1000) {
                countStr = FormatUtils.numFormatToThousand(count, "k");
            } else {
                countStr = String.valueOf(count);
            }
            tv_play_count.setText(countStr);

            if (!TextUtils.isEmpty(dataBean.getQuestionImage()))
                ImageLoader.getInstance().loadImage(iv_logo_1, dataBean.getQuestionImage());
        }

        // initAdapter has to run first, because reloadList returns without loading while
        // loadMoreHelp or adapter is still null.
        initAdapter();
        //加载数据,第一次加载
        reloadList();

        // The bar is filled from the last played song at once, before the service connects and
        // updateBottomBar shows the current song. With no such song, the bar keeps the visibility
        // set in the layout.
        MusicInfo info = serviceManager.getLastPlayedSong();
        if (info != null) {
            String nameStr = "";
            if (!TextUtils.isEmpty(info.getTitle())) {
                nameStr = info.getTitle();
            }
            tv_current_name.setText(nameStr);

            if (!TextUtils.isEmpty(info.getContent())) {
                tv_current_desc.setText(info.getContent());
            } else {
                tv_current_desc.setText("");
            }

            ImageLoader.getInstance().loadImage(iv_logo_2, info.getQuestionTypeImage());

            srl_bottom.setVisibility(View.VISIBLE);
            iv_logo_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused only when the screen is actually closing, not when it is merely
        // hidden.
        if (isFinishing()) {
            serviceManager.pause();
            serviceManager.removeNotification();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver from initView and runs before super.onDestroy.
        unregisterReceiver(musicPlayBroadcast);
        super.onDestroy();
    }

    /**
     * Sends one page request built from the page and page size held by loadMoreHelp, the station
     * id and the current type. It does nothing when presenter or dataBean is null, and the answer
     * comes back through showCateList or showError.
     */
    private void requestList() {
        if (presenter != null) {
            if (dataBean == null) {
                return;
            }
            presenter.loadCateList(loadMoreHelp.getPage(), loadMoreHelp.getPageSize(), dataBean.getId(), type);
        }
    }

    private void reloadList() {
        if (loadMoreHelp == null || adapter == null) {
            return;
        }
        showLoading();
        //重置当前页数
        loadMoreHelp.setPage(1);
        // The page is reset to 1 and adapter.n() cleared before the request, so rows for the new
        // type are not mixed with rows from the previous one.
        adapter.n().clear();
        adapter.d();
        requestList();
    }

    private void initAdapter() {
        loadMoreHelp = new LoadMoreHelp();
        // Pages of 200 items are requested; PAGE_SIZE is used only here.
        loadMoreHelp.setPageSize(PAGE_SIZE);

        adapter = new RadioStationDetailListAdapter(new ArrayList<>());
        adapter.f(getEmptyView());

        // A tap on a row's rl_all child plays from that row. Login is checked first, and a null
        // item ends the handler.
        adapter.a(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!BaseApplication.checkLoginOrNavigate(getActivity())) {
                    return;
                }

                CateListData.DataBean.PostsBean item = RadioStationDetailListActivity.this.adapter.h(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_all:
                        // When total exceeds the size of adapter.n(), the remaining pages are
                        // fetched first and showCateList finishes the job with clickedIndex.
                        // Otherwise the list is saved at once with the tapped position, and only
                        // on this direct path is the "MusicList" event sent with the item id.
                        if (total > RadioStationDetailListActivity.this.adapter.n().size()) {
                            showLoading();
                            loadingMore = true;
                            clickedIndex = position;

                            requestList();
                        } else {
                            MobclickAgent.onEvent(BaseApplication.getInstance(), "MusicList", String.valueOf(item.getId()));

                            if (serviceManager != null) {
                                serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList) RadioStationDetailListActivity.this.adapter.n()), position);
                            }
                            RadioIndexActivity.start(getActivity());
                        }
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Scrolling to the end calls requestList with whatever page loadMoreHelp holds at that
        // moment.
        loadMoreHelp.bindLoadMore(mRecyclerView, adapter, () -> {
            requestList();
            return null;
        });
    }

    /**
     * Writes the count as plain digits; with no bound tv_count the call does nothing.
     */
    public void updateCount(long count) {
        if (tv_count != null) {
            tv_count.setText(String.valueOf(count));
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_play_1, R.id.tv_all, R.id.bt_top, R.id.bt_list, R.id.bt_play,
            R.id.iv_logo_2, R.id.srl_bottom,R.id.bt_all, R.id.bt_hot, R.id.bt_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The icon and the label both play the list from index 0. With total at 0 or below
            // nothing happens; otherwise the same fetch-first-then-save path as a row tap runs.
            case R.id.iv_play_1:
            case R.id.tv_all:
                //播放全部
                if (total <= 0) {
                    return;
                }

                if (total > adapter.n().size()) {
                    showLoading();
                    loadingMore = true;
                    clickedIndex = 0;

                    requestList();
                } else {
                    if (serviceManager != null) {
                        serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList) adapter.n()), 0);
                    }

                    RadioIndexActivity.start(getActivity());
                }
                break;
            case R.id.bt_top:
                // Opens the station's detail screen with the same bean, which may be null.
                RadioStationDetailActivity.start(getActivity(), dataBean);
                break;
            case R.id.bt_list:
                showPlayList();
                break;
            case R.id.bt_play:
                // getPlayState() == MusicControl.STATE_PLAYING is the same test updateBottomBar
                // uses to choose the stop icon; otherwise playback starts at the index saved under
                // "RADIO_LAST", or 0 if none is saved.
                if (serviceManager.getPlayState() == MusicControl.STATE_PLAYING) {
                    serviceManager.pause();
                } else {
                    serviceManager.playAt((Integer) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0));
                }
                break;
            case R.id.iv_logo_2:
            case R.id.srl_bottom:
                RadioIndexActivity.start(getActivity());
                break;
            case R.id.bt_all:
                bt_all.setTextColor(Color.parseColor("#348BFF"));
                bt_hot.setTextColor(Color.parseColor("#000000"));
                bt_update.setTextColor(Color.parseColor("#000000"));

                // Each sort button colours itself #348BFF and the other two black, stores its type
                // and reloads from page 1.
                type = 1;
                reloadList();
                break;
            case R.id.bt_hot:
                bt_all.setTextColor(Color.parseColor("#000000"));
                bt_hot.setTextColor(Color.parseColor("#348BFF"));
                bt_update.setTextColor(Color.parseColor("#000000"));

                type = 4;
                reloadList();
                break;
            case R.id.bt_update:
                bt_all.setTextColor(Color.parseColor("#000000"));
                bt_hot.setTextColor(Color.parseColor("#000000"));
                bt_update.setTextColor(Color.parseColor("#348BFF"));

                type = 3;
                reloadList();
                break;
        }
    }

    /**
     * Builds a bottom-sheet dialog over a copy of the service's play list, with the index saved
     * under "RADIO_LAST" selected and centred. An empty list only produces a toast. Example:
     * RADIO_LAST 2 with 5 songs shows "3/5" in the counter.
     */
    public void showPlayList() {
        List<MusicInfo> list = new ArrayList<>();
        if (serviceManager.getPlayList() != null) {
            list.addAll(serviceManager.getPlayList());
        }
        int currentPos = (int) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0);
        if (list.size() == 0) {
            showToast("该列表暂无内容");
            return;
        }
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_radio_play_list, null);
        dialog.setContentView(view);//将布局文件设置给dialog
        Window window = dialog.getWindow();//获取dialog的窗口
        WindowManager.LayoutParams layoutParam = window.getAttributes();//获取窗口参数
        layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//将底部显示
        layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;//将宽度占满屏
        layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
        window.getDecorView().setPadding(0, 0, 0, 0);//填充部分置0
        window.setAttributes(layoutParam);//将以上设置应用到窗口
        dialog.setCanceledOnTouchOutside(true);//设置点击外部可隐藏dialog
        dialog.setCancelable(true);//设置可取消
        dialog.show();//显示

        playListAdapter = new RadioPlayListAdapter(list);
        playListAdapter.setSelectedPosition(currentPos);
        playNumView = view.findViewById(R.id.tv_play_num);
        playNumView.setText(MessageFormat.format("{0}/{1}", currentPos + 1, list.size()));

        CustomLinerlayoutManager layoutManager = new CustomLinerlayoutManager(getActivity());
        layoutManager.setSpeedRatio(2.0);

        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setLayoutManager(new CenterLayoutManager(getActivity()));
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setScale(1.5f);
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).setAdapter(playListAdapter);

        ShadowRelativeLayout dialogRoot = view.findViewById(R.id.radio_dialog_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogRoot.getLayoutParams();
        // Lists of more than 10 entries cap the dialog root at half the screen height; shorter
        // lists keep the layout's height.
        if (list.size() > 10) {
            params.height = DensityUtil.getScreenHeight(getActivity()) / 2;
            dialogRoot.setLayoutParams(params);
        }
        ((FlingRecycleView) view.findViewById(R.id.rv_play_list)).scrollToCenter(currentPos);

        playListAdapter.c((RecyclerView) view.findViewById(R.id.rv_play_list));

        playListAdapter.a((BaseQuickAdapter.OnItemChildClickListener) this::onPlayListItemChildClick);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissPlayListDialog(dialog, v));
        // Delete clears the service's play list and closes the dialog.
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceManager.clearPlayList();
                dialog.dismiss();
            }
        });
    }

    /**
     * A tap on rl_item_all plays the tapped position. A tap on bt_delete_item passes the position
     * to playListAdapter.g, then saves playListAdapter.n() to the service with a recomputed
     * current index and rewrites the counter.
     */
    private void onPlayListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_item_all:
                serviceManager.playAt(position);
                break;
            case R.id.bt_delete_item:
                playListAdapter.g(position);
                int newPosition;
                // When the current song lies after the deleted row, its index drops by one:
                // current 4, delete 2 gives newPosition 4, saved index 3, label "4/N". Otherwise
                // the index is kept: current 1, delete 3 gives newPosition 2, saved index 1, and
                // deleting the current row itself at 2 saves index 2.
                if (serviceManager.getCurrentIndex() > position) {
                    newPosition = serviceManager.getCurrentIndex();
                } else {
                    newPosition = serviceManager.getCurrentIndex() + 1;
                }
                serviceManager.savePlayList(playListAdapter.n(), newPosition - 1);
                playNumView.setText(MessageFormat.format("{0}/{1}", newPosition, playListAdapter.n().size()));
                break;
        }
    }

    private static void dismissPlayListDialog(ExpandBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        // Shows the message and hides the loading view; no list state or flag is touched here.
        showToast(msg);
        hideLoading();
    }

    @Override
    public void showCateList(CateListData cateListData) {
        // Handles each page answer. LoadMoreHelp.onLoadComplete gets the page's post count and two
        // callbacks, one passing the posts to adapter.b and one to adapter.a, and decides which
        // runs. Any exception in the method is printed and the remaining steps are skipped.
        try {
            if (cateListData != null && cateListData.getData() != null && cateListData.getData().getPosts() != null) {
                loadMoreHelp.onLoadComplete(cateListData.getData().getPosts().size(), () -> {
                    adapter.b(cateListData.getData().getPosts());
                    return null;
                }, () -> {
                    adapter.a(cateListData.getData().getPosts());
                    return null;
                });

                // While a play action waits, every non-empty page triggers the next request, and
                // the first page with 0 posts ends the chain. That last step saves adapter.n() at
                // clickedIndex, opens RadioIndexActivity and hides the loading view. Example:
                // total 450 with 200 rows loaded keeps requesting until a page returns nothing.
                if (loadingMore) {
                    if (cateListData.getData().getPosts().size() > 0) {
                        requestList();
                    } else {
                        loadingMore = false;
                        if (serviceManager != null) {
                            serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList) adapter.n()), clickedIndex);
                        }
                        RadioIndexActivity.start(getActivity());
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }
            // total follows the server value only while adapter.n() is non-empty, and updateCount
            // then shows it.
            if (adapter.n() != null && adapter.n().size() > 0) {
                total = cateListData.getData().getTotal();
            } else {
                total = 0;
            }
            updateCount(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnected(IMediaService service) {
        LogUtil.d(TAG, "getPlayState:" + serviceManager.getPlayState());
        updateBottomBar();
        if (serviceManager != null) {
            List<MusicInfo> list = serviceManager.loadCachedPlayList();
            if (serviceManager.getPlayList().size() <= 0 && (list != null && list.size() > 0)) {
                serviceManager.savePlayList(list, (int) SharedPreferenceUtil.getNotClear(BaseApplication.getInstance(), "RADIO_LAST", 0));
            }
        }
    }

    /**
     * The bar is shown only when the service has a current song; with none, it keeps its previous
     * visibility and texts. The button shows the stop icon while the state is STATE_PLAYING and
     * the play icon otherwise.
     */
    private void updateBottomBar() {
        if (serviceManager == null) {
            return;
        }
        if (srl_bottom == null) {
            return;
        }
        MusicInfo info = serviceManager.getCurrentSong();
        if (info != null) {
            srl_bottom.setVisibility(View.VISIBLE);
            iv_logo_2.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(info.getTitle())) {
                tv_current_name.setText(info.getTitle());
            } else {
                tv_current_name.setText("");
            }

            if (!TextUtils.isEmpty(info.getContent())) {
                tv_current_desc.setText(info.getContent());
            } else {
                tv_current_desc.setText("");
            }

            if (serviceManager.getPlayState() == MusicControl.STATE_PLAYING) {
                bt_play.setImageResource(R.drawable.stop2_0501);
            } else {
                bt_play.setImageResource(R.drawable.play2_0501);
            }

            ImageLoader.getInstance().loadImage(iv_logo_2, info.getQuestionTypeImage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UserCollectRefreshAc(UserCollectRefreshAcEvent event) {
        if (adapter == null) {
            return;
        }
        int i = 0;
        for (CateListData.DataBean.PostsBean postsBean : adapter.n()) {
            if (postsBean.getId() == Integer.parseInt(event.getQid())) {
                postsBean.setColor(event.getColor());
                adapter.c(i);
                break;
            }
            i++;
        }
    }

    /**
     * Listens for the player's broadcast. A missing PLAY_STATE_NAME, read as -1, together with an
     * empty "RADIO_CACHE_LIST" hides the bottom bar. Any other case refreshes the dialog counter
     * and selection, if a dialog was ever built, and then the bottom bar. Example:
     * PLAY_MUSIC_INDEX 3 with 8 songs shows "4/8".
     */
    private class MusicPlayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lormetix.client.broadcast")) {
                // 根据音乐播放状态做不同处理
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                if (playState == -1 && TextUtils.isEmpty((String) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_CACHE_LIST", ""))) {
                    srl_bottom.setVisibility(View.GONE);
                    iv_logo_2.setVisibility(View.GONE);
                } else {
                    int currentPos = intent.getIntExtra("PLAY_MUSIC_INDEX", -1);
                    if (playNumView != null) {
                        playNumView.setText(MessageFormat.format("{0}/{1}", currentPos + 1, serviceManager.getPlayList().size()));
                        playListAdapter.setSelectedPosition(currentPos);
                    }

                    updateBottomBar();
                }
            }
        }
    }
}
