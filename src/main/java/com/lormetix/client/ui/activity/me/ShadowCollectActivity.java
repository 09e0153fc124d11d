/*
 * Shows one topic's collected listening items as a paged list, with a side drawer of colour tags
 * that filters the list and a manage mode for picking and deleting items. Each fetch posts the
 * topic id, page, page size and filter to the collect list endpoint. Its callback replaces the
 * list on page 1 and appends on later pages. The requestSeq counter ties every success callback to
 * its request, so only the newest one may change the list or the page counter. Deletion goes
 * through a confirmation popup to CollectUtils, and a DeleteCollectTopicEvent received on the main
 * thread resets the screen and reloads from page 1.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.lormetix.client.R;
import com.lormetix.client.entity.me.ShadowCollectListData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.detaillisten.DetailListenConetentActivity;
import com.lormetix.client.ui.activity.me.Adapter.ShadowCollectAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadMoreHandler so the list's load-more callback reaches a(), and ItemClickListener
 * so taps on rows and their child views reach onItemClick.
 */
public class ShadowCollectActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {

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
    /**
     * Next page to request; set back to 1 for a fresh load and raised by one only after a current,
     * successful response that carries data.
     */
    private int pageIndex = 1;
    /**
     * keyword and genre stay null in this class and are sent that way in every request body.
     */
    private String keyword = null;
    /**
     * Rows asked for per page, sent unchanged in every request body.
     */
    private int pageSize = 20;
    private String genre = null;
    private ShadowCollectAdapter adapter;
    private boolean isLoading = false;
    private String logTag = "ShadowCollectActivity";
    private int pendingPosition = -1;
    /**
     * Raised before each request, and a success callback whose captured number no longer matches
     * is dropped; e.g. if a filter tap starts request 3 while request 2 is still running, request
     * 2's page is ignored.
     */
    private int requestSeq = 0;
    /**
     * True while manage mode is on: taps then toggle selection instead of opening the detail
     * screen, and the bottom delete bar is shown.
     */
    private boolean selectMode = false;
    private String title;
    private int topicId;
    private ShadowCollectListData listData;
    private String manageText;
    private String finishText;
    private String selectText;
    private String confirmDeletionText;
    private CustomPopWindow popWindow;
    /**
     * Also tells clearTagSelection which tag to unhighlight before a new one is chosen.
     */
    private int filterType = 0;//类型(0全部 1红色 2黄色 3绿色 4蓝色)
    private FrameLayout redTag;
    private FrameLayout blueTag;
    private FrameLayout greenTag;
    private FrameLayout yellowTag;
    private TextView allTag;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shadow_collect_left;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.Intensive_listening);
        manageText = getResources().getString(R.string.manage);
        finishText = getResources().getString(R.string.finish);
        tvRight.setText(R.string.manage);
        selectText = getResources().getString(R.string.Select);
        confirmDeletionText = getResources().getString(R.string.confirm_deletion);

        // The filter button toggles the drawer from the start edge, so a second tap closes it.
        tvChooseType.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        initDrawer();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShadowCollectAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        recyclerView.setNumberBeforeMoreIsCalled(1);
        recyclerView.setLoadMoreHandler(this);
        //消费抽屉区域的点击
        leftLayout.setOnClickListener(v -> {
        });
        // Starts the first page request with filter 0, the full list.
        loadData();
    }

    private void initDrawer() {
        View leftView = createDrawerHeader();
        rlLeft.addView(leftView);
    }

    /**
     * Inflates the tag filter header, keeps its tag views in fields so highlights can be switched
     * later, and shares one listener among all five tags.
     */
    private View createDrawerHeader() {
        //获取头部
        View view = View.inflate(getContext(), R.layout.head_drawerscreen_ver, null);
        //获取Id
        redTag = (FrameLayout) view.findViewById(R.id.rl_red);
        blueTag = (FrameLayout) view.findViewById(R.id.rl_blue);
        greenTag = (FrameLayout) view.findViewById(R.id.rl_green);
        yellowTag = (FrameLayout) view.findViewById(R.id.rl_yellow);
        allTag = (TextView) view.findViewById(R.id.tv_all);

        /**
         * 点击事件
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将之前的取消
                clearTagSelection(filterType);
                // The old highlight is cleared using filterType before the switch overwrites it;
                // swapping these steps would clear the new tag instead of the old one.
                switch (v.getId()) {
                    case R.id.tv_all:

                        filterType = 0;
                        allTag.setBackgroundResource(R.drawable.block_choice191030);
                        allTag.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.rl_red:

                        filterType = 1;
                        redTag.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:

                        filterType = 2;
                        yellowTag.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:

                        filterType = 3;
                        greenTag.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:

                        filterType = 4;
                        blueTag.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }
                // Any tag tap, even on the tag already chosen, restarts from page 1 with the
                // current filter.
                reloadFromStart();
            }
        };
        allTag.setOnClickListener(listener);
        redTag.setOnClickListener(listener);
        blueTag.setOnClickListener(listener);
        greenTag.setOnClickListener(listener);
        yellowTag.setOnClickListener(listener);

        return view;
    }

    /**
     * Resets paging, calls adapter.g() and requests page 1; the new requestSeq makes the result of
     * any older success callback get dropped.
     */
    private void reloadFromStart() {
        pageIndex = 1;
        adapter.g();
        requestCollectList();
    }

    /**
     * Removes only the highlight that belongs to the given type; values outside 0 to 4 change
     * nothing.
     */
    private void clearTagSelection(int index) {
        switch (index) {
            case 0://全部
                allTag.setBackground(null);
                allTag.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                redTag.setBackground(null);
                break;
            case 2:
                yellowTag.setBackground(null);
                break;
            case 3:
                greenTag.setBackground(null);
                break;
            case 4:
                blueTag.setBackground(null);
                break;
        }
    }

    private void loadData() {
        requestCollectList();
    }

    /**
     * Opens this screen for a topic; the "title" and "id" extras written here are the keys
     * getBundleExtras reads back.
     */
    public static void start(Activity context, int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        Intent intent = new Intent(context, ShadowCollectActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        title = bundle.getString("title");
        // A missing "id" extra leaves topicId at 0, since Bundle.getInt defaults to 0.
        topicId = bundle.getInt("id");
    }

    /**
     * Load-more callback from the list: requests the current pageIndex, which the last successful
     * response has already advanced.
     */
    @Override
    public void a(final LoadMoreContainer container) {
        requestCollectList();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on word_choose always toggle the row's isSelect between 1 and 0, taps on the
        // collect icon are ignored here, and other taps toggle in manage mode or open the detail
        // screen otherwise.
        switch (view.getId()) {
            case R.id.word_choose:
                //选择
                if (((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).getIsSelect() == 1) {
                    ((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).setIsSelect(0);
                    // Unselecting any row also unchecks select-all, so the delete request does not
                    // report every row as chosen.
                    ckAll.setChecked(false);
                } else {
                    ((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).setIsSelect(1);
                }
                adapter.c(position);
                break;
            case R.id.iv_collection:
                //收藏图标的点击在此不处理
                break;
            default:
                if (selectMode) {
                    //选择
                    if (((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).getIsSelect() == 1) {
                        ((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).setIsSelect(0);
                        ckAll.setChecked(false);
                    } else {
                        ((ShadowCollectListData.DataBean.ListBean) adapter.g(position)).setIsSelect(1);
                    }
                    adapter.c(position);
                } else {
                    // Passes the row's id as a long, plus its collect flag and genre, to the
                    // detail screen.
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", ((ShadowCollectListData.DataBean.ListBean) adapter.h().get(position)).getId());
                    bundle.putInt("collect", ((ShadowCollectListData.DataBean.ListBean) adapter.h().get(position)).getIsCollect());
                    bundle.putString("genre", ((ShadowCollectListData.DataBean.ListBean) adapter.h().get(position)).getGenre());
                    startActivity(DetailListenConetentActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ck_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_delete:
                // Gathers the ids of rows whose isSelect is 1, in list order; with none selected
                // only a toast is shown.
                List<Long> list = new ArrayList<>();
                for (int i = 0; i < adapter.h().size(); i++) {
                    if (((ShadowCollectListData.DataBean.ListBean) adapter.g(i)).getIsSelect() == 1) {
                        list.add(((ShadowCollectListData.DataBean.ListBean) adapter.g(i)).getId());
                    }
                }
                if (list.size() > 0) {
                    // The third argument is 1 when select-all is checked and 0 otherwise; it
                    // travels unchanged to CollectUtils.DeleteCollect.
                    showDeleteDialog(list.size(), list, ckAll.isChecked() ? 1 : 0);
                } else {
                    showToast("您还未选择任何内容！");
                }
                break;
            case R.id.ck_all:
                // Applies the check box's new state to every row loaded so far; rows appended
                // later are marked in the success callback.
                if (ckAll.isChecked()) {
                    for (int i = 0; i < adapter.h().size(); i++) {
                        ((ShadowCollectListData.DataBean.ListBean) adapter.g(i)).setIsSelect(1);
                    }
                } else {
                    for (int i = 0; i < adapter.h().size(); i++) {
                        ((ShadowCollectListData.DataBean.ListBean) adapter.g(i)).setIsSelect(0);
                    }
                }
                adapter.d();
                break;
            case R.id.tv_right:
                // Leaving manage mode brings back the filter button and hides the delete bar,
                // entering does the opposite; row selection flags are kept either way.
                if (selectMode) {
                    tvChooseType.setVisibility(View.VISIBLE);
                    tvRight.setText(manageText);
                    selectMode = false;
                    rlBottom.setVisibility(View.GONE);
                    adapter.setMode(0);
                } else {
                    tvChooseType.setVisibility(View.GONE);
                    tvRight.setText(finishText);
                    selectMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    adapter.setMode(1);
                }
                adapter.d();
                break;
        }
    }

    /**
     * 获取收藏列表
     */
    private void requestCollectList() {
        // The seq captured here is compared in onSuccess against the latest requestSeq.
        final int seq = ++requestSeq;
        // Body fields come from current state: topicId, pageIndex, keyword, pageSize, genre and
        // filterType.
        OkGo.<String>post(HttpUrl.userCollectListUrl2).tag(requestTag).upJson(GsonUtil.toJson(new TopicPracticeBody(topicId, pageIndex, keyword, pageSize, genre, filterType))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A newer request has started since this one, so this page must not touch the list
                // or pageIndex.
                if (seq != requestSeq) {
                    return;
                }
                Log.i(logTag, "onSuccess: " + response.body().toString());
                // A null parse result skips all list and paging updates; only the loading dialog
                // is dismissed.
                listData = GsonUtil.fromJson(response.body(), ShadowCollectListData.class);
                if (listData != null) {
                    // pageIndex still holds the page this response answers, since it is raised
                    // only further down.
                    if (pageIndex == 1) {
                        if (ValidateUtil.isNotEmpty(listData.getData())) {
                            adapter.a(listData.getData().getList());
                        } else {
                            recyclerView.setEmptyType(2147483627);
                        }
                    } else {
                        if (ValidateUtil.isNotEmpty(listData.getData())) {
                            adapter.a((Collection) listData.getData().getList());
                            // i is the index of the first newly appended row; e.g. 20 rows before
                            // plus a page of 20 gives size 40 and i = 20, so with select-all
                            // checked rows 20 to 39 are marked selected.
                            int i = adapter.h().size() - listData.getData().getList().size();
                            if (ckAll.isChecked()) {
                                for (; i < adapter.h().size(); i++) {
                                    ((ShadowCollectListData.DataBean.ListBean) adapter.g(i)).setIsSelect(1);
                                }
                            }
                        }
                    }
                    // The page counter advances only when data came back, so a page without data
                    // is requested again on the next load-more.
                    if (ValidateUtil.isNotEmpty(listData.getData())) {
                        pageIndex++;
                        if (recyclerView != null) {
                            recyclerView.a(false, true);
                        }
                    } else {
                        if (recyclerView != null) {
                            recyclerView.a(false, false);
                        }
                    }
                }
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
     * Shows a centred confirmation popup 300 dp wide, converted to pixels by DensityUtil; e.g.
     * count 3 gives the text selectText + " 3 " + confirmDeletionText.
     */
    private void showDeleteDialog(int count, List<Long> list, int ischeck) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        TextView mTvDelCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView mTvDelConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView mTvCount = (TextView) inflate.findViewById(R.id.tv_detCount);
        mTvCount.setText(selectText + " " + count + " " + confirmDeletionText);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(inflate)
                .a(true) //启用背景透明度选项
                .a(0.7f) //设置背景透明度
                .a(DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor((view, motionEvent) -> false);

        //设置点击事件
        mTvDelCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
        mTvDelConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup before handing the ids, topicId and select-all flag to
                // CollectUtils.DeleteCollect; the list itself is refreshed in deleteTopics, not
                // here.
                popWindow.a();
                CollectUtils.DeleteCollect(ShadowCollectActivity.this, list, topicId, ischeck);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; it leaves manage mode the same way tv_right does,
     * unchecks select-all and reloads from page 1 under a new requestSeq.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event) {
        adapter.setMode(0);
        tvChooseType.setVisibility(View.VISIBLE);
        tvRight.setText(manageText);
        selectMode = false;
        rlBottom.setVisibility(View.GONE);
        adapter.g();
        ckAll.setChecked(false);
        pageIndex = 1;
        requestCollectList();
    }
}
