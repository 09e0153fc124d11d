/*
 * Shows the entries of one experience category as four list pages (all, unread, recent, hot), with
 * a header holding the count text, an optional left drawer for filtering, and a button that clears
 * all read marks. The activity is launched through start or startByCate, and readIntentExtras
 * copies the bundle into fields. initView then builds the header, drawer, pager and filter lists
 * in an order where prefs, cateId and both adapters exist before anything uses them. The chosen
 * tab lives in currentTab and is stored per category in the "data" SharedPreferences, so the next
 * start reopens on it. Filter picks and cleared read marks leave as EventBus posts, and
 * ReadCountChangeEvent posts come back in to adjust the count text.
 */
package com.lormetix.client.ui.activity.experience.catelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.event.LoginSucEvent;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.experience.CategoriesData;
import com.lormetix.client.entity.experience.TypeListBean;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.entity.listening.RsLeftTypeData;
import com.lormetix.client.entity.listening.RsLeftTypeData2;
import com.lormetix.client.entity.netbody.ClearAllReadBody;
import com.lormetix.client.eventbus.ClearReadAllEvent;
import com.lormetix.client.eventbus.DiListRereshEvent;
import com.lormetix.client.eventbus.LongOrShortEvent;
import com.lormetix.client.eventbus.ReadCountChangeEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.SearchExpActivity;
import com.lormetix.client.ui.activity.experience.adapter.DiListAdapter;
import com.lormetix.client.ui.activity.experience.adapter.RsTypeListAdapter;
import com.lormetix.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.AppBarStateChangeListener;
import com.lormetix.client.widgets.GuideView;
import com.lormetix.client.widgets.toprightmenu.MenuItem;
import com.lormetix.client.widgets.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经验分类列表
 * */

public class CateListNewActivity extends BaseMvcActivity {
    @BindView(R.id.ll_left)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.tv_cateName)
    TextView tvCateName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.appbar21)
    AppBarLayout appbar21;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.imgTypeLeftList)
    OptimumRecyclerView imgTypeLeftList;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.rightContent)
    LinearLayout rightContent;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_searchMachine)
    LinearLayout llSearchMachine;
    @BindView(R.id.ll_screeningMachine)
    LinearLayout llScreeningMachine;
    @BindView(R.id.ivSortImage)
    ImageView ivSortImage;
    @BindView(R.id.tvSortName)
    TextView tvSortName;
    @BindView(R.id.imgTypeSelect)
    LinearLayout imgTypeSelect;
    @BindView(R.id.flLeftColumn)
    FrameLayout flLeftColumn;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tvParentTitle)
    TextView tvParentTitle;
    @BindView(R.id.tvRsConfirm)
    TextView tvRsConfirm;
    @BindView(R.id.longOrShortSelect)
    LinearLayout longOrShortSelect;
    @BindView(R.id.tvQuestionTypeContent)
    TextView tvQuestionTypeContent;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.typeImageView)
    ImageView typeImageView;

    /**
     * Category passed by start. It is null after startByCate, and in that case only the
     * AddExpDetailActivity2 branch of initView runs without reading it.
     */
    private CategoriesData.CategoryBean category;
    /**
     * Slug from start, or "" when absent. trackMemoryEvent checks whether it contains "read" to
     * choose between the r_ and l_ event ids for question codes that both groups share.
     */
    private String slug;
    /**
     * Decides which left column appears and which filter list loads: 23 gets the image-type list,
     * 26 and 34 get the sort list, and any other id gets none. It comes from the bundle, and
     * initView overwrites it with category.getId() when a category is present.
     */
    private long cateId;
    /**
     * Static, so the last value written is shared by every instance. It is first set from
     * "slugStr" and then replaced by the category's slug when a category exists.
     */
    public static String currentSlug;
    /**
     * Source-page tag. The value "AddExpDetailActivity2" switches the header to topic-adding mode,
     * and the tag is also passed to each CateListFragment and to SearchExpActivity.
     */
    private String intentTag;
    private String parentTitleName;

    /**
     * Selected page, 0 to 3 (all, unread, recent, hot). initView replaces this default with
     * lastClick, and tab 2 also blocks picks in the first group of the sort list.
     */
    public int currentTab = 2;
    private LoadingDialog loadingDialog14;
    private ArrayList<Fragment> fragments;
    private DiListAdapter diListAdapter;
    private RsTypeListAdapter rsTypeAdapter;

    private SharedPreferences prefs;

    /**
     * Counts messages whose what is 1128. The dialog shown in initView is dismissed when the count
     * reaches exactly 4.
     */
    private int loadedCount = 0;
    private String confirmText, cancelText, clearAllReadText, addRelatedTopicsText, myMemoriesText;

    private String logTag = "CateListNewActivity";

    private int titleHeight = 0;
    private int tabHeight = 0;
    private GuideView guideView;
    /**
     * Turns true on any drawer slide and false only when the drawer finishes closing.
     */
    private boolean drawerOpen = false;

    /**
     * Type code of the picked item in the sort list's first group (parent code 1). It is sent
     * together with senTypeCode in every LongOrShortEvent.
     */
    public int epodeTypeCode = 0;
    /**
     * Type code of the picked item in the sort list's second group (parent code 2).
     */
    private int senTypeCode = 0;

    /**
     * Items for the image-type drawer: a leading "全部分类" entry followed by one entry per server
     * type name. Each item's id holds a drawable resource id, which the click handler passes to
     * setImageResource.
     */
    private List<LeftDetailListenData.DataBean> leftDataList = new ArrayList<>();
    /**
     * Icons handed out by position in populateLeftTypes: the first server type name gets the first
     * icon, the second name gets the second icon, and so on.
     */
    private int[] iconResIds = {
            R.drawable.icon_line190513,
            R.drawable.icon_histogram190513,
            R.drawable.icon_pie190513,
            R.drawable.icon_map190513,
            R.drawable.icon_form190513,
            R.drawable.icon_mixed190513,
            R.drawable.icon_flow190513,
            R.drawable.icon_special190513
    };
    /**
     * Raw server name of the picked image type, the same string that is posted in
     * DiListRereshEvent.
     */
    public String typeName = "";
    /**
     * 1 while the app bar is fully expanded, and 0 when it is collapsed or anywhere in between.
     */
    public int appBarState = 0;

    /**
     * Flattened sort options. All parent-code-1 items come first, then the parent-code-2 items, so
     * a single list feeds RsTypeListAdapter.
     */
    private List<RsLeftTypeData2> rsTypeList = new ArrayList<>();
    /**
     * Launch tab from the bundle. start reads it from preferences with a default of 3, and
     * startByCate leaves it at the bundle default of 0.
     */
    private int lastClick;

    /**
     * Puts the category and slug into the bundle and looks up the tab last stored for this
     * category. The key is built by the same expression updateTabs writes with, so a stored value
     * is found only while the category's parent and myCount match what they were at write time.
     * With nothing stored, the activity opens on tab 3.
     */
    public static void start(BaseCompatActivity activity, String slug, CategoriesData.CategoryBean category, String parentTitleName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        bundle.putString("slug", slug);
        bundle.putString("parentTitleName", parentTitleName);
        if (category != null) {
            SharedPreferences prefs = activity.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
            bundle.putInt("lastClick", prefs.getInt(category.getParent() + category.getMyCount() + "lastClick_jijing", 3));
        }
        activity.startActivity(CateListNewActivity.class, bundle);
    }

    /**
     * @param cateId          分类id
     * @param intentTag       来源页面
     * @param parentTitleName 上级标题
     * */
    public static void startByCate(BaseCompatActivity activity, long cateId, String slug,String intentTag,String parentTitleName) {
        // No "data" or "lastClick" extra is sent, so the activity opens on tab 0 and has to take
        // the AddExpDetailActivity2 path in initView. The slug travels under "slugStr", which
        // readIntentExtras copies straight into currentSlug.
        Bundle bundle = new Bundle();
        bundle.putString("intentTag", intentTag);
        bundle.putLong("cateId", cateId);
        bundle.putString("slugStr", slug);
        bundle.putString("parentTitleName", parentTitleName);
        activity.startActivity(CateListNewActivity.class, bundle);
    }

    /**
     * Message 1128 adds one to loadedCount, and only the fourth such message dismisses the loading
     * dialog. Because the check is for equality, a fifth message or any later one does nothing.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1128:
                loadedCount++;
                if (loadedCount == 4) {
                    loadingDialog14.dismiss();
                }
                break;
        }
    }

    /**
     * Every string and number extra has a default ("" or 0), so a field that the chosen launcher
     * did not send is empty rather than null. category is the only field that can end up null.
     */
    @Override
    protected void readIntentExtras(Bundle bundle) {
        category = (CategoriesData.CategoryBean) bundle.getSerializable("data");
        slug = bundle.getString("slug", "");
        cateId = bundle.getLong("cateId", 0);
        currentSlug = bundle.getString("slugStr", "");
        intentTag = bundle.getString("intentTag", "");
        parentTitleName = bundle.getString("parentTitleName", "");
        lastClick = bundle.getInt("lastClick", 0);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // prefs must be set before updateTabs runs, because updateTabs writes the tab choice into
        // it.
        prefs = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // currentTab takes the launch tab here. This happens before setupLeftColumn builds the
        // pager on it and before updateTabs highlights it.
        currentTab = lastClick;

        confirmText = getResources().getString(R.string.Confirm);
        cancelText = getResources().getString(R.string.Cancel);
        clearAllReadText = getResources().getString(R.string.Clear_all_read_marks);
        addRelatedTopicsText = getResources().getString(R.string.Add_related_topics);
        myMemoriesText = getResources().getString(R.string.my_memories);
        // The dialog shown below stays up until four 1128 messages have arrived or a load callback
        // reports an error.
        loadingDialog14 = ShowPopWinowUtil.initDialog(this);

        // Topic-adding mode hides the app bar that holds the count, hides the clear button and
        // shows the search entry. category is never touched on this path.
        if ("AddExpDetailActivity2".equals(intentTag)){
            tvTitle.setText(addRelatedTopicsText);
            tvHeadback.setText(parentTitleName);
            appbar21.setVisibility(View.GONE);
            llSearchMachine.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
        }else {
            // Normal mode fills the header from the category. For example, myCount 3 and count 40
            // show "3/40". cateId and currentSlug are also taken from the category here, which is
            // why this branch must run before setupLeftColumn.
            tvTitle.setText(myMemoriesText + "-" + category.getSlug().toUpperCase());
            tvHeadback.setText(parentTitleName);
            appbar21.setVisibility(View.VISIBLE);
            llSearchMachine.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            currentSlug = category.getSlug();
            tvCate.setText(category.getName());
            tvCateName.setText(category.getDescription());
            String notLearn = category.getMyCount() + "/" + category.getCount();
            tvNum.setText(notLearn);
            cateId = category.getId();
        }
        Log.i(logTag, "slugStr" + currentSlug);
        ivRight.setImageResource(R.drawable.clean_history);

        loadingDialog14.show();
        // Keeps appBarState in step with the collapsing header. Only the fully expanded state
        // counts as 1.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state== State.EXPANDED) {//展开
                    appBarState = 1;
                } else if (state== State.COLLAPSED) {//折叠
                    appBarState = 0;
                } else {//中间状态
                    appBarState = 0;
                }
            }
        });

        // The order below matters. setupLeftColumn creates fragments and the pager that updateTabs
        // switches, and setupLeftList creates both adapters before initSortFilter starts the loads
        // that fill them.
        showQuestionDescription();
        initTopRightMenu();

        setupDrawer();
        setupLeftColumn();
        setupLeftList();

        updateTabs();
        trackMemoryEvent();

        // The guide overlay appears only while the "cateListNewGuide" preference is absent.
        // showGuide writes that preference, so later launches skip the overlay.
        String guideShown = PreferencesUtil.getString(this, "cateListNewGuide", null);
        if (guideShown == null) {
            showGuide();
        }

        appbar21.setExpanded(true);

        initSortFilter();

        // Logs the coordinator's scroll offset three seconds later and changes nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(logTag, "Y = " + coordinatorLayout.getScrollY());
            }
        }, 3000);
    }

    /**
     * Shows the filter icon and starts the matching server load: the sort options for cateId 26
     * and 34, and the image types for every other id. The image-type load also runs for ids whose
     * left column setupLeftColumn hides.
     */
    private void initSortFilter() {
        ivSortImage.setVisibility(View.VISIBLE);
        ivSortImage.setImageResource(R.drawable.icon_shaixuan191108);

        if (cateId == 26 || cateId == 34) {
            loadRsTypes();
        } else {
            loadTypeList();
        }
    }

    /**
     * Picks the help text from the lowercase slug. A slug that matches no branch leaves the text
     * as the layout set it, and trackMemoryEvent later sets it again for some uppercase codes.
     */
    private void showQuestionDescription() {
        if ("ra".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.ra_describe);
        } else if ("rs".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rs_describe);
        } else if ("rl".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rl_describe);
        } else if ("di".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.di_describe);
        } else if ("asq".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.asq_describe);
        } else if ("swt".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.swt_describe);
        } else if ("sst".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.sst_describe);
        } else if ("mcs".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.mcs_describe);
        } else if ("mcm".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.mcm_describe);
        } else if ("fib".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.fib_describe);
        } else if ("hcs".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.hcs_describe);
        } else if ("smw".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.smw_describe);
        } else if ("hiw".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.hiw_describe);
        } else if ("wfd".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.wfd_describe);
        } else if ("rfib".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rfib_describe);
        } else if ("ro".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.ro_describe);
        } else if ("we".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.we_describe);
        } else if ("rmcs".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rmcs_describe);
        } else if ("rmcm".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rmcm_describe);
        } else if ("rwfib".equals(currentSlug)) {
            tvQuestionTypeContent.setText(R.string.rwfib_describe);
        }
    }

    private void setupLeftList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(this));
        // Image-type pick. It closes the drawer, shows the item's icon, leaves only the tapped
        // item checked, and then posts the raw name so that the list pages can refilter.
        diListAdapter = new DiListAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LeftDetailListenData.DataBean item = leftDataList.get(position);
                drawerLayout.closeDrawer(Gravity.START);
                typeImageView.setImageResource(item.getId());
                item.setChecked(true);
                for (int i = 0; i < leftDataList.size(); i++) {
                    if (i != position) {
                        leftDataList.get(i).setChecked(false);
                    }
                }
                diListAdapter.update(leftDataList);
                // Maps each known server name to its localized label. A name outside this chain
                // leaves tvTypeName showing the previous pick.
                if ("全部分类".equals(item.getName())) {
                    String all = getResources().getString(R.string.All_Categories);
                    tvTypeName.setText(all);
                } else if ("线图".equals(item.getName())) {
                    String line = getResources().getString(R.string.Line);
                    tvTypeName.setText(line);
                } else if ("柱图".equals(item.getName())) {
                    String bar = getResources().getString(R.string.Bar);
                    tvTypeName.setText(bar);
                } else if ("饼图".equals(item.getName())) {
                    String pie = getResources().getString(R.string.Pie);
                    tvTypeName.setText(pie);
                } else if ("地图".equals(item.getName())) {
                    String map = getResources().getString(R.string.Map);
                    tvTypeName.setText(map);
                } else if ("表图".equals(item.getName())) {
                    String table = getResources().getString(R.string.Table);
                    tvTypeName.setText(table);
                } else if ("混合图".equals(item.getName())) {
                    String comb = getResources().getString(R.string.Comb);
                    tvTypeName.setText(comb);
                } else if ("流程图".equals(item.getName())) {
                    String flow = getResources().getString(R.string.Flow);
                    tvTypeName.setText(flow);
                } else if ("非常规图".equals(item.getName())) {
                    String others = getResources().getString(R.string.Others);
                    tvTypeName.setText(others);
                }
                // The all-categories entry has no type icon of its own, so the icon beside the
                // label is hidden.
                if ("全部分类".equals(item.getName())) {
                    typeImageView.setVisibility(View.GONE);
                } else {
                    typeImageView.setVisibility(View.VISIBLE);
                }
                typeName = item.getName();
                EventBus.getDefault().post(new DiListRereshEvent(item.getName()));
            }
        });
        // Sort pick. Items with parent code 1 and items with parent code 2 form two groups, each
        // with one checked item. A group-1 pick is refused with a toast while tab 2 is shown,
        // because that list only allows the default time order, whereas a group-2 pick is always
        // accepted. Each accepted pick posts both current codes.
        rsTypeAdapter = new RsTypeListAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RsLeftTypeData2 item = rsTypeList.get(position);
                if (item.getParentTypeCode() == 1) {
                    if (currentTab != 2) {
                        item.setEpoChecked(true);
                        for (int i = 0; i < rsTypeList.size(); i++) {
                            if (i != position && rsTypeList.get(i).getParentTypeCode() == 1) {
                                rsTypeList.get(i).setEpoChecked(false);
                            }
                        }
                        epodeTypeCode = item.getTypeCode();
                        EventBus.getDefault().post(new LongOrShortEvent(epodeTypeCode, senTypeCode));
                    } else {
                        showToast("最新列表只支持默认的时间排序");
                    }
                } else if (item.getParentTypeCode() == 2) {
                    item.setSenChecked(true);
                    for (int i = 0; i < rsTypeList.size(); i++) {
                        if (i != position && rsTypeList.get(i).getParentTypeCode() == 2) {
                            rsTypeList.get(i).setSenChecked(false);
                        }
                    }

                    senTypeCode = item.getTypeCode();
                    EventBus.getDefault().post(new LongOrShortEvent(epodeTypeCode, senTypeCode));
                }
                // Select mode is on exactly when tab 2 is current. It is recomputed on every pick
                // and whenever the drawer opens, because the tab can change between openings.
                if (currentTab == 2) {
                    rsTypeAdapter.setSelectMode(true);
                } else {
                    rsTypeAdapter.setSelectMode(false);
                }
                rsTypeAdapter.update(rsTypeList);
            }
        });
        // Uses the same cateId test as initSortFilter, so the attached adapter is the one that the
        // started load fills.
        if (cateId == 26 || cateId == 34) {
            imgTypeLeftList.setAdapter(rsTypeAdapter);
        } else {
            imgTypeLeftList.setAdapter(diListAdapter);
        }
    }

    /**
     * Adds four CateListFragment pages with types 1 to 4, so a page's index is its type minus one:
     * tab 0 "all" is type 1 and tab 3 "hot" is type 4. The type and epodeType arguments are only
     * logged. fragments must be the fresh empty list that setupLeftColumn creates.
     */
    private void setupViewPager(String type, int epodeType) {
        fragments.add(CateListFragment.newInstance(cateId, 1,intentTag));
        fragments.add(CateListFragment.newInstance(cateId, 2,intentTag));
        fragments.add(CateListFragment.newInstance(cateId, 3, intentTag));
        fragments.add(CateListFragment.newInstance(cateId, 4,intentTag));

        Log.i(logTag, "cate = " + cateId);
        Log.i(logTag, "imageType = " + type);
        Log.i(logTag, "epodes = " + epodeType);

        mViewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // With four pages, a limit of 3 keeps every page alive next to the current one.
        mViewPager.setOffscreenPageLimit(3);//设置预加载页面数
        mViewPager.setPagingEnabled(true);
        mViewPager.addOnPageChangeListener(new CustomOnPageChangeListener());
        // Opens on the launch tab without a scroll animation.
        mViewPager.setCurrentItem(currentTab, false);
    }

    /**
     * Changing pages by swipe leaves currentTab and the tab colours unchanged. Only the tab clicks
     * in onViewClicked update them.
     */
    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Chooses the drawer content by cateId: the image-type picker for 23, and the sort picker with
     * a confirm button for 26 and 34. For any other id the column and its divider are hidden.
     */
    private void setupLeftColumn() {
        if (cateId == 23) {
            flLeftColumn.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            imgTypeSelect.setVisibility(View.VISIBLE);
            longOrShortSelect.setVisibility(View.GONE);
            tvParentTitle.setText("选择分类");
        } else if (cateId == 26 || cateId == 34) {
            flLeftColumn.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            imgTypeSelect.setVisibility(View.GONE);
            longOrShortSelect.setVisibility(View.VISIBLE);
            tvParentTitle.setText("选择排序");
            tvRsConfirm.setVisibility(View.VISIBLE);
        } else {
            flLeftColumn.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            imgTypeSelect.setVisibility(View.GONE);
        }
        // The pager is built at this point, so it exists before initView calls updateTabs.
        fragments = new ArrayList<>();
        setupViewPager(typeName, epodeTypeCode);
    }

    private void setupDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // The toggle is attached and synced with no toolbar. Locking the drawer closed stops
        // swipes from opening it, while the openDrawer calls in onViewClicked still open it.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // drawerOpen turns true as soon as any slide starts, including a slide that ends
                // closed. The screen size is read again on every slide step.
                drawerOpen = true;
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display outMetrics = manager.getDefaultDisplay();
                Point point = new Point();
                outMetrics.getSize(point);
                // Keep the content beside the sliding drawer, below the status bar
                rightContent.layout(leftLayout.getRight(),
                        getStatusBarHeight(CateListNewActivity.this),
                        leftLayout.getRight() + point.x, point.y);

            }
        });
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name in the "android" package and
     * returns its size in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    private void showGuide() {
        // Measures the title and tab bars unconstrained so their heights are known before layout
        // has run. tabHeight then becomes the top margin of the guide.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layoutTitle.measure(w, h);
        titleHeight = layoutTitle.getMeasuredHeight();

        int w2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layoutTab.measure(w2, h2);
        tabHeight = layoutTab.getMeasuredHeight();

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.screening_machine);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        ImageView ivBottom = new ImageView(this);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ivBottom.setLayoutParams(lp2);

        // Highlights the screening entry with a rounded rectangle on a dark backdrop and places
        // the guide picture below it. A tap on the overlay hides it.
        guideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(llScreeningMachine)
                .setCustomGuideView(iv)
                .setBottomView(ivBottom)
                .setOffset(0, 10)
                .setDirection(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setMargins(0, tabHeight, 0, 0)
                .showOnce(false)
                .setBgColor(Color.parseColor("#cc000000"))
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                }).build();
        guideView.show();
        // Records that the guide has been shown, which is the check initView makes before calling
        // this method.
        PreferencesUtil.putString(CateListNewActivity.this, "cateListNewGuide", "cateListNewGuide");
    }

    @OnClick({R.id.tv_rsConfirm, R.id.imgTypeSelect, R.id.ll_left, R.id.tv_all, R.id.tv_unread, R.id.iv_right,
            R.id.tv_recent, R.id.tv_hot, R.id.ll_searchMachine,R.id.longOrShortSelect})
    public void onViewClicked(View view) {
        // Handles every bound click. Tab clicks set currentTab and then call updateTabs, which
        // stores the choice and switches the page.
        switch (view.getId()) {
            // Only closes the drawer, because each sort pick has already been posted when it was
            // tapped.
            case R.id.tv_rsConfirm:
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.longOrShortSelect:
                // The sort drawer opens only for cateId 26 and 34. Select mode is refreshed first
                // because the tab may have changed since the list was built.
                if (cateId == 26 || cateId == 34) {
                    if (currentTab == 2) {
                        rsTypeAdapter.setSelectMode(true);
                    } else {
                        rsTypeAdapter.setSelectMode(false);
                    }
                    rsTypeAdapter.notifyDataSetChanged();
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            // Toggles the image-type drawer open or closed.
            case R.id.imgTypeSelect:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            // The back label finishes the activity.
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_searchMachine:
                SearchExpActivity.start(CateListNewActivity.this, intentTag);
                break;
            case R.id.tv_all:
                currentTab = 0;
                if (cateId >= 26) {
                    if (cateId > 26) {
                        if (cateId <= 34) {

                        }
                    }
                }
                updateTabs();
                break;
            case R.id.tv_unread:
                currentTab = 1;
                if (cateId >= 26) {
                    if (cateId > 26) {
                        if (cateId <= 34) {

                        }
                    }
                }
                updateTabs();
                // Besides switching to the unread page, this asks that page, index 1 in fragments,
                // to load at once.
                CateListFragment fragment = (CateListFragment) fragments.get(1);
                if (fragment != null) {
                    fragment.tryLazyLoad();
                }
                break;
            case R.id.tv_recent:
                currentTab = 2;
                updateTabs();
                if (cateId != 26) {
                    if (cateId <= 34) {
                    } else {
                        if (cateId == 34) {

                        }
                    }
                }
                break;
            case R.id.tv_hot:
                currentTab = 3;
                if (cateId >= 26) {
                    if (cateId > 26) {
                        if (cateId <= 34) {

                        }
                    }
                }
                updateTabs();
                break;

            case R.id.iv_right:
                // Users who are not logged in are sent to login. Logged-in users get a
                // confirmation dialog, and only the positive button dismisses it and calls
                // clearAllRead.
                if (AppContext.isLogin) {
                    showCustomDialog(clearAllReadText, confirmText, cancelText, new CustomButtonCallback() {
                        @Override
                        public void onClick(@NonNull CustomDialog customDialog, @NonNull CustomDialogAction customDialogAction) {
                            if (customDialogAction == CustomDialogAction.POSITIVE) {
                                customDialog.dismiss();
                                clearAllRead();
                            }
                        }
                    });
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent loginSucEvent) {
    }

    private void updateTabs() {
        // Highlights the current tab in blue and greys the other three, then shows the matching
        // page. When a category exists, the tab is stored under the key that start reads, and
        // "jijing_current_hot" is set to 1 only for tab 3. For example, tab 3 stores 3 and sets
        // hot to 1, while tab 0 stores 0 and sets hot to 0.
        switch (currentTab) {
            case 0:
                if (category != null) {
                    prefs.edit().putInt(category.getParent() + category.getMyCount() + "lastClick_jijing", 0).apply();
                    prefs.edit().putInt("jijing_current_hot", 0).apply();
                }

                tvAll.setTextColor(Color.parseColor("#1376f8"));
                tvUnread.setTextColor(Color.parseColor("#808080"));
                tvRecent.setTextColor(Color.parseColor("#808080"));
                tvHot.setTextColor(Color.parseColor("#808080"));
                break;
            case 1:
                if (category != null) {
                    prefs.edit().putInt(category.getParent() + category.getMyCount() + "lastClick_jijing", 1).apply();
                    prefs.edit().putInt("jijing_current_hot", 0).apply();
                }

                tvAll.setTextColor(Color.parseColor("#808080"));
                tvUnread.setTextColor(Color.parseColor("#1376f8"));
                tvRecent.setTextColor(Color.parseColor("#808080"));
                tvHot.setTextColor(Color.parseColor("#808080"));
                break;
            case 2:
                if (category != null) {
                    prefs.edit().putInt(category.getParent() + category.getMyCount() + "lastClick_jijing", 2).apply();
                    prefs.edit().putInt("jijing_current_hot", 0).apply();
                }

                tvAll.setTextColor(Color.parseColor("#808080"));
                tvUnread.setTextColor(Color.parseColor("#808080"));
                tvRecent.setTextColor(Color.parseColor("#1376f8"));
                tvHot.setTextColor(Color.parseColor("#808080"));
                break;
            case 3:
                if (category != null) {
                    prefs.edit().putInt(category.getParent() + category.getMyCount() + "lastClick_jijing", 3).apply();
                    prefs.edit().putInt("jijing_current_hot", 1).apply();
                }

                tvAll.setTextColor(Color.parseColor("#808080"));
                tvUnread.setTextColor(Color.parseColor("#808080"));
                tvRecent.setTextColor(Color.parseColor("#808080"));
                tvHot.setTextColor(Color.parseColor("#1376f8"));
                break;
            default:
                break;

        }
        mViewPager.setCurrentItem(currentTab, false);
    }

    private TopRightMenu topRightMenu;

    private void initTopRightMenu() {
        // Builds the top-right menu with its single "清除已阅" item, drawn without icons and using
        // TRM_ANIM_STYLE for its animation.
        topRightMenu = new TopRightMenu(this);
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.cancel_collect_jijing, "清除已阅"));
        topRightMenu
                .setShowIcon(false)
                .setAnimated(false)
                .setUseAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuItems(items)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                    }
                });
    }

    /**
     * Reached only from iv_right, which is visible only on the normal path of initView, so
     * category is set here. The request is tagged with requestTag, so it can be cancelled together
     * with the activity's other requests.
     */
    private void clearAllRead() {
        loadingDialog14.show();
        OkGo.post(HttpUrl.postsBatchClearReadUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new ClearAllReadBody(category.getId())))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        onClearAllReadSuccess(response);
                    }

                    // On success, other views learn of the clear through ClearReadAllEvent, and
                    // the header count drops to zero locally. For example, "7/40" becomes "0/40".
                    protected void onClearAllReadSuccess(BaseData response) {
                        loadingDialog14.dismiss();
                        EventBus.getDefault().post(new ClearReadAllEvent());

                        category.setMyCount(0);
                        String notLearn = category.getMyCount() + "/" + category.getCount();
                        tvNum.setText(notLearn);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        loadingDialog14.dismiss();
                        CateListNewActivity.this.showToast(message);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list_new;
    }

    private void loadTypeList() {
        // Fetches the image-type names. On success the dialog stays up here; only the error path
        // dismisses it, and a toast shows the server message.
        loadingDialog14.show();
        OkGo.get(HttpUrl.postsImageTypeUrl2).tag(requestTag)
                .execute(new NetCallback<TypeListBean>(this) {
                    @Override
                    protected void onCallResponse(TypeListBean response) {
                        onTypeListLoaded(response);
                    }

                    protected void onTypeListLoaded(TypeListBean data) {
                        Log.i(logTag, "leftDetailResponse: " + GsonUtil.toJson(data));
                        populateLeftTypes(data);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        loadingDialog14.dismiss();
                        CateListNewActivity.this.showToast(message);
                    }

                    @Override
                    protected void onAfter() {

                    }
                });
    }

    private void populateLeftTypes(TypeListBean data) {
        // A null name list returns without touching the adapter. Otherwise the checked
        // all-categories entry is added first, then one entry per name with the icon at the same
        // index. For example, names ["线图","柱图"] give three entries, with the first two icons.
        // Entries are appended to leftDataList, not swapped in.
        List<String> typeNames = data.getData();
        if (typeNames != null) {
            LeftDetailListenData.DataBean all = new LeftDetailListenData.DataBean();
            all.setName("全部分类");
            all.setId(R.drawable.icon_all190513);
            all.setChecked(true);
            leftDataList.add(all);
            for (int i = 0; i < typeNames.size(); i++) {
                LeftDetailListenData.DataBean tempData = new LeftDetailListenData.DataBean();
                tempData.setId(iconResIds[i]);
                tempData.setName(typeNames.get(i));
                leftDataList.add(tempData);
            }
        } else {
            return;
        }

        diListAdapter.update(leftDataList);
    }

    private void loadRsTypes() {
        // Fetches the sort options as a raw string and parses it with Gson. The epodes become
        // group-1 items and the sentence options become group-2 items, and within each group the
        // first item starts checked. For cateId 34 the sentence group is skipped, so only group-1
        // items appear. A response that fails to parse or has no data leaves the list empty.
        OkGo.get(HttpUrl.postsListTypeUrl).tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "RsListType = " + response.body().toString());
                        RsLeftTypeData rsLeftTypeData = GsonUtil.fromJson(response.body(), RsLeftTypeData.class);
                        if (rsLeftTypeData != null && rsLeftTypeData.getData() != null) {
                            if (rsLeftTypeData.getData().getEpodes() != null) {
                                for (int i = 0; i < rsLeftTypeData.getData().getEpodes().size(); i++) {
                                    RsLeftTypeData2 item = new RsLeftTypeData2();
                                    item.setParentTypeCode(1);
                                    item.setTypeCode(rsLeftTypeData.getData().getEpodes().get(i).getVal());
                                    item.setTypeName(rsLeftTypeData.getData().getEpodes().get(i).getName());
                                    if (i == 0) {
                                        item.setEpoChecked(true);
                                    }
                                    rsTypeList.add(item);
                                }
                            }
                            if (rsLeftTypeData.getData().getSentence() != null){
                                if (cateId != 34){
                                    for (int i = 0; i < rsLeftTypeData.getData().getSentence().size(); i++) {
                                        RsLeftTypeData2 item = new RsLeftTypeData2();
                                        item.setParentTypeCode(2);
                                        item.setTypeCode(rsLeftTypeData.getData().getSentence().get(i).getVal());
                                        item.setTypeName(rsLeftTypeData.getData().getSentence().get(i).getName());
                                        if (i == 0) {
                                            item.setSenChecked(true);
                                        }
                                        rsTypeList.add(item);
                                    }
                                }
                            }

                            // Applies the same tab-2 select-mode rule as a pick does before the
                            // list is first shown.
                            if (currentTab == 2) {
                                rsTypeAdapter.setSelectMode(true);
                            } else {
                                rsTypeAdapter.setSelectMode(false);
                            }
                            rsTypeAdapter.update(rsTypeList);
                        } else {
                            return;
                        }
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountChangeEvent event) {
        int number = category.getMyCount();
        if (event.isAdd()) {
            number++;
        } else {
            number--;
        }
        category.setMyCount(number);
        String noLearn = category.getMyCount() + "/" + category.getCount();
        tvNum.setText(noLearn);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void trackMemoryEvent() {
        // Reports a Umeng event for the uppercase question code, and for some codes also sets the
        // help text. MCM, FIB and MCS choose the r_ event when slug contains "read" and the l_
        // event otherwise, so the "" slug from startByCate always gives the l_ event. A code that
        // matches no case sends nothing.
        switch (currentSlug) {
            case "RA":
                MobclickAgent.onEvent(this, "Memory_s_ra");
                tvQuestionTypeContent.setText(R.string.ra_describe);
                break;
            case "RS":
                MobclickAgent.onEvent(this, "Memory_s_rs");
                tvQuestionTypeContent.setText(R.string.rs_describe);
                break;
            case "RL":
                MobclickAgent.onEvent(this, "Memory_s_rl");
                tvQuestionTypeContent.setText(R.string.rl_describe);
                break;
            case "DI":
                MobclickAgent.onEvent(this, "Memory_s_di");
                tvQuestionTypeContent.setText(R.string.di_describe);
                break;
            case "ASQ":
                MobclickAgent.onEvent(this, "Memory_s_asq");
                tvQuestionTypeContent.setText(R.string.asq_describe);
                break;
            case "SST":
                MobclickAgent.onEvent(this, "Memory_l_sst");
                break;
            case "MCM":
                if (slug.indexOf("read") != -1) {
                    MobclickAgent.onEvent(this, "Memory_r_mcm");
                } else {
                    MobclickAgent.onEvent(this, "Memory_l_mcm");
                }
                break;
            case "FIB":
                if (slug.indexOf("read") != -1) {
                    MobclickAgent.onEvent(this, "Memory_r_fib");
                } else {
                    MobclickAgent.onEvent(this, "Memory_l_fib");
                }
                break;
            case "HCS":
                MobclickAgent.onEvent(this, "Memory_l_hcs");
                break;
            case "MCS":
                if (slug.indexOf("read") != -1) {
                    MobclickAgent.onEvent(this, "Memory_r_mcs");
                } else {
                    MobclickAgent.onEvent(this, "Memory_l_mcs");
                }
                break;
            case "SMW":
                MobclickAgent.onEvent(this, "Memory_l_smw");
                break;
            case "HIW":
                MobclickAgent.onEvent(this, "Memory_l_hiw");
                break;
            case "WFD":
                MobclickAgent.onEvent(this, "Memory_l_wfd");
                break;
            case "SWT":
                MobclickAgent.onEvent(this, "Memory_w_swt");
                tvQuestionTypeContent.setText(R.string.swt_describe);
                break;
            case "WE":
                MobclickAgent.onEvent(this, "Memory_w_we");
                break;
            case "RO":
                MobclickAgent.onEvent(this, "Memory_r_ro");
                break;
            case "FIBW":
                MobclickAgent.onEvent(this, "Memory_r_fibw");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the image-type list and the adapter built on it once the activity is destroyed.
        super.onDestroy();
        leftDataList.clear();
        diListAdapter.clear();
    }
}
