/*
 * Shows a paged list of the words collected in one word book, loaded from the server by
 * requestWordList and reloaded whenever the colour filter in the start-side drawer changes. start
 * puts bookId and title into the launch bundle, readArguments reads them back, and initView sets
 * up the list, the scroll-driven paging and the drawer before it sends the first request. The
 * paging state lives in currentPage, hasMore and requestSeq, and every response checks it. Manage
 * mode turns rows into selectable items, and deletion goes through a confirmation popup and
 * CollectUtils; after a DeleteCollectTopicEvent, deleteTopics either updates one row or reloads
 * from page one. Word audio plays through one MediaPlayer, created on first use and released in
 * onDestroy.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.NewWordBookCollectData;
import com.lormetix.client.entity.netbody.WordCollectPageBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.NewWordBookCollectAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.TouchableRecyclerView;
import com.lormetix.client.widgets.swipeLayout.adapter.expand.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself to the adapter's constructor, and onItemClick picks its action from
 * the id of the clicked view.
 */
public class NewWordBookActivity extends BaseMvcActivity implements ItemClickListener {
    private NewWordBookCollectAdapter adapter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    TouchableRecyclerView recyclerView;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_show_tran_all)
    TextView tvShowTranAll;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.empty_status_tv)
    TextView emptyStatusTv;

    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.tv_rsConfirm)
    TextView tvRsConfirm;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    private NewWordBookCollectData collectData;
    private int firstPage = 1;
    private String keyword = null;
    private int defaultPageSize = 20;
    private String filterText = null;
    private boolean isRefreshing = false;
    private String tag = "NewWordBookActivity";
    private int defaultType = -1;
    private boolean isManageMode = false; // 是否处于管理状态
    private boolean isShowTranAll = false; // 是否处于展开译文状态
    private boolean isScrollingDown;     // 最近一次滑动是否向下
    private CustomPopWindow popWindow; // 删除确认提示框
    private String wordsDefinitionLabel;
    private String hideDefinitionLabel;
    private String manageLabel;
    private String finishLabel;
    private String selectLabel;
    private String confirmDeletionLabel;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable soundAnimation = null;
    /**
     * The delete button fills this list with the adapter indexes of the selected rows.
     * deleteTopics reads it to choose between handling a single row and reloading everything.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private List<NewWordBookCollectData.DataBean> wordList3 = new ArrayList<>();
    /**
     * 0 means all words, and 1 to 4 match the red, yellow, green and blue drawer entries. The
     * value goes into every request body, and clearColorBackground uses it to find the entry to
     * un-highlight.
     */
    private int colorFilter = 0;//筛选颜色默认id
    /**
     * The page size sent to the server. A response with exactly this many items is taken to mean
     * that another page may follow.
     */
    private int pageSize = 10;
    /**
     * The 1-based page to request next. It goes up after each successful response and is reset to
     * 1 when the filter changes or after a multi-row delete.
     */
    private int currentPage = 1;
    /**
     * Goes up by one for every request. A response whose captured number no longer matches is
     * dropped, so only the most recent request changes the list.
     */
    private int requestSeq = 0;
    private LoadingDialog loadingDialog;
    private String title;
    /**
     * Read from the "id" extra, and 0 when the extra is absent. It is sent with every list request
     * and with the delete call.
     */
    private int bookId;
    /**
     * Cleared when a request starts and set when a full page arrives or the request fails.
     * Load-more therefore stays blocked while a request is in flight and after a short page.
     */
    private boolean hasMore;
    private StickyRecyclerHeadersDecoration stickyDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wordbook_collect_left;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees its native resources when the screen goes away. Setting the
        // field to null makes playSound build a new player if it is ever called again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.Word);
        // The labels are cached because the manage and translation toggles swap their text back
        // and forth on each tap.
        wordsDefinitionLabel = getResources().getString(R.string.words_definition);
        hideDefinitionLabel = getResources().getString(R.string.hide_definition);
        manageLabel = getResources().getString(R.string.manage);
        finishLabel = getResources().getString(R.string.finish);
        tvRight.setText(R.string.manage);
        selectLabel = getResources().getString(R.string.Select);
        confirmDeletionLabel = getResources().getString(R.string.confirm_deletion);
        tvChooseType.setOnClickListener(v -> toggleDrawer(v));
        addDrawerHeader();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewWordBookCollectAdapter(this);

        recyclerView.setAdapter(adapter);
        // Paging fires only when scrolling comes to rest with the last item fully visible and the
        // last scroll step moving down. A list that fits on screen, or an upward fling that ends
        // at the bottom, therefore never requests more.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (lastVisibleItemPosition == itemCount - 1) {
                        if (isScrollingDown) {
                            loadMoreIfNeeded();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the most recent onScrolled delta is kept, so a final small upward step
                // cancels a long downward scroll.
                isScrollingDown = dy > 0;
            }
        });

        leftLayout.setOnClickListener(v -> onLiveDialogClick(v));

        // The first request is sent last, after the adapter and recyclerView are ready, because
        // the response handler uses both.
        initData();
    }

    private void toggleDrawer(View v) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private void addDrawerHeader() {
        // The filter header is built in code and placed inside rlLeft, the drawer's content area.
        rlLeft.addView(createDrawerHeader());
    }

    private View createDrawerHeader() {
        //加载的自定义侧边栏布局
        View headerView = View.inflate(getActivity(), R.layout.head_drawerscreen_ver, null);

        // The drawer entries are kept in fields so that clearColorBackground can reset them on a
        // later click.
        redLayout = headerView.findViewById(R.id.rl_red);
        blueLayout = headerView.findViewById(R.id.rl_blue);
        greenLayout = headerView.findViewById(R.id.rl_green);
        yellowLayout = headerView.findViewById(R.id.rl_yellow);
        allTv = headerView.findViewById(R.id.tv_all);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old highlight is cleared before colorFilter is overwritten. For example,
                // going from red (1) to blue (4) clears redLayout, then highlights blueLayout and
                // sets colorFilter to 4.
                clearColorBackground(colorFilter);
                switch (v.getId()) {
                    case R.id.rl_red:
                        colorFilter = 1;
                        redLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        colorFilter = 2;
                        yellowLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        colorFilter = 3;
                        greenLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        colorFilter = 4;
                        blueLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.tv_all:
                        colorFilter = 0;
                        allTv.setBackgroundResource(R.drawable.block_choice191030);
                        allTv.setTextColor(Color.parseColor("#1572f3"));
                        break;
                }

                // Every click reloads from page one, even a click on the entry that is already
                // selected.
                reloadFromFirstPage();
            }

        };
        allTv.setOnClickListener(listener);
        redLayout.setOnClickListener(listener);
        blueLayout.setOnClickListener(listener);
        greenLayout.setOnClickListener(listener);
        yellowLayout.setOnClickListener(listener);

        return headerView;
    }

    private void reloadFromFirstPage() {
        // currentPage is reset before sending, so the request body asks for page 1 and the
        // response takes its first-page path.
        currentPage = 1;
        adapter.g();
        requestWordList();
    }

    private void loadMoreIfNeeded() {
        // hasMore is false while a request is in flight. Repeated idle events at the bottom
        // therefore cannot send duplicate requests.
        if (hasMore) {
            requestWordList();
        }
    }

    /**
     * The parameter hides the field. Callers pass the filter that is about to be replaced.
     */
    private void clearColorBackground(int colorFilter) {
        switch (colorFilter) {
            case 0:
                // The "all" entry is text, so both its background and its text colour are
                // restored. The colour entries only have their background removed.
                allTv.setBackground(null);
                allTv.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                redLayout.setBackground(null);
                break;
            case 2:
                yellowLayout.setBackground(null);
                break;
            case 3:
                greenLayout.setBackground(null);
                break;
            case 4:
                blueLayout.setBackground(null);
                break;
        }
    }

    private void initData() {
        requestWordList();
    }

    private FrameLayout redLayout;
    private FrameLayout blueLayout;
    private FrameLayout greenLayout;
    private FrameLayout yellowLayout;
    private TextView allTv;

    public static void start(Activity ac, int id, String name) {
        // Uses the keys "title" and "id", which readArguments reads back.
        Bundle bundle = new Bundle();
        bundle.putString("title", name);
        bundle.putInt("id", id);
        Intent intent = new Intent(ac, NewWordBookActivity.class);
        intent.putExtras(bundle);
        ac.startActivity(intent);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        title = bundle.getString("title");
        bookId = bundle.getInt("id", 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_show_tran: // 展开单个译文
                // Flips the translation flag of this one row and refreshes only that position.
                adapter.h().get(position).setShowTran(!adapter.h().get(position).isShowTran());
                adapter.c(position);
                break;
            case R.id.iv_enSound://英式
                // When a row has no audio URL, the tap on the sound button does nothing.
                if (adapter.h().get(position).getAudio() != null) {
                    playSound(adapter.h().get(position).getAudio(), (ImageView) view);
                }
                break;
            case R.id.iv_amSound://美式
                if (adapter.h().get(position).getAudioAm() != null) {
                    playSound(adapter.h().get(position).getAudioAm(), (ImageView) view);
                }
                break;
            case R.id.iv_collection:
                break;
            case R.id.word_choose:
                // Deselecting one row unchecks the select-all box. Selecting a row never re-checks
                // it, even when every row ends up selected.
                if (adapter.g(position).getIsSelect() == 1) {
                    adapter.g(position).setIsSelect(0);
                    ckAll.setChecked(false);
                } else {
                    adapter.g(position).setIsSelect(1);
                }
                adapter.c(position);
                break;
            default:
                // In manage mode, tapping a row body toggles its selection just as the checkbox
                // does. Otherwise the tap opens WordDetailActivity with the item under
                // "wordDetailData".
                if (isManageMode){ // 如果管理状态下,点击样式选中样式改变
                    if (adapter.g(position).getIsSelect() == 1) {
                        adapter.g(position).setIsSelect(0);
                        ckAll.setChecked(false);
                    }else{
                        adapter.g(position).setIsSelect(1);
                    }
                    adapter.c(position);
                }else { // 如果不是管理模式 跳转到单词详情页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wordDetailData", adapter.h().get(position));
                    startActivity(WordDetailActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ck_all, R.id.tv_delete, R.id.tv_show_tran_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: // 返回键
                finish();
                break;
            case R.id.tv_right: // 管理
                // Leaving manage mode shows the filter and show-all-translations buttons again and
                // hides the bottom bar. Entering it does the opposite and switches the adapter's
                // choose mode from 0 to 1.
                if (isManageMode) { // 管理状态则完成
                    tvChooseType.setVisibility(View.VISIBLE);
                    tvRight.setText(manageLabel);
                    isManageMode = false;
                    rlBottom.setVisibility(View.GONE);
                    tvShowTranAll.setVisibility(View.VISIBLE);
                    adapter.setChooseMode(0);
                } else { // 非管理状态则执行管理
                    tvChooseType.setVisibility(View.GONE);
                    tvRight.setText(finishLabel);
                    isManageMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    tvShowTranAll.setVisibility(View.GONE);
                    adapter.setChooseMode(1);
                }
                adapter.d();
                break;
            case R.id.ck_all: // 全选
                // A CheckBox toggles before its click listener runs, so isChecked() already gives
                // the state the user just chose.
                if (ckAll.isChecked()) {
                    for (int i = 0; i < adapter.h().size(); i++) {
                        adapter.g(i).setIsSelect(1);

                    }
                }else{
                    for (int i = 0; i < adapter.h().size(); i++) {
                        adapter.g(i).setIsSelect(0);
                    }
                }
                adapter.d();
                break;
            case R.id.tv_delete: // 删除按钮
                List<Long> idList = new ArrayList<>();
                // Positions from an earlier delete attempt are cleared, so selectedPositions holds
                // only this pass's selection when deleteTopics later reads it.
                if (selectedPositions.size() > 0) {
                    selectedPositions.clear();
                }
                for (int i = 0; i < adapter.h().size(); i++) {
                    if (adapter.g(i).getIsSelect() == 1) {
                        idList.add(Long.valueOf(adapter.g(i).getId()));
                        selectedPositions.add(i);
                    }
                }
                Log.i(tag, "positionList =" + selectedPositions.toString());
                if (idList.size() > 0) {
                    // The select-all state is passed on as an isAll flag of 1 or 0 with the ids to
                    // CollectUtils.DeleteCollect.
                    boolean checked = ckAll.isChecked();
                    showDeleteConfirmPopup(idList.size(), idList,checked? 1:0);
                } else {
                    // With nothing selected, no popup opens and only a toast is shown.
                    showToast("您还未选择任何内容！");
                }
                break;
            case R.id.tv_show_tran_all: // 展开或收起所有译文
                // The global toggle overwrites every row's own translation flag, whatever each row
                // was set to before.
                if (isShowTranAll) {
                    isShowTranAll = false;
                    tvShowTranAll.setText(wordsDefinitionLabel);
                    for (int i = 0; i < adapter.h().size(); i++) {
                        adapter.h().get(i).setShowTran(false);
                    }
                } else {
                    isShowTranAll = true;
                    tvShowTranAll.setText(hideDefinitionLabel);
                    for (int i = 0; i < adapter.h().size(); i++) {
                        adapter.h().get(i).setShowTran(true);
                    }
                }
                adapter.d();
                break;
        }
    }

    /**
     * 请求服务器获取单词集list
     */
    private void requestWordList() {
        // hasMore is cleared before sending, which keeps loadMoreIfNeeded from firing until this
        // response reports a full page or fails. The body carries bookId, pageSize, currentPage and
        // colorFilter.
        loadingDialog.show();
        hasMore = false;
        // The callback captures this sequence number to compare against requestSeq when the
        // response arrives.
        final int seq = ++requestSeq;
        // 请求收藏集列表
        OkGo.<String>post(HttpUrl.userCollectListUrl2).tag(requestTag)
                .upJson(GsonUtil.toJson(new WordCollectPageBody(bookId,pageSize, currentPage, colorFilter)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // For example, if the filter changes while page 2 is loading, requests 2
                        // and 3 are both pending; when response 2 arrives, 2 != 3 and it is
                        // ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        LogUtil.printJson(tag, response.body(), "");
                        collectData = GsonUtil.fromJson(response.body(), NewWordBookCollectData.class);
                        if (ValidateUtil.isCollectionNotEmpty(collectData.getData())) {
                            if (currentPage == 1) {
                                adapter.a(collectData.getData());
                            }else{
                                adapter.a((Collection) collectData.getData());
                            }
                            // With pageSize 10, a 10-item response sets hasMore so the next bottom
                            // scroll fetches the next page. A 7-item response leaves it false and
                            // paging stops.
                            if (collectData.getData().size() == pageSize) {//如果数据返回满页，假设还有数据等待加载
                                hasMore = true;
                            } else {//如果列表数据无满页，假设已经没有数据
                                hasMore = false;
                            }
                            ivNoData.setVisibility(View.GONE);
                            emptyStatusTv.setVisibility(View.GONE);
                        } else if (currentPage == 1) {
                            ivNoData.setVisibility(View.VISIBLE);
                            emptyStatusTv.setVisibility(View.VISIBLE);
                        }
                        // The sticky-header decoration and its observer are added once, on the
                        // first successful response. The observer only reacts to onChanged, which
                        // full data-set notifications trigger.
                        if (stickyDecoration == null) {
                            stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
                            recyclerView.addItemDecoration(stickyDecoration);
                            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    stickyDecoration.invalidateHeaders();
                                }
                            });
                        }
                        // currentPage goes up even after an empty page. For example, an empty page
                        // 3 leaves currentPage at 4.
                        currentPage++;
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error, currentPage is not incremented and hasMore becomes true, so
                        // the next bottom scroll asks for the same page again.
                        hasMore = true;
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 删除确认提示框
     */
    private void showDeleteConfirmPopup(int s,List<Long> ids,int isAll) {
        // The popup text reads as the select label, the count and the confirm label. For example,
        // 3 selected rows give "<select> 3 <confirm>".
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        //处理popWindow 显示内容
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popupView.findViewById(R.id.tv_confirm);
        TextView tvDetCount = popupView.findViewById(R.id.tv_detCount);
        StringBuffer stringBuffer = new StringBuffer();
        // StringBuffer joins the parts with single spaces around the count.
        stringBuffer.append(selectLabel).append(" ").append(s).append(" ").append(confirmDeletionLabel);
        tvDetCount.setText(stringBuffer.toString());
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(popupView)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The popup is 300 dp wide, converted to pixels, and shown centred over the window's decor
        // view.
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        //可根据Id 处理事件
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
        // Confirm closes the popup and sends the ids, bookId and isAll flag. The list itself
        // changes only when deleteTopics receives a DeleteCollectTopicEvent.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                // 删除
                CollectUtils.DeleteCollect(NewWordBookActivity.this, ids,bookId,isAll);
            }
        });
    }

    // 播放音频
    private void playSound(String url, ImageView iv_sound) {
        // One player is created on first use and then reused.
        if (null == mediaPlayer){
            mediaPlayer = new MediaPlayer();
        }
        // reset() stops any clip still playing and puts the player back in the idle state, the
        // only state in which setDataSource is accepted.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            // prepareAsync prepares the clip off the UI thread, and playback starts from the
            // prepared listener. If setDataSource throws an IOException, the stack trace is
            // printed and no sound plays.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 删除话题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event) {
        if (selectedPositions.size() == 1) {
            adapter.f(selectedPositions.get(0));
        } else {
            currentPage = 1;
            adapter.g();
            ckAll.setChecked(false);
            requestWordList();
        }
    }

    // 侧边栏空白处的点击不做处理
    private static void onLiveDialogClick(View view) {}
}
