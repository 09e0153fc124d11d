/*
 * Shows the paginated list of questions saved in one collection, fetched by JSON POST through
 * OkGo. The list can be narrowed by a category button, an optional sub-code picked from a popup
 * panel, and a colour tag chosen in the drawer header. Every filter change resets pageIndex and
 * calls requestCollectList, which builds the body from the shared filter fields and fills or
 * extends the adapter. Manage mode adds multi-select and a confirm popup that hands the chosen ids
 * to CollectUtils.DeleteCollect. EventBus events reload the list after a delete and request
 * further pages. collectId must be read from the extras before the first request, because every
 * body carries it.
 */
package com.lormetix.client.ui.activity.me;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lormetix.client.entity.experience.ArticeIdList;
import com.lormetix.client.entity.me.MemoriesCollectListData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.eventbus.GetIdListEvent;
import com.lormetix.client.eventbus.LoadMachineNextPageDataEvent;
import com.lormetix.client.eventbus.MachineDataLoadFinish;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.MemoriesCollectAdapter;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LoadMoreHandler routes the recycler view's load-more trigger to onLoadMore. onItemClick
 * dispatches on the id of the clicked view, so a tap on a row's sub-view and a tap on the row
 * itself take different branches.
 */
public class MemoriesCollectActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.recycler_view)
    OptimumRecyclerView recyclerView;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_wefree_mode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_rs_confirm)
    TextView tvRsConfirm;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.filter_btn1)
    RadioButton filterBtn1;
    @BindView(R.id.filter_btn2)
    RadioButton filterBtn2;
    @BindView(R.id.filter_btn3)
    RadioButton filterBtn3;
    @BindView(R.id.filter_btn4)
    RadioButton filterBtn4;
    @BindView(R.id.filter_btn5)
    RadioButton filterBtn5;
    @BindView(R.id.menu_all)
    RadioGroup menuAll;
    @BindView(R.id.menu_line)
    TextView menuLine;
    @BindView(R.id.left_layout1)
    LinearLayout leftLayout;
    @BindView(R.id.pop22_rv)
    WarpLinearLayout pop22Rv;
    /**
     * Colour-tag cells and the "all" label in the drawer header are looked up in createHeadView,
     * not bound by ButterKnife. They stay null until that method runs, and resetTabBackground
     * needs them.
     */
    private FrameLayout redLayout;
    private FrameLayout blueLayout;
    private FrameLayout greenLayout;
    private FrameLayout yellowLayout;
    private TextView allTextView;


    /**
     * Localised labels are read once in initViews. The manage and finish texts swap on the right
     * title button. The select and confirm texts wrap the count in the delete popup.
     */
    private String manageText;
    private String finishText;
    private String selectText;
    private String confirmDeleteText;

    private MemoriesCollectAdapter adapter;
    /**
     * Holds the most recently parsed response, replaced on every accepted onSuccess even when its
     * data is empty. getCodeViewList reads its code list, so sub-filter options reflect the last
     * page fetched rather than the first.
     */
    private MemoriesCollectListData listData;
    private LoadingDialog loadingDialog;
    /**
     * The 1-based page sent in the next request. It advances only after a response with a
     * non-empty post list and is set back to 1 on every filter change or delete. A page that
     * failed or came back empty is therefore requested again on the next load.
     */
    private int pageIndex = 1;
    /**
     * Raised by one per request. Each callback captures its own value, and onSuccess ignores any
     * response whose value is no longer current, so only the newest request writes to the adapter.
     */
    private int requestSeq = 0;
    private String title;
    /**
     * Category label sent in the body. It is set by filter buttons 2–5 and set to null by
     * filter_btn1.
     */
    private String typeFilter = null;
    /**
     * Number of posts requested per page, fixed for the activity's life.
     */
    private int pageSize = 20;

    /**
     * Sub-code picked from the popup panel. It is null until a cell is tapped, and set back to
     * null by filter_btn1 or by a category that has no sub-codes.
     */
    private String codeFilter = null;
    private boolean popShown = false;//是否显示标签
    private CustomPopWindow popWindow;
    private String tag = "MemoriesCollectActivity";
    /**
     * Collection id read from the extras. It is sent in every list request and in the delete call.
     */
    private int collectId;
    private int pendingIndex = -1;
    /**
     * When true, row taps toggle selection instead of opening a practice screen, and the bottom
     * delete bar is visible.
     */
    private boolean manageMode = false;
    /**
     * Replaced after each appended page with the ids of every loaded row, then posted in a
     * GetIdListEvent.
     */
    private List<Long> selectedIds = new ArrayList<Long>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_practice_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here: the loading dialog, adapter and load-more handler are set up before
     * loadFirstPage. requestCollectList shows the dialog immediately, and its response writes into
     * the adapter. filterBtn1 is checked to match the initial null category and sub-code.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.QB);
        tvRight.setText(R.string.manage);
        manageText = getResources().getString(R.string.manage);
        finishText = getResources().getString(R.string.finish);
        selectText = getResources().getString(R.string.Select);
        confirmDeleteText = getResources().getString(R.string.confirm_deletion);
        tvChooseType.setOnClickListener(view -> {
            toggleDrawer(view);
        });
        addHeadView();
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemoriesCollectAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreHandler(this);
        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);
        filterBtn1.setChecked(true);
        leftLayout.setOnClickListener(view -> {
            onLiveDialogClick(view);
        });
        loadFirstPage();

    }

    private void toggleDrawer(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private void addHeadView() {
        rlLeft.addView(createHeadView());
    }

    /**
     * Inflates the drawer header and gives its five cells one shared listener. A tap first clears
     * the highlight of the previously chosen tag, then sets tagType and highlights the new cell,
     * then reloads from page 1. For example, with red (1) chosen, tapping blue clears red, sets
     * tagType to 4, highlights blue and requests page 1 with tag 4.
     */
    private View createHeadView() {
        View inflate = View.inflate(getActivity(), R.layout.head_drawerscreen_ver, null);
        redLayout = inflate.findViewById(R.id.rl_red);
        blueLayout = inflate.findViewById(R.id.rl_blue);
        greenLayout = inflate.findViewById(R.id.rl_green);
        yellowLayout = inflate.findViewById(R.id.rl_yellow);
        allTextView = inflate.findViewById(R.id.tv_all);
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                resetTabBackground(tagType);
                switch (v.getId()) {
                    case R.id.rl_red:
                        tagType = 1;
                        redLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_yellow:
                        tagType = 2;
                        yellowLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_green:
                        tagType = 3;
                        greenLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.rl_blue:
                        tagType = 4;
                        blueLayout.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.tv_all:
                        allTextView.setBackgroundResource(R.drawable.block_choice191030);
                        allTextView.setTextColor(Color.parseColor("#1572f3"));
                        tagType = 0;
                        break;
                }
                // Runs for every tap, including a tap on the already chosen cell, which refetches
                // page 1 with the same tag.
                reloadData();
            }
        };
        allTextView.setOnClickListener(listener);
        redLayout.setOnClickListener(listener);
        blueLayout.setOnClickListener(listener);
        greenLayout.setOnClickListener(listener);
        yellowLayout.setOnClickListener(listener);
        return inflate;
    }

    private void loadFirstPage() {
        requestCollectList();
    }


    /**
     * Packs the title and collection id under the keys "title" and "id", which readIntentExtras
     * reads back. The two methods must keep the same keys.
     */
    public static void start(Activity activity, int id, String title) {
        Bundle intentBundle = new Bundle();
        intentBundle.putString("title", title);
        intentBundle.putInt("id", id);
        Intent intent = new Intent(activity, MemoriesCollectActivity.class);
        intent.putExtras(intentBundle);
        activity.startActivity(intent);
    }

    @Override
    protected void readIntentExtras(Bundle IntentBundle) {
        super.readIntentExtras(IntentBundle);
        title = IntentBundle.getString("title");
        collectId = IntentBundle.getInt("id");
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        requestCollectList();
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_collect_status:
                break;
            case R.id.word_choose:
                if (adapter.getItem(position).getIsSelect() == 1) {
                    adapter.getItem(position).setIsSelect(0);
                    ckAll.setChecked(false);
                } else {
                    adapter.getItem(position).setIsSelect(1);
                }
                adapter.notifyItemChanged(position);
                break;
            default:
                if (manageMode) {
                    if (adapter.getItem(position).getIsSelect() == 1) {
                        adapter.getItem(position).setIsSelect(0);
                        ckAll.setChecked(false);
                    } else {
                        adapter.getItem(position).setIsSelect(1);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    ArticeIdList articeIdList = new ArticeIdList();
                    articeIdList.setData(new ArrayList<ArticeIdList.DataBean>());
                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                        MemoriesCollectListData.DataBean.PostListBean data = adapter.getItem(i);
                        ArticeIdList.DataBean dataBean = new ArticeIdList.DataBean();
                        dataBean.setId(data.getId());
                        articeIdList.getData().add(dataBean);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("questionId", adapter.getItem(position).getQuestionsId());
                    // The long id is narrowed to int for the extra, so ids beyond the int range
                    // wrap.
                    bundle.putInt("wpId", (int) adapter.getItem(position).getId());
                    bundle.putString("parentCode", adapter.getItem(position).getParentCode());
                    bundle.putString("questionsTypeCode", adapter.getItem(position).getQuestionsTypeCode());
                    launchActivity(NewPracticeActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_left, R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3, R.id.filter_btn4, R.id.filter_btn5, R.id.ck_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (manageMode) {
                    tvChooseType.setVisibility(View.VISIBLE);
                    tvRight.setText(manageText);
                    manageMode = false;
                    rlBottom.setVisibility(View.GONE);
                    adapter.setSelectMode(0);
                } else {
                    tvChooseType.setVisibility(View.GONE);
                    tvRight.setText(finishText);
                    manageMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(1);
                }
                // Redraws every row so the selection controls appear or disappear along with the
                // mode switch.
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.filter_btn1:
                // The adapter is not cleared here. The page-1 response replaces the rows through
                // setDataList, or clears them and shows the empty view when no posts come back.
                pageIndex = 1;
                typeFilter = null;
                codeFilter = null;
                pop22Rv.setVisibility(View.GONE);
                requestCollectList();
                break;
            case R.id.filter_btn2:
                typeFilter = "口语";
                // For example, if the code list has an entry whose fcode equals this label with
                // three view items, the panel shows three cells plus one blank filler.
                if (getCodeViewList("口语", 1).size() > 0) {
                    showFilterPopup(getCodeViewList("口语", 1), "speak");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageIndex = 1;
                    codeFilter = null;
                    adapter.clear();
                    requestCollectList();
                }
                break;
            case R.id.filter_btn3:
                typeFilter = "听力";
                if (getCodeViewList("听力", 1).size() > 0) {
                    showFilterPopup(getCodeViewList("听力", 1), "hearing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageIndex = 1;
                    codeFilter = null;
                    adapter.clear();
                    requestCollectList();
                }
                break;
            case R.id.filter_btn4:
                typeFilter = "写作";
                if (getCodeViewList("写作", 1).size() > 0) {
                    showFilterPopup(getCodeViewList("写作", 1), "writing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageIndex = 1;
                    codeFilter = null;
                    adapter.clear();
                    requestCollectList();
                }
                break;
            case R.id.filter_btn5:
                typeFilter = "阅读";
                if (getCodeViewList("阅读", 1).size() > 0) {
                    showFilterPopup(getCodeViewList("阅读", 1), "read");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageIndex = 1;
                    codeFilter = null;
                    adapter.clear();
                    requestCollectList();
                }
                break;
            case R.id.ck_all:
                // Applies to every row loaded so far. Rows from pages appended later while the box
                // is checked are marked in onSuccess.
                if (ckAll.isChecked()) {
                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                        adapter.getItem(i).setIsSelect(1);
                    }
                } else {
                    for (int i = 0; i < adapter.getDataList().size(); i++) {
                        adapter.getItem(i).setIsSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Collects the ids of rows whose isSelect is 1, in list order. The delete popup
                // opens only when at least one row is chosen.
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    if (adapter.getItem(i).getIsSelect() == 1) {
                        ids.add(adapter.getItem(i).getId());
                    }
                }
                if (ids.size() > 0) {
                    int all;
                    // all becomes 1 when select-all is checked, and reaches DeleteCollect as its
                    // last argument.
                    if (ckAll.isChecked()) {
                        all = 1;
                    } else {
                        all = 0;
                    }
                    showDeleteDialog(ids.size(), ids, all);
                } else {
                    showToast("您还未选择任何内容！");
                }
                break;
        }
    }

    //从服务器访问信息集合
    private void requestCollectList() {
        loadingDialog.show();
        final int seq = ++requestSeq;
        String url = HttpUrl.userCollectListUrl2;
        OkGo.<String>post(url)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new TopicPracticeBody(collectId, pageIndex, typeFilter, pageSize, codeFilter, tagType)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // For example, two quick filter taps send requests 3 and 4. If the reply
                        // to 3 arrives after 4 was sent, it is dropped here. onFinish still
                        // dismisses the dialog for it.
                        if (seq != requestSeq) {
                            return;
                        }
                        Log.i(tag, "onSuccess: " + response.body().toString());
                        listData = GsonUtil.fromJson(response.body(), MemoriesCollectListData.class);
                        if (ValidateUtil.isNotNull(listData)) {
                            if (ValidateUtil.isNotNull(listData.getData())) {
                                // On page 1 the list is replaced outright, and an empty page
                                // leaves an empty adapter with the empty view shown.
                                if (pageIndex == 1) {
                                    //第一页数据，直接填充
                                    if (ValidateUtil.isNotNull(listData.getData()) && ValidateUtil.isCollectionNotEmpty(listData.getData().getPostList())) {
                                        adapter.setDataList(listData.getData().getPostList());
                                    } else {
                                        // show the empty view
                                        adapter.clear();
                                        recyclerView.setEmptyType(2147483627);
                                    }
                                } else {
                                    //不是第一页后边的一页页数据,在原有的基础上不断加添数据
                                    if (ValidateUtil.isCollectionNotEmpty(listData.getData().getPostList())) {
                                        // Page 2 onward is appended. start is the index of the
                                        // first new row: with 40 rows after appending 20, start is
                                        // 20, so rows 20–39 are marked when select-all is checked.
                                        adapter.appendDataList(listData.getData().getPostList());
                                        selectedIds = getPostIds();
                                        EventBus.getDefault().post(new GetIdListEvent(selectedIds));
                                        int start = adapter.getDataList().size() - listData.getData().getPostList().size();
                                        if (ckAll.isChecked()) {
                                            for (int i = start; i < adapter.getDataList().size(); i++) {
                                                adapter.getItem(i).setIsSelect(1);
                                            }
                                        }
                                    } else {
                                        // An empty later page posts MachineDataLoadFinish instead
                                        // of changing the list.
                                        EventBus.getDefault().post(new MachineDataLoadFinish());
                                    }
                                }
                                // The two calls below differ only in their second argument: true
                                // after a non-empty page, false after an empty one.
                                if (ValidateUtil.isCollectionNotEmpty(listData.getData().getPostList())) {
                                    pageIndex++;
                                    if (recyclerView != null) {
                                        recyclerView.a(false, true);
                                    }
                                } else {
                                    if (recyclerView != null) {
                                        recyclerView.a(false, false);
                                    }
                                }
                                // The dialog is also dismissed in onFinish, which runs after
                                // every response or error.
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (recyclerView != null) {
                            recyclerView.a(false, true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the sub-code panel with one cell per view item, showing its typeCode and "(count)".
     * Tapping a cell writes that code onto the category button named by type and restores the
     * other three buttons to their string labels. It then sets codeFilter, resets to page 1, hides
     * the panel and requests. A null list leaves the panel empty.
     */
    public void populateFilterViews(Context context, List<MemoriesCollectListData.DataBean.CodeListBean.ViewListBean> viewList, WarpLinearLayout warpLinearLayout, String type) {
        warpLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewList != null && viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                final int index = i;
                View inflate = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                TextView item_tv = inflate.findViewById(R.id.item_tv);
                TextView item_num = inflate.findViewById(R.id.item_num);
                RelativeLayout pop22All = inflate.findViewById(R.id.pop22_all);
                item_tv.setText(viewList.get(i).getTypeCode());
                item_num.setText("(" + viewList.get(i).getCount() + ")");
                pop22All.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("speak".equals(type)) {
                            filterBtn2.setText(viewList.get(index).getTypeCode());
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(viewList.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(viewList.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);
                        } else if ("read".equals(type)) {
                            filterBtn5.setText(viewList.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        pageIndex = 1;
                        codeFilter = viewList.get(index).getTypeCode();
                        pop22Rv.setVisibility(View.GONE);
                        requestCollectList();
                        popShown = false;
                    }
                });
                warpLinearLayout.addView(inflate);
            }
        }
        // Pads the row with invisible cells to a multiple of four. For example, 6 items give 6 % 4
        // = 2, so 2 blanks are added for 8 cells. Exactly 4 or 0 items add none.
        if (viewList != null && viewList.size() % 4 != 0) {
            for (int i = 0; i < (4 - (viewList.size() % 4)); i++) {
                View inflate = inflater.inflate(R.layout.item_pop22rv, warpLinearLayout, false);
                TextView item_tv = inflate.findViewById(R.id.item_tv);
                TextView item_num = inflate.findViewById(R.id.item_num);
                RelativeLayout pop22All = inflate.findViewById(R.id.pop22_all);
                item_tv.setVisibility(View.INVISIBLE);
                item_num.setVisibility(View.INVISIBLE);
                // The blank cells get a listener that does nothing, so a tap on them does not fall
                // through to views behind them.
                pop22All.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                warpLinearLayout.addView(inflate);
            }
        }
    }

    /**
     * Makes the panel visible unless popShown is set, then rebuilds its cells for the given
     * category either way.
     */
    private void showFilterPopup(List<MemoriesCollectListData.DataBean.CodeListBean.ViewListBean> viewList, String type) {
        if (popShown) {
            populateFilterViews(this, viewList, pop22Rv, type);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            populateFilterViews(this, viewList, pop22Rv, type);
        }
    }

    /**
     * Scans the last response's code list for entries whose fcode equals fCode. The last match
     * wins and its view list is returned as is. When there is no response or no match, a new empty
     * list is returned, so callers can test size() safely.
     */
    private List<MemoriesCollectListData.DataBean.CodeListBean.ViewListBean> getCodeViewList(String fCode, int fCodeType) {
        List<MemoriesCollectListData.DataBean.CodeListBean.ViewListBean> data = new ArrayList<>();
        if (listData != null && listData.getData() != null && listData.getData().getCodeList() != null && listData.getData().getCodeList().size() > 0) {
            for (int i = 0; i < listData.getData().getCodeList().size(); i++) {
                if (fCode.equals(listData.getData().getCodeList().get(i).getFcode())) {
                    data = listData.getData().getCodeList().get(i).getViewList();
                }
            }
        }
        return data;
    }

    /**
     * Current drawer tag sent in each request: 0 all, 1 red, 2 yellow, 3 green, 4 blue, as set by
     * the header listener.
     */
    private int tagType = 0;
    private static void onLiveDialogClick(View view) {

    }

    /**
     * Shows a centred confirm popup whose text puts the count between the select and confirm
     * labels, for example "<select> 3 <confirm>" for three rows. Confirm closes the popup and
     * passes the ids, collectId and the select-all flag to CollectUtils.DeleteCollect. The list is
     * refreshed in deleteTopics when a DeleteCollectTopicEvent arrives.
     */
    private void showDeleteDialog(int count, List<Long> ids, int smallRemarks) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvDetCount = contentView.findViewById(R.id.tv_detCount);
        tvDetCount.setText(selectText + " " + count +" "+ confirmDeleteText);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT)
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                CollectUtils.DeleteCollect(MemoriesCollectActivity.this, ids, collectId, smallRemarks);
            }
        });
    }


    /**
     * Returns the id of every loaded row in adapter order, whether selected or not.
     */
    private List<Long> getPostIds(){
        List<Long> ids =new ArrayList<>();
        for (int i=0;i<adapter.getDataList().size();i++){
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event){
        adapter.setSelectMode(0);
        tvChooseType.setVisibility(View.VISIBLE);
        tvRight.setText(manageText);
        manageMode = false;
        rlBottom.setVisibility(View.GONE);
        adapter.clear();
        ckAll.setChecked(false);
        pageIndex = 1;
        requestCollectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadNextPageData(LoadMachineNextPageDataEvent event){
        requestCollectList();
    }
    /**
     * Clears the rows before the request so stale items do not show while page 1 loads.
     */
    private void reloadData() {
        pageIndex = 1;
        adapter.clear();
        requestCollectList();
    }
    /**
     * Removes the highlight for the given tag value. Tag 0 also restores the default text colour
     * of "all". Values outside 0–4 change nothing.
     */
    private void resetTabBackground(int tagType) {
        switch (tagType) {
            case 0:
                allTextView.setBackground(null);
                allTextView.setTextColor(Color.parseColor("#333333"));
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
}
