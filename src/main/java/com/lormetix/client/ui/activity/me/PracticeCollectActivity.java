/*
 * Shows the questions saved in one collection folder as a paged, filterable list and lets the user
 * select and delete them. The folder id and title arrive through the intent built by start and
 * read in getBundleExtras, and initView wires the views and issues the first request. Every fetch
 * goes through requestCollectList, which posts the folder id, page number, category, sub-type code
 * and colour tag, then keeps the parsed response in listData. The category buttons read their
 * sub-type choices from that stored response. Manage mode toggles per-row selection, deletion goes
 * through a confirmation popup and CollectUtils, and on a DeleteCollectTopicEvent the screen
 * leaves manage mode and reloads page one.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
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
import com.lormetix.client.entity.me.PracticeCollectListData;
import com.lormetix.client.entity.me.TopicPracticeBody;
import com.lormetix.client.eventbus.DeleteCollectTopicEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.PracticeCollectListAdapter;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the load-more and item-click callbacks itself, so paging and row taps both act on the
 * activity's own fields (pageNum, manageMode, the adapter rows) rather than on separate handler
 * objects.
 */
public class PracticeCollectActivity extends BaseMvcActivity implements LoadMoreHandler, ItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ck_all)
    CheckBox ckAll;


    @BindView(R.id.recyclerView)
    OptimumRecyclerView recyclerView;

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.leftLayout)
    android.widget.LinearLayout leftLayout;
    @BindView(R.id.menu_line)
    TextView menuLine;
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
    @BindView(R.id.pop22_rv)
    WarpLinearLayout pop22Rv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_rs_confirm)
    TextView tvRsConfirm;

    /**
     * Created in initView before the first request, because requestCollectList calls show on it
     * unconditionally.
     */
    private LoadingDialog loadingDialog;
    /**
     * The header labels are read from resources once, so the manage/finish toggle and the delete
     * prompt can reuse them without repeated lookups.
     */
    private String manageText;
    private String finishText;
    private String selectText;
    private String confirmDeleteText;

    /**
     * Read from the "id" extra; if the extra is missing, Bundle.getInt yields 0 and that value is
     * what gets posted.
     */
    private int collectId;  //收藏夹id

    private int startPage = 0;
    /**
     * 1-based page sent to the server. It is reset to 1 by every filter change and after deletion,
     * and it is incremented only after a response that carried rows.
     */
    private int pageNum = 1;
    /**
     * Bumped for each request; a response is applied only if its captured number still equals this
     * field, so results from superseded requests are dropped.
     */
    private int requestSeq = 0;
    /**
     * Category sent with each request. It is null for "all" (filter_btn1) and otherwise holds the
     * fcode string of the chosen category button.
     */
    private String filterType = null;
    private int pageSize = 20;
    /**
     * Sub-type code within the category; null unless the user picked an entry in the sub-type
     * panel.
     */
    private String filterCode = null;
    private boolean popExpanded = false;
    private String logTag = "PracticeCollectActivity";
    private int lastIndex = -1;
    /**
     * True while rows can be selected for deletion. It changes how a plain row tap is handled in
     * onItemClick.
     */
    private boolean manageMode = false;
    private CustomPopWindow popWindow;
    /**
     * Last successfully parsed response. Besides feeding the list, it is the source of the
     * category code lists read by findViewList, so the filter panels reflect whatever the most
     * recent request returned.
     */
    private PracticeCollectListData listData;
    private PracticeCollectListAdapter adapter;
    private FrameLayout flRed, flBlue, flGreen, flYellow;
    private TextView tvAll;
    /**
     * Colour-tag filter sent with each request: 0 all, 1 red, 2 yellow, 3 green, 4 blue, matching
     * the header click handler.
     */
    private int tagType = 0;
    private String title;//收藏夹名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_practice_right;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText(R.string.Practice2);
        tvRight.setText(R.string.manage);
        manageText = getResources().getString(R.string.manage);
        finishText = getResources().getString(R.string.finish);
        selectText = getResources().getString(R.string.Select);
        confirmDeleteText = getResources().getString(R.string.confirm_deletion);

        // The type label opens the side drawer when it is closed and closes it when it is open.
        tvChooseType.setOnClickListener(view -> toggleDrawer(view));

        initHeaderView();

        // The dialog must exist before reload() below, since the request shows it immediately.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PracticeCollectListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Automatic loading is off and this activity is the handler, so each load-more callback
        // re-runs requestCollectList with the current pageNum.
        recyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        recyclerView.setNumberBeforeMoreIsCalled(1);
        recyclerView.setLoadMoreHandler(this);


        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);
        // Starts with the "all categories" button checked, matching filterType and filterCode both
        // being null for the first request.
        filterBtn1.setChecked(true);
        leftLayout.setOnClickListener(PracticeCollectActivity::onLiveDialogClick);
        reload();
    }


    private void toggleDrawer(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }

    }

    /**
     * The tag header is inflated once and added to the drawer's left container.
     */
    private void initHeaderView() {
        rlLeft.addView(createHeadView());
    }

    /**
     * 标签筛选头布局
     */
    private View createHeadView() {
        // The four colour tags plus "all" share one click listener, so only one tag is highlighted
        // at a time and any tap restarts the list from page one.
        View headView = View.inflate(getActivity(), R.layout.head_drawerscreen_ver, null);
        flRed = headView.findViewById(R.id.rl_red);
        flBlue = headView.findViewById(R.id.rl_blue);
        flGreen = headView.findViewById(R.id.rl_green);
        flYellow = headView.findViewById(R.id.rl_yellow);
        tvAll = headView.findViewById(R.id.tv_all);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the highlight of the previous tag before tagType is overwritten below;
                // doing this after the switch would clear the new tag instead and leave the old
                // one highlighted.
                clearTagBackground(tagType);
                switch (v.getId()) {
                    //全部
                    case R.id.tv_all:
                        tagType = 0;
                        tvAll.setBackgroundResource(R.drawable.block_choice191030);
                        tvAll.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    //红
                    case R.id.rl_red:
                        tagType = 1;
                        flRed.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    //黄
                    case R.id.rl_yellow:
                        tagType = 2;
                        flYellow.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    //绿
                    case R.id.rl_green:
                        tagType = 3;
                        flGreen.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    //蓝
                    case R.id.rl_blue:
                        tagType = 4;
                        flBlue.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }

                // A tag change always re-requests page one with the new tagType, including a tap
                // on the tag that is already selected.
                resetAndRequest();
            }
        };
        tvAll.setOnClickListener(clickListener);
        flRed.setOnClickListener(clickListener);
        flBlue.setOnClickListener(clickListener);
        flGreen.setOnClickListener(clickListener);
        flYellow.setOnClickListener(clickListener);
        return headView;
    }

    /**
     * Removes only the highlight belonging to the given tag value; for "all" it also restores the
     * default text colour that the click handler changed.
     */
    private void clearTagBackground(int tagType) {
        switch (tagType) {
            case 0:
                tvAll.setBackground(null);
                tvAll.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                flRed.setBackground(null);
                break;
            case 2:
                flYellow.setBackground(null);
                break;
            case 3:
                flGreen.setBackground(null);
                break;
            case 4:
                flBlue.setBackground(null);
                break;
        }
    }

    private void reload() {
        requestCollectList();
    }

    /**
     * Packs the folder id and title under the "id" and "title" keys that getBundleExtras reads
     * back.
     */
    public static void start(Activity activity, int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        Intent intent = new Intent(activity, PracticeCollectActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        title = bundle.getString("title");
        collectId = bundle.getInt("id");
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        requestCollectList();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row taps are routed by the id of the tapped view. Taps on the collect icon are ignored,
        // taps on the checkbox always toggle selection, and taps elsewhere toggle selection only
        // in manage mode.
        switch (view.getId()) {
            case R.id.iv_collect:
                break;
            case R.id.word_choose:
                // isSelect is stored as 1 or 0 on each row bean. Toggling it and then notifying
                // that single position redraws just that row.
                if (((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getIsSelect() == 1) {
                    ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).setIsSelect(0);
                    // Deselecting any row unchecks select-all, so a later delete does not send
                    // isAll = 1 for a partial selection.
                    ckAll.setChecked(false);
                } else {
                    ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).setIsSelect(1);
                }
                adapter.notifyItemChanged(position);

                break;

            default:
                // In manage mode a tap anywhere on the row behaves the same as a tap on its
                // checkbox.
                if (manageMode) {
                    if (((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getIsSelect() == 1) {
                        ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).setIsSelect(0);
                        ckAll.setChecked(false);
                    } else {
                        ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).setIsSelect(1);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    int parent, child;
                    parent = position / 3;
                    if (position <= 2) {
                        child = 0;
                    } else {
                        child = position % 3;
                    }

                    Bundle bundle;

                    bundle = new Bundle();
                    // The question id and the collected record id are held as longs on the bean
                    // and are narrowed to int for the extras; a value above Integer.MAX_VALUE
                    // would wrap.
                    bundle.putInt("questionId", (int) ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getQuestionsId());
                    bundle.putInt("wpId", (int) ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getId());
                    bundle.putString("parentCode", ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getParentCode());
                    bundle.putString("questionsTypeCode", ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(position)).getQuestionsTypeCode());

                    // Outside manage mode a row tap opens the practice screen for that question,
                    // identified by its ids and its parent and question-type codes.
                    launchActivity(NewPracticeActivity.class, bundle);
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_delete, R.id.ck_all, R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3,
            R.id.filter_btn4, R.id.filter_btn5})
    public void onViewClicked(View view) {
        // Handles the header, bottom-bar and category buttons that are bound through ButterKnife.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Switching modes flips the header text between manage and finish, shows the
                // delete bar only in manage mode, and hides the type label while rows are
                // selectable.
                if (manageMode) {
                    tvChooseType.setVisibility(View.VISIBLE);
                    tvRight.setText(manageText);
                    manageMode = false;
                    rlBottom.setVisibility(View.GONE);
                    adapter.setChooseMode(0);
                } else {
                    tvChooseType.setVisibility(View.GONE);
                    tvRight.setText(finishText);
                    manageMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    adapter.setChooseMode(1);
                }

                // A full refresh is needed because the choose mode changes how every bound row is
                // drawn, not just one.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Collects the record ids (getId, not the question id) of every selected row
                // currently in the adapter.
                List<Long> topicIds = new ArrayList<>();
                for (int i = 0; i < adapter.h().size(); i++) {
                    if (((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(i)).getIsSelect() == 1) {
                        topicIds.add(((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(i)).getId());

                    }
                }
                // With nothing selected, no dialog is shown and the user gets a toast asking them
                // to select something first.
                if (topicIds.size() > 0) {
                    int isAll = 0;
                    // isAll is 1 only when the select-all box is still checked. Any single
                    // deselection unchecks it, so isAll reflects whether every row was selected.
                    if (ckAll.isChecked()) {
                        isAll = 1;
                    }
                    showDeleteDialog(topicIds.size(), topicIds, isAll);
                } else {
                    showToast("您还未选择任何内容！");
                }

                break;
            case R.id.ck_all:
                // Select-all sets the flag on every row loaded so far. Rows from pages fetched
                // later are marked in requestCollectList while the box stays checked.
                if (ckAll.isChecked()) {
                    for (int i = 0; i < adapter.h().size(); i++) {
                        ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(i)).setIsSelect(1);
                    }
                } else {
                    for (int i = 0; i < adapter.h().size(); i++) {
                        ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(i)).setIsSelect(0);
                    }
                }

                adapter.notifyDataSetChanged();
                break;

            // "All" clears both category and sub-type and reloads from page one; the sub-type
            // panel is hidden.
            case R.id.filter_btn1:
                pageNum = 1;
                filterType = null;
                filterCode = null;
                pop22Rv.setVisibility(View.GONE);
                requestCollectList();
                break;

            case R.id.filter_btn2:
                // filterType is stored before the branch, so even when the sub-type panel opens
                // and no request is made, the next request (including load-more) uses this
                // category.
                filterType = "口语";
                // If the last response listed sub-types for this category, the user must pick one
                // from the panel before a request is made. Otherwise the category alone is
                // requested from page one with filterCode cleared.
                if (findViewList("口语", 1).size() > 0) {
                    showPopItems(findViewList("口语", 1), "speak");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageNum = 1;
                    filterCode = null;
                    adapter.g();
                    requestCollectList();
                }

                break;
            case R.id.filter_btn3:
                filterType = "听力";
                if (findViewList("听力", 1).size() > 0) {
                    showPopItems(findViewList("听力", 1), "hearing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageNum = 1;
                    filterCode = null;
                    adapter.g();
                    requestCollectList();
                }


                break;
            case R.id.filter_btn4:
                filterType = "写作";
                if (findViewList("写作", 1).size() > 0) {
                    showPopItems(findViewList("写作", 1), "writing");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageNum = 1;
                    filterCode = null;
                    adapter.g();
                    requestCollectList();
                }


                break;
            case R.id.filter_btn5:
                filterType = "阅读";
                if (findViewList("阅读", 1).size() > 0) {
                    showPopItems(findViewList("阅读", 1), "read");
                } else {
                    pop22Rv.setVisibility(View.GONE);
                    pageNum = 1;
                    filterCode = null;
                    adapter.g();
                    requestCollectList();
                }


                break;
        }
    }

    /**
     * Builds the request body from the current filter fields at call time, so callers must update
     * pageNum, filterType, filterCode and tagType before calling.
     */
    private void requestCollectList() {
        loadingDialog.show();
        // Captures this request's sequence number. For example, if a filter tap issues request 3
        // while request 2 is still pending, request 2's response finds requestSeq == 3 and is
        // discarded.
        final int seq = ++requestSeq;
        OkGo.<String>post(HttpUrl.userCollectListUrl2).tag(requestTag)
                .upJson(GsonUtil.toJson(new TopicPracticeBody(collectId, pageNum, filterType, pageSize, filterCode, tagType)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Stale responses return before touching listData or the adapter.
                        if (seq != requestSeq) {
                            return;
                        }
                        Log.i(logTag, "onSuccess: " + response.body().toString());
                        // The parsed response replaces listData even for later pages, so
                        // findViewList always reads the code lists from the most recent response.
                        listData = GsonUtil.fromJson(response.body(), PracticeCollectListData.class);
                        if (listData != null && listData.getData() != null) {
                            // Page one with rows hands the question list to the adapter. Page one
                            // without rows passes an empty-type value to the recycler view
                            // instead.
                            if (pageNum == 1) {

                                if (ValidateUtil.isNotEmpty(listData.getData()) && ValidateUtil.isCollectionNotEmpty(listData.getData().getQuestionsList())) {
                                    adapter.a(listData.getData().getQuestionsList());

                                } else {
                                    recyclerView.setEmptyType(2147483627);
                                }
                            } else {
                                // Later pages are handed over only when they carry rows, so an
                                // empty page leaves the existing rows untouched.
                                if (ValidateUtil.isCollectionNotEmpty(listData.getData().getQuestionsList())) {
                                    // later pages are appended to the existing list
                                    adapter.a((Collection) listData.getData().getQuestionsList());
                                    // The first index of the new rows is the total row count minus
                                    // this page's size. For example, 20 existing rows plus a page
                                    // of 20 gives 40 - 20 = 20, so rows 20 to 39 are the new ones.
                                    int startIndex = adapter.h().size() - listData.getData().getQuestionsList().size();

                                    // Keeps select-all consistent across pages: newly loaded rows
                                    // are marked selected when the box is checked.
                                    if (ckAll.isChecked()) {
                                        for (int i = startIndex; i < adapter.h().size(); i++) {
                                            ((PracticeCollectListData.DataBean.QuestionsListBean) adapter.g(i)).setIsSelect(1);
                                        }
                                    }
                                }

                            }
                            // pageNum advances only after a page that had rows, so an empty page
                            // leaves it unchanged and the next load-more asks for the same page
                            // again.
                            if (ValidateUtil.isCollectionNotEmpty(listData.getData().getQuestionsList())) {
                                pageNum++;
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
                        // Failures leave pageNum and the list unchanged and only dismiss the
                        // loading dialog. Unlike onSuccess, this path does not check the request
                        // sequence number.
                        super.onError(response);
                        if (recyclerView != null) {
                            recyclerView.a(false, true);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the sub-type panel for one category: one cell per sub-type showing its code and
     * count, plus invisible filler cells.
     */
    public void populatePopItems(Context context, List<PracticeCollectListData.DataBean.ViewListBean> items, WarpLinearLayout
            layout, final String type) {
        // Clearing first means switching categories replaces the old cells instead of adding to
        // them.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                View popItem = inflater.inflate(R.layout.item_pop22rv, layout, false);
                TextView itemTv = (TextView) popItem.findViewById(R.id.item_tv);
                TextView itemNum = (TextView) popItem.findViewById(R.id.item_num);
                RelativeLayout itemLayout = (RelativeLayout) popItem.findViewById(R.id.pop22_all);
                itemTv.setText(items.get(i).getTypeCode());
                itemNum.setText("(" + items.get(i).getCount() + ")");
                // Copied into a final local so each click listener remembers its own row.
                final int index = i;
                // 设置点击事件
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type string says which category button shows the chosen code. That
                        // button's label becomes the code and the other three revert to their
                        // default category names.
                        if ("speak".equals(type)) {
                            filterBtn2.setText(items.get(index).getTypeCode());
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(items.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(items.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);
                        } else if ("read".equals(type)) {
                            filterBtn5.setText(items.get(index).getTypeCode());
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }

                        // Picking a sub-type restarts paging with the code as filterCode while
                        // keeping the filterType set by the category button, then hides the panel.
                        pageNum = 1;
                        filterCode = items.get(index).getTypeCode();
                        pop22Rv.setVisibility(View.GONE);
                        requestCollectList();
                        popExpanded = false;

                    }
                });
                layout.addView(popItem);
            }
        }
        // Pads to a multiple of four cells with clickable but empty fillers. For example, 6
        // sub-types give 6 % 4 = 2, so 4 - 2 = 2 fillers are added for 8 cells; 0 or 8 sub-types
        // add none.
        if (items != null && items.size() % 4 != 0) {
            // pad the last row with invisible placeholder items
            for (int i = 0; i < (4 - items.size() % 4); i++) {
                View popItem = inflater.inflate(R.layout.item_pop22rv, layout, false);
                TextView itemTv = (TextView) popItem.findViewById(R.id.item_tv);
                TextView itemNum = (TextView) popItem.findViewById(R.id.item_num);
                RelativeLayout itemLayout = (RelativeLayout) popItem.findViewById(R.id.pop22_all);
                itemTv.setVisibility(View.INVISIBLE);
                itemNum.setVisibility(View.INVISIBLE);
                // 设置点击事件
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                layout.addView(popItem);
            }
        }
    }

    /**
     * Fills the panel in either branch. The panel is made visible only when popExpanded is false.
     */
    private void showPopItems(List<PracticeCollectListData.DataBean.ViewListBean> items, String type) {
        if (popExpanded) {
            populatePopItems(this, items, pop22Rv, type);

        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            populatePopItems(this, items, pop22Rv, type);
        }
    }


    /**
     * Searches the code lists of the last response for the entry whose fcode equals the category
     * string. Later matches overwrite earlier ones, and an empty list is returned when listData or
     * its code list is missing. The int argument is not read.
     */
    private List<PracticeCollectListData.DataBean.ViewListBean> findViewList(String fcode, int tData) {

        List<PracticeCollectListData.DataBean.ViewListBean> viewList = new ArrayList<>();
        if (listData != null && listData.getData() != null && listData.getData().getCodeList() != null) {
            if (listData.getData().getCodeList().size() > 0) {
                for (int i = 0; i < listData.getData().getCodeList().size(); i++) {

                    if (fcode.equals(listData.getData().getCodeList().get(i).getFcode())) {
                        viewList = listData.getData().getCodeList().get(i).getViewList();
                    }

                }
            }
        }


        return viewList;
    }


    // consumes clicks on the drawer content so they do not reach the views below
    private static void onLiveDialogClick(View view) {
    }

    /**
     * 显示确认删除dialog
     */
    private void showDeleteDialog(int count, List<Long> topicIds, int isAll) {

        // Builds the confirmation popup. Its text joins the cached "select" label, the
        // selected-row count and the "confirm deletion" label with spaces.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_delcollect, null);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvDetCount = (TextView) contentView.findViewById(R.id.tv_detCount);
        tvDetCount.setText(selectText + " " + count + " " + confirmDeleteText);

        int height, width;

        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the popup's height follows
        // its content while its width is fixed at 300dp converted to pixels.
        height = -2;
        width = DensityUtil.dip2px(this, 300.0F);

        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .a(width, height)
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
            public void onClick(View view) {
                popWindow.a();
            }
        });
        // Confirming hands the ids, the folder id and the isAll flag to CollectUtils. The list is
        // not changed here; it is reset when a DeleteCollectTopicEvent is delivered.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
                CollectUtils.DeleteCollect(PracticeCollectActivity.this, topicIds, collectId, isAll);
            }
        });

    }

    /**
     * Runs on the main thread because it changes views. It puts the screen back into browse mode,
     * clears select-all and reloads page one, but leaves the category, sub-type and tag filters
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopics(DeleteCollectTopicEvent event) {

        adapter.setChooseMode(0);
        tvChooseType.setVisibility(View.VISIBLE);
        tvRight.setText(manageText);
        manageMode = false;
        rlBottom.setVisibility(View.GONE);
        adapter.g();
        ckAll.setChecked(false);

        pageNum = 1;
        requestCollectList();
    }

    /**
     * 重置并请求数据
     */
    private void resetAndRequest() {
        // Restarts paging so the next response is handled as page one rather than appended after
        // the old rows.
        pageNum = 1;
        adapter.g();
        requestCollectList();
    }
}
