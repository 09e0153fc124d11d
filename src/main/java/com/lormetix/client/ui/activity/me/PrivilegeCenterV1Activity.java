/*
 * Runs a membership privilege screen with a two-card head banner (ordinary card, then gold card),
 * a three-column privilege grid and a bottom course banner. initView sets the activation button
 * text from the static state in HttpUrl. If HttpUrl already holds a token it builds the banners at
 * once; otherwise fetchUserDetail loads the user first and builds them from its onAfter callback.
 * initBanners shows five local privileges and then asks the server for the full list, which fills
 * allMidPrivilegeList and sixMidPrivilegeList. Turning the head banner posts a
 * RecyclerScrollEvent; HeadBannerScrollListenner stores the page in scrollState and swaps the grid
 * between adapter mode 1 and mode 2, and the click handlers read that same state.
 */
package com.lormetix.client.ui.activity.me;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.entity.me.HeadBannerData;
import com.lormetix.client.entity.me.MidPrivilegeData;
import com.lormetix.client.eventbus.GoldSucceedEvent;
import com.lormetix.client.eventbus.RecyclerScrollEvent;
import com.lormetix.client.eventbus.RefreshVipStateEvent;
import com.lormetix.client.eventbus.RenZhengSucceedPopEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.me.Adapter.BottomBannerAdapter;
import com.lormetix.client.ui.activity.me.Adapter.HeadBannerAdapter;
import com.lormetix.client.ui.activity.me.Adapter.MidPrivilegeAdapter;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.AnimationUtil;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyNicePopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.MyGridLayoutManager;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the grid's item listener, which is why onItemClick here picks the list to hand to the
 * details screen.
 */
public class PrivilegeCenterV1Activity extends BaseMvcActivity implements ItemClickListener {
    @BindView(R.id.ll_newUser)
    LinearLayout llNewUser;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_yellow)
    TextView tvYellow;
    @BindView(R.id.flBottomButton)
    FrameLayout flBottomButton;
    @BindView(R.id.head_banner)
    BannerLayout headBanner;
    @BindView(R.id.tv_privilege_prompt)
    TextView tvPrivilegePrompt;
    @BindView(R.id.ivLightAnim)
    ImageView ivLightAnim;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_activateVip)
    TextView tvActivateVip;
    /**
     * Holds whichever popup was built last, shared by showWeChatPop and showRenZhengSuccessPop;
     * each button listener acts on this field, so it refers to the popup created most recently.
     */
    private CustomPopWindow popWindow;
    @BindView(R.id.optimum_rv)
    RecyclerView optimumRv;
    /**
     * Holds two cards in a fixed order, the ordinary card (vipState) at index 0 and the gold card
     * (goldVipState) at index 1, because page 0 is treated as the ordinary view everywhere else.
     */
    private List<HeadBannerData> headBannerList = new ArrayList<>();
    /**
     * The five local privileges built in initBanners, shown in mode 1 and passed to the details
     * screen while scrollState is 0.
     */
    private List<MidPrivilegeData.DataBean> midPrivilegeList = new ArrayList<>();
    /**
     * Stays null until loadMidPrivileges gets a non-empty response, and is read only in VIP mode.
     */
    private List<MidPrivilegeData.DataBean> allMidPrivilegeList;// 全部的会员特权数据
    /**
     * Filled only when the server returns more than six items, with the first six of them in
     * server order.
     */
    private List<MidPrivilegeData.DataBean> sixMidPrivilegeList = new ArrayList<>();// 截取的6个会员特权数据
    /**
     * Replaced by a new instance on each mode change, because the mode (1 ordinary, 2 VIP) is
     * fixed when the adapter is constructed.
     */
    private MidPrivilegeAdapter midPrivilegeAdapter;
    /**
     * Raw JSON cached in preferences under the key "courseData", parsed in initBanners for the
     * bottom banner.
     */
    private String courseDataJson;
    @BindView(R.id.bottom_banner)
    BannerLayout2 bottomBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Loaded once in initView; initBanners, the click handler and the event handlers read them, so
     * they must be set before any of those run.
     */
    private String vipBenefitsText, vVipBenefitsText, renewVipText, certifyNowText, moreText,
            closeText, enjoyVipText, spokenEnglishText, infiniteText, scoringSystemText,
            subjectiveText, aiPracticeText, dailyPunchText, vipStudyPlanText,
            renownedTeachersText, realExamText, questionBankText, weeklyQuestionBankText,
            dimensionalScoringText, vipLogoText, vipLogoText2;
    /**
     * Read from the extras and 0 when absent; a value of 1 makes the server response switch the
     * screen to the VIP card and grid.
     */
    private int vipTag;//进入页面是否已经是vip身份的标签
    private String renZhengState;
    private String logTag = "PrivilegeCenterActivity";
    /**
     * Whether the VIP grid shows the full list instead of the first six. It is not reset when the
     * page changes, so returning to the gold card restores the last choice.
     */
    private boolean expanded = false;
    /**
     * Index of the current head banner page. 0 means ordinary and any other value means VIP; it
     * starts at 0 until the first page event.
     */
    private int scrollState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        vipBenefitsText = getResources().getString(R.string.vip_benefits);
        vVipBenefitsText = getResources().getString(R.string.vVip_benefits);
        moreText = getResources().getString(R.string.More2);
        closeText = getResources().getString(R.string.Close2);
        enjoyVipText = getResources().getString(R.string.enjoy_the_VIP);
        renewVipText = getResources().getString(R.string.renew_the_VIP);
        certifyNowText = getResources().getString(R.string.certify_immediately);
        spokenEnglishText = getResources().getString(R.string.spoken_english);
        infiniteText = getResources().getString(R.string.Infinite_Powerful);
        scoringSystemText = getResources().getString(R.string.Scoring_System);
        subjectiveText = getResources().getString(R.string.Subjective_questions);
        dimensionalScoringText = getResources().getString(R.string.dimensional_scoring);
        aiPracticeText = getResources().getString(R.string.AI_guided_practice);
        dailyPunchText = getResources().getString(R.string.Daily_punch);
        vipStudyPlanText = getResources().getString(R.string.VIP_study_plan);
        renownedTeachersText = getResources().getString(R.string.renowned_teachers);
        realExamText = getResources().getString(R.string.real_exam);
        questionBankText = getResources().getString(R.string.question_bank);
        weeklyQuestionBankText = getResources().getString(R.string.weekly_question_bank);
        vipLogoText = getResources().getString(R.string.VIP_logo);
        // Both fields read the same string resource; the second fills the third text slot of the
        // fifth local privilege.
        vipLogoText2 = getResources().getString(R.string.VIP_logo);
        headBanner.setShowIndicator(false);
        bottomBanner.setShowIndicator(false);
        // Three columns, so six collapsed items fill exactly two rows.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 3, LinearLayout.VERTICAL, false);
        optimumRv.setLayoutManager(manager);
        // The grid starts in ordinary mode to match scrollState 0.
        midPrivilegeAdapter = new MidPrivilegeAdapter(PrivilegeCenterV1Activity.this, 1);
        optimumRv.setAdapter(midPrivilegeAdapter);
        //优享特权顶部标签移动动画
        ivLightAnim.startAnimation(AnimationUtil.moveToViewRight());
        // Without a token in HttpUrl, the banners are built only after the user detail request,
        // and no banners are built if no token is stored at all.
        if (!TextUtils.isEmpty(HttpUrl.token)) {
            if (HttpUrl.vipState == 1) {
                tvActivateVip.setText(renewVipText);
            } else {
                if (HttpUrl.memberState == 1) {
                    tvActivateVip.setText(renewVipText);
                } else {
                    tvActivateVip.setText(enjoyVipText);
                }
            }
            initBanners();
        } else {
            fetchUserDetail();
        }
    }

    @Override
    protected void initExtras(Bundle bundle) {
        super.initExtras(bundle);
        // Not read anywhere else on this screen.
        renZhengState = bundle.getString("renZhengState");
        vipTag = bundle.getInt("vipTag");
    }

    /**
     * 初始化头部banner、优享特权列表和底部banner
     */
    private void initBanners() {
        tvTitle.setText(R.string.Privileges);
        //头部banner
        HeadBannerData headBannerData1 = new HeadBannerData(R.drawable.vip_blankbg190829, HttpUrl.userName, HttpUrl.vipState);
        HeadBannerData headBannerData2 = new HeadBannerData(R.drawable.vip_yellowbg190829, HttpUrl.userName, HttpUrl.goldVipState);
        headBannerList.add(headBannerData1);
        headBannerList.add(headBannerData2);
        HeadBannerAdapter headBannerAdapter = new HeadBannerAdapter(this, headBannerList);
        headBanner.setAdapter(headBannerAdapter);
        // the page the head banner turns to decides this screen's state (HeadBannerScrollListenner)
        headBanner.setCallback(page -> EventBus.getDefault().post(new RecyclerScrollEvent(page)));
        headBannerAdapter.setOnItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position) {//重写接口
            }
        });
        //最优特权
        MidPrivilegeData.DataBean rightDataBean = new MidPrivilegeData.DataBean(R.drawable.pic_vip1_190829, spokenEnglishText, infiniteText, scoringSystemText, R.drawable.huangjin1_bg190903);
        MidPrivilegeData.DataBean rightDataBean1 = new MidPrivilegeData.DataBean(R.drawable.pic_vip2_190829, subjectiveText, dimensionalScoringText, aiPracticeText, R.drawable.huangjin2_bg190903);
        MidPrivilegeData.DataBean rightDataBean2 = new MidPrivilegeData.DataBean(R.drawable.pic_vip3_190829, dailyPunchText, vipStudyPlanText, renownedTeachersText, R.drawable.huangjin3_bg190903);
        MidPrivilegeData.DataBean rightDataBean3 = new MidPrivilegeData.DataBean(R.drawable.pic_vip4_190829, realExamText, questionBankText, weeklyQuestionBankText, R.drawable.huangjin4_bg190903);
        MidPrivilegeData.DataBean rightDataBean4 = new MidPrivilegeData.DataBean(R.drawable.pic_vip5_190829, vipLogoText, "", vipLogoText2, R.drawable.huangjin5_bg190903);
        midPrivilegeList.add(rightDataBean);
        midPrivilegeList.add(rightDataBean1);
        midPrivilegeList.add(rightDataBean2);
        midPrivilegeList.add(rightDataBean3);
        midPrivilegeList.add(rightDataBean4);
        // This local list shows in the grid until the server response arrives.
        midPrivilegeAdapter.setData(midPrivilegeList);
        //底部banner
        courseDataJson = PreferencesUtil.getString(PrivilegeCenterV1Activity.this, "courseData");
        CourseData courseData = GsonUtil.fromJson(courseDataJson, CourseData.class);
        // The same list goes to the adapter and is captured by the click listener, so a banner
        // position indexes directly into it.
        final List<CourseData.DataBean> courseList = courseData.getData();
        final BottomBannerAdapter bottomBannerAdapter = new BottomBannerAdapter(PrivilegeCenterV1Activity.this, courseList);
        bottomBanner.setAdapter(bottomBannerAdapter);
        bottomBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override// 重写接口
            public void onBannerItemClick(int position) {
                // Forwards the course's jump URL, type and WeChat id under the keys "path",
                // "ftype" and "wechatId" to the web course screen.
                CourseData.DataBean dataBean = courseList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("path", dataBean.getJumpUrl());
                Log.i(logTag, "path = " + dataBean.getJumpUrl());
                bundle.putInt("ftype", dataBean.getFtype());
                bundle.putString("wechatId", dataBean.getWechatId());
                openActivityWithBundle(ExpCourseWebActivity.class, bundle);
            }
        });
        // Runs last, after the local grid and both banners are in place, so a slow or failed
        // request still leaves a filled screen.
        loadMidPrivileges();//获取服务器数据
    }

    @OnClick({R.id.tv_more, R.id.iv_left, R.id.tv_blue, R.id.tv_yellow, R.id.tv_activateVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_more:
                // Switches between the full server list and its first six items. With nine server
                // items, a tap while collapsed shows all nine and the close text; the next tap
                // goes back to six and the more text. tvMore is made visible only in VIP mode, so
                // this runs against server lists.
                if (!expanded) {
                    tvMore.setText(closeText);
                    midPrivilegeAdapter.setData(allMidPrivilegeList);
                    expanded = true;
                } else {
                    tvMore.setText(moreText);
                    midPrivilegeAdapter.setData(sixMidPrivilegeList);
                    expanded = false;
                }
                break;
            case R.id.tv_activateVip:
                MyNicePopUtil.buyVipPop(this);
                break;
            case R.id.tv_yellow:
                // Opens the buy popup on the ordinary page and the identity selection screen on
                // any other page.
                if (scrollState == 0) {//普通用户
                    MyNicePopUtil.buyVipPop(this);
                } else {
                    openActivity(SelectIdentityActivity.class);
                }
                break;
            case R.id.tv_blue:
                // Shows the WeChat code popup.
                showWeChatPop();
                break;
            default:
                break;
        }
    }

    @Override
    // 优享特权item点击跳转，根据页面是普通用户还是VIP 传人不同的集合进行轮播图页面展示
    public void onItemClick(View view, int position) {
        // The position indexes the list shown in the current mode. In VIP mode the full list is
        // passed even when the grid is collapsed; positions 0 to 5 still match because
        // sixMidPrivilegeList is its prefix. Clicks in VIP mode are ignored while the server list
        // is still null.
        if (scrollState == 0) {//普通用户
            PrivilegeCenterDetailsActivity.launch(this, midPrivilegeList, position, 1);
        } else if (allMidPrivilegeList != null) {//VIP
            PrivilegeCenterDetailsActivity.launch(this, allMidPrivilegeList, position, 2);
        }
    }

    private void loadMidPrivileges() {//从服务器获取会员特权数据
        // Tagged with requestTag from the base activity, so this request is grouped with the
        // screen's other calls.
        OkGo.get(HttpUrl.midPrivilegeUrl).tag(requestTag)
                .execute(new NetCallback<MidPrivilegeData>(this) {
                    @Override
                    protected void onCallResponse(MidPrivilegeData midPrivilegeData) {
                        // An empty or missing list leaves every field and the current grid
                        // unchanged.
                        if (ValidateUtil.isNotEmpty(midPrivilegeData.getData())) {
                            allMidPrivilegeList = midPrivilegeData.getData();
                            // Exactly six items is not enough to show the toggle. With eight
                            // items, indexes 0 to 5 are copied and tvMore appears only if the VIP
                            // card is already showing.
                            if (midPrivilegeData.getData().size() > 6) {
                                if (scrollState != 0) {
                                    tvMore.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < 6; i++) {
                                    sixMidPrivilegeList.add(midPrivilegeData.getData().get(i));
                                }
                                Log.i(logTag, "rightAllMidPrivilegeData = " + allMidPrivilegeList.size());
                                Log.i(logTag, "rightSixMidPrivilegeData = " + sixMidPrivilegeList.size());
                            } else {
                                tvMore.setVisibility(View.GONE);
                            }
                            // When the screen was opened as VIP, the response switches the prompt,
                            // buttons and grid to VIP mode; expanded then decides whether six or
                            // all items are shown.
                            if (vipTag == 1) {
                                tvPrivilegePrompt.setText(vVipBenefitsText);
                                tvYellow.setVisibility(View.VISIBLE);
                                llNewUser.setVisibility(View.GONE);
                                tvYellow.setText(certifyNowText);
                                midPrivilegeAdapter = new MidPrivilegeAdapter(PrivilegeCenterV1Activity.this, 2);
                                optimumRv.setAdapter(midPrivilegeAdapter);
                                if (allMidPrivilegeList.size() > 6) {
                                    tvMore.setVisibility(View.VISIBLE);
                                    if (expanded) {
                                        tvMore.setText(closeText);
                                        midPrivilegeAdapter.setData(allMidPrivilegeList);
                                    } else {
                                        tvMore.setText(moreText);
                                        midPrivilegeAdapter.setData(sixMidPrivilegeList);
                                    }
                                } else {
                                    tvMore.setVisibility(View.GONE);
                                    midPrivilegeAdapter.setData(allMidPrivilegeList);
                                }
                                // Moves the head banner to the gold card so that the card matches
                                // the VIP grid just shown.
                                headBanner.scrollToPosition(1);
                            }
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // On failure the current list stays, and allMidPrivilegeList is left as
                        // it was.
                        PrivilegeCenterV1Activity.this.showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    private void showWeChatPop() {
        // Shows HttpUrl.weChatCode in a centred popup built from the pop_sevendays_vip layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_sevendays_vip, null);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        final TextView weChatCodeText = (TextView) contentView.findViewById(R.id.tv_weChatCode);
        weChatCodeText.setText(HttpUrl.weChatCode);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .b(false)
                .a(0.7f)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popWindow.b().setTouchable(false);
        // The interceptor returns false, so it consumes no touch event.
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                // Copies the text view's current contents under the label "Label" and then opens
                // WeChat through WxShareUtil.
                ClipboardHelper.getInstance(PrivilegeCenterV1Activity.this).copyText("Label", weChatCodeText.getText().toString());
                WxShareUtil.goToWeCaht(PrivilegeCenterV1Activity.this);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
    }

    private void showRenZhengSuccessPop() {
        // Builds a fixed 260 by 180 dp popup, converted to pixels for this screen's density, to
        // confirm a successful certification.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_renzheng_sucesse, null);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(contentView)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this,260), DensityUtil.dip2px(this,180))
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button triggers only this popup call.
                popWindow.a();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HeadBannerScrollListenner(RecyclerScrollEvent event) {
        scrollState = event.scrollIndex;
        // Only page 0 is the ordinary view; any other index is handled as VIP.
        if (event.scrollIndex == 0) {
            tvPrivilegePrompt.setText(vipBenefitsText);
            llNewUser.setVisibility(View.VISIBLE);
            tvYellow.setVisibility(View.GONE);
            // Uses the same button text rule as initView, since the text may have been changed to
            // renew while on the gold card.
            if (HttpUrl.vipState == 1) {
                tvActivateVip.setText(renewVipText);
            } else {
                if (HttpUrl.memberState == 1) {
                    tvActivateVip.setText(renewVipText);
                } else {
                    tvActivateVip.setText(enjoyVipText);
                }
            }
            // The toggle is hidden on the ordinary page because this grid always shows the five
            // local items.
            tvMore.setVisibility(View.GONE);
            //当切换为普通用户时将adapter创建并设置为普通用户model给optimumRv
            midPrivilegeAdapter = new MidPrivilegeAdapter(PrivilegeCenterV1Activity.this, 1);
            optimumRv.setAdapter(midPrivilegeAdapter);
            midPrivilegeAdapter.setData(midPrivilegeList);
        } else {
            tvPrivilegePrompt.setText(vVipBenefitsText);
            tvYellow.setVisibility(View.VISIBLE);
            llNewUser.setVisibility(View.GONE);
            tvYellow.setText(certifyNowText);
            //当切换为VIP认证用户时将adapter创建并设置为VIP model 给optimumRv
            midPrivilegeAdapter = new MidPrivilegeAdapter(PrivilegeCenterV1Activity.this, 2);
            optimumRv.setAdapter(midPrivilegeAdapter);
            // allMidPrivilegeList is set by loadMidPrivileges. It stays null until a non-empty
            // response arrives, and until then the grid stays empty.
            if (allMidPrivilegeList == null) {
                tvMore.setVisibility(View.GONE);
            } else if (allMidPrivilegeList.size() > 6) {
                tvMore.setVisibility(View.VISIBLE);
                if (expanded) {
                    tvMore.setText(closeText);
                    midPrivilegeAdapter.setData(allMidPrivilegeList);
                } else {
                    tvMore.setText(moreText);
                    midPrivilegeAdapter.setData(sixMidPrivilegeList);
                }
            } else {
                tvMore.setVisibility(View.GONE);
                midPrivilegeAdapter.setData(allMidPrivilegeList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renZhengSucceed(RenZhengSucceedPopEvent event) {
        //认证成功后刷新头部banner并弹出提示
        if (event.renZhengState != null) {
            // Clearing before re-adding keeps the list at exactly two cards.
            if (headBannerList.size() > 0) {
                headBannerList.clear();
            }
            //头部banner
            HeadBannerData headBannerData1 = new HeadBannerData(R.drawable.vip_blankbg190829, HttpUrl.userName, HttpUrl.vipState);
            HeadBannerData headBannerData2 = new HeadBannerData(R.drawable.vip_yellowbg190829, HttpUrl.userName, HttpUrl.goldVipState);
            headBannerList.add(headBannerData1);
            headBannerList.add(headBannerData2);
            HeadBannerAdapter headBannerAdapter = new HeadBannerAdapter(PrivilegeCenterV1Activity.this, headBannerList);
            headBanner.setAdapter(headBannerAdapter);
            // Turns to the gold card, then shows the success popup and posts RefreshVipStateEvent.
            headBanner.scrollToPosition(1);
            tvActivateVip.setText(renewVipText);
            showRenZhengSuccessPop();
            EventBus.getDefault().post(new RefreshVipStateEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goldVipSucceed(GoldSucceedEvent event) {
        //购买成功后刷新头部banner
        if (headBannerList.size() > 0) {
            headBannerList.clear();
        }
        //头部banner
        HeadBannerData headBannerData1 = new HeadBannerData(R.drawable.vip_blankbg190829, HttpUrl.userName, HttpUrl.vipState);
        HeadBannerData headBannerData2 = new HeadBannerData(R.drawable.vip_yellowbg190829, HttpUrl.userName, HttpUrl.goldVipState);
        headBannerList.add(headBannerData1);
        headBannerList.add(headBannerData2);
        HeadBannerAdapter headBannerAdapter = new HeadBannerAdapter(PrivilegeCenterV1Activity.this, headBannerList);
        headBanner.setAdapter(headBannerAdapter);
        tvActivateVip.setText(renewVipText);
        EventBus.getDefault().post(new RefreshVipStateEvent());
    }

    private void fetchUserDetail() {
        // Reads the stored token with an empty default; an empty token sends the user to login,
        // and the banners are then never built.
        String token = PreferencesUtil.getString(AppContext.getInstance(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpUrl.token = token;
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            // Adds the token as a common header, so this request and later ones carry it.
            OkGo.getInstance().addCommonHeaders(headers);
            OkGo.get(HttpUrl.userDetailUrl)
                    .tag(requestTag)
                    .execute(new NetCallback<UserDetailData>(this) {
                        @Override
                        protected void onCallResponse(UserDetailData body) {
                            UserDetailData userDetailData = (UserDetailData) body;
                            // Stores the user detail in TempBean before the button text is chosen
                            // from HttpUrl's state.
                            TempBean.getInstance().setUserDetailData(userDetailData);
                            if (HttpUrl.vipState == 1) {
                                tvActivateVip.setText(renewVipText);
                            } else {
                                if (HttpUrl.memberState == 1) {
                                    tvActivateVip.setText(renewVipText);
                                } else {
                                    tvActivateVip.setText(enjoyVipText);
                                }
                            }
                            // Registers a push alias of the form "userid_" plus the user id, with
                            // type "WEIXIN"; both outcomes only log the message.
                            PushAgent.getInstance(PrivilegeCenterV1Activity.this)
                                    .setAlias("userid_" + HttpUrl.userId, "WEIXIN", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean success, String message) {
                                            if (success) {
                                                Log.i("", "onMessage: " + message);
                                            } else {
                                                Log.i("", "onMessage: " + message);
                                            }
                                        }
                                    });
                        }

                        @Override
                        protected void onCallError(int code, String message, Call call, Exception e) {
                            // Shows the server's error message as a toast.
                            PrivilegeCenterV1Activity.this.showToast(message);
                        }

                        @Override
                        protected void onAfter() {
                            // Builds the banners from onAfter rather than from onCallResponse.
                            initBanners();
                        }
                    });
        } else {
            LoginActivity.openLogin(this, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privilege_center;
    }
}
