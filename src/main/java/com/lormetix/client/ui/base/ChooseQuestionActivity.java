/*
 * Lists the titles of one question type, chosen by parentCode and questionCode, in four tabs (all,
 * hot, jijing, practice) and opens the matching practice screen when a title is tapped. initData
 * restores per-type state from the "data" SharedPreferences, builds the header and drawer for the
 * screen kind, and starts loadQuestionList, which splits the server response into the four tab
 * lists. selectTab, refreshList, filterByImageType, refreshSentenceTabs and sortAndShow then
 * derive the list handed to the adapter by applying a colour tag filter, an image category filter,
 * or a sentence type filter with optional length sorting. The side drawer is locked closed and
 * opens only from code, holding either image categories or order and sentence entries fetched from
 * the server. The tab, the clicked ids and JSON snapshots of the tab data are written to
 * preferences on item clicks and in onDestroy and read again by initData on the next launch.
 */
package com.lormetix.client.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.TypeListBean;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.entity.listening.RsLeftTypeData;
import com.lormetix.client.entity.listening.RsLeftTypeData2;
import com.lormetix.client.entity.oral.ListTitlesData;
import com.lormetix.client.eventbus.ChooseColorEvent;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.experience.ExpAndPracticeListFragment;
import com.lormetix.client.ui.activity.experience.adapter.DiListAdapter;
import com.lormetix.client.ui.activity.experience.adapter.RsTypeListAdapter;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseQuestionActivity extends BaseMvcActivity implements ItemClickListener, OnRefreshListener {

    /**
     * Tab data sources. allData takes the whole response object in loadQuestionList, while the
     * other three keep their object and receive new lists through setData. findPositionById,
     * refreshSentenceTabs, filterByImageType and sortAndShow call size() on getData() directly, so
     * each needs a non-null data list whenever those run.
     */
    private ListTitlesData allData = new ListTitlesData();
    private ListTitlesData hotData = new ListTitlesData();
    private ListTitlesData jijingData = new ListTitlesData();
    private ListTitlesData practiceData = new ListTitlesData();
    /**
     * Also sent to the practice screen as the "selectIntentTag" extra in startQuestionActivity, so
     * changing this text changes what that screen receives.
     */
    private String logTag = "ChooseQuestionActivity";
    /**
     * Opened in initData. Keys prefixed with parentCode + questionCode belong to one question
     * type; "showPgaer", "diScreen", "order", "sentenceTag" and "imageName" are shared by every
     * type that opens this screen.
     */
    private SharedPreferences prefs;
    /**
     * Name of the image category last picked in the describeImage drawer; set only by the
     * initDiList click handler.
     */
    public String selectedName = "";
    /**
     * Both codes come from the launching intent and may be replaced in onActivityResult. They
     * choose every screen-specific branch, the request URL in loadQuestionList and the prefix of
     * the per-type preference keys.
     */
    public String parentCode;
    public String questionCode;
    /**
     * Current tab: 0 all, 1 hot, 2 jijing, 3 practice. Every switch in this class uses this
     * numbering, and the value is persisted as "lastClick".
     */
    private int tabIndex = 0;
    /**
     * Id of the title last clicked in each tab, -1 when none. Restored from and written to the
     * "Click...Id" keys and handed to listAdapter.setLastSelectedId when its tab is selected.
     */
    private int allId = -1;
    private int hotId = -1;
    private int jijingId = -1;
    private int practiceId = -1;
    /**
     * Id of the title opened most recently in any tab. selectTab marks it selected only in the tab
     * it came from, which lastTabIndex records.
     */
    private int lastPracticeId = -1;
    private ChooseQuestionListAdapter listAdapter;
    /**
     * Tab of the last clicked title, -1 until a click. Persisted under "lastPracticeItem";
     * onItemClick sets it to the current tabIndex.
     */
    private int lastTabIndex = -1;
    private boolean drawerOpened = false;
    /**
     * Restored from "imageName"; decides the header text in initData and which drawer entry
     * addLeftTypes starts checked.
     */
    private String imageName;
    private DiListAdapter diAdapter;
    /**
     * Drawer rows for describeImage. addLeftTypes puts the all-categories row at index 0 and one
     * row per server category after it, and the click handler checks exactly one row.
     */
    private List<LeftDetailListenData.DataBean> leftDetailList = new ArrayList<>();
    /**
     * Parallel to typeCodes: the category at index i of the server response gets typeIcons[i] as
     * its drawable and typeCodes[i] (that is i + 1) as its type, which filterByImageType later
     * maps to a label. Both arrays hold eight entries.
     */
    private int[] typeIcons = {
            R.drawable.icon_line190513,
            R.drawable.icon_histogram190513,
            R.drawable.icon_pie190513,
            R.drawable.icon_map190513,
            R.drawable.icon_form190513,
            R.drawable.icon_mixed190513,
            R.drawable.icon_flow190513,
            R.drawable.icon_special190513
    };
    private int[] typeCodes = {1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Per-tab results of the image category filter, rebuilt by filterByImageType from the four tab
     * data lists; refreshList reads them for describeImage instead of the tab data.
     */
    List<ListTitlesData.DataBean> allImageList = new ArrayList<>();
    List<ListTitlesData.DataBean> hotImageList = new ArrayList<>();
    List<ListTitlesData.DataBean> jijingImageList = new ArrayList<>();
    List<ListTitlesData.DataBean> practiceImageList = new ArrayList<>();
    /**
     * "ascendingOrder" when orderType is 1 and "descendingOrder" for any other value; set in
     * initData and in the initRsList handler and read by the sortByTitleLength comparator.
     */
    private String sortOrder;
    /**
     * 0 keeps server order through the ...SortedList copies; any other value makes refreshList and
     * sortAndShow sort the tab data by title length. Set from a drawer entry's typeCode and
     * persisted under "order".
     */
    public int orderType = 0;
    /**
     * 0 means no sentence filter; any other value keeps only items whose getSentence() equals it.
     * Persisted under the shared "sentenceTag" key.
     */
    private int sentenceTag = 0;
    /**
     * tabIndex + 1 of the tab the last click came from (1 to 4), set in onItemClick and passed to
     * the practice screen as "seType".
     */
    public int seType = 1;
    /**
     * Row position of the last clicked title; also taken from "showPgaer" in the activity result
     * and persisted under that key in onDestroy.
     */
    private int pageIndex = 1;
    /**
     * Image category code: 0 for all, 1 to 8 for the categories in filterByImageType. Set by the
     * drawer click, passed on as "diScreen" and persisted under the same key.
     */
    public int diScreen = 0;
    private LoadingDialog loadingDialog;

    /**
     * Copies of the tab lists in server order. refreshList and refreshSentenceTabs use them when
     * orderType is 0 and sentenceTag is 0, since the tab data lists may have been sorted in place
     * by an earlier length sort.
     */
    private List<ListTitlesData.DataBean> allSortedList = new ArrayList<>();
    private List<ListTitlesData.DataBean> hotSortedList = new ArrayList<>();
    private List<ListTitlesData.DataBean> jijingSortedList = new ArrayList<>();
    private List<ListTitlesData.DataBean> practiceSortedList = new ArrayList<>();
    /**
     * Text colour of the selected tab and its count; unselectedTabColor is used for the others.
     */
    private int blueColor = Color.parseColor("#1966ff");
    /**
     * Display texts loaded once from resources in initData, so the category and order labels
     * follow the app's locale.
     */
    private String allCategoriesText;
    private String lineText;
    private String barText;
    private String pieText;
    private String mapText;
    private String tableText;
    private String combText;
    private String flowText;
    private String othersText;
    private String defaultText;
    private String toShortText;
    private String toLongText;
    private String simpleText;
    private String juxtapositionText;
    private String compoundText;
    private String otherSentText;
    private String clearAllText;
    private String clearSuccessText;

    /**
     * Drawer rows for repeatSentence and writeFromDictation. Rows with parentTypeCode 1 choose the
     * order, rows with parentTypeCode 2 choose the sentence type, and each group keeps one checked
     * row.
     */
    private RsTypeListAdapter rsTypeAdapter;
    private List<RsLeftTypeData2> rsLeftTypes = new ArrayList<>();
    // 颜色筛选头部视图
    private FrameLayout redLayout, blueLayout, greenLayout, yellowLayout;
    /**
     * Views of the header from the latest createHeadView call. The click listener and
     * clearColorBackground restyle through these fields, so each new header replaces the
     * references to the previous one.
     */
    private TextView tvAllFilter, tvDefaultFilter;

    @BindView(R.id.ll_left)
    ImageView ivLeft;
    @BindView(R.id.ll_one_tab)
    LinearLayout llOneTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    /**
     * Tab containers; their clicks go to onViewClicked, which calls selectTab with the matching
     * index.
     */
    @BindView(R.id.rl_choose_jijing)
    LinearLayout rlChooseJijing;
    @BindView(R.id.rl_choose_practice)
    LinearLayout rlChoosePractice;
    @BindView(R.id.rl_choose_hot)
    LinearLayout rlChooseHot;
    @BindView(R.id.rl_choose_all)
    LinearLayout rlChooseAll;
    @BindView(R.id.rl_choose_collect)
    LinearLayout rlChooseCollect;
    @BindView(R.id.rv_choose_list)
    OptimumRecyclerView rvChooseList;

    /**
     * Count labels: loadQuestionList and refreshSentenceTabs write " (n)", filterByImageType
     * writes "(n)" without the leading space.
     */
    @BindView(R.id.tv_choose_jijing_num)
    TextView tvChooseJijingNum;
    @BindView(R.id.tv_choose_practice_num)
    TextView tvChoosePracticeNum;
    @BindView(R.id.tv_choose_hot_num)
    TextView tvChooseHotNum;
    @BindView(R.id.tv_choose_all_num)
    TextView tvChooseAllNum;

    @BindView(R.id.tv_choose_jijing)
    TextView tvChooseJijing;
    @BindView(R.id.tv_choose_practice)
    TextView tvChoosePractice;
    @BindView(R.id.tv_choose_hot)
    TextView tvChooseHot;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;

    /**
     * Second tab bar, hidden on describeImage and on screens without a drawer of their own, and by
     * refreshSentenceTabs after each sentence or order change.
     */
    @BindView(R.id.ll_two_tab)
    LinearLayout llTwoTab;
    @BindView(R.id.ll_long_to_short)
    LinearLayout llLongToShort;
    @BindView(R.id.ll_short_to_long)
    LinearLayout llShortToLong;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_long_to_short)
    TextView tvLongToShort;
    @BindView(R.id.tv_short_to_long)
    TextView tvShortToLong;
    /**
     * leftLayout's right edge is where onDrawerSlide places rightContent while the drawer moves.
     */
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.right_content_root)
    RelativeLayout rightContent;
    /**
     * Shared drawer list; initDiList or initRsList gives it an adapter depending on the screen,
     * and other screens leave it without one.
     */
    @BindView(R.id.left_list)
    OptimumRecyclerView imgTypeLeftList;
    @BindView(R.id.imgTypeSelect)
    LinearLayout imgTypeSelect;
    @BindView(R.id.typeImageView)
    ImageView typeImageView;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    /**
     * Locked closed in initDrawer, so it opens only through the openDrawer calls in onViewClicked.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rl_top_sign)
    LinearLayout rlTopSign;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_parent_title)
    TextView tvParentTitle;
    @BindView(R.id.tv_rsConfirm)
    TextView tvRsConfirm;

    /**
     * 23954 is the value passed to ShowPopWinowUtil.showChooseDialog for the tv_right click, and
     * only that value calls deleteUserRead here; other values go to super only.
     */
    @Override
    protected void onSuccess(Message msg) {
        super.onSuccess(msg);
        if (msg.what == 23954) {
            deleteUserRead();
        }
    }

    /**
     * Reads resources, preferences and intent extras first, then builds the drawer, adapter and
     * tabs, starts the list request, and finally sets up the header and drawer content for the
     * screen kind given by parentCode and questionCode.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(R.string.Choice);

        allCategoriesText = getResources().getString(R.string.All_Categories);
        lineText = getResources().getString(R.string.Line);
        barText = getResources().getString(R.string.Bar);
        pieText = getResources().getString(R.string.Pie);
        mapText = getResources().getString(R.string.Map);
        tableText = getResources().getString(R.string.Table);
        combText = getResources().getString(R.string.Comb);
        flowText = getResources().getString(R.string.Flow);
        othersText = getResources().getString(R.string.Others);
        defaultText = getResources().getString(R.string.Default);
        toShortText = getResources().getString(R.string.To_Short);
        toLongText = getResources().getString(R.string.To_Long);

        simpleText = getResources().getString(R.string.simple);
        juxtapositionText = getResources().getString(R.string.Juxtaposition);
        compoundText = getResources().getString(R.string.compound);
        otherSentText = getResources().getString(R.string.other_sent);
        clearAllText = getResources().getString(R.string.Clear_all_read_marks);
        clearSuccessText = getResources().getString(R.string.Clear_success);

        String shadowingText = getResources().getString(R.string.practice);

        // Shown just before selectTab and dismissed by the loadQuestionList callbacks.
        loadingDialog = ShowPopWinowUtil.initDialog(this, "Loading...");
        // The launching intent must carry extras: getExtras() is dereferenced directly, and a
        // missing code leaves parentCode or questionCode null, which then forms the text "null" in
        // every per-type preference key.
        prefs = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        parentCode = getIntent().getExtras().getString("parentCode");
        questionCode = getIntent().getExtras().getString("questionCode");

        String titleName = getIntent().getExtras().getString("titleName");
        String parentTitleName = getIntent().getExtras().getString("parentTitleName");
        // Without a titleName extra the title stays at R.string.Choice and the back text is not
        // set.
        if (titleName != null) {
            tvTitle.setText(shadowingText + "-" + titleName);
            tvHeadback.setText(parentTitleName);
        }
        tvRight.setVisibility(View.INVISIBLE);

        // Per-type keys: the same question type reopened later restores the ids last clicked in
        // each tab.
        allId = prefs.getInt(parentCode + questionCode + "ClickAllId", -1);
        hotId = prefs.getInt(parentCode + questionCode + "ClickHotId", -1);
        jijingId = prefs.getInt(parentCode + questionCode + "ClickJijingId", -1);
        practiceId = prefs.getInt(parentCode + questionCode + "ClickPracticeId", -1);
        lastTabIndex = prefs.getInt(parentCode + questionCode + "lastPracticeItem", -1);

        // Unlike the ids above, these two come from the launching intent, defaulting to -1 and tab
        // 0.
        lastPracticeId = getIntent().getExtras().getInt("lastPracticeId", -1);
        tabIndex = getIntent().getExtras().getInt("lastClick", 0);
        pageIndex = prefs.getInt("showPgaer", 1);
        diScreen = prefs.getInt("diScreen", 0);

        // Example: a stored order of 1 gives "ascendingOrder"; 0, 2 or any other value gives
        // "descendingOrder".
        orderType = prefs.getInt("order", 0);
        sortOrder = orderType == 1 ? "ascendingOrder" : "descendingOrder";
        sentenceTag = prefs.getInt("sentenceTag", 0);
        // The shared "sentenceTag" value can be set on another screen, so it is cleared here;
        // loadRsTypes also adds no sentence rows for this question type, so it stays 0.
        if ("writeFromDictation".equals(questionCode)) {
            sentenceTag = 0;
        }

        // Sets the drawer lock and slide listener before any later code can open the drawer.
        initDrawer();

        // Needed because selectTab(tabIndex) below finds tabIndex already equal to its argument
        // and takes the same-tab branch, which restyles nothing.
        resetTabTextColor();

        // The adapter must exist before selectTab, which calls its setters.
        listAdapter = new ChooseQuestionListAdapter(this);
        rvChooseList.setLayoutManager(new LinearLayoutManager(this));
        rvChooseList.setAdapter(listAdapter);
        rvChooseList.setRefreshListener(this);
        loadingDialog.show();
        selectTab(tabIndex);
        // Read after selectTab but before the describeImage setup below and before addLeftTypes,
        // both of which compare against it.
        imageName = prefs.getString("imageName", "");

        // The request is asynchronous; its success path ends in filterByImageType,
        // refreshSentenceTabs or refreshList depending on the same codes tested below.
        loadQuestionList();

        // describeImage gets the colour header and the image category drawer; repeatSentence gets
        // the header and the order and sentence drawer; other speaking types get the header only,
        // with the top sign and second tab bar hidden.
        if ("speaking".equals(parentCode)) {
            if ("describeImage".equals(questionCode)) {
                rlChooseCollect.addView(createHeadView());
                imgTypeSelect.setVisibility(View.VISIBLE);
                llTwoTab.setVisibility(View.GONE);
                typeImageView.setVisibility(View.VISIBLE);
                // An empty stored name shows the all-categories text and hides the icon.
                if (!imageName.isEmpty()) {
                    typeImageView.setVisibility(View.VISIBLE);
                    tvTypeName.setText(imageName);
                } else {
                    typeImageView.setVisibility(View.GONE);
                    tvTypeName.setText(allCategoriesText);
                }
                initDiList();
                loadLeftDetail();
            } else if ("repeatSentence".equals(questionCode)) {
                rlChooseCollect.addView(createHeadView());
                imgTypeSelect.setVisibility(View.VISIBLE);
                typeImageView.setVisibility(View.VISIBLE);
                tvTypeName.setText(getString(R.string.Filter));
                tvParentTitle.setText(getString(R.string.choose_type1));
                tvRsConfirm.setVisibility(View.VISIBLE);
                initRsList();
                loadRsTypes();
            } else {
                rlChooseCollect.addView(createHeadView());
                imgTypeSelect.setVisibility(View.VISIBLE);
                tvRsConfirm.setVisibility(View.VISIBLE);
                rlTopSign.setVisibility(View.GONE);
                llTwoTab.setVisibility(View.GONE);
            }
        } else if ("listening".equals(parentCode)) {
            if ("writeFromDictation".equals(questionCode)) {
                rlChooseCollect.addView(createHeadView());
                imgTypeSelect.setVisibility(View.VISIBLE);
                typeImageView.setVisibility(View.VISIBLE);
                tvTypeName.setText(getString(R.string.Filter));
                tvParentTitle.setText(getString(R.string.choose_type));
                tvRsConfirm.setVisibility(View.VISIBLE);
                initRsList();
                loadRsTypes();
            }
        } else {
            rlChooseCollect.addView(createHeadView());
            imgTypeSelect.setVisibility(View.VISIBLE);
            tvRsConfirm.setVisibility(View.VISIBLE);
            rlTopSign.setVisibility(View.GONE);
            llTwoTab.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new header on each call and overwrites the six filter view fields with its views;
     * the caller adds the returned view to rlChooseCollect.
     */
    private View createHeadView() {
        View view = View.inflate(getActivity(), R.layout.head_drawerscreen, null);
        redLayout = view.findViewById(R.id.rl_red);//红色
        blueLayout = view.findViewById(R.id.rl_blue);//蓝色
        greenLayout = view.findViewById(R.id.rl_green);//绿色
        yellowLayout = view.findViewById(R.id.rl_yellow);//黄色

        tvAllFilter = view.findViewById(R.id.tv_all);
        tvDefaultFilter = view.findViewById(R.id.tv_default);
        // Shared by all six filter views. It first clears the highlight of the old colorFilter,
        // then stores the new code: -1 collected only, 0 no filter, 1 red, 2 yellow, 3 green, 4
        // blue, the same codes clearColorBackground handles. Example: with colorFilter 1, tapping
        // green clears the red background, sets 3 and highlights green.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除背景色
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
                        colorFilter = -1;
                        tvAllFilter.setBackgroundResource(R.drawable.block_choice191030);
                        tvAllFilter.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    case R.id.tv_default:
                        colorFilter = 0;
                        tvDefaultFilter.setBackgroundResource(R.drawable.block_choice191030);
                        tvDefaultFilter.setTextColor(Color.parseColor("#1572f3"));
                        break;
                    default:
                        break;
                }
                // 刷新列表
                refreshList(true);
                // The new code goes out through ChooseColorEvent, and startQuestionActivity passes
                // it on as "color".
                EventBus.getDefault().post(new ChooseColorEvent(colorFilter));
            }
        };
        tvAllFilter.setOnClickListener(listener);
        tvDefaultFilter.setOnClickListener(listener);
        redLayout.setOnClickListener(listener);
        blueLayout.setOnClickListener(listener);
        greenLayout.setOnClickListener(listener);
        yellowLayout.setOnClickListener(listener);
        return view;
    }

    // 颜色Tag过滤
    private int colorFilter = 0;

    /**
     * Picks the list for the current tab and screen, applies the sentence filter and length sort
     * where the screen uses them, then applies colorFilter and passes the result to listAdapter.a.
     * Called at the end of selectTab, refreshSentenceTabs and filterByImageType, so their own
     * listAdapter.a calls are followed by this one.
     */
    private void refreshList(boolean isLaunch) {
        List<ListTitlesData.DataBean> dataList = new ArrayList<>();
        if ("speaking".equals(parentCode) || "listening".equals(parentCode)) {
            // 描述图片：使用按图片类型过滤后的列表
            if ("describeImage".equals(questionCode)) {
                // describeImage reads the lists built by filterByImageType, so they must be
                // rebuilt after the tab data changes.
                switch (tabIndex) {
                    case 0:
                        dataList = allImageList;
                        break;
                    case 1:
                        dataList = hotImageList;
                        break;
                    case 2:
                        dataList = jijingImageList;
                        break;
                    case 3:
                        dataList = practiceImageList;
                        break;
                }
            }
            // 复述句子和听写：支持按长度排序与按句型过滤
            else if ("repeatSentence".equals(questionCode) || "writeFromDictation".equals(questionCode)) {
                // With orderType 0 and no sentence filter the server-order copies are used; with a
                // sentence filter the result comes from the tab data, which keeps whatever order
                // an earlier sort left.
                if (orderType == 0) {
                    switch (tabIndex) {
                        case 0:
                            // Example: sentenceTag 2 on tab 0 shows only the items of allData
                            // whose getSentence() is 2, as a new list.
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(allData.getData());
                            } else {
                                dataList = allSortedList;
                            }
                            break;
                        case 1:
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(hotData.getData());
                            } else {
                                dataList = hotSortedList;
                            }
                            break;
                        case 2:
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(jijingData.getData());
                            } else {
                                dataList = jijingSortedList;
                            }
                            break;
                        case 3:
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(practiceData.getData());
                            } else {
                                dataList = practiceSortedList;
                            }
                            break;
                    }
                } else {
                    // 按题目长度排序
                    switch (tabIndex) {
                        // sortByTitleLength reorders the tab's own data list in place, so
                        // findPositionById and later reads of this tab see length order; setData
                        // then stores the same list object again.
                        case 0:
                            dataList = allData.getData();
                            sortByTitleLength(dataList);
                            //按句型过滤
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(dataList);
                            } else {
                                allData.setData(dataList);
                            }
                            break;
                        case 1:
                            dataList = hotData.getData();
                            sortByTitleLength(dataList);
                            //按句型过滤
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(dataList);
                            } else {
                                hotData.setData(dataList);
                            }
                            break;
                        case 2:
                            dataList = jijingData.getData();
                            sortByTitleLength(dataList);
                            //按句型过滤
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(dataList);
                            } else {
                                jijingData.setData(dataList);
                            }
                            break;
                        case 3:
                            dataList = practiceData.getData();
                            sortByTitleLength(dataList);
                            //按句型过滤
                            if (sentenceTag != 0) {
                                dataList = filterBySentence(dataList);
                            } else {
                                practiceData.setData(dataList);
                            }
                            break;
                    }
                }
            }
            // 普通逻辑
            else {
                // Screens without sorting or category filters show the tab data as it is.
                switch (tabIndex) {
                    case 0:
                        dataList = allData.getData();
                        break;
                    case 1:
                        dataList = hotData.getData();
                        break;
                    case 2:
                        dataList = jijingData.getData();
                        break;
                    case 3:
                        dataList = practiceData.getData();
                        break;
                }
            }
        }
        // 普通逻辑
        else {
            switch (tabIndex) {
                case 0:
                    dataList = allData.getData();
                    break;
                case 1:
                    dataList = hotData.getData();
                    break;
                case 2:
                    dataList = jijingData.getData();
                    break;
                case 3:
                    dataList = practiceData.getData();
                    break;
            }
        }

        // 颜色过滤
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // -1 只显示收藏的题目，大于 0 按颜色标签过滤
            if (colorFilter == -1) {
                // The stream collects into a new list, so colour filtering never removes items
                // from the tab data itself.
                dataList = dataList.stream().filter(
                        dataBean -> isCollected(dataBean))
                        .collect(Collectors.toList());
            } else if (colorFilter > 0) {
                // Example: items coloured 1, 3 and 3 with colorFilter 3 leave the last two.
                dataList = dataList.stream().filter((ListTitlesData.DataBean dataBean) -> {
                    return matchesColor(dataBean);
                })
                        .collect(Collectors.toList());
            }
            // 刷新原始的题目
            listAdapter.a(dataList);
        }
    }

    /**
     * Only the value 1 counts as collected; 0 and any other value are filtered out under
     * colorFilter -1.
     */
    private static boolean isCollected(ListTitlesData.DataBean bean) {
        return bean.getIsCollection() == 1;
    }

    /**
     * Exact match with the current colorFilter; refreshList calls it only when colorFilter is
     * above 0.
     */
    private boolean matchesColor(ListTitlesData.DataBean bean) {
        return bean.getColor() == colorFilter;
    }

    /**
     * Takes the code that was active before the tap. -1 and 0 reset a text view's background and
     * text colour, 1 to 4 drop a colour label's background, and other values change nothing.
     */
    private void clearColorBackground(int type) {
        switch (type) {
            case -1:
                tvAllFilter.setBackground(null);
                tvAllFilter.setTextColor(Color.parseColor("#333333"));
                break;
            case 0:
                tvDefaultFilter.setBackground(null);
                tvDefaultFilter.setTextColor(Color.parseColor("#333333"));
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
            default:
                break;
        }
    }

    /**
     * Each value is written with its own editor and apply(), which commit asynchronously. The four
     * tab lists are stored as JSON under the per-type prefix, together with the shared order,
     * sentence, category and page values.
     */
    @Override
    protected void onDestroy() {
        prefs.edit().putInt(parentCode + questionCode + "lastClick", tabIndex).apply();
        prefs.edit().putInt(parentCode + questionCode + "lastPracticeId", lastPracticeId).apply();
        prefs.edit().putInt(parentCode + questionCode + "ClickAllId", allId).apply();
        prefs.edit().putInt(parentCode + questionCode + "ClickHotId", hotId).apply();
        prefs.edit().putInt(parentCode + questionCode + "ClickJijingId", jijingId).apply();
        prefs.edit().putInt(parentCode + questionCode + "ClickPracticeId", practiceId).apply();
        prefs.edit().putInt(parentCode + questionCode + "lastPracticeItem", lastTabIndex).apply();
        prefs.edit().putInt("showPgaer", pageIndex).apply();
        prefs.edit().putInt("diScreen", diScreen).apply();
        prefs.edit().putInt("order", orderType).apply();
        prefs.edit().putInt("sentenceTag", sentenceTag).apply();
        // Stores the per-type prefix as the value of its own "Choose" key.
        prefs.edit().putString(parentCode + questionCode + "Choose", parentCode + questionCode).apply();
        prefs.edit().putString(parentCode + questionCode + "DataAll", GsonUtil.toJson(allData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataHot", GsonUtil.toJson(hotData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataJijing", GsonUtil.toJson(jijingData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataPractice", GsonUtil.toJson(practiceData)).apply();

        super.onDestroy();
    }

    @OnClick({R.id.ll_left, R.id.rl_choose_jijing, R.id.rl_choose_practice,
            R.id.rl_choose_hot, R.id.rl_choose_all, R.id.tv_right, R.id.imgTypeSelect, R.id.tv_rsConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Back via the header saves the describeImage category label and code, so the next
                // initData restores them; the same save happens in onKeyDown.
                if ("speaking".equals(parentCode)) {
                    if ("describeImage".equals(questionCode)) {
                        prefs.edit().putString("imageName", tvTypeName.getText().toString()).apply();
                        prefs.edit().putInt("diScreen", this.diScreen).apply();
                    }
                }
                finish();
                break;
            case R.id.rl_choose_all:
                selectTab(0);
                break;
            case R.id.rl_choose_hot:
                selectTab(1);
                break;
            case R.id.rl_choose_jijing:
                selectTab(2);
                break;
            case R.id.rl_choose_practice:
                selectTab(3);
                break;
            case R.id.tv_right:
                // The dialog carries 23954, the value onSuccess checks before deleteUserRead runs.
                ShowPopWinowUtil.showChooseDialog(ChooseQuestionActivity.this, clearAllText, 23954);
                break;

            case R.id.tv_rsConfirm:
                // 点击确定，关闭侧边菜单
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            // Toggles the drawer on most screens; repeatSentence and writeFromDictation only open
            // it, leaving closing to tv_rsConfirm. drawerPending is set on each open except
            // writeFromDictation.
            case R.id.imgTypeSelect:
                if ("speaking".equals(parentCode)) {
                    if ("describeImage".equals(questionCode)) {
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerPending = true;
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    } else if ("repeatSentence".equals(questionCode)) {
                        drawerPending = true;
                        drawerLayout.openDrawer(GravityCompat.START);
                    } else {
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerPending = true;
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    }
                } else if ("listening".equals(parentCode)) {
                    if ("writeFromDictation".equals(questionCode)) {
                        drawerLayout.openDrawer(GravityCompat.START);
                    } else {
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerPending = true;
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    }
                } else {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        drawerPending = true;
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Text colour of a tab that is not selected, applied by resetTabStyle.
     */
    private int unselectedTabColor = Color.parseColor("#343434");

    /**
     * Switching to another tab restyles the old and new tab and calls showData with the new tab's
     * lists; reselecting the current tab skips both and only refreshes the adapter's selection.
     * Either way the list scrolls to lastPracticeId and refreshList runs last.
     */
    private void selectTab(int positon) {
        switch (positon) {
            case 0:
                if (tabIndex != 0) {
                    if (drawerPending) {
                        drawerPending = false;
                    }
                    // Must run before tabIndex changes, because resetTabStyle restyles the tab
                    // that tabIndex still names.
                    resetTabStyle();
                    tabIndex = 0;
                    tvChooseAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvChooseAll.setTextColor(blueColor);
                    tvChooseAllNum.setTextColor(blueColor);
                    // The last opened title is marked only in its own tab. Example: lastTabIndex 2
                    // and positon 0 give -1, so nothing is marked selected in the all tab.
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(allId);
                    showData(allData, allImageList);
                    // Position comes from the full tab data, and findPositionById returns 0 when
                    // the id is absent.
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                } else {
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(allId);
                    listAdapter.d();
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                }
                break;
            case 1:
                if (tabIndex != 1) {
                    if (drawerPending) {
                        drawerPending = false;
                    }
                    resetTabStyle();
                    tabIndex = 1;
                    tvChooseHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvChooseHot.setTextColor(blueColor);
                    tvChooseHotNum.setTextColor(blueColor);
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(hotId);
                    showData(hotData, hotImageList);
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                } else {
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(hotId);
                    listAdapter.d();
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                }
                break;
            case 2:
                if (tabIndex != 2) {
                    if (drawerPending) {
                        drawerPending = false;
                    }
                    resetTabStyle();
                    tabIndex = 2;
                    tvChooseJijing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvChooseJijing.setTextColor(blueColor);
                    tvChooseJijingNum.setTextColor(blueColor);
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(jijingId);
                    showData(jijingData, jijingImageList);
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                } else {
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(jijingId);
                    listAdapter.d();
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                }
                break;
            case 3:
                if (tabIndex != 3) {
                    if (drawerPending) {
                        drawerPending = false;
                    }
                    resetTabStyle();
                    tabIndex = 3;
                    tvChoosePractice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvChoosePractice.setTextColor(blueColor);
                    tvChoosePracticeNum.setTextColor(blueColor);

                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(practiceId);
                    showData(practiceData, practiceImageList);
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                } else {
                    listAdapter.setSelectedId(lastTabIndex == positon ? lastPracticeId : -1);
                    listAdapter.setLastSelectedId(practiceId);
                    listAdapter.d();
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                }
                break;
        }
        // Runs for both branches so the colour, sentence and sort settings are applied to the tab
        // just shown.
        refreshList(true);
    }

    /**
     * Linear search by id in the current tab's full data list. Returns 0 when no item matches,
     * including id -1 and a tabIndex outside 0 to 3. Example: ids 7, 4, 9 and id 9 give 2.
     */
    private int findPositionById(int id) {
        switch (tabIndex) {
            case 0:
                for (int i = 0; i < allData.getData().size(); i++) {
                    if (allData.getData().get(i).getId() == id) {
                        return i;
                    }
                }
                return 0;
            case 1:
                for (int i = 0; i < hotData.getData().size(); i++) {
                    if (hotData.getData().get(i).getId() == id) {
                        return i;
                    }
                }
                return 0;
            case 2:
                for (int i = 0; i < jijingData.getData().size(); i++) {
                    if (jijingData.getData().get(i).getId() == id) {
                        return i;
                    }
                }
                return 0;
            case 3:
                for (int i = 0; i < practiceData.getData().size(); i++) {
                    if (practiceData.getData().get(i).getId() == id) {
                        return i;
                    }
                }
                return 0;
        }
        return 0;
    }

    private void showData(ListTitlesData listTitlesData, List<ListTitlesData.DataBean> tempList) {
        // && binds tighter than ||, so this reads (speaking and repeatSentence) or (listening and
        // writeFromDictation).
        if ("speaking".equals(parentCode) && "repeatSentence".equals(questionCode) || "listening".equals(parentCode) && "writeFromDictation".equals(questionCode)) {
            // A null object or null list passes nothing to the adapter; an empty list is passed on
            // together with setEmptyType.
            if (listTitlesData != null && listTitlesData.getData() != null && listTitlesData.getData().size() > 0) {
                if (sentenceTag != 0) {
                    List<ListTitlesData.DataBean> filterList = filterBySentence(listTitlesData.getData());
                    listAdapter.a(filterList);
                } else {
                    listAdapter.a(listTitlesData.getData());
                }
            } else if (listTitlesData != null && listTitlesData.getData() != null) {
                listAdapter.a(listTitlesData.getData());
                rvChooseList.setEmptyType(2147483632);
            }
        } else if ("speaking".equals(parentCode) && "describeImage".equals(questionCode)) {
            // Tests allData, not the given tab, because filterByImageType rebuilds all four image
            // lists from the tab data at once.
            if (allData != null && allData.getData() != null && allData.getData().size() > 0) {
                filterByImageType();
            } else {
                listAdapter.a(tempList);
                rvChooseList.setEmptyType(2147483632);
            }
        } else {
            if (listTitlesData != null && listTitlesData.getData() != null && listTitlesData.getData().size() > 0) {
                listAdapter.a(listTitlesData.getData());
            } else if (listTitlesData != null && listTitlesData.getData() != null) {
                listAdapter.a(listTitlesData.getData());
                rvChooseList.setEmptyType(2147483632);
            }
        }
    }

    /**
     * Restores the unselected look of the tab that tabIndex currently names, its text in
     * unselectedTabColor.
     */
    private void resetTabStyle() {
        switch (tabIndex) {
            case 0:
                tvChooseAll.setTextColor(unselectedTabColor);
                tvChooseAllNum.setTextColor(unselectedTabColor);
                rlChooseAll.setBackgroundColor(Color.WHITE);
                tvChooseAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                tvChooseHot.setTextColor(unselectedTabColor);
                tvChooseHotNum.setTextColor(unselectedTabColor);
                rlChooseHot.setBackgroundColor(Color.WHITE);
                tvChooseHot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                tvChooseJijing.setTextColor(unselectedTabColor);
                tvChooseJijingNum.setTextColor(unselectedTabColor);
                rlChooseJijing.setBackgroundColor(Color.WHITE);
                tvChooseJijing.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 3:
                tvChoosePractice.setTextColor(unselectedTabColor);
                tvChoosePracticeNum.setTextColor(unselectedTabColor);
                rlChoosePractice.setBackgroundColor(Color.WHITE);
                tvChoosePractice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    /**
     * Used after a sentence or order change and after a load on repeatSentence and
     * writeFromDictation. Counts reflect the sentence filter only, not the colour filter.
     */
    private void refreshSentenceTabs() {
        List<ListTitlesData.DataBean> filterList;
        if (sentenceTag != 0) {
            // Example: sentenceTag 2 and ten titles in allData, three of them with getSentence()
            // 2, give " (3)" on the all tab.
            tvChooseAllNum.setText(" (" + filterBySentence(allData.getData()).size() + ")");
            tvChooseHotNum.setText(" (" + filterBySentence(hotData.getData()).size() + ")");
            tvChooseJijingNum.setText(" (" + filterBySentence(jijingData.getData()).size() + ")");
            tvChoosePracticeNum.setText(" (" + filterBySentence(practiceData.getData()).size() + ")");
        } else {
            tvChooseAllNum.setText(" (" + allData.getData().size() + ")");
            tvChooseHotNum.setText(" (" + hotData.getData().size() + ")");
            tvChooseJijingNum.setText(" (" + jijingData.getData().size() + ")");
            tvChoosePracticeNum.setText(" (" + practiceData.getData().size() + ")");
        }
        // orderType 0 uses the server-order copies; otherwise sortAndShow sorts the current tab
        // first.
        if (orderType == 0) {
            switch (tabIndex) {
                case 0:
                    if (sentenceTag != 0) {
                        List<ListTitlesData.DataBean> dataList = allData.getData();
                        filterList = filterBySentence(dataList);
                        listAdapter.a(filterList);
                    } else {
                        listAdapter.a(allSortedList);
                    }
                    // Scrolls to the tab's last clicked id, not to lastPracticeId as selectTab
                    // does.
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(allId));
                    break;
                case 1:
                    if (sentenceTag != 0) {
                        filterList = filterBySentence(hotData.getData());
                        listAdapter.a(filterList);
                    } else {
                        listAdapter.a(hotSortedList);
                    }
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(hotId));
                    break;
                case 2:
                    if (sentenceTag != 0) {
                        filterList = filterBySentence(jijingData.getData());
                        listAdapter.a(filterList);
                    } else {
                        listAdapter.a(jijingSortedList);
                    }
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(jijingId));
                    break;
                case 3:
                    if (sentenceTag != 0) {
                        filterList = filterBySentence(practiceData.getData());
                        listAdapter.a(filterList);
                    } else {
                        listAdapter.a(practiceSortedList);
                    }
                    rvChooseList.getRecyclerView().scrollToPosition(findPositionById(practiceId));
                    break;
            }
        } else {
            sortAndShow();
        }
        // refreshList derives the list again and adds the colour filter, and its listAdapter.a
        // call comes after the ones above.
        refreshList(true);
        llTwoTab.setVisibility(View.GONE);
    }

    /**
     * Sorts only the current tab's data in place by title length, then shows it with the sentence
     * filter if one is set, and scrolls to that tab's last clicked id. The other tabs stay in
     * their previous order until they are sorted.
     */
    private void sortAndShow() {
        switch (tabIndex) {
            case 0:
                List<ListTitlesData.DataBean> dataList = allData.getData();
                sortByTitleLength(dataList);
                if (sentenceTag != 0) {
                    List<ListTitlesData.DataBean> filterList = filterBySentence(dataList);
                    listAdapter.a(filterList);
                } else {
                    allData.setData(dataList);
                    listAdapter.a(dataList);
                }
                rvChooseList.getRecyclerView().scrollToPosition(findPositionById(allId));
                break;
            case 1:
                List<ListTitlesData.DataBean> dataList1 = hotData.getData();
                sortByTitleLength(dataList1);
                if (sentenceTag != 0) {
                    List<ListTitlesData.DataBean> filterList = filterBySentence(dataList1);
                    listAdapter.a(filterList);
                } else {
                    hotData.setData(dataList1);
                    listAdapter.a(dataList1);
                }
                rvChooseList.getRecyclerView().scrollToPosition(findPositionById(hotId));
                break;
            case 2:
                List<ListTitlesData.DataBean> dataList2 = jijingData.getData();
                sortByTitleLength(dataList2);
                if (sentenceTag != 0) {
                    List<ListTitlesData.DataBean> filterList = filterBySentence(dataList2);
                    listAdapter.a(filterList);
                } else {
                    jijingData.setData(dataList2);
                    listAdapter.a(dataList2);
                }
                rvChooseList.getRecyclerView().scrollToPosition(findPositionById(jijingId));
                break;
            case 3:
                List<ListTitlesData.DataBean> dataList3 = practiceData.getData();
                sortByTitleLength(dataList3);
                if (sentenceTag != 0) {
                    List<ListTitlesData.DataBean> filterList = filterBySentence(dataList3);
                    listAdapter.a(filterList);
                } else {
                    practiceData.setData(dataList3);
                    listAdapter.a(dataList3);
                }
                rvChooseList.getRecyclerView().scrollToPosition(findPositionById(practiceId));
                break;
        }
    }

    /**
     * Returns a new list with the matching items in their original order; originList must not be
     * null. Example: sentences 1, 2, 2, 3 with sentenceTag 2 keep the two middle items.
     */
    private List<ListTitlesData.DataBean> filterBySentence(List<ListTitlesData.DataBean> originList) {
        List<ListTitlesData.DataBean> tempList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            if (sentenceTag == originList.get(i).getSentence()) {
                tempList.add(originList.get(i));
            }
        }
        return tempList;
    }

    private void initDiList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(this));
        // Handles a category pick: closes the drawer, shows the row's icon, checks only that row,
        // takes its name and type, and rebuilds the filtered lists through filterByImageType.
        diAdapter = new DiListAdapter(this, (view, position) -> {
            if (drawerPending) {
                drawerPending = false;
            }
            LeftDetailListenData.DataBean dataBean = leftDetailList.get(position);
            drawerLayout.closeDrawer(GravityCompat.START);
            // The row's id holds the drawable set in addLeftTypes, not a server id.
            typeImageView.setImageResource(dataBean.getId());
            leftDetailList.get(position).setChecked(true);
            for (int i = 0; i < leftDetailList.size(); i++) {
                if (i != position) {
                    leftDetailList.get(i).setChecked(false);
                }
            }
            diAdapter.a(leftDetailList);
            selectedName = dataBean.getName();
            diScreen = dataBean.getType();
            allImageList.clear();
            hotImageList.clear();
            jijingImageList.clear();
            practiceImageList.clear();

            // filterByImageType sets the category label again, so this text is replaced for codes
            // outside 1 to 8.
            if (diScreen == 0) {
                tvTypeName.setText(allCategoriesText);
            } else {
                typeImageView.setVisibility(View.VISIBLE);
            }
            filterByImageType();
        });
        imgTypeLeftList.setAdapter(diAdapter);
    }

    /**
     * Rebuilds the four image lists for diScreen, updates the tab counts and passes the current
     * tab's list to the adapter before refreshList runs. The tab data lists are read, never
     * changed.
     */
    private void filterByImageType() {
        boolean isALl = false;
        String imageType = "";
        if (ValidateUtil.isCollectionNotEmpty(allImageList))
            allImageList.clear();
        if (ValidateUtil.isCollectionNotEmpty(hotImageList))
            hotImageList.clear();
        if (ValidateUtil.isCollectionNotEmpty(jijingImageList))
            jijingImageList.clear();
        if (ValidateUtil.isCollectionNotEmpty(practiceImageList))
            practiceImageList.clear();

        // Java matches the numbered cases first wherever default stands, so default handles 0 and
        // any code outside 1 to 8 by copying every item.
        switch (diScreen) {
            default:
                allImageList.addAll(allData.getData());
                hotImageList.addAll(hotData.getData());
                jijingImageList.addAll(jijingData.getData());
                practiceImageList.addAll(practiceData.getData());
                isALl = true;
                tvTypeName.setText(allCategoriesText);
                break;
            case 1:
                imageType = "线图";
                tvTypeName.setText(lineText);
                break;
            case 2:
                imageType = "柱图";
                tvTypeName.setText(barText);
                break;
            case 3:
                imageType = "饼图";
                tvTypeName.setText(pieText);
                break;
            case 4:
                imageType = "地图";
                tvTypeName.setText(mapText);
                break;
            case 5:
                imageType = "表图";
                tvTypeName.setText(tableText);
                break;
            case 6:
                imageType = "混合图";
                tvTypeName.setText(combText);
                break;
            case 7:
                imageType = "流程图";
                tvTypeName.setText(flowText);
                break;
            case 8:
                imageType = "非常规图";
                tvTypeName.setText(othersText);
                break;
        }
        // Keeps items whose getImageTypeCh() equals the fixed label chosen above; an item with a
        // null value never matches, since equals is called on the label.
        if (!isALl) {
            for (int i = 0; i < allData.getData().size(); i++) {
                if (imageType.equals(allData.getData().get(i).getImageTypeCh())) {
                    allImageList.add(allData.getData().get(i));
                }
            }
            for (int i = 0; i < hotData.getData().size(); i++) {
                if (imageType.equals(hotData.getData().get(i).getImageTypeCh())) {
                    hotImageList.add(hotData.getData().get(i));
                }
            }
            for (int i = 0; i < jijingData.getData().size(); i++) {
                if (imageType.equals(jijingData.getData().get(i).getImageTypeCh())) {
                    jijingImageList.add(jijingData.getData().get(i));
                }
            }
            for (int i = 0; i < practiceData.getData().size(); i++) {
                if (imageType.equals(practiceData.getData().get(i).getImageTypeCh())) {
                    practiceImageList.add(practiceData.getData().get(i));
                }
            }
        }

        // Example: three of ten titles in the all tab matching the chosen label show "(3)".
        tvChooseAllNum.setText(String.format("(%s)", allImageList.size()));
        tvChooseHotNum.setText(String.format("(%s)", hotImageList.size()));
        tvChooseJijingNum.setText(String.format("(%s)", jijingImageList.size()));
        tvChoosePracticeNum.setText(String.format("(%s)", practiceImageList.size()));
        switch (tabIndex) {
            case 0:
                listAdapter.a(allImageList);
                break;
            case 1:
                listAdapter.a(hotImageList);
                break;
            case 2:
                listAdapter.a(jijingImageList);
                break;
            case 3:
                listAdapter.a(practiceImageList);
                break;
        }
        // Applies the colour filter to the list just built; refreshList reads the same image lists
        // for describeImage.
        refreshList(true);
    }

    private void initRsList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(this));
        // Handles a row click in the order and sentence drawer: rows of group 1 set orderType and
        // sortOrder, rows of group 2 set sentenceTag, and each group keeps exactly one row checked
        // before refreshSentenceTabs redraws.
        rsTypeAdapter = new RsTypeListAdapter(this, (view, position) -> {
            if (drawerPending) {
                drawerPending = false;
            }
            RsLeftTypeData2 bean = rsLeftTypes.get(position);
            if (bean.getParentTypeCode() == 1) {
                bean.setEpoChecked(true);
                for (int i = 0; i < rsLeftTypes.size(); i++) {
                    if (i != position && rsLeftTypes.get(i).getParentTypeCode() == 1) {
                        rsLeftTypes.get(i).setEpoChecked(false);
                    }
                }
                // The row's typeCode is the val from the server. Example: val 1 gives
                // "ascendingOrder", shortest title first; val 0 keeps server order in refreshList.
                orderType = bean.getTypeCode();
                // 1 为升序，其余为降序
                if (this.orderType == 1) {
                    sortOrder = "ascendingOrder";
                } else {
                    sortOrder = "descendingOrder";
                }
            } else if (bean.getParentTypeCode() == 2) {
                bean.setSenChecked(true);
                for (int i = 0; i < rsLeftTypes.size(); i++) {
                    if (i != position && rsLeftTypes.get(i).getParentTypeCode() == 2) {
                        rsLeftTypes.get(i).setSenChecked(false);
                    }
                }
                sentenceTag = bean.getTypeCode();
            }
            Log.i(logTag, "order2 = " + orderType);
            Log.i(logTag, "sentenceTag2 = " + sentenceTag);
            rsTypeAdapter.a(rsLeftTypes);
            refreshSentenceTabs();
        });
        imgTypeLeftList.setAdapter(rsTypeAdapter);
    }

    /**
     * Appends rows to rsLeftTypes without clearing it; initData calls it once per screen, after
     * initRsList has created the adapter.
     */
    private void loadRsTypes() {
        OkGo.<String>get(HttpUrl.RS_LIST_TYPE)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "RsListType = " + response.body().toString());
                        Log.i(logTag, "order = " + orderType);
                        Log.i(logTag, "sentenceTag = " + sentenceTag);

                        RsLeftTypeData data = GsonUtil.fromJson(response.body(), RsLeftTypeData.class);
                        if (data != null && data.getData() != null) {
                            if (data.getData().getEpodes() != null) {
                                for (int i = 0; i < data.getData().getEpodes().size(); i++) {
                                    RsLeftTypeData2 bean = new RsLeftTypeData2();
                                    bean.setParentTypeCode(1);
                                    bean.setTypeCode(data.getData().getEpodes().get(i).getVal());
                                    bean.setTypeName(data.getData().getEpodes().get(i).getName());
                                    // The restored orderType and sentenceTag are compared with the
                                    // row index i, not with the val stored as typeCode, so the
                                    // restored value checks the row at that position.
                                    if (i == orderType) {
                                        bean.setEpoChecked(true);
                                    } else {
                                        bean.setEpoChecked(false);
                                    }
                                    rsLeftTypes.add(bean);
                                }
                            }
                            if (data.getData().getSentence() != null) {
                                // writeFromDictation gets order rows only; its sentenceTag is
                                // already forced to 0 in initData.
                                if (!"writeFromDictation".equals(questionCode)) {
                                    for (int i = 0; i < data.getData().getSentence().size(); i++) {
                                        RsLeftTypeData2 bean = new RsLeftTypeData2();
                                        bean.setParentTypeCode(2);
                                        bean.setTypeCode(data.getData().getSentence().get(i).getVal());
                                        bean.setTypeName(data.getData().getSentence().get(i).getName());
                                        if (i == sentenceTag) {
                                            bean.setSenChecked(true);
                                        } else {
                                            bean.setSenChecked(false);
                                        }
                                        rsLeftTypes.add(bean);
                                    }
                                }
                            }
                            rsTypeAdapter.a(rsLeftTypes);
                        }
                    }
                });
    }

    /**
     * Also used by pull-to-refresh and the collect-refresh event, so it can run while data is
     * already shown. Items are split by flags: frequency == 1 goes to hot, isReal == 1 to jijing,
     * and isReal == 0 to practice. One item can be in hot and in one of the other two. Null
     * entries are skipped.
     */
    private void loadQuestionList() {
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseJ(parentCode, questionCode))
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ListTitlesData listTitlesData = GsonUtil.fromJson(response.body(), ListTitlesData.class);
                        // A null object, null list or empty list takes the toast branch and leaves
                        // the current tab data as it was.
                        if (listTitlesData != null && listTitlesData.getData() != null && listTitlesData.getData().size() > 0) {
                            List<ListTitlesData.DataBean> hotList = new ArrayList<>();
                            List<ListTitlesData.DataBean> jijingList = new ArrayList<>();
                            List<ListTitlesData.DataBean> practiceList = new ArrayList<>();
                            List<ListTitlesData.DataBean> list = listTitlesData.getData();
                            // Example: an item with frequency 1 and isReal 1 goes to hot and
                            // jijing; isReal values other than 0 or 1 leave an item out of jijing
                            // and practice.
                            for (int i = 0; i < listTitlesData.getData().size(); i++) {
                                if (listTitlesData.getData().get(i) != null) {
                                    ListTitlesData.DataBean bean = listTitlesData.getData().get(i);
                                    // 高频
                                    if (bean.getFrequency() == 1) {
                                        hotList.add(bean);
                                    }
                                    // 机经
                                    if (bean.getIsReal() == 1) {
                                        jijingList.add(bean);
                                    }
                                    // 练习
                                    if (bean.getIsReal() == 0) {
                                        practiceList.add(bean);
                                    }
                                }
                            }
                            // These four fields always take copies of the fresh response, so an
                            // in-place sortByTitleLength on the tab data leaves them in server
                            // order.
                            allSortedList = new ArrayList<>(list);
                            hotSortedList = new ArrayList<>(hotList);
                            jijingSortedList = new ArrayList<>(jijingList);
                            practiceSortedList = new ArrayList<>(practiceList);
                            // The four tab lists are replaced with the fresh response on every
                            // load, so collection and read states follow the server.
                            if (listTitlesData.getData() != null) {
                                allData = listTitlesData;
                                hotData.setData(hotList);
                                jijingData.setData(jijingList);
                                practiceData.setData(practiceList);

                                prefs.edit().putString(parentCode + questionCode + "DataAll", GsonUtil.toJson(allData)).apply();
                                prefs.edit().putString(parentCode + questionCode + "DataHot", GsonUtil.toJson(hotData)).apply();
                                prefs.edit().putString(parentCode + questionCode + "DataJijing", GsonUtil.toJson(jijingData)).apply();
                                prefs.edit().putString(parentCode + questionCode + "DataPractice", GsonUtil.toJson(practiceData)).apply();

                                // Runs before the adapter gets the new list, using positions in
                                // the fresh data for the current tab.
                                rvChooseList.getRecyclerView().scrollToPosition(findPositionById(lastPracticeId));
                            }

                            // These counts ignore every filter; filterByImageType and
                            // refreshSentenceTabs overwrite them on the screens that filter.
                            tvChooseAllNum.setText(" (" + allData.getData().size() + ")");
                            tvChooseHotNum.setText(" (" + hotData.getData().size() + ")");
                            tvChooseJijingNum.setText(" (" + jijingData.getData().size() + ")");
                            tvChoosePracticeNum.setText(" (" + practiceData.getData().size() + ")");
                            // An empty tab list is not passed to the adapter; only setEmptyType is
                            // called for it.
                            switch (tabIndex) {
                                case 0:
                                    if (allData.getData().size() > 0) {
                                        listAdapter.a(allData.getData());
                                    } else {
                                        rvChooseList.setEmptyType(2147483632);
                                    }
                                    break;
                                case 1:
                                    if (hotData.getData().size() > 0) {
                                        listAdapter.a(hotData.getData());
                                    } else {
                                        rvChooseList.setEmptyType(2147483632);
                                    }
                                    break;
                                case 2:
                                    if (jijingData.getData().size() > 0) {
                                        listAdapter.a(jijingData.getData());
                                    } else {
                                        rvChooseList.setEmptyType(2147483632);
                                    }
                                    break;
                                case 3:
                                    if (practiceData.getData().size() > 0) {
                                        listAdapter.a(practiceData.getData());
                                    } else {
                                        rvChooseList.setEmptyType(2147483632);
                                    }
                                    break;
                            }

                            rvChooseList.setVisibility(View.VISIBLE);
                            // Reapplies the screen's filters to the fresh data, with the same
                            // split by codes as initData.
                            if ("speaking".equals(parentCode)) {
                                if ("describeImage".equals(questionCode)) {
                                    filterByImageType();
                                } else if ("repeatSentence".equals(questionCode)) {
                                    refreshSentenceTabs();
                                } else {
                                    refreshList(true);
                                }
                            } else if ("listening".equals(parentCode)) {
                                if ("writeFromDictation".equals(questionCode)) {
                                    refreshSentenceTabs();
                                } else {
                                    refreshList(true);
                                }
                            } else {
                                refreshList(true);
                            }
                        } else {
                            showToast("获取题目列表失败，请稍后重试");
                        }
                        // Runs after both the success and the empty-response paths; onError
                        // dismisses it as well.
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast("获取题目列表失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after onSuccess or onError; the null check guards the list view
                        // before rvChooseList.a is called.
                        if (rvChooseList != null) {
                            rvChooseList.a();
                        }
                    }
                });
    }

    /**
     * A user who is not logged in is sent to LoginActivity and nothing else changes. Otherwise the
     * click is recorded per tab in fields and preferences, the item is marked read, and the
     * practice screen for questionCode is opened.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!AppContext.isLogin) {
            LoginActivity.openLogin(this, true);
            return;
        }

        // Written before the switch so the tab of the click is stored even if no practice screen
        // matches questionCode.
        prefs.edit().putInt(parentCode + questionCode + "lastClick", tabIndex).apply();
        // position is a row in the list the adapter currently holds, which may be filtered. The
        // switch below takes the clicked item's id from it, not from the tab's full data list.
        lastPracticeId = listAdapter.h().get(position).getId();
        // The row position, not the id, is kept as pageIndex and sent again as "showPgaer" by
        // startQuestionActivity.
        pageIndex = position;

        // deleteUserRead sets filter mode 1 after clearing read marks; the first later click
        // resets it to 0.
        if (listAdapter.getFilterMode() == 1) {
            listAdapter.setFilterMode(0);
        }
        listAdapter.g(position).setIsRead(1);

        // Per tab: remember the id in its field and in preferences, store the row position under
        // "Click..." and set seType to tabIndex + 1.
        switch (tabIndex) {
            case 0:
                lastTabIndex = 0;
                allId = lastPracticeId;
                prefs.edit().putInt(parentCode + questionCode + "ClickAllId", allId).apply();
                prefs.edit().putInt(parentCode + questionCode + "ClickAll", position).apply();
                seType = 1;
                listAdapter.setSelectedId(lastPracticeId);
                listAdapter.d();
                break;
            case 1:
                lastTabIndex = 1;
                hotId = lastPracticeId;
                prefs.edit().putInt(parentCode + questionCode + "ClickHotId", hotId).apply();
                prefs.edit().putInt(parentCode + questionCode + "ClickHot", position).apply();
                seType = 2;
                listAdapter.setSelectedId(lastPracticeId);
                listAdapter.d();
                break;
            case 2:
                lastTabIndex = 2;
                jijingId = lastPracticeId;
                prefs.edit().putInt(parentCode + questionCode + "ClickJijingId", jijingId).apply();
                prefs.edit().putInt(parentCode + questionCode + "ClickJijing", position).apply();
                seType = 3;
                listAdapter.setSelectedId(lastPracticeId);
                listAdapter.d();
                break;
            case 3:
                lastTabIndex = 3;
                practiceId = lastPracticeId;
                prefs.edit().putInt(parentCode + questionCode + "ClickPracticeId", practiceId).apply();
                prefs.edit().putInt(parentCode + questionCode + "ClickPractice", position).apply();
                seType = 4;
                listAdapter.setSelectedId(lastPracticeId);
                listAdapter.d();
                break;
        }

        openQuestionByType(position);
    }

    /**
     * A switch on a null questionCode throws NullPointerException; an unknown code opens nothing,
     * though onItemClick has already saved the click.
     */
    private void openQuestionByType(int position) {
        switch (questionCode) {
            case "readAloud":
                startQuestionActivity(position, RAAAActivity.class);
                break;
            case "repeatSentence":
                startQuestionActivity(position, RSSActivity.class);
                break;
            case "describeImage":
                startQuestionActivity(position, DIIActivity.class);
                break;
            case "retellLecture":
                startQuestionActivity(position, RLLActivity.class);
                break;
            case "answerShortQuestion":
                startQuestionActivity(position, ASQQActivity.class);
                break;
            case "rFillInTheBlanks":
                startQuestionActivity(position, RFIBActivity.class);
                break;
            case "rwFillInTheBlanks":
                startQuestionActivity(position, RWFIBActivity.class);
                break;
            case "reOrderParagraphs":
                startQuestionActivity(position, ROPActivity.class);
                break;
            case "readingSingleChose":
                startQuestionActivity(position, CSAActivity.class);
                break;
            case "readingMultipleChose":
                startQuestionActivity(position, CMAActivity.class);
                break;
            case "summarizeSpokenText":
                startQuestionActivity(position, SSTActivity.class);
                break;
            case "highlightIncorrectWords":
                startQuestionActivity(position, HIWActivity.class);
                break;
            case "writeFromDictation":
                startQuestionActivity(position, WFDActivity.class);
                break;
            case "lFillInTheBlanks":
                startQuestionActivity(position, FIBActivity.class);
                break;
            case "listeningMultipleChoose":
                startQuestionActivity(position, MCMActivity.class);
                break;
            case "highlightCorrectSummary":
                startQuestionActivity(position, HCSActivity.class);
                break;
            case "listeningSingleChose":
                startQuestionActivity(position, MCSActivity.class);
                break;
            case "selectMissingWords":
                startQuestionActivity(position, SMWActivity.class);
                break;
            case "writeEssay":
                startQuestionActivity(position, WEActivity.class);
                break;
            case "summarizeWrittenText":
                startQuestionActivity(position, SWTActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the practice screen with request code 1, the code onActivityResult checks. The bundle
     * carries the row's order id, the tab, row position, row count and every active filter
     * setting.
     */
    private void startQuestionActivity(int position, Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        Bundle bundle = new Bundle();
        // "pageNo" is the item's getOrderId(), not its list position, which goes separately as
        // "showPgaer".
        bundle.putInt("pageNo", listAdapter.g(position).getOrderId());
        bundle.putInt("lastClick", tabIndex);
        bundle.putInt("showPgaer", position);
        bundle.putInt("showPgaerAll", listAdapter.h().size());
        bundle.putInt("order", orderType);
        bundle.putInt("color", colorFilter);
        bundle.putInt("sentenceTag", sentenceTag);
        bundle.putInt("seType", seType);
        bundle.putInt("diScreen", diScreen);
        bundle.putString("selectIntentTag", logTag);
        intent.putExtras(bundle);
        // the practice screens step through the titles shown here (BasePracticeActivity.loadTitleData)
        ExpAndPracticeListFragment.cachedTitles = new ListTitlesData();
        // The ArrayList copy keeps later in-place sorts here from reordering the cached list,
        // though both lists share the same item objects.
        ExpAndPracticeListFragment.cachedTitles.setData(new ArrayList<>(listAdapter.h()));
        startActivityForResult(intent, 1);
    }

    /**
     * Only result 188 for request 1 is handled, and then data must carry extras. tabIndex is
     * overwritten before selectTab, so selectTab takes its same-tab branch with the returned
     * lastPracticeId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 188 && requestCode == 1) {
            parentCode = data.getExtras().getString("parentCode");
            questionCode = data.getExtras().getString("questionCode");
            lastPracticeId = data.getExtras().getInt("lastPracticeId", -1);
            tabIndex = data.getExtras().getInt("lastClick", 0);
            pageIndex = data.getExtras().getInt("showPgaer", 0);
            selectTab(tabIndex);
        }
    }

    /**
     * Sorts in place and does not copy. Any list sharing this object sees the new order. Only the
     * exact string "descendingOrder" gives longest-first; null or anything else gives
     * shortest-first. sortOrder is set from the restored orderType in initData and again when an
     * order entry is picked in the drawer. Example: title lengths 5, 2, 9
     * become 2, 5, 9 ascending and 9, 5, 2 descending. Collections.sort is stable, so equal
     * lengths keep their relative order.
     */
    private void sortByTitleLength(List<ListTitlesData.DataBean> data) {
        Collections.sort(data, (obj1, obj2) -> {
            if (obj1.getTitleLength() > obj2.getTitleLength()) {
                if ("descendingOrder".equals(sortOrder)) {
                    return -1;
                }
                return 1;
            } else if (obj1.getTitleLength() == obj2.getTitleLength()) {
                return 0;
            } else {
                if ("descendingOrder".equals(sortOrder)) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * The toggle gets no toolbar and only tracks drawer state. The lock keeps swipes from opening
     * the drawer, and the extra listener moves the content while the drawer slides.
     */
    private void initDrawer() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                drawerOpened = true;
                Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                rightContent.layout(leftLayout.getRight(), getStatusBarHeight(ChooseQuestionActivity.this), leftLayout.getRight() + size.x, size.y);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        });
    }

    /**
     * Reads the platform dimension "status_bar_height". getIdentifier returns 0 when the name is
     * missing, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context c) {
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return c.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report the screen's session start and end to the analytics agent
        // and must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Highlights the tab in tabIndex without clearing the others; called once in initData before
     * any tab is styled.
     */
    private void resetTabTextColor() {
        switch (tabIndex) {
            case 0:
                tvChooseAll.setTextColor(blueColor);
                tvChooseAllNum.setTextColor(blueColor);
                tvChooseAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tvChooseHot.setTextColor(blueColor);
                tvChooseHotNum.setTextColor(blueColor);
                tvChooseHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                tvChooseJijing.setTextColor(blueColor);
                tvChooseJijingNum.setTextColor(blueColor);
                tvChooseJijing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 3:
                tvChoosePractice.setTextColor(blueColor);
                tvChoosePracticeNum.setTextColor(blueColor);
                tvChoosePractice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    /**
     * Asks the server to clear read marks for questionCode. Only a reply whose msg is "success"
     * clears the local marks and sets filter mode 1; any other msg is shown as a toast, and an
     * unparseable reply does nothing after dismissing the dialog.
     */
    private void deleteUserRead() {
        loadingDialog.show();
        Log.i(logTag, "delUserRead: " + questionCode);
        OkGo.<String>get(HttpUrl.DEL_USER_READ)
                .tag(requestTag)
                .params("code", questionCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData == null) {
                            return;
                        }
                        if ("success".equals(baseData.getMsg())) {
                            clearReadMarks();
                            listAdapter.setFilterMode(1);
                            showToast(clearSuccessText);
                        } else {
                            showToast(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Sets isRead to 0 in all four tab lists and in the adapter's items, then writes the JSON
     * snapshots. Items shared between tabs are reset more than once, which leaves the same result.
     */
    private void clearReadMarks() {
        if (allData != null && allData.getData() != null) {
            for (int i = 0; i < allData.getData().size(); i++) {
                allData.getData().get(i).setIsRead(0);
            }
        }
        if (hotData != null && hotData.getData() != null) {
            for (int i = 0; i < hotData.getData().size(); i++) {
                hotData.getData().get(i).setIsRead(0);
            }
        }
        if (jijingData != null && jijingData.getData() != null) {
            for (int i = 0; i < jijingData.getData().size(); i++) {
                jijingData.getData().get(i).setIsRead(0);
            }
        }
        if (practiceData != null && practiceData.getData() != null) {
            for (int i = 0; i < practiceData.getData().size(); i++) {
                practiceData.getData().get(i).setIsRead(0);
            }
        }
        prefs.edit().putString(parentCode + questionCode + "DataAll", GsonUtil.toJson(allData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataHot", GsonUtil.toJson(hotData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataJijing", GsonUtil.toJson(jijingData)).apply();
        prefs.edit().putString(parentCode + questionCode + "DataPractice", GsonUtil.toJson(practiceData)).apply();
        // Changing the adapter's items as well lets listAdapter.d run with the cleared state
        // without a new list.
        if (ValidateUtil.isCollectionNotEmpty(listAdapter.h())) {
            for (int i = 0; i < listAdapter.h().size(); i++) {
                listAdapter.h().get(i).setIsRead(0);
            }
            listAdapter.d();
        }
    }

    /**
     * Fetches the image category names for the describeImage drawer; a successful response reaches
     * addLeftTypes and an error dismisses the dialog and shows the message.
     */
    private void loadLeftDetail() {
        loadingDialog.show();
        OkGo.<String>get(HttpUrl.DI_TYPE_LIST)
                .tag(requestTag)
                .execute(new NetCallback<TypeListBean>(ChooseQuestionActivity.this) {
                    @Override
                    protected void onCallResponse(TypeListBean o) {
                        TypeListBean detailListenData = o;
                        Log.i(logTag, "leftDetailResponse: " + GsonUtil.toJson(detailListenData));
                        addLeftTypes(detailListenData);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    @Override
                    protected void onCallError(int state, String msg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        ChooseQuestionActivity.this.showToast(msg);
                    }

                });
    }

    /**
     * Builds the drawer rows: a fixed all-categories row first, then one row per name in the
     * response with the icon and type at its index. A row starts checked when its name equals the
     * restored imageName; a null data list adds no rows.
     */
    private void addLeftTypes(TypeListBean responses) {
        List<String> detailListens = responses.getData();
        if (detailListens != null) {
            LeftDetailListenData.DataBean bean = new LeftDetailListenData.DataBean();
            bean.setName("全部分类");
            bean.setId(R.drawable.icon_all190513);
            // The all-categories row is checked only when imageName equals this fixed literal,
            // which initData does not write.
            if ("全部分类".equals(imageName)) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
            leftDetailList.add(bean);
            for (int i = 0; i < detailListens.size(); i++) {
                LeftDetailListenData.DataBean typeBean = new LeftDetailListenData.DataBean();
                if (imageName.equals(detailListens.get(i))) {
                    typeBean.setChecked(true);
                } else {
                    typeBean.setChecked(false);
                }
                typeBean.setId(typeIcons[i]);
                typeBean.setType(typeCodes[i]);
                typeBean.setName(detailListens.get(i));
                leftDetailList.add(typeBean);
            }

            diAdapter.a(leftDetailList);
        }
    }

    /**
     * Back saves the describeImage category like the header back button, finishes, and returns
     * false so the key is not passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("speaking".equals(parentCode)) {
                if ("describeImage".equals(questionCode)) {
                    prefs.edit().putString("imageName", tvTypeName.getText().toString()).apply();
                    prefs.edit().putInt("diScreen", diScreen).apply();
                }
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the row at event.readPosition as read in the adapter's list, only when that position
     * is below the list size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readStateRefreshEvent(ChooseListReadRefreshEvent event) {
        if (listAdapter != null) {
            if (listAdapter.h() != null) {
                if (listAdapter.h().size() > event.readPosition) {
                    listAdapter.h().get(event.readPosition).setIsRead(1);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Refresh callback registered with rvChooseList.setRefreshListener in initData; it reloads the
     * list through loadQuestionList.
     */
    @Override
    public void a(PtrFrameLayout view) {
        loadQuestionList();
    }

    /**
     * Set to true when code opens the drawer and back to false on a tab switch or a drawer row
     * click; no other shown code reads it.
     */
    private boolean drawerPending = false;

    /**
     * sticky = true makes EventBus deliver the most recent UserCollectRefreshAcEvent when this
     * subscriber registers, not only events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UserCollectRefreshAc(UserCollectRefreshAcEvent event) {
        loadQuestionList();
    }
}
