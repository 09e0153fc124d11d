/*
 * Shows a paged list of collected items for one collection id, with a drawer of color tag filters
 * and an edit mode for selecting and deleting items. Every load goes through requestCollectList,
 * which posts collectId, pageNum, keyword, pageSize, topicType and tagFilter as JSON. It then
 * replaces the adapter's data on page 1 or appends on later pages, and advances pageNum after a
 * response with non-null data. Filter taps, the load-more callback and DeleteCollectTopicEvent all
 * lead back to that request; filter taps and deletes first reset pageNum to 1 and clear the
 * adapter. editMode decides whether tapping a row toggles its selection or opens the detail
 * screen.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.SimpleCollectData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.activity.me.Adapter.SimpleCollectAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadMoreHandler and ItemClickListener so the recycler view and the adapter, both
 * given this instance in initView, call back here for load-more and row clicks.
 */
public class SimpleCollectActivity extends BaseMvcActivity implements LoadMoreHandler,
        ItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    OptimumRecyclerView recyclerView;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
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
    private String title;
    /**
     * Read from the "id" extra; sent in every list request and passed on when deleting.
     */
    private int collectId;
    private SimpleCollectData collectData;
    /**
     * One-based page that the next request asks for; reset to 1 before a full reload and
     * incremented only after a successful response whose data is non-null.
     */
    private int pageNum = 1;
    /**
     * Number of the latest list request; responses from earlier requests are ignored.
     */
    private int requestSeq = 0;
    /**
     * Like topicType below, never assigned in this class, so requests always send it as null.
     */
    private String keyword = null;
    private int pageSize = 20;
    private String topicType = null;
    private boolean loadingMore = false;
    private String logTag = "SimpleCollectActivity";
    private SimpleCollectAdapter adapter;
    private int selectedIndex = -1;
    private CustomPopWindow popWindow;
    private LoadingDialog loadingDialog;
    /**
     * True while the bottom delete bar is shown and the adapter is in mode 1.
     */
    private boolean editMode = false;
    private String manageLabel;
    private String finishLabel;
    private String selectLabel;
    private String confirmDeleteLabel;
    private FrameLayout redFrame;
    private FrameLayout blueFrame;
    private FrameLayout greenFrame;
    private FrameLayout yellowFrame;
    private TextView allTagView;
    /**
     * Active drawer filter, sent with each request: 0 all, 1 red, 2 yellow, 3 green, 4 blue,
     * following the mapping in createHeaderView.
     */
    private int tagFilter = 0;

    /**
     * Writes the extras under the keys "title" and "id" that getBundleExtras reads back.
     */
    public static void start(Activity context, int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        Intent intent = new Intent(context, SimpleCollectActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Caches the manage/finish labels before the edit toggle and the delete dialog need them.
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.sentence2);
        manageLabel = getResources().getString(R.string.manage);
        finishLabel = getResources().getString(R.string.finish);
        tvRight.setText(R.string.manage);
        selectLabel = getResources().getString(R.string.Select);
        confirmDeleteLabel = getResources().getString(R.string.confirm_deletion);
        tvChooseType.setOnClickListener(this::toggleDrawer);
        addDrawerHeader();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleCollectAdapter(this);
        recyclerView.setAdapter(adapter);
        // Automatic load-more is turned off and this activity is registered as the load-more
        // handler.
        recyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        recyclerView.setNumberBeforeMoreIsCalled(1);
        recyclerView.setLoadMoreHandler(this);
        leftLayout.setOnClickListener(SimpleCollectActivity::onLiveDialogClick);
        // Runs last so the adapter and recycler view that the first response fills already exist.
        initData();
    }

    private void toggleDrawer(View v) {
        // Opens the start drawer when it is closed and closes it when it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private void addDrawerHeader() {
        View headerView = createHeaderView();
        rlLeft.addView(headerView);
    }

    private View createHeaderView() {
        // Keeps the five filter views in fields so the shared listener and clearTagBackground can
        // restyle them later.
        View v = View.inflate(getActivity(), R.layout.head_drawerscreen_ver, null);
        redFrame = v.findViewById(R.id.rl_red);
        blueFrame = v.findViewById(R.id.rl_blue);
        greenFrame = v.findViewById(R.id.rl_green);
        yellowFrame = v.findViewById(R.id.rl_yellow);
        allTagView = v.findViewById(R.id.tv_all);
        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old highlight using tagFilter before it is overwritten; for example,
                // with yellow active (2) a red tap removes yellow's background, sets 1, highlights
                // red and reloads.
                clearTagBackground(tagFilter);
                switch (v.getId()) {
                    case R.id.tv_all:
                        tagFilter = 0;
                        allTagView.setBackgroundResource(R.drawable.block_choice191030);
                        allTagView.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.rl_red:
                        tagFilter = 1;
                        redFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        tagFilter = 2;
                        yellowFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        tagFilter = 3;
                        greenFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        tagFilter = 4;
                        blueFrame.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }
                // Reloads even when the tapped filter is already active.
                resetAndReload();
            }
        };
        allTagView.setOnClickListener(onclickListener);
        redFrame.setOnClickListener(onclickListener);
        blueFrame.setOnClickListener(onclickListener);
        greenFrame.setOnClickListener(onclickListener);
        yellowFrame.setOnClickListener(onclickListener);
        return v;
    }

    /**
     * Starting at page 1 with an empty adapter makes the response replace the list rather than
     * append to it; the select-all box is left as it is.
     */
    private void resetAndReload() {
        pageNum = 1;
        adapter.clear();
        requestCollectList();
    }

    /**
     * Removes the highlight of the filter with this index; an index outside 0 to 4 changes
     * nothing.
     */
    private void clearTagBackground(int index) {
        switch (index) {
            case 0:
                allTagView.setBackground(null);
                allTagView.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                redFrame.setBackground(null);
                break;
            case 2:
                yellowFrame.setBackground(null);
                break;
            case 3:
                greenFrame.setBackground(null);
                break;
            case 4:
                blueFrame.setBackground(null);
                break;
        }
    }

    private void initData() {
        requestCollectList();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        title = bundle.getString("title");
        collectId = bundle.getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_collect_left;
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        requestCollectList();
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_collection:
                break;
            case R.id.word_choose:
                // Unchecking one row also unchecks select-all, but checking the last unchecked row
                // does not re-check it.
                if (adapter.getItem(position).getIsSelect() == 1) {
                    adapter.getItem(position).setIsSelect(0);
                    ckAll.setChecked(false);
                } else {
                    adapter.getItem(position).setIsSelect(1);
                }
                adapter.notifyItem(position);
                break;
            default:
                if (editMode) {
                    if (adapter.getItem(position).getIsSelect() == 1) {
                        adapter.getItem(position).setIsSelect(0);
                        ckAll.setChecked(false);
                    } else {
                        adapter.getItem(position).setIsSelect(1);
                    }
                    adapter.notifyItem(position);
                } else {
                    // Outside edit mode, opens the detail screen with the item's fid as "id", its
                    // own id as "sentId", collect set to 1 and its genre.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", adapter.getData().get(position).getFid());
                    bundle.putLong("sentId", adapter.getData().get(position).getId());
                    bundle.putInt("collect", 1);
                    bundle.putString("genre", adapter.getData().get(position).getGenre());
                    navigateTo(DetailListenConetentActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ck_all, R.id.tv_delete})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ck_all) {
            // A CheckBox changes its checked state before its click listener runs, so isChecked
            // here is the new state; only loaded rows are marked, and later pages are marked in
            // onSuccess.
            if (ckAll.isChecked()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getItem(i).setIsSelect(1);
                }
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getItem(i).setIsSelect(0);
                }
            }
            adapter.refreshAll();
        } else if (id == R.id.tv_delete) {
            // Collects the ids of selected rows; isAll is 1 only while select-all is checked, and
            // with nothing selected a toast is shown instead of the dialog.
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).getIsSelect() == 1) {
                    ids.add(adapter.getItem(i).getId());
                }
            }
            if (ids.size() > 0) {
                int isAll = ckAll.isChecked() ? 1 : 0;
                showDeleteDialog(ids.size(), ids, isAll);
            } else {
                showToast("您还未选择任何内容！");
            }
        } else if (id == R.id.tv_right) {
            // Leaving edit mode shows the filter button again and restores "manage", but keeps
            // every row's selection flag and the select-all state.
            if (editMode) {
                tvChooseType.setVisibility(View.VISIBLE);
                tvRight.setText(manageLabel);
                editMode = false;
                rlBottom.setVisibility(View.GONE);
                adapter.setMode(0);
            } else {
                tvChooseType.setVisibility(View.GONE);
                tvRight.setText(finishLabel);
                editMode = true;
                rlBottom.setVisibility(View.VISIBLE);
                adapter.setMode(1);
            }
            adapter.refreshAll();
        } else if (id == R.id.iv_left) {
            finish();
        }
    }

    /**
     * 方法描述：HTTP 请求 收藏列表查询（分页）
     */
    private void requestCollectList() {
        // Example: a page request gets seq 3, then a filter tap sends seq 4; when the seq-3
        // response arrives it returns early, before the list is touched or the dialog dismissed.
        final int seq = ++requestSeq;
        TopicPracticeBody body = new TopicPracticeBody(collectId, pageNum, keyword, pageSize,
                topicType, tagFilter);
        String json = GsonUtil.toJson(body);
        PostRequest<String> request = OkGo.<String>post(HttpUrl.SIMPLE_COLLECT_LIST).tag(requestTag).upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logged before the sequence check, so stale responses still reach the log.
                Log.i(logTag, "onSuccess: " + response.body().toString());
                if (seq != requestSeq) {
                    return;
                }
                collectData = GsonUtil.fromJson(response.body(), SimpleCollectData.class);
                if (collectData != null) {
                    // Page 1 replaces the adapter's data; if the response has no data, the
                    // recycler view's empty type is set instead.
                    if (pageNum == 1) {
                        if (ValidateUtil.isNotNull(collectData.getData())) {
                            adapter.setData(collectData.getData().getList());
                        } else {
                            recyclerView.setEmptyType(2147483627);
                        }
                    } else {
                        if (ValidateUtil.isNotNull(collectData.getData())) {
                            adapter.addData(collectData.getData().getList());
                            // Index of the first row just appended; for example, with 20 rows
                            // already loaded and 20 added, it is 20, and rows 20 to 39 are marked
                            // when select-all is checked.
                            int position = adapter.getData().size() - collectData.getData().getList().size();
                            if (ckAll.isChecked()) {
                                for (int i = position; i < adapter.getData().size(); i++) {
                                    adapter.getItem(i).setIsSelect(1);
                                }
                            }
                        }
                    }
                    // pageNum advances only when data came back, so a response without data leaves
                    // the next request on the same page.
                    if (ValidateUtil.isNotNull(collectData.getData())) {
                        pageNum++;
                        if (recyclerView != null)
                            recyclerView.a(false, true);
                    } else {
                        if (recyclerView != null)
                            recyclerView.a(false, false);
                    }
                }
                // Dismissed even when the body could not be parsed into collectData.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (recyclerView != null) {
                    recyclerView.a(false, true);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 方法描述：显示删除确认弹窗
     */
    private void showDeleteDialog(int num, final List<Long> ids, int isAll) {
        View contentViewMap = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        TextView cancel = contentViewMap.findViewById(R.id.tv_cancel);
        TextView confirm = contentViewMap.findViewById(R.id.tv_confirm);
        TextView tv_detCount = contentViewMap.findViewById(R.id.tv_detCount);
        tv_detCount.setText(selectLabel + " " + num + " " + confirmDeleteLabel);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentViewMap)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
        // Confirm passes ids, collectId and isAll to CollectUtils.DeleteCollect; this screen's
        // list is reloaded only when a DeleteCollectTopicEvent reaches deleteTopics.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                CollectUtils.DeleteCollect(SimpleCollectActivity.this, ids, collectId, isAll);
            }
        });
    }

    /**
     * Runs on the main thread; it leaves edit mode, clears the list and select-all, and reloads
     * page 1 with the current tag filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event) {
        adapter.setMode(0);
        tvChooseType.setVisibility(View.VISIBLE);
        tvRight.setText(manageLabel);
        editMode = false;
        rlBottom.setVisibility(View.GONE);
        adapter.clear();
        ckAll.setChecked(false);
        pageNum = 1;
        requestCollectList();
    }

    private static void onLiveDialogClick(View v) {
    }
}
