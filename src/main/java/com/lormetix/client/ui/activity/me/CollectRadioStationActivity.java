/*
 * Shows the user's collected radio-station items for one category, loaded page by page through the
 * presenter. Users can filter by type with three radio buttons or by colour tag from a drawer
 * header, multi-select and delete items in manage mode, and play items through the shared
 * ServiceManager. Every filter change goes through refreshList, which resets paging and calls
 * requestCollectList; each response arrives in showCateList. When only part of the list is loaded,
 * play requests set pendingPlayAll, and showCateList keeps requesting until an empty page arrives
 * before it saves the playlist. A broadcast receiver and the service-connect callback keep the
 * bottom mini player in step with playback.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.example.zhouwei.library.CustomPopWindow;
import com.lormetix.client.IMediaService;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.interfaces.IOnServiceConnectComplete;
import com.lormetix.client.manager.CustomLinerlayoutManager;
import com.lormetix.client.service.MusicControl;
import com.lormetix.client.service.ServiceManager;
import com.lormetix.client.ui.activity.me.Adapter.CollectIRadioStationAdapter;
import com.lormetix.client.ui.activity.radiostation.RadioIndexActivity;
import com.lormetix.client.ui.activity.radiostation.adapter.RadioPlayListAdapter;
import com.lormetix.client.utils.CenterLayoutManager;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.widgets.FlingRecycleView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Acts as the MVP view for CollectRadioStationPresenter and as the connect callback for the media
 * service. Most view fields are bound by ButterKnife, so they can be used only after the base
 * class has bound the layout.
 */
public class CollectRadioStationActivity extends BaseActivity implements
        IOnServiceConnectComplete,CollectRadioStationContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @BindView(R.id.bt_play)
    ImageView bt_play;
    @BindView(R.id.menu_line)
    TextView menuLine;
    @BindView(R.id.menu_all)
    RadioGroup menuAll;
    @BindView(R.id.filter_btn1)
    RadioButton filterBtn1;
    @BindView(R.id.filter_btn2)
    RadioButton filterBtn2;
    @BindView(R.id.filter_btn3)
    RadioButton filterBtn3;
    private FrameLayout redFilterLayout;
    private FrameLayout blueFilterLayout;
    private FrameLayout greenFilterLayout;
    private FrameLayout yellowFilterLayout;
    private TextView allFilterText;
    /**
     * Colour-tag filter code sent with every request: 0 all, 1 red, 2 yellow, 3 green, 4 blue.
     * This order differs from the field order above. resetFilterBackground reads the same codes to
     * clear the old highlight.
     */
    private int selectedFilter = 0;
    private CustomPopWindow popWindow;

    @OnClick({R.id.iv_left, R.id.tv_choose_type, R.id.tv_right, R.id.rlPlayAll, R.id.ck_all
            , R.id.tv_delete, R.id.srl_bottom, R.id.iv_logo_2, R.id.bt_play, R.id.bt_list,
            R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3,})
    public void onViewClicked(View view) {
        // One handler serves every ButterKnife click, so adding a new clickable id needs both an
        // entry in the annotation and a case here.
        switch (view.getId()) {
            case R.id.srl_bottom:
            case R.id.iv_logo_2:
                RadioIndexActivity.start((Context) getActivity());
                break;
            case R.id.iv_left:
                CollectRadioStationActivity.this.finish();
                break;
            case R.id.bt_play:
                // state 2: currently playing
                if (serviceManager.getPlayState() == MusicControl.STATE_PLAYING) {
                    serviceManager.pause();
                } else {
                    // Resuming from a paused or idle state restarts at the index stored under
                    // "RADIO_LAST", or at 0 if none is stored.
                    int mCurrentIndex =
                            (Integer) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0);
                    serviceManager.playAt(mCurrentIndex);
                }
                break;
            case R.id.bt_list:
                // 点击播放列表
                showPlayList();
                break;
            // The three type buttons only change filterType; the colour filter in selectedFilter
            // is kept, so both filters apply together on the next request.
            case R.id.filter_btn1:
                filterType = null;
                refreshList();
                break;
            case R.id.filter_btn2:
                filterType = "speaking";
                refreshList();
                break;
            case R.id.filter_btn3:
                filterType = "listening";
                refreshList();
                break;
            case R.id.tv_choose_type:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            // Play All does nothing while the server total is 0. This includes the case where the
            // adapter is empty, because showCateList then forces totalCount to 0.
            case R.id.rlPlayAll:
                if (totalCount <= 0) {
                    return;
                }
                // If the server holds more items than are loaded, playback waits until
                // showCateList has fetched the rest; pendingPlayIndex 0 starts playback from the
                // first item.
                if (totalCount > collectAdapter.getData().size()) {
                    showLoading();
                    pendingPlayAll = true;
                    pendingPlayIndex = 0;
                    requestCollectList();
                } else {
                    // The cast works only because the adapter was built with an ArrayList of
                    // posts; the converted list is saved with start index 0 before the player
                    // screen opens.
                    if (serviceManager != null) {
                        serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList<CateListData.DataBean.PostsBean>) collectAdapter.getData()),0);
                    }
                    RadioIndexActivity.start((Context) getActivity());
                }
                break;
            // Applies the header checkbox state to every loaded row by setting isSelect to 1 or 0,
            // which is the flag tv_delete later reads.
            case R.id.ck_all:
                if (ckAll.isChecked()) {
                    for (int i = 0; i < collectAdapter.getData().size(); i++) {
                        collectAdapter.getItem(i).setIsSelect(1);
                    }
                } else {
                    for (int i = 0; i < collectAdapter.getData().size(); i++) {
                        collectAdapter.getItem(i).setIsSelect(0);
                    }
                }
                collectAdapter.d();
                break;
            case R.id.tv_delete:
                // Collects the ids of rows whose isSelect is 1. The count shown in the confirm
                // popup is the size of this list, not totalCount.
                List<Long> topicIds = new ArrayList<>();
                for (int i = 0; i < collectAdapter.getData().size(); i++) {
                    if (collectAdapter.getItem(i).getIsSelect() == 1) {
                        topicIds.add(Long.valueOf(collectAdapter.getItem(i).getId()));
                    }
                }
                if (topicIds.size() > 0) {
                    // The select-all state goes to the delete call as 1 or 0, alongside the
                    // explicit ids.
                    int Allchecked = ckAll.isChecked() ? 1 : 0;
                    showDeleteConfirmPopup(topicIds.size(), topicIds, Allchecked);
                } else {
                    showToast("您还未选择任何内容！");
                }
                break;
            // Toggles manage mode. Entering it hides the type chooser, Play All and the mini
            // player, and shows the delete bar. Leaving it restores them. deleteTopics repeats the
            // leave branch after a deletion.
            case R.id.tv_right:
                if (manageMode) {
                    tvChooseType.setVisibility(View.VISIBLE);
                    rlPlayAll.setVisibility(View.VISIBLE);
                    tvRight.setText(getResources().getString(R.string.manage));
                    manageMode = false;
                    rlBottom.setVisibility(View.GONE);
                    srl_bottom.setVisibility(View.VISIBLE);
                    iv_logo_2.setVisibility(View.VISIBLE);
                    collectAdapter.setMode(0);
                } else {
                    tvChooseType.setVisibility(View.GONE);
                    rlPlayAll.setVisibility(View.GONE);
                    tvRight.setText(getResources().getString(R.string.finish));
                    manageMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    srl_bottom.setVisibility(View.GONE);
                    iv_logo_2.setVisibility(View.GONE);
                    collectAdapter.setMode(1);
                }
                collectAdapter.d();
                break;
        }
    }



    /**
     * Builds a centred confirm popup whose tip reads the Select string, then the count, then the
     * confirm_deletion string. Confirming removes the collection for these ids in categoryId.
     */
    private void showDeleteConfirmPopup(int confirmCount, List<Long> ids, int Allchecked) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_delcollect, null);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvTip = (TextView) contentView.findViewById(R.id.tv_detCount);
        String tipConfirmCount = getResources().getString(R.string.Select);
        tipConfirmCount += " " + confirmCount + " " + getResources().getString(R.string.confirm_deletion);
        tvTip.setText(tipConfirmCount);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this).a(contentView).a(true).a(0.7f).a(DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT).b(false)
                .a();
        popWindow.a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
            }
        });
        // The list is not reloaded here; deleteTopics reloads it when a DeleteCollectTopicEvent
        // arrives.
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.a();
                CollectUtils.DeleteCollect(getActivity(), ids, categoryId, Allchecked);
            }
        });
    }

    /**
     * Restarts paging from page 1 after a filter change or a deletion. It does nothing until
     * initRecyclerView has created the helper and the adapter.
     */
    private void refreshList() {
        if (loadMoreHelper != null && collectAdapter != null) {
            // The page must be reset and the old rows cleared before the request goes out, or the
            // new response would mix with results from the previous filter.
            loadMoreHelper.setPage(1);
            collectAdapter.getData().clear();
            collectAdapter.d();
            showLoading();
            requestCollectList();
            // Closes the filter drawer, so picking a colour tag also dismisses the drawer.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Every request carries the same fields: categoryId from the intent, the helper's current page
     * and page size, filterType (null means all types) and selectedFilter.
     */
    private void requestCollectList() {
        if (presenter != null) {
            ((CollectRadioStationPresenter) presenter).submitTopicPractice(new TopicPracticeBody(categoryId, loadMoreHelper.getPage(),
                    filterType, loadMoreHelper.getPageSize(), null, selectedFilter));
        }
    }

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rlPlayAll)
    RelativeLayout rlPlayAll;
    @BindView(R.id.tv_rs_confirm)
    TextView tvRsConfirm;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Server-side total from the last response, compared with the loaded row count to decide
     * whether a play request must fetch more pages first.
     */
    private int totalCount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    CollectIRadioStationAdapter collectAdapter;
    /**
     * True while the delete bar is shown and rows can be selected; tv_right and deleteTopics
     * switch it.
     */
    private boolean manageMode = false;
    private LoadMoreHelp loadMoreHelper;
    private int categoryId;
    private String pageTitle;

    /**
     * Set when a play request arrived before every item was loaded. showCateList keeps fetching
     * while this is true and clears it once an empty page comes back.
     */
    private boolean pendingPlayAll;
    /**
     * Adapter position to start playback from once the full list is loaded: 0 for Play All, or the
     * tapped row.
     */
    private int pendingPlayIndex;
    /**
     * Type filter string sent to the server: null, "speaking" or "listening", set by the three
     * filter buttons.
     */
    private String filterType;

    /**
     * The "title" and "id" extras written here are the keys that initIntentData reads back.
     */
    public static void start(Activity formActivity, int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        Intent intent = new Intent(formActivity, CollectRadioStationActivity.class);
        intent.putExtras(bundle);
        formActivity.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Without extras, categoryId stays 0 and pageTitle stays null, so initView keeps the
        // layout's title text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageTitle = getIntent().getExtras().getString("title");
            categoryId = getIntent().getExtras().getInt("id");
        }
    }

    @Override
    protected MvpPresenter newPresenter() {
        return createPresenter();
    }

    protected CollectRadioStationPresenter createPresenter() {
        return new CollectRadioStationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_radio_station_right;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onStop when finishing, or else in onDestroy, so the
        // two must stay paired.
        musicPlayBroadcast = new MusicPlayBroadcast();
        IntentFilter intentFilter = new IntentFilter("com.lormetix.client.broadcast");
        registerReceiver(musicPlayBroadcast, intentFilter);
        // The service manager is a shared singleton. This screen registers itself as its connect
        // callback, so onServiceConnected runs once binding completes.
        serviceManager = ServiceManager.getInstance();
        serviceManager.setConnectCallback(this);
        serviceManager.bindMediaService();
        if (!TextUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle);
        }
        tvRight.setText(getResources().getString(R.string.manage));
        // The drawer header is built before the list so its filter listeners exist before any
        // request can be made.
        addFilterHeader();
        initRecyclerView();
        // Marks "all types" as checked to match the initial null filterType. setChecked does not
        // call the click handler, so no extra request is sent here.
        filterBtn1.setChecked(true);
        // update current song info
        MusicInfo info = serviceManager.getLastPlayedSong();
        if (info != null) {
            String name = !TextUtils.isEmpty(info.getTitle()) ? info.getTitle() : "";
            tv_current_name.setText(name);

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

    private void addFilterHeader() {
        View filterView = createFilterHeader();
        rlLeft.addView(filterView);
    }

    /**
     * Page size 200 means most collections arrive in one response. The load-more callback sends
     * the same request as the other paths, with the helper's page.
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(200);
        collectAdapter = new CollectIRadioStationAdapter(new ArrayList<>());
        collectAdapter.f(getEmptyView());
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row's child view toggles its selection. Deselecting any row also
                // unchecks select-all, so the header never claims every row is selected.
                if (collectAdapter.getItem(position).getIsSelect() == 1) {
                    collectAdapter.getItem(position).setIsSelect(0);
                    ckAll.setChecked(false);
                } else {
                    collectAdapter.getItem(position).setIsSelect(1);
                }
                collectAdapter.c(position);
            }
        });
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A not-logged-in user is sent through the login check and the tap goes no
                // further.
                if (!BaseApplication.checkLoginOrNavigate(getActivity())) return;
                if (collectAdapter.getItem(position) == null) {
                    return;
                }

                // Same two-way split as Play All. The tapped position becomes pendingPlayIndex, so
                // playback still starts on that row after the remaining pages load.
                if (totalCount > collectAdapter.getData().size()) {
                    showLoading();
                    pendingPlayAll = true;
                    pendingPlayIndex = position;
                    requestCollectList();
                } else {
                    if (serviceManager != null) {
                        serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList<CateListData.DataBean.PostsBean>) collectAdapter.getData()),
                                position);
                    }
                    RadioIndexActivity.start((Context) getActivity());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(collectAdapter);
        loadMoreHelper.bindLoadMore(recyclerView, collectAdapter,
                () -> {
                    requestCollectList();
                    return null;
                });
    }

    /**
     * Inflates the drawer's colour-tag header. One shared listener clears the previous highlight,
     * sets selectedFilter, highlights the tapped tag and reloads.
     */
    private View createFilterHeader() {
        View headerView = View.inflate(getActivity(), R.layout.head_drawerscreen_ver, null);

        redFilterLayout = (FrameLayout) headerView.findViewById(R.id.rl_red);
        blueFilterLayout = (FrameLayout) headerView.findViewById(R.id.rl_blue);
        greenFilterLayout = (FrameLayout) headerView.findViewById(R.id.rl_green);
        yellowFilterLayout = (FrameLayout) headerView.findViewById(R.id.rl_yellow);
        allFilterText = (TextView) headerView.findViewById(R.id.tv_all);

        View.OnClickListener filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old highlight is cleared using the previous code before selectedFilter is
                // overwritten; swapping these steps would leave two tags highlighted.
                resetFilterBackground(selectedFilter);
                switch (view.getId()) {
                    case R.id.rl_red:
                        selectedFilter = 1;
                        redFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        selectedFilter = 2;
                        yellowFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        selectedFilter = 3;
                        greenFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        selectedFilter = 4;
                        blueFilterLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.tv_all:
                        selectedFilter = 0;
                        allFilterText.setBackgroundResource(R.drawable.block_choice191030);
                        allFilterText.setTextColor(Color.parseColor("#1572f3"));
                        break;
                }
                // Every tag tap reloads from page 1, even when the same tag is tapped again.
                refreshList();
            }
        };

        allFilterText.setOnClickListener(filterClickListener);
        redFilterLayout.setOnClickListener(filterClickListener);
        blueFilterLayout.setOnClickListener(filterClickListener);
        greenFilterLayout.setOnClickListener(filterClickListener);
        yellowFilterLayout.setOnClickListener(filterClickListener);

        return headerView;
    }

    /**
     * Clears the highlight for the given filter code; the "all" label also goes back to its grey
     * text colour. Codes outside 0 to 4 clear nothing.
     */
    private void resetFilterBackground(int origin) {
        switch (origin) {
            case 0:
                allFilterText.setBackground(null);
                allFilterText.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                redFilterLayout.setBackground(null);
                break;
            case 2:
                yellowFilterLayout.setBackground(null);
                break;
            case 3:
                greenFilterLayout.setBackground(null);
                break;
            case 4:
                blueFilterLayout.setBackground(null);
                break;
        }
    }

    @Override
    protected void loadData() {
        requestCollectList();
    }
    @Override
    public void showCateList(CateListData data) {
        try {
            if (data != null && data.getData() != null && data.getData() != null && data.getData().getPostList() != null) {
                // The helper gets the page's row count and two callbacks, and chooses which one
                // adds the rows to the adapter.
                loadMoreHelper.onDataLoaded(data.getData().getPostList().size(),
                        () -> {
                            collectAdapter.b(data.getData().getPostList());
                            return null;
                        },
                        () -> {
                            collectAdapter.a(data.getData().getPostList());
                            return null;
                        });
                if (pendingPlayAll) {
                    // A non-empty page means more may follow, so another request goes out with
                    // loading still shown. Example: with 450 items and 200 loaded, tapping row 5
                    // keeps requesting until an empty page returns; then the whole list is saved
                    // with index 5.
                    if (ArrayListUtil.isNotEmpty(data.getData().getPostList())) {
                        requestCollectList();
                    } else {
                        hideLoading();
                        pendingPlayAll = false;
                        if (serviceManager != null) {
                            serviceManager.savePlayList(serviceManager.convertToMusicInfos((ArrayList<CateListData.DataBean.PostsBean>) collectAdapter.getData()),
                                    pendingPlayIndex);
                        }
                        RadioIndexActivity.start((Context) getActivity());
                    }
                } else {
                    hideLoading();
                }
            }
            // The total is taken from the response only when rows are loaded; an empty adapter
            // forces 0, which disables Play All.
            if (collectAdapter.getData() != null && collectAdapter.getData().size() > 0) {
                totalCount = data.getData().getTotal();
            } else {
                totalCount = 0;
            }
            updateCountText(totalCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the total into the count label; the null check covers calls made before the views are
     * bound.
     */
    public void updateCountText(long totalCount) {
        if (tv_count != null) {
            tv_count.setText(String.valueOf(totalCount));
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event) {
        collectAdapter.setMode(0);
        tvChooseType.setVisibility(View.VISIBLE);
        rlPlayAll.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.manage));
        manageMode = false;
        rlBottom.setVisibility(View.GONE);
        srl_bottom.setVisibility(View.VISIBLE);
        iv_logo_2.setVisibility(View.VISIBLE);
        ckAll.setChecked(false);
        refreshList();
    }

    // for radio station
    private MusicPlayBroadcast musicPlayBroadcast;
    /**
     * Shared media-service manager, set in initView; playback, play-list storage and notification
     * calls all go through it.
     */
    private ServiceManager serviceManager;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.tv_current_name)
    TextView tv_current_name;
    @BindView(R.id.tv_current_desc)
    TextView tv_current_desc;

    @BindView(R.id.srl_bottom)
    ShadowRelativeLayout srl_bottom;

    @Override
    public void onServiceConnected(IMediaService service) {
        LogUtil.d(TAG, "getPlayState:"+serviceManager.getPlayState());
        updateBottomPlayer();
        if(serviceManager!=null){
            List<MusicInfo> cachedPlayList = serviceManager.loadCachedPlayList();
            if (serviceManager.getPlayList().size() <= 0) {
                if (cachedPlayList != null && cachedPlayList.size() > 0) {
                    serviceManager.savePlayList(cachedPlayList, (Integer) SharedPreferenceUtil.getNotClear(BaseApplication.getInstance(),
                            "RADIO_LAST", 0));
                }
            }
        }
    }

    /**
     * Listens for the app's playback broadcast. It hides the mini player when there is no play
     * state and no cached list; otherwise it updates the open play-list dialog and the mini
     * player.
     */
    private class MusicPlayBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lormetix.client.broadcast")) {
                // A missing PLAY_STATE_NAME reads as -1; the mini player is hidden only if the
                // cached-list preference is also empty.
                if (intent.getIntExtra("PLAY_STATE_NAME", -1) == -1
                        && TextUtils.isEmpty((String) SharedPreferenceUtil.getNotClear(getActivity(),
                        "RADIO_CACHE_LIST", ""))) {
                    srl_bottom.setVisibility(View.GONE);
                    iv_logo_2.setVisibility(View.GONE);
                } else {
                    // A missing index reads as -1, which shows as position 0 in the "n/total"
                    // label.
                    int mIndex = intent.getIntExtra("PLAY_MUSIC_INDEX", -1);
                    // playNumText is set only after showPlayList has run once, so this skips the
                    // dialog update before the first dialog is opened.
                    if (playNumText != null) {
                        playNumText.setText(MessageFormat.format("{0}/{1}", mIndex + 1, serviceManager.getPlayList().size()));
                        playListAdapter.setSelectedPosition(mIndex);
                    }
                    updateBottomPlayer();
                }
            }
        }
    }

    /**
     * Created by showPlayList; the receiver and the delete handler use them to keep the dialog's
     * highlight and counter in step.
     */
    private RadioPlayListAdapter playListAdapter;
    private TextView playNumText;

    /**
     * Opens a bottom sheet listing a copy of the service's play list, with the "RADIO_LAST" index
     * highlighted and centred. The sheet also offers per-item delete, tap to play, and clear all.
     */
    public void showPlayList() {
        List<MusicInfo> musicList = new ArrayList<>();
        if (serviceManager.getPlayList() != null) {
            musicList.addAll(serviceManager.getPlayList());
        }
        // The stored index is also used for the "n/total" label; for example, index 2 in a list of
        // 7 shows "3/7".
        int currentPosition = (Integer) SharedPreferenceUtil.getNotClear(getActivity(), "RADIO_LAST", 0);
        // The copy is checked for emptiness so no empty dialog is built; a toast is shown instead.
        if (musicList.size() == 0) {
            showToast("该列表暂无内容");
            return;
        }
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(getActivity());
        View contentView = View.inflate(getActivity(), R.layout.dialog_radio_play_list, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置重力
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        playListAdapter = new RadioPlayListAdapter(musicList);
        playListAdapter.setSelectedPosition(currentPosition);
        playNumText = contentView.findViewById(R.id.tv_play_num);
        playNumText.setText(MessageFormat.format("{0}/{1}", currentPosition + 1, musicList.size()));
        CustomLinerlayoutManager mLayout = new CustomLinerlayoutManager(getActivity());
        mLayout.setSpeedRatio(2.0);
        ((FlingRecycleView) contentView.findViewById(R.id.rv_play_list)).setLayoutManager(new CenterLayoutManager(getActivity()));
        ((FlingRecycleView) contentView.findViewById(R.id.rv_play_list)).setScale(1.5);
        ((FlingRecycleView) contentView.findViewById(R.id.rv_play_list)).setAdapter(playListAdapter);
        ShadowRelativeLayout shadowRelativeLayout = contentView.findViewById(R.id.radio_dialog_root);
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) shadowRelativeLayout.getLayoutParams();
        // Lists longer than 10 items cap the sheet at half the screen height; shorter lists wrap
        // their content.
        if (musicList.size() > 10) {
            params.height = DensityUtil.getScreenHeight(getActivity())/2;
            shadowRelativeLayout.setLayoutParams(params);

        }

        ((FlingRecycleView) contentView.findViewById(R.id.rv_play_list)).scrollToCenter(currentPosition);
        playListAdapter.c((RecyclerView) contentView.findViewById(R.id.rv_play_list));
        // Child clicks go to onPlayListItemChildClick, which handles both the delete button and a
        // tap on the row.
        playListAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlayListItemChildClick(adapter, view, position));
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        // Clearing the whole list goes through the service and closes the sheet without touching
        // the adapter.
        contentView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            serviceManager.clearPlayList();
            dialog.dismiss();
        });
    }

    private static void dismissDialog(ExpandBottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Deleting a row rebuilds the saved play list and keeps the current song selected where
     * possible; tapping a row plays that index.
     */
    private void onPlayListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bt_delete_item:
                playListAdapter.remove(position);
                int i;
                // i is the 1-based position of the current song after removal. Example: 5 items,
                // current 3, delete 1 gives i 3, saved index 2, label "3/4"; delete 4 gives i 4,
                // saved index 3, label "4/4".
                if (serviceManager.getCurrentIndex() > position) {
                    i = serviceManager.getCurrentIndex();
                } else {
                    i = serviceManager.getCurrentIndex() + 1;
                }
                // Clamps i to the new size when the current song was last. Example: current 4 in
                // 5, delete 4 gives i 5, clamped to 4, saved index 3. Deleting the only item gives
                // max(0, 1), so index 0 is saved with an empty list.
                if (i > playListAdapter.getData().size()) {
                    i = Math.max(playListAdapter.getData().size(), 1);
                }
                serviceManager.savePlayList(playListAdapter.getData(), i - 1);
                playNumText.setText(MessageFormat.format("{0}/{1}", i, playListAdapter.getData().size()));
                break;
            case R.id.rl_item_all:
                serviceManager.playAt(position);
                break;
        }
    }

    /**
     * Refreshes the mini player's title, description, play/pause icon and cover from the service's
     * current song. With no current song it leaves the player unchanged.
     */
    private void updateBottomPlayer() {
        // The srl_bottom check covers calls from the service or receiver that arrive while the
        // views are unbound.
        if (serviceManager == null||srl_bottom==null) {
            return;
        }
        MusicInfo musicInfo = serviceManager.getCurrentSong();
        if (musicInfo != null) {
            srl_bottom.setVisibility(View.VISIBLE);
            iv_logo_2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(musicInfo.getTitle())) {
                tv_current_name.setText(musicInfo.getTitle());
            } else {
                tv_current_name.setText("");
            }
            if (!TextUtils.isEmpty(musicInfo.getContent())) {
                tv_current_desc.setText(musicInfo.getContent());
            } else {
                tv_current_desc.setText("");
            }
            if (serviceManager.getPlayState() == MusicControl.STATE_PLAYING) {
                bt_play.setImageResource(R.drawable.stop2_0501);
            } else {
                bt_play.setImageResource(R.drawable.play2_0501);
            }
            ImageLoader.getInstance().loadImage(iv_logo_2, musicInfo.getQuestionTypeImage());
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Setting the receiver to null here stops onDestroy from unregistering it a second time,
        // which would throw IllegalArgumentException.
        if (isFinishing()) {
            unregisterReceiver(musicPlayBroadcast);
            musicPlayBroadcast = null;
            serviceManager.pause();
            serviceManager.removeNotification();
        }
    }

    @Override
    protected void onDestroy() {
        if (musicPlayBroadcast != null) {
            unregisterReceiver(musicPlayBroadcast);
            musicPlayBroadcast = null;
        }
        super.onDestroy();
    }
}
