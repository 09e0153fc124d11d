/*
 * Shows one practice category's header (name, description, learned count, hit-rate ring), three
 * filter pickers, a colour or type filter drawer and a pager of question lists. The filters are
 * not applied here: each change is posted as an UpdateListEvent on EventBus, carrying every
 * current filter value, for the list pages to act on. newInstance packs type, category and sign
 * text into the arguments, and initData reads them. initData then restores the saved filter
 * indexes, builds the pager through updateAccuracy, fills the drawer in tryLazyLoad and wires the
 * pickers in onFirstHidden. Subscribed events later update the learned count and the tab titles.
 */
package com.lormetix.client.ui.activity.experience;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.entity.experience.TypeListBean;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.entity.listening.RsLeftTypeData;
import com.lormetix.client.entity.listening.RsLeftTypeData2;
import com.lormetix.client.eventbus.AddStudyEvent;
import com.lormetix.client.eventbus.PracticeQusetionNumEvent;
import com.lormetix.client.eventbus.PracticeReadNumEvent;
import com.lormetix.client.eventbus.ShowQuestionNumEvent;
import com.lormetix.client.eventbus.UpdateListEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.DiListAdapter;
import com.lormetix.client.ui.activity.experience.adapter.DrawerScreenAdapter;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;
import com.lormetix.client.widgets.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpAndPracticeFragment extends BaseMvcFragment {
    /**
     * Default tab labels; only index 0 is shown while the pager holds one page. initData replaces
     * them for type 1, and showPracticeNum replaces them again with counts appended.
     * MyPagerAdapter reads this array by position.
     */
    String[] tabTitles = {"最新", "高频", "未读", "全部"};

    /**
     * Pages of the view pager, filled in updateAccuracy: one list fragment for type 1 or type 2,
     * and none for any other type.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_exp_type)
    TextView tvExpType;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.tv_rs_confirm)
    TextView tvRsConfirm;
    @BindView(R.id.tv_exp_title)
    TextView tvExpTitle;
    @BindView(R.id.tv_exp_num)
    TextView tvExpNum;
    @BindView(R.id.dv_accuracy)
    DecoView mDecoview;
    @BindView(R.id.tvAccuracy)
    TextView tvAccuracy;
    @BindView(R.id.tl_3)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_exp_right)
    CustomViewPager mViewPager;
    private MyPagerAdapter pagerAdapter;
    @BindView(R.id.iv_option1)
    ImageView mIvOption1;
    @BindView(R.id.option_1)
    LinearLayout mOption1;
    @BindView(R.id.tv_option_1)
    TextView mTvOption1;
    @BindView(R.id.iv_option2)
    ImageView mIvOption2;
    @BindView(R.id.option_2)
    LinearLayout mOption2;
    @BindView(R.id.tv_option_2)
    TextView mTvOption2;
    @BindView(R.id.iv_option3)
    ImageView mIvOption3;
    @BindView(R.id.option_3)
    LinearLayout mOption3;
    @BindView(R.id.tv_option_3)
    TextView mTvOption3;
    @BindView(R.id.tv_cancel_sign)
    TextView tvCancelSign;

    @BindView(R.id.rl_choose_collect)
    LinearLayout rlChooseCollect;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar21)
    AppBarLayout appbar21;
    @BindView(R.id.img_type_left_list)
    OptimumRecyclerView imgTypeLeftList;

    /**
     * Read from the arguments, defaulting to 1. It selects the labels, analytics text, badge
     * colour and list fragment factory, and it is posted as type - 1 in every UpdateListEvent, so
     * type 1 becomes 0 and type 2 becomes 1.
     */
    private int type;
    /**
     * Category shown by this page; its counts are mutated in place by the event handlers below.
     */
    private ExpPracticeBean.DataBean.CategoriesDomainListBean categoryBean;
    private FrameLayout flRed;
    private FrameLayout flBlue;
    private FrameLayout flGreen;
    private FrameLayout flYellow;
    private TextView tvAll;
    private TextView tvDefault;
    /***
     * 筛选-颜色分类
     */
    private int colorFilter = -1;
    /**
     * Placeholder values; initData overwrites both from the category before any code reads them.
     */
    private String questionCode = "repeatSentence";
    private String parentCode = "speaking";
    /**
     * Set to 1 only while the app bar is fully expanded and to 0 in every other state.
     */
    public int appBarState = 0;
    private DrawerScreenAdapter drawerAdapter;
    /**
     * Backing list of the image-type drawer shared with diAdapter; handleTypeList appends to it
     * and the click handler flips its checked flags.
     */
    private List<LeftDetailListenData.DataBean> detailList = new ArrayList<>();
    private DiListAdapter diAdapter;
    /**
     * Type and name of the chosen image category, sent with every UpdateListEvent.
     */
    public int selectedType = 0;
    private String selectedName;
    //筛选项点击状态
    private int firstFilter = 1;
    /**
     * Each filter value is an index into the matching option list built in onFirstHidden (sizes 3,
     * 2 and 3).
     */
    private int secondFilter = 1;
    private int thirdFilter = 0;
    /**
     * Three digits holding the saved first, second and third filter indexes; initData overwrites
     * it from preferences.
     */
    private String screenMode = "110";
    /**
     * Drawer rows for the repeat and dictation question types: group 1 rows from the epodes list,
     * then group 2 rows from the sentence list.
     */
    private List<RsLeftTypeData2> typeItems = new ArrayList<>();
    /**
     * Type code of the chosen row in each group; both start at 0.
     */
    private int sentenceTypeCode;
    private int epoTypeCode;
    /**
     * Null until a group 1 drawer row is tapped, then either ascendingOrder or descendingOrder.
     */
    private String orderValue;
    /**
     * Set whenever this code opens the drawer and cleared by the next drawer item click.
     */
    private boolean drawerOpened;

    /**
     * Icons for the server's image categories, matched by position with typeIds; handleTypeList
     * gives the server's i-th name iconIds[i] and typeIds[i], so both arrays hold eight entries
     * for up to eight names.
     */
    private int[] iconIds = new int[]{R.drawable.icon_line190513, R.drawable.icon_histogram190513, R.drawable.icon_pie190513,
            R.drawable.icon_map190513, R.drawable.icon_form190513, R.drawable.icon_mixed190513, R.drawable.icon_flow190513, R.drawable.icon_special190513};
    private int[] typeIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Stores the type, the serializable category and the sign text under the keys "type", "data"
     * and "sign" that initData reads back.
     */
    public static ExpAndPracticeFragment newInstance(ExpPracticeBean.DataBean.CategoriesDomainListBean category, int type,String categorySignStr) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", category);
        bundle.putString("sign", categorySignStr);
        ExpAndPracticeFragment fragment = new ExpAndPracticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expandpractice_right;
    }

    @Override
    protected void initData(View view) {
        // The category is cast without a null check and dereferenced at once, so newInstance must
        // have been given a category.
        type = getArguments().getInt("type", 1);
        categoryBean = (ExpPracticeBean.DataBean.CategoriesDomainListBean) getArguments().getSerializable("data");

        questionCode = categoryBean.getQuestionCode();
        parentCode = categoryBean.getParentCode();

        String categorySignStr = getArguments().getString("sign");

        // The key joins parent code, question code and type, so dismissing the sign hides it only
        // for this category and type. For example, "speaking", "repeatSentence" and type 1 give
        // the key cancelSignspeakingrepeatSentence1.
        int cancelSign = (int) SharedPreferenceUtil.get(getContext(),
                "cancelSign" + parentCode + questionCode + type, 0);
        // The sign shows only if text was passed and it has not been dismissed; onCancelSignClick
        // stores 1 under the same key.
        if (!TextUtils.isEmpty(categorySignStr) && cancelSign == 0) {
            tvCancelSign.setText(categorySignStr);
            tvCancelSign.setVisibility(View.VISIBLE);
        } else {
            tvCancelSign.setVisibility(View.GONE);
        }
        tvCancelSign.setOnClickListener((v) -> onCancelSignClick(v));
        leftLayout.setOnClickListener(view1 -> emptyHandler(view1));
        tvExpType.setText(categoryBean.getName());
        tvExpTitle.setText(categoryBean.getDescription());

        // Type 1 reads the key with 0 and every other type reads it with 1, matching the type - 1
        // index in UpdateListEvent. An absent key yields "000", all filters at their first option.
        if (type == 1) {
            screenMode =
                    (String) SharedPreferenceUtil.get(getContext(), parentCode
                            + questionCode + 0 + "ScreenMode", "000");

        } else {
            screenMode =
                    (String) SharedPreferenceUtil.get(getContext(), parentCode
                            + questionCode + 1 + "ScreenMode", "000");
        }
        // Each character becomes one filter index; for example "110" gives firstFilter 1,
        // secondFilter 1 and thirdFilter 0. This must run before onFirstHidden, which uses the
        // indexes to pick labels.
        firstFilter = Integer.parseInt(String.valueOf(screenMode.charAt(0)));
        secondFilter = Integer.parseInt(String.valueOf(screenMode.charAt(1)));
        thirdFilter = Integer.parseInt(String.valueOf(screenMode.charAt(2)));
        // Both branches build the same text, "learned M questions, total N", from the category's
        // counts.
        tvExpNum.setText(type == 1 ? "已学" + categoryBean.getMyCount() + "题  共" + categoryBean.getCount()
                + "题" : "已学" + categoryBean.getMyCount() + "题  共" + categoryBean.getCount() + "题");
        // The badge colour comes from the category as a hex string without '#'; type 1 uses
        // postsColour and type 2 uses questionColour. The cast assumes the badge background is a
        // GradientDrawable.
        if (type == 1) {
            tabTitles = new String[]{"全部", "高频", "机经", "练习"};
            if (!TextUtils.isEmpty(categoryBean.getPostsColour())) {
                ((GradientDrawable) tvExpType.getBackground()).setColor(Color.parseColor("#" + categoryBean.getPostsColour()));
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(categoryBean.getQuestionColour())) {
                ((GradientDrawable) tvExpType.getBackground()).setColor(Color.parseColor("#" + categoryBean.getQuestionColour()));
            }
        }
        // updateAccuracy also creates the pager and its fragment; tryLazyLoad then fills the
        // drawer for this question type.
        updateAccuracy(categoryBean.getAccuracy());
        tryLazyLoad();
        // Locked closed, so the user cannot swipe the drawer open; only the openDrawer calls in
        // onChooseTypeClick open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tvChooseType.setOnClickListener((v) -> onChooseTypeClick(v));
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    appBarState = 1;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    appBarState = 0;
                } else {

                    //中间状态
                    appBarState = 0;
                }
            }
        });
        // Runs last so the filter indexes parsed above are already set when the option labels are
        // chosen.
        onFirstHidden();
    }

    private void onCancelSignClick(View v) {
        tvCancelSign.setVisibility(View.GONE);
        // Persists the dismissal under the key initData reads, so the sign stays hidden on later
        // visits.
        SharedPreferenceUtil.put(getContext(), "cancelSign" + parentCode + questionCode + type, 1);
    }

    private void onChooseTypeClick(View v) {
        // Logs an analytics event whose label depends on type: the practice filter click for type
        // 1 and the exam-recall filter click otherwise.
        if (type == 1) {
            MobclickAgent.onEvent(getContext(), "JIJING_CLICK","练习筛选点击");
        } else {
            MobclickAgent.onEvent(getContext(), "JIJING_CLICK","机经筛选点击");
        }

        // Repeat and dictation question types always call openDrawer; every other path toggles,
        // closing an open drawer or opening a closed one.
        if ("speaking".equals(parentCode)
                || "listening".equals(parentCode)) {

            if ("describeImage".equals(questionCode)) {
                // 描述图片
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerOpened = true;
                    drawerLayout.openDrawer(Gravity.START);
                }
            }else if ("repeatSentence".equals(questionCode)
                    || "writeFromDictation".equals(questionCode)) {
                //复述-听写
                drawerOpened = true;
                drawerLayout.openDrawer(Gravity.START);
            }else {
                // 其他
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerOpened = true;
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerOpened = true;
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    private void onFirstHidden() {
        List<String> options1 = new ArrayList<>();
        List<String> options2 = new ArrayList<>();
        List<String> options3 = new ArrayList<>();
        // Type 1 offers all, recalled and not recalled for the first filter; other types offer
        // all, complete and incomplete. The second and third lists are the same for both types.
        if (type == 1) {
            // 练习
            options1.add("全部");
            options1.add("机经");
            options1.add("非机经");

            options2.add("全部");
            options2.add("高频");

            options3.add("新/更");
            options3.add("新增");
            options3.add("更新");
        } else {
            options1.add("全部");
            options1.add("完整");
            options1.add("不完整");

            options2.add("全部");
            options2.add("高频");

            options3.add("新/更");
            options3.add("新增");
            options3.add("更新");
        }
        // A stored index outside its list, such as a third digit of 3, would make get throw here.
        mTvOption1.setText(options1.get(firstFilter));
        mTvOption2.setText(options2.get(secondFilter));
        mTvOption3.setText(options3.get(thirdFilter));
        mOption1.setOnClickListener((v) -> showOption1Dialog(options1, v));
        mOption2.setOnClickListener((v) -> showOption2Dialog(options2, v));
        mOption3.setOnClickListener((v) -> showOption3Dialog(options3, v));
    }

    private void showOption1Dialog(List<String> options, View view) {
        // The dialog is given the current index; a pick stores the new index, relabels the picker
        // and broadcasts every filter together, so the list pages get the full filter state rather
        // than a single change.
        ShowFlowDialogUtils.showQuestionScreenDialog(getContext(), mTvOption1, firstFilter, options, new ShowFlowDialogUtils.DialogListener() {
            @Override
            public void onDismiss(Dialog dialog) {
            }

            @Override
            public void onShow(Dialog dialog) {
            }

            @Override
            public void onClick(int position) {
                firstFilter = position;
                mTvOption1.setText(options.get(position));
                EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter, secondFilter
                        , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
            }
        });
    }

    private void showOption2Dialog(List<String> options, View view) {
        // Same flow as the first picker, for the high-frequency filter index.
        ShowFlowDialogUtils.showQuestionScreenDialog(getContext(), mTvOption2, secondFilter, options, new ShowFlowDialogUtils.DialogListener() {
            @Override
            public void onDismiss(Dialog dialog) {
            }

            @Override
            public void onShow(Dialog dialog) {
            }

            @Override
            public void onClick(int position) {
                secondFilter = position;
                mTvOption2.setText(options.get(position));
                EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter, secondFilter
                        , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
            }
        });
    }

    private void showOption3Dialog(List<String> options, View view) {
        // Same flow as the first picker, for the new or updated filter index.
        ShowFlowDialogUtils.showQuestionScreenDialog(getContext(), mTvOption3, thirdFilter, options, new ShowFlowDialogUtils.DialogListener() {
            @Override
            public void onDismiss(Dialog dialog) {
            }

            @Override
            public void onShow(Dialog dialog) {
            }

            @Override
            public void onClick(int position) {
                thirdFilter = position;
                mTvOption3.setText(options.get(position));
                EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter, secondFilter
                        , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
            }
        });
    }

    // 拦截左侧面板上的点击
    private static void emptyHandler(View view) {
    }

    /**
     * The confirm button only closes the drawer, because each pick has already been broadcast.
     * Image description gets a colour header plus an image-type list loaded from the server;
     * repeat and dictation get a colour header inside a type-row list; every other type gets only
     * the plain colour header.
     */
    private void tryLazyLoad() {
        tvRsConfirm.setVisibility(View.VISIBLE);
        tvRsConfirm.setOnClickListener((v) -> onConfirmClick(v));
        if ("speaking".equals(parentCode)
                || "listening".equals(parentCode)) {

            if ("describeImage".equals(questionCode)) {
                // 描述图片
                rlChooseCollect.addView(inflateColorHeader(true));
                // Must be set before loadTypeList's response arrives, because handleTypeList
                // compares each name against it.
                selectedName = getResources().getString(R.string.All_Categories);
                initDetailList();
                loadTypeList();
            } else if ("repeatSentence".equals(questionCode)
                    || "writeFromDictation".equals(questionCode)) {
                     // 重述-听写
                initLeftTypeList();
                loadEpoSentenceTypes();
            } else {
                // 其他
                rlChooseCollect.addView(inflateColorHeader(false));
            }
        } else {
            rlChooseCollect.addView(inflateColorHeader(false));
        }
    }

    private void onConfirmClick(View v) {
        drawerLayout.closeDrawer(Gravity.START);
    }

    private void initLeftTypeList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; loadEpoSentenceTypes supplies the rows once the request
        // returns.
        drawerAdapter = new DrawerScreenAdapter(new ArrayList<RsLeftTypeData2>());
        drawerAdapter.b(inflateColorHeader(true));
        drawerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onDrawerItemClick(adapter, view,
                position));
        imgTypeLeftList.setAdapter(drawerAdapter);
    }

    private void onDrawerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap clears the flag, whatever the drawer's state.
        if (drawerOpened) {
            drawerOpened = false;
        }
        RsLeftTypeData2 rsLeftTypeData2 = typeItems.get
                (position);
        // Rows act as a single choice within their group: the tapped row is checked and others of
        // the same group are cleared, while the other group's selection stays. For a group 1 row,
        // type code 1 means ascending order and any other code descending.
        if (rsLeftTypeData2.getParentTypeCode() == 1) {
            rsLeftTypeData2.setEpoChecked(true);
            for (int i = 0; i < typeItems.size(); i++) {
                if (i != position) {
                    if (typeItems.get(i).getParentTypeCode() == 1) {
                        typeItems.get(i).setEpoChecked(false);
                    }
                }
            }
            epoTypeCode = rsLeftTypeData2.getTypeCode();
            if (epoTypeCode == 1) {
                orderValue = "ascendingOrder";//升序
            } else {
                orderValue = "descendingOrder";//降序
            }
        } else if (rsLeftTypeData2.getParentTypeCode() == 2) {
            rsLeftTypeData2.setSenChecked(true);
            for (int i = 0; i < typeItems.size(); i++) {
                if (i != position) {
                    if (typeItems.get(i).getParentTypeCode() == 2) {
                        typeItems.get(i).setSenChecked(false);
                    }
                }
            }
            sentenceTypeCode = rsLeftTypeData2.getTypeCode();
        }
        // Broadcasts the new codes together with every other filter, then hands the updated rows
        // back to the adapter.
        EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter
                , secondFilter
                , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
        drawerAdapter.b(typeItems);
    }

    private void initDetailList() {
        imgTypeLeftList.setLayoutManager(new LinearLayoutManager(getContext()));
        diAdapter = new DiListAdapter(getContext(), (view, position) -> onDetailItemClick(view, position));
        imgTypeLeftList.setAdapter(diAdapter);
    }

    private void onDetailItemClick(View view, int position) {
        if (drawerOpened) {
            drawerOpened = false;
        }
        // Unlike the type rows, choosing an image category also closes the drawer. The choice is
        // single across the whole list, with every other entry unchecked.
        LeftDetailListenData.DataBean itemData = detailList.get(position);
        drawerLayout.closeDrawer(Gravity.START);
        itemData.setChecked(true);
        for (int i = 0; i < detailList.size(); i++) {
            if (i != position) {
                detailList.get(i).setChecked(false);
            }
        }
        diAdapter.setData(detailList);
        selectedName = itemData.getName();
        selectedType = itemData.getType();
        EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter
                , secondFilter
                , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
    }

    private void loadTypeList() {
        // The request is tagged with the fragment's uuid so OkGo can find it by that tag. A
        // failure only shows the message as a toast.
        GetRequest request = OkGo.get(HttpUrl.postsImageTypeUrl2)
                .tag(uuid);
        request.execute(new NetCallback<TypeListBean>(this) {
            @Override
            protected void onCallResponse(TypeListBean response) {
                handleTypeList(response);
            }

            // Logs the parsed response as JSON, then delegates to the fragment's method of the
            // same name.
            protected void handleTypeList(TypeListBean response) {
                Log.i(logTag, "leftDetailResponse: " + GsonUtil.toJson(response));
                ExpAndPracticeFragment.this.handleTypeList(response);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {
            }
        });
    }

    private void handleTypeList(TypeListBean response) {
        // A null data list leaves the drawer unchanged. Otherwise an all-categories entry comes
        // first, followed by one entry per server name, and the entry matching selectedName starts
        // checked.
        List<String> data = response.getData();
        if (data != null) {
            LeftDetailListenData.DataBean all = new LeftDetailListenData.DataBean();
            all.setName("全部分类");
            all.setId(R.drawable.icon_all190513);
            if ("全部分类".equals(selectedName)) {
                all.setChecked(true);
            } else {
                all.setChecked(false);
            }
            // Entries are appended, so the list grows by the response size each time this runs.
            detailList.add(all);
            for (int i = 0; i < data.size(); i++) {
                LeftDetailListenData.DataBean d = new LeftDetailListenData.DataBean();
                if (selectedName.equals(data.get(i))) {
                    d.setChecked(true);
                } else {
                    d.setChecked(false);
                }
                d.setId(iconIds[i]);
                d.setType(typeIds[i]);
                d.setName(data.get(i));
                detailList.add(d);
            }
            diAdapter.setData(detailList);
        }
    }

    /**
     * The flag shows the bottom row holding the all and default choices. Each call replaces the
     * six colour view fields with views from the newly inflated header, so the click and reset
     * code act on that header.
     */
    private View inflateColorHeader(boolean hasChanged) {
        View view = View.inflate(getContext(), R.layout.head_drawerscreen, null);
        flRed = view.findViewById(R.id.rl_red);
        flBlue = view.findViewById(R.id.rl_blue);
        flGreen = view.findViewById(R.id.rl_green);
        flYellow = view.findViewById(R.id.rl_yellow);
        LinearLayout flBottom = view.findViewById(R.id.rl_bottom);
        if (hasChanged) {
            flBottom.setVisibility(View.VISIBLE);
        } else {
            flBottom.setVisibility(View.GONE);
        }
        tvAll = view.findViewById(R.id.tv_all);
        tvDefault = view.findViewById(R.id.tv_default);
        View.OnClickListener flListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event whose label depends on type: practice colour filter for
                // type 1 and exam-recall colour filter otherwise.
                if (type == 1) {
                    MobclickAgent.onEvent(getContext(), "JIJING_CLICK","练习颜色筛选点击");
                } else {
                    MobclickAgent.onEvent(getContext(), "JIJING_CLICK","机经颜色筛选点击");
                }
                // 重置旧的colorFilter选中状态
                resetColorSelection(colorFilter);
                switch (v.getId()) {
                    case R.id.rl_red:
                        flRed.setBackgroundResource(R.mipmap.biaoqian);
                        colorFilter = 1;
                        break;
                    case R.id.rl_yellow:
                        flYellow.setBackgroundResource(R.mipmap.biaoqian);
                        colorFilter = 2;
                        break;
                    case R.id.rl_green:
                        flGreen.setBackgroundResource(R.mipmap.biaoqian);
                        colorFilter = 3;
                        break;
                    case R.id.rl_blue:
                        flBlue.setBackgroundResource(R.mipmap.biaoqian);
                        colorFilter = 4;
                        break;
                    case R.id.tv_all:
                        tvAll.setBackgroundResource(R.drawable.block_choice191030);
                        tvAll.setTextColor(Color.parseColor("#1572f3"));
                        colorFilter = 0;
                        break;
                    case R.id.tv_default:
                        tvDefault.setBackgroundResource(R.drawable.block_choice191030);
                        tvDefault.setTextColor(Color.parseColor("#1572f3"));
                        colorFilter = -1;
                        break;
                    default:
                        break;
                }
                // Posts the new colour code with every other filter. A click from an unknown view
                // id leaves colorFilter unchanged but still posts.
                EventBus.getDefault().post(new UpdateListEvent(type - 1, firstFilter
                        , secondFilter
                        , thirdFilter, colorFilter, selectedType, selectedName, epoTypeCode, sentenceTypeCode, orderValue));
            }
        };
        tvAll.setOnClickListener(flListener);
        tvDefault.setOnClickListener(flListener);
        flRed.setOnClickListener(flListener);
        flBlue.setOnClickListener(flListener);
        flGreen.setOnClickListener(flListener);
        flYellow.setOnClickListener(flListener);
        return view;
    }

    /**
     * Undoes the highlight for one colour code: default and all get their background removed and
     * text colour restored, and the colour tiles lose their background. A code outside -1 to 4
     * does nothing.
     */
    private void resetColorSelection(int colorFilter) {
        switch (colorFilter) {
            case -1:
                tvDefault.setBackground(null);
                tvDefault.setTextColor(Color.parseColor("#333333"));
                break;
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

    private void loadEpoSentenceTypes() {
        // Parses the raw body itself and gives up silently whenever the parsed object or its data
        // is null. Group 1 rows come from epodes; group 2 rows come from sentence, except for
        // dictation, which gets none.
        OkGo.<String>get(HttpUrl.postsListTypeUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RsLeftTypeData rsLeftTypeData = GsonUtil.fromJson(response.body(), RsLeftTypeData.class);
                        if (rsLeftTypeData != null) {
                            if (rsLeftTypeData.getData() != null) {
                                if (rsLeftTypeData.getData().getEpodes() != null) {
                                    for (int i = 0; i < rsLeftTypeData.getData().getEpodes().size(); i++) {
                                        RsLeftTypeData2 rsLeftTypeData2 = new RsLeftTypeData2();
                                        rsLeftTypeData2.setParentTypeCode(1);
                                        rsLeftTypeData2.setTypeCode(rsLeftTypeData.getData().getEpodes().get(i).getVal());
                                        rsLeftTypeData2.setTypeName(rsLeftTypeData.getData().getEpodes().get(i).getName());
                                        // The checked row is chosen by comparing the list position
                                        // with the current code; since both codes start at 0, the
                                        // first row of each group starts checked.
                                        if (i == epoTypeCode) {
                                            rsLeftTypeData2.setEpoChecked(true);
                                        } else {
                                            rsLeftTypeData2.setEpoChecked(false);
                                        }
                                        typeItems.add(rsLeftTypeData2);
                                    }
                                }
                                if (rsLeftTypeData.getData().getSentence() != null) {
                                    if (!"writeFromDictation".equals(questionCode)) {
                                        for (int i = 0; i < rsLeftTypeData.getData().getSentence().size(); i++) {
                                            RsLeftTypeData2 rsLeftTypeData2 = new RsLeftTypeData2();
                                            rsLeftTypeData2.setParentTypeCode(2);
                                            rsLeftTypeData2.setTypeCode(rsLeftTypeData.getData().getSentence().get(i).getVal());
                                            rsLeftTypeData2.setTypeName(rsLeftTypeData.getData().getSentence().get(i).getName());
                                            if (i == sentenceTypeCode) {
                                                rsLeftTypeData2.setSenChecked(true);
                                            } else {
                                                rsLeftTypeData2.setSenChecked(false);
                                            }
                                            typeItems.add(rsLeftTypeData2);
                                        }
                                    }
                                }
                                // Runs only when data was present, even if both lists were null.
                                drawerAdapter.b(typeItems);
                            }
                        }
                    }
                });
    }

    /**
     * Draws the hit-rate ring from accuracyVal on a 0 to 100 scale and labels it with the value
     * plus a percent sign. It then builds this page's list fragment and pager.
     */
    private void updateAccuracy(int accuracyVal) {
        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#3f8aea"))
                .a(0.0F, 100.0F, accuracyVal)
                .a(DensityUtil.dip2px(getContext(), 7.0F))
                .a();

        mDecoview.a(new SeriesItem.Builder(Color.parseColor("#3f8aea"))
                .a(0.0F, 100.0F, accuracyVal)
                .a(false)
                .a(DensityUtil.dip2px(getContext(), 7.0F))
                .a());

        int series1Index = mDecoview.a(seriesItem);

        mDecoview.a(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).a(100L).b(500L).a());
        mDecoview.a(new DecoEvent.Builder((float) accuracyVal)
                .a(series1Index)
                .a(200L)
                .a());
        mDecoview.a(360, 0);

        tvAccuracy.setText("命中率\n" + accuracyVal + "%");

        // Type 1 builds a list fragment with index 0. Type 2 builds one with the category id and
        // index 1, matching the type - 1 value used in the events.
        if (type == 1) {
            fragments.add(ExpAndPracticeListFragment.newInstance(categoryBean.getQuestionCode(),
                    categoryBean.getParentCode(), 0));


        } else if (type == 2) {
            fragments.add(ExpAndPracticeListFragment.newInstanceWithCategories(categoryBean.getQuestionCode(),
                    categoryBean.getParentCode(), categoryBean.getId(), 1));


        }
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so a page's list state
        // survives swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(true);
        // The tab strip reads its labels through MyPagerAdapter.getPageTitle.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Pages and titles come straight from the fragments and tabTitles fields, so replacing
     * tabTitles changes the labels once notifyDataSetChanged runs.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles always has four entries, so this index must be 0 to 3.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void addStudy (AddStudyEvent event) {
        if (type == event.getType()) {
            // The null checks skip the update while the views or the category are not yet set.
            if (tvExpNum != null && categoryBean != null) {
                categoryBean.setMyCount(categoryBean.getCount() > categoryBean.getMyCount() ? categoryBean.getMyCount() + 1 : categoryBean.getMyCount());
                tvExpNum.setText(type == 1 ? "已学" + categoryBean.getMyCount() + "题  共" + categoryBean.getCount()
                        + "题" : "已学" + categoryBean.getMyCount() + "题  共" + categoryBean.getCount() + "题");
            }
        }
    }

    /**
     * 经签补充机经--显示机经数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showQuestionNum(ShowQuestionNumEvent event) {
        if (tvExpNum != null) {
            // For type 1 the total comes from the event's count; other types keep the category's
            // own total.
            tvExpNum.setText(type == 1 ? "已学" + categoryBean.getMyCount() + "题  共" + event.getqNum()
                    + "题" : "已学" + categoryBean.getMyCount() + "题  共" + categoryBean.getCount() + "题");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPracticeReadNum(PracticeReadNumEvent event) {
        // Not sticky, and only type 1 reacts. The event's numbers replace the text, and myCount is
        // synced so later addStudy increments start from the event's count.
        if (tvExpNum != null && type == 1) {
            tvExpNum.setText("已学" + event.getNum()
                    + "题  共" + event.getAllNum() + "题");
            if (categoryBean != null) {
                categoryBean.setMyCount(event.getNum());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showPracticeNum(PracticeQusetionNumEvent event) {
        // Rebuilds the labels with counts appended, for example "全部(12)". This needs pagerAdapter,
        // which updateAccuracy creates during initData.
        if (type == 1) {
            tabTitles = new String[]{"全部(" + event.getAll() + ")", "高频(" + event.getHot() + ")",
                    "机经(" + event.getJijing() + ")", "练习(" + event.getPractice() + ")"};
            pagerAdapter.notifyDataSetChanged();
            mSlidingTabLayout.setViewPager(mViewPager, tabTitles);
        }
    }


    /**
     * The null check skips the call when the pager view is not bound, such as before initData has
     * run.
     */
    public void setCurrentPage(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}
