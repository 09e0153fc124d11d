/*
 * Builds the home screen list and keeps a per-minute learning-time counter. initView restores the
 * counter from the "data" preferences and starts a handler tick that adds one each minute and
 * saves it. It then starts a load chain in which each request's finish callback starts the next:
 * top banners, then menu banners, then the top list, then the clock list. The clock-list response
 * refills the adapter and calls bindHomeViews, which waits for a layout pass, finds the header
 * widgets in list rows 0 and 1, fills them and may start a first-run guide. After the first
 * clock-list load, popup adverts are fetched and then a notification-permission prompt may follow;
 * score-color bands are fetched separately into static ScoreArea fields.
 */
package com.lormetix.client.ui.fragment.homepage;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreRecycleViewContainer;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.entity.homepage.PopwinowBean;
import com.lormetix.client.entity.homepage.TopListData;
import com.lormetix.client.entity.oral.ScoreColorBean;
import com.client.ytkorean.library_base.utils.TempBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockDetailActivity;
import com.lormetix.client.ui.activity.clock.ClockListActivity;
import com.lormetix.client.ui.activity.detaillisten.NewDetailListenActivity;
import com.lormetix.client.ui.activity.experience.CategoriesActivity;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.experience.SearchExpActivity;
import com.lormetix.client.ui.activity.experience.UpdateExpActivity;
import com.lormetix.client.ui.activity.experience.UpdateMoreExpActivity;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.activity.practice.PracticeCateActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.ui.fragment.homepage.adapter.HomeFragmentAdapter;
import com.lormetix.client.utils.BannerJumpUtil;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.ClipboardHelper;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HuaWeiBottomUtils;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.GuideView;
import com.lormetix.client.widgets.WaveProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as its own slider, list-item and pull-to-refresh listener. onItemClick dispatches on the
 * clicked view's id and sends logged-out users to login before any other action.
 */
public class HomePageFragment2 extends BaseFragment implements BaseSliderView.OnSliderClickListener,
        ItemClickListener, OnRefreshListener {
    /**
     * Log tag used only by the score-color callbacks.
     */
    private String logTag = "HomePageFragment2";
    /**
     * Bound by ButterKnife in onCreateView. bindHomeViews walks down from its first child to reach
     * the inner RecyclerView.
     */
    @BindView(R.id.homefragment_orv)
    OptimumRecyclerView homefragmentOrv;
    /**
     * This and the other header widgets below stay null until bindHomeViews finds them inside rows
     * 0 and 1 of the list, which is why handleMessage, onResume and the click code null-check
     * several of them.
     */
    private TextView learnTimeTv;
    private TextView saveTimeTv;
    private WaveProgressView waveProgress;
    private LinearLayout menuListLayout;
    private XBanner banner;
    private TextView memorySpeakTv;
    private TextView memoryHearTv;
    private TextView memoryWriteTv;
    private TextView memoryReadTv;
    private TextView practiceSpeakTv;
    private TextView practiceHearTv;
    private TextView practiceWriteTv;
    private TextView practiceReadTv;
    private LinearLayout shadowToReadLayout;
    private LinearLayout cutWordsLayout;
    private LinearLayout cutMachineLayout;
    private LinearLayout voucherLayout;
    private LinearLayout machineLayout;
    private LinearLayout practiceLayout;
    private LinearLayout newFunctionLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout practiceRelLayout;
    private ImageView searchIv;
    private LinearLayout pinghengLayout;
    private LinearLayout expLayout;

    /**
     * Minutes counted by the handler tick. It is loaded from preference key "learnTime" in
     * initView and written back on every tick, so the count carries over between launches.
     */
    private int learnTime = 0;

    /**
     * Menu entries from the position-1 banner response; fillMenu sets it and uses it to fill each
     * menu item.
     */
    private List<BannerBean> menuBeans;
    /**
     * Shared listener for every menu item. It indexes into menuBannerData, not into menuBeans.
     */
    private MenuItemClickListener menuItemListener;

    /**
     * Holds two leading empty entries followed by the clock entries, as built by buildClockItems.
     */
    private HomeFragmentAdapter adapter;
    /**
     * Latest clock-list response. buildClockItems reads this field, not a parameter, so it must be
     * assigned before the list is built.
     */
    private ClockListData clockListData;
    /**
     * Counts finished clock-list loads. When it is 0 onAfter may fetch popups, when it is 1
     * onAfter calls homefragmentOrv.a(), and it is incremented after those checks.
     */
    private int loadCount = 0;
    /**
     * The first pull-to-refresh callback only bumps this counter. Every later one reloads the
     * clock list.
     */
    private int refreshCount = 0;
    /**
     * Filled by loadTopList. Entries 0 and 1 supply the header tags and decide where item_2,
     * item_3 and the update notice lead.
     */
    private TopListData topListData;
    private TextView tag22Tv;
    private RelativeLayout item2Layout;
    private TextView tag31Tv;
    private TextView tag32Tv;
    private RelativeLayout item3Layout;
    /**
     * Unread-count badge. It is styled by count ranges in handleMessage and bindHomeViews and
     * hidden when the new-question list is opened.
     */
    private TextView redPointTv;
    /**
     * Response for banner position 0, shown by setupBanner and used by its click handler.
     */
    private BannerData topBannerData;
    /**
     * Response for banner position 1, used by fillMenu and MenuItemClickListener.
     */
    private BannerData menuBannerData;
    private UserDetailData userDetail;
    /**
     * The "data" preferences file that holds learnTime, updataPoint and the notification prompt
     * counters.
     */
    private SharedPreferences prefs;
    /**
     * Holds the custom popup most recently built by showBindSuccessPopup or showNotificationPopup.
     * The click handlers of both dismiss through this field.
     */
    private CustomPopWindow popWindow;
    private GuideView guideView;
    /**
     * Counts taps on the guide overlay. Values 1 to 4 move the highlight to a new target and 5
     * hides it.
     */
    private int guideStep =0;
    /**
     * Shown by each loadBanners call and dismissed by the banner or top-list error handlers or
     * when a clock-list load ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * Inner RecyclerView found by bindHomeViews. showGuide scrolls it and the layout listener
     * reads rows from it.
     */
    private RecyclerView recyclerView;

    /**
     * Notice strip bound by ButterKnife. handleMessage and showUpdatePoint show and widen it, and
     * the hide message sets it back to GONE.
     */
    @BindView(R.id.updata_tv)
    TextView updataTv;

    /**
     * Handles three message codes sent through the base class handler: an update count to add and
     * display, a delayed hide of the notice, and the one-minute learning tick.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1704:
                updataTv.setVisibility(View.VISIBLE);
                // msg.obj must be a non-null value whose text is an integer; otherwise toString or
                // parseInt throws here.
                int number = Integer.parseInt(msg.obj.toString());
                // Adds the new count to the stored total and saves it. For example, a stored 8
                // plus an incoming 3 gives 11, which the badge then shows as "11" on the circle2
                // background.
                number += prefs.getInt("updataPoint", 0);
                prefs.edit().putInt("updataPoint", number).commit();
                showUpdatePoint(number);
                // Badge ranges: 1 to 9 shows the number on circle3, 10 to 99 shows the number on
                // circle2, and over 99 shows "99+". A total of 0 or less leaves the badge as it
                // was.
                if (redPointTv != null) {
                    if (number < 10 && number > 0) {
                        redPointTv.setText("" + number);
                        redPointTv.setVisibility(View.VISIBLE);
                        redPointTv.setBackgroundResource(R.drawable.circle3);
                    } else if (number > 9 && number <= 99 && number > 0) {
                        redPointTv.setText("" + number);
                        redPointTv.setBackgroundResource(R.drawable.circle2);
                        redPointTv.setVisibility(View.VISIBLE);
                    } else if (number > 99) {
                        redPointTv.setText("99+");
                        redPointTv.setVisibility(View.VISIBLE);
                        redPointTv.setBackgroundResource(R.drawable.circle2);
                    }
                }
                break;
            // Arrives five seconds after showUpdatePoint and collapses the notice again.
            case 1444:
                updataTv.setVisibility(View.GONE);
                break;
            // Each tick adds one minute, refreshes the wave and text if they are bound, saves the
            // value, then queues itself one minute later, so the chain started in initView keeps
            // running while the handler processes messages.
            case 1519:
                learnTime++;
                if (waveProgress != null) {
                    waveProgress.setProgress(learnTime, 4000);
                    learnTimeTv.setText("" + learnTime);
                }
                prefs.edit().putInt("learnTime", learnTime).commit();
                handler.sendEmptyMessageDelayed(1519, 60 * 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up preferences, the timer, the list and its listeners, may queue the bind-success
     * popup, then starts the banner load chain and the score-color request side by side.
     */
    @Override
    public void initView(View view) {
        prefs = getContext().getSharedPreferences("data", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Restores the saved minute count before the first tick so the counter continues instead
        // of restarting at zero.
        learnTime = prefs.getInt("learnTime", 0);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        //学习时间记录
        handler.sendEmptyMessageDelayed(1519, 60 * 1000);
        prefs = getContext().getSharedPreferences("data", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        menuItemListener = new MenuItemClickListener();
        adapter = new HomeFragmentAdapter(this,this);
        homefragmentOrv.setLayoutManager(new LinearLayoutManager(getContext()));
        homefragmentOrv.setAdapter(adapter);
        // Automatic load-more is off, so new data arrives only through the refresh callback and
        // the load chain.
        homefragmentOrv.getLoadMoreContainer().setAutoLoadMore(false);
        homefragmentOrv.setNumberBeforeMoreIsCalled(1);
        // Pull-to-refresh events arrive at a(PtrFrameLayout) below.
        homefragmentOrv.setRefreshListener(this);

        // Only for a logged-in user whose cached user detail passes ValidateUtil.a. A getTuoAge
        // value of 3 or less shows the popup, posted to the decor view so it runs after pending
        // view work and anchors to that same decor view.
        if (AppContext.isLogin && ValidateUtil.a(TempBean.getInstance().getUserDetailData())) {
            userDetail = TempBean.getInstance().getUserDetailData();
            if (userDetail.getData().getTuoAge() <= 3) {
                getActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        showBindSuccessPopup();
                    }
                });
            }
        }
        // Starts the chain at banner position 0. Each later request is started from the previous
        // one's finish callback, not from here.
        loadBanners(0);
        // Runs on its own; nothing in the banner chain waits for the score colors.
        loadScoreColors();
    }

    /**
     * Runs a five-tap walkthrough over the header. Each tap hides the overlay, advances guideStep
     * and points the same GuideView and image at the next target. Step 4 highlights whatever row
     * the layout manager has at position 2.
     */
    private void showGuide(final LinearLayoutManager layoutManager) {
        // This image view never gets an image; it is passed only as the text guide view in every
        // step.
        ImageView textGuideView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textGuideView.setLayoutParams(layoutParams);

        final ImageView customGuideView = new ImageView(getContext());
        customGuideView.setImageResource(R.drawable.shouye_1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customGuideView.setLayoutParams(layoutParams2);

        guideView = GuideView.Builder.newInstance(getContext())
                .setTargetView(titleLayout)
                .setTextGuideView(textGuideView)
                .setCustomGuideView(customGuideView)
                .setOffset(0, 10)
                .setDirection(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setShowOnce(false)
                .setBgColor(Color.parseColor("#cc000000"))
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onGuideClick() {
                        // Hides the current highlight before it is moved, so the old and new
                        // targets are never shown together.
                        guideView.hide();
                        guideStep++;

                        switch (guideStep) {
                            case 1:
                                guideView.setTargetView(machineLayout);
                                customGuideView.setImageResource(R.drawable.shouye_2);
                                guideView.setTextGuideView(textGuideView);
                                guideView.setCustomGuideView(customGuideView);
                                guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                guideView.setRadius(10);
                                guideView.setOffsetY(10);
                                guideView.setDirection(GuideView.Direction.BOTTOM);
                                guideView.show();
                                break;
                            case 2:
                                guideView.setTargetView(practiceLayout);
                                guideView.setTextGuideView(textGuideView);
                                customGuideView.setImageResource(R.drawable.shouye_3);
                                guideView.setCustomGuideView(customGuideView);
                                guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                guideView.setRadius(10);
                                guideView.setOffsetY(140);
                                guideView.setDirection(GuideView.Direction.TOP);
                                guideView.show();
                                recyclerView.scrollBy(0,60);
                                break;
                            case 3:
                                guideView.setTargetView(newFunctionLayout);
                                customGuideView.setImageResource(R.drawable.shouye_4);
                                guideView.setTextGuideView(textGuideView);
                                guideView.setCustomGuideView(customGuideView);
                                guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                guideView.setRadius(10);
                                guideView.setOffsetY(146);
                                guideView.setDirection(GuideView.Direction.TOP);
                                guideView.show();
                                // Brings later rows into the layout now, so the
                                // findViewByPosition(2) call in step 4 can find a laid-out view.
                                // It returns null for rows that are not laid out.
                                layoutManager.scrollToPosition(3);
                                break;
                            case 4:
                                final View view = layoutManager.findViewByPosition(2);
                                guideView.setTargetView(view);
                                guideView.setTextGuideView(textGuideView);
                                customGuideView.setImageResource(R.drawable.shouye_5);
                                guideView.setCustomGuideView(customGuideView);
                                guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                guideView.setRadius(10);
                                guideView.setOffsetY(150);
                                guideView.setDirection(GuideView.Direction.TOP);
                                guideView.show();
                                break;
                            case 5:
                                guideView.hide();
                                break;
                        }
                    }
                })
                .build();
        // The flag is saved as soon as the guide appears, so a user who leaves part way through
        // will not see it again.
        guideView.show();
        PreferencesUtil.putString(getContext(), "homepageGuide2", "homepageGuide");
    }



    /**
     * Shows a centered popup on the activity's decor view. Its text field shows HttpUrl.weChatCode
     * when that is non-empty and keeps the layout's own text otherwise.
     */
    private void showBindSuccessPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_bindmobile_success, null);
        final TextView confirmView = inflate.findViewById(R.id.tv_confirm);
        final ImageView closeView = inflate.findViewById(R.id.iv_close);
        final TextView wechatCodeTv = inflate.findViewById(R.id.tv_weChatCode);

        if (HttpUrl.weChatCode != null && !HttpUrl.weChatCode.isEmpty()) {
            wechatCodeTv.setText(HttpUrl.weChatCode);
        }

        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .a(inflate)                           //显示的布局
                .a(true)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)    // 宽高
                .b(false)
                .a(0.7f)
                .a()
                .a(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Dismisses the popup, copies whatever the code field now shows to the clipboard under the
        // label "Label", then hands off to WxShareUtil.goToWeCaht.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                ClipboardHelper.getInstance(getActivity()).copyText("Label", wechatCodeTv.getText().toString());
                WxShareUtil.goToWeCaht(HomePageFragment2.this);
            }
        });
        // Closing only dismisses; nothing is saved, so the popup can appear again on a later
        // initView while the age check still holds.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });
    }

    /**
     * Requests one banner list for the given position (0 is the top carousel, 1 is the menu) and
     * stores it in the matching field. The finish callback then moves the chain on.
     */
    private void loadBanners(final int position) {
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        OkGo.<String>get(HttpUrl.BANNER_LIST)
                .tag(tag)
                .params("postion", position)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Positions other than 0 and 1 parse nothing and, in onFinish, start
                        // nothing.
                        if (position == 0) {
                            topBannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                        } else if(position == 1){
                            menuBannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        if (position == 0) {
                            loadBanners(1);
                        }  else if(position == 1){
                            loadTopList();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(tag);
    }
    /**
     * Rebuilds the menu row from menuBannerData. It clears and hides the row first, so items from
     * an earlier bind never stay behind, then inflates one item per entry.
     */
    private void fillMenu() {
        menuListLayout.removeAllViews();
        menuListLayout.setVisibility(View.GONE);
        if (ValidateUtil.a(menuBannerData) && ValidateUtil.a(menuBannerData.getData())) {
            if (menuBannerData.getData().size() > 0) {
                menuBeans = menuBannerData.getData();
                for (int i = 0; i < menuBeans.size(); i++) {
                    // A final copy of the loop index is captured, so each click handler reports
                    // its own position.
                    final int index = i;
                    View item = View.inflate(context, R.layout.item_home_action, null);
                    // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Every item gets
                    // weight 1.
                    item.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1));
                    TextView actionName = (TextView) item.findViewById(R.id.tv_action);
                    ImageView actionImage = (ImageView) item.findViewById(R.id.iv_action);
                    actionName.setText(menuBeans.get(i).getTitle());
                    GlideUtil.loadUrl(menuBeans.get(i).getImagePath(), actionImage);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuItemListener.onItemClick(v, index);
                        }
                    });
                    menuListLayout.addView(item);
                }
            }
        }
        menuListLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the carousel when the top banner response holds entries and hides it when that
     * response fails ValidateUtil.a. A valid response with an empty list leaves the visibility
     * unchanged. Listeners are attached in every case.
     */
    private void setupBanner() {
        if (ValidateUtil.a(topBannerData)) {
            if (topBannerData.getData() != null && topBannerData.getData().size() > 0) {
                banner.setVisibility(View.VISIBLE);
                List<BannerBean> bannerList = new ArrayList<>();
                List<String> imageUrlList = new ArrayList<>();
                bannerList.addAll(topBannerData.getData());
                banner.a(R.layout.custom_banner, bannerList, imageUrlList);
                // Auto-play is on only with two or more entries. A single entry stays still.
                banner.setAutoPlayAble(topBannerData.getData().size() > 1);
            }
        } else {
            banner.setVisibility(View.GONE);
        }

        // Taps need login. A logged-in tap forwards the entry at the tapped position to
        // BannerJumpUtil, unless its dynamic type is -1, in which case nothing happens.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                if (AppContext.isLogin) {
                    if ((ValidateUtil.a(topBannerData.getData().get(position)) && topBannerData.getData().get(position).getDynamicType() != -1)) {
                        BannerJumpUtil.dealBannerData(topBannerData.getData().get(position), context);
                    }
                } else {
                    LoginActivity.start(HomePageFragment2.this, true);
                }
            }
        });

        // Loads each page's image from its BannerBean into the custom_banner layout's banner_img
        // view.
        banner.a(new XBanner.XBannerAdapter() {
            @Override
            public void a(XBanner banner, Object model, View Item, int position) {
                BannerBean bean = (BannerBean) model;
                ImageView img =  Item.findViewById(R.id.banner_img);
                GlideUtil.loadUrl(bean.getImagePath(), img);
            }
        });
    }

    /**
     * Reads the BannerBean stored under key "extra" in the slider's bundle. A dynamic type of -1
     * means no jump.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        BannerBean bannerData = (BannerBean) slider.getBundle().getSerializable("extra");
        if (ValidateUtil.a(bannerData) && bannerData.getDynamicType() != -1) {
            BannerJumpUtil.dealBannerData(bannerData, context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    /**
     * Unbinds the ButterKnife views when the view hierarchy goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Menu item clicks: looks up the entry at the clicked index in menuBannerData and jumps unless
     * its dynamic type is -1.
     */
    class MenuItemClickListener implements ItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            BannerBean bannerData = menuBannerData.getData().get(position);
            if (ValidateUtil.a(bannerData) && bannerData.getDynamicType() != -1) {
                BannerJumpUtil.dealBannerData(bannerData, context);
            }
        }
    }

    /**
     * Every click is gated on AppContext.isLogin. Logged-out users go to login whatever view was
     * tapped.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (AppContext.isLogin) {
            switch (view.getId()) {
                // A clock row opens its detail and passes day, ftype and type. type is turned into
                // a String by concatenation, so the bundle holds text, not an int.
                case R.id.item_bg:
                    Bundle bundle = new Bundle();
                    bundle.putInt("day",adapter.h().get(position).getDay());
                    bundle.putString("type",""+adapter.h().get(position).getType());
                    bundle.putInt("ftype",adapter.h().get(position).getFtype());
                    openActivity(ClockDetailActivity.class, bundle);
                    break;
                // This case and ll_cutMachineBy do the same thing: log an analytics event and open
                // the mini-program path "pages/index/index". Only the event name differs.
                case R.id.ll_cutTheWords://断词大师
                    MobclickAgent.onEvent(getContext(),"Chopwords");
                    WxShareUtil.goToSmallRoutine(getContext(), "pages/index/index");
                    break;
                case R.id.ll_shadowToRead://影子跟读
                    MobclickAgent.onEvent(getContext(),"pte_detailListen_sum");
                    openActivity(NewDetailListenActivity.class);
                    break;
                case R.id.ll_cutMachineBy://切分机器
                    MobclickAgent.onEvent(getContext(),"ChopperClassic");
                    WxShareUtil.goToSmallRoutine(getContext(), "pages/index/index");
                    break;
                // When the package named in the check is installed, HttpUrl.VOUCHER is sent to an
                // explicit activity class inside it. Otherwise a plain VIEW intent lets the system
                // pick a handler.
                case R.id.ll_voucher://切分神器优惠券
                    MobclickAgent.onEvent(getContext(),"voucher_clickcount");
                    if (isAppInstalled("com.taobao.taobao")) {
                        Intent intent = new Intent();
                        intent.setAction("Android.intent.action.VIEW");
                        Uri content_url = Uri.parse(HttpUrl.VOUCHER);
                        intent.setData(content_url);
                        intent.setClassName("com.taobao.taobao",
                                "com.taobao.tao.detail.activity.DetailActivity");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(HttpUrl.VOUCHER);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                    break;
                // The memory_* ids open CategoriesActivity with "exp"-prefixed keys, and the
                // practice_* ids open PracticeCateActivity with the bare skill names.
                case R.id.memory_speak:
                    CategoriesActivity.start(context, "expspeaking");
                    break;
                case R.id.memory_hear:
                    CategoriesActivity.start(context, "explistening");
                    break;
                case R.id.memory_write:
                    CategoriesActivity.start(context, "expwriting");
                    break;
                case R.id.memory_read:
                    CategoriesActivity.start(context, "expreading");
                    break;
                case R.id.practice_speak:
                    PracticeCateActivity.start(context, "speaking");
                    break;
                case R.id.practice_hear:
                    PracticeCateActivity.start(context, "listening");
                    break;
                case R.id.practice_write:
                    PracticeCateActivity.start(context, "writing");
                    break;
                case R.id.search_iv:
                    MobclickAgent.onEvent(getContext(),"Search_bar");
                    openActivity(SearchExpActivity.class);
                    break;
                case R.id.practice_read:
                    PracticeCateActivity.start(context, "reading");
                    break;
                // Uses the first top-list entry: type 2 opens the list with "2", any other type
                // with "1". It does nothing when the list is empty or missing.
                case R.id.item_2:
                    if (topListData != null && topListData.getData() != null && topListData.getData().size() > 0) {
                        if (topListData.getData().get(0).getType() == 2) {
                            UpdateExpActivity.start(context, "2");
                        } else {
                            UpdateExpActivity.start(context, "1");
                        }
                    }
                    break;
                // Needs at least two top-list entries and uses the second one. It also hides the
                // badge and resets the stored "updataPoint" total, so the next handleMessage count
                // starts from zero.
                case R.id.item_3:
                    if (topListData != null && topListData.getData() != null && topListData.getData().size() > 1) {
                        if (topListData.getData().get(1).getType() == 2) {
                            redPointTv.setVisibility(View.GONE);
                            prefs.edit().putInt("updataPoint", 0).commit();
                            UpdateExpActivity.start(context, "2");
                        } else {
                            redPointTv.setVisibility(View.GONE);
                            prefs.edit().putInt("updataPoint", 0).commit();
                            UpdateExpActivity.start(context, "1");
                        }
                    }
                    break;
                case R.id.save_time:
                    // If the adapter reports no clock-in yet and holds a clock entry, this opens
                    // the detail for the first clock entry. Otherwise it opens the full clock list.
                    if (!adapter.hasClockedIn() && adapter.h().size() > 2) {
                        Bundle clockBundle = new Bundle();
                        clockBundle.putInt("day",adapter.h().get(2).getDay());
                        clockBundle.putString("type",""+adapter.h().get(2).getType());
                        clockBundle.putInt("ftype",adapter.h().get(2).getFtype());
                        openActivity(ClockDetailActivity.class, clockBundle);
                    } else {
                        openActivity(ClockListActivity.class);
                    }
                    break;
            }
        } else {
            LoginActivity.start(this, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_new_list;
    }

    /**
     * Pull-to-refresh callback. The first call only increments refreshCount and calls
     * homefragmentOrv.a(). Every later call reloads the clock list and refreshes the header
     * through bindHomeViews.
     */
    @Override
    public void a(PtrFrameLayout frame) {
        if (refreshCount == 0) {
            refreshCount++;
            homefragmentOrv.a();
        } else {
            loadClockList();
        }
    }

    /**
     * Notice tap: needs at least two top-list entries. If the second entry's type is 2 it opens
     * UpdateExpActivity with "2", otherwise UpdateMoreExpActivity with "3". Both paths clear the
     * badge and reset the stored count.
     */
    @OnClick({R.id.updata_tv})
    public void onViewClicked() {
        if (topListData == null || topListData.getData() == null || topListData.getData().size() < 2) {
            return;
        }
        if (topListData.getData().get(1).getType() == 2) {
            if (redPointTv != null) {
                redPointTv.setVisibility(View.GONE);
            }
            prefs.edit().putInt("updataPoint", 0).commit();
            UpdateExpActivity.start(context, "2");
        } else {
            if (redPointTv != null) {
                redPointTv.setVisibility(View.GONE);
            }
            prefs.edit().putInt("updataPoint", 0).commit();
            UpdateMoreExpActivity.start(context, "3");
        }
    }

    /**
     * Fetches popup entries and handles them by type. The given view is the anchor for
     * showAtLocation and is passed on to checkNotification in onAfter.
     */
    private void loadPopup(final View relativeLayout) {
        OkGo.<String>get(HttpUrl.POPUP_WINDOW)
                .tag(tag)
                .execute(new NetCallback<PopwinowBean>(HomePageFragment2.this) {
                    @Override
                    public void onCallResponse(PopwinowBean response) {
                        handlePopups(response);
                    }

                    // Type 1 entries with an image become full-screen popup windows. Type 2
                    // entries with an image and a non-zero post id schedule a delayed reminder
                    // broadcast. Other types are ignored.
                    protected void handlePopups(final PopwinowBean popups) {
                        if (popups != null && popups.getData() != null && popups.getData().size() > 0) {
                            for (int i = 0; i < popups.getData().size(); i++) {
                                if (popups.getData().get(i).getType() == 1) {
                                    if (popups.getData().get(i).getImageUrl() != null && !TextUtils.isEmpty(popups.getData().get(i).getImageUrl())) {
                                        // A new window is made for every qualifying type-1 entry,
                                        // so several such entries stack several windows.
                                        final PopupWindow window = new PopupWindow(getContext());
                                        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style04, null);
                                        ImageView mainIv = inflate.findViewById(R.id.main_iv);
                                        GlideUtil.loadUrl0(popups.getData().get(i).getImageUrl(), mainIv);
                                        ImageView closeIv = inflate.findViewById(R.id.ad_back);
                                        window.setContentView(inflate);
                                        window.setOutsideTouchable(true);
                                        window.setFocusable(true);
                                        // Semi-transparent black ARGB background behind the image,
                                        // filling the full-screen window.
                                        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
                                        // The y offset equals the navigation bar height, so the
                                        // bottom-anchored window sits just above that bar.
                                        window.showAtLocation(relativeLayout, Gravity.BOTTOM, 0,  HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
                                        // Static flag that loadClockList checks, so popups are not
                                        // fetched again while it stays true.
                                        MainActivity.popupShown = true;
                                        final int itemIndex = i;
                                        mainIv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismiss();
                                                // When the stored "pattern" is "1", a tap goes to
                                                // WxShareUtil.oneSubscription. Otherwise a non-empty
                                                // jump URL opens in the web view first, then a
                                                // non-zero post id opens the experience detail; with
                                                // neither set, the tap only dismisses the window.
                                                if ("1".equals(PreferencesUtil.getString(getContext(), "pattern"))) {
                                                    WxShareUtil.oneSubscription(HomePageFragment2.this);
                                                } else {
                                                    if (popups.getData().get(itemIndex).getJumpUrl() != null && !TextUtils.isEmpty(popups.getData().get(itemIndex).getJumpUrl())) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("url", popups.getData().get(itemIndex).getJumpUrl());
                                                        bundle.putString("title", "最新活动");
                                                        openActivity(WebViewActivity.class, bundle);
                                                    } else if (popups.getData().get(itemIndex).getPostId() != 0) {
                                                        ExperienceDetailActivity.launchFromFragment(HomePageFragment2.this, popups.getData().get(itemIndex).getPostId());
                                                    }
                                                }
                                            }
                                        });
                                        closeIv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismiss();
                                            }
                                        });
                                    }
                                } else if (popups.getData().get(i).getType() == 2) {
                                    if (popups.getData().get(i).getImageUrl() != null
                                            && !popups.getData().get(i).getImageUrl().equals("")
                                            && !TextUtils.isEmpty(popups.getData().get(i).getImageUrl())
                                            && popups.getData().get(i).getPostId() != 0) { //打卡提醒
                                        // Reminder intent with the "ELITOR_CLOCK" action that
                                        // carries the entry's post id and image URL as extras.
                                        Intent intent = new Intent("ELITOR_CLOCK");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("postId", popups.getData().get(i).getPostId());
                                        bundle.putString("imgUrl", popups.getData().get(i).getImageUrl());
                                        intent.putExtras(bundle);
                                        // Every type-2 entry uses request code 0 and the same
                                        // action, so they resolve to one PendingIntent. Each set
                                        // call then replaces the previous alarm, and only the last
                                        // such entry's time stays scheduled.
                                        PendingIntent sender = PendingIntent.getBroadcast(getContext(), 0, intent, 0);
                                        // Residence time is in minutes. For example, 30 gives 30 *
                                        // 60 * 1000 = 1,800,000 ms, so the alarm fires thirty
                                        // minutes after now.
                                        long triggerAtTime = System.currentTimeMillis() + (popups.getData().get(i).getResidenceTime() * 60 * 1000);
                                        // RTC_WAKEUP counts wall-clock time and wakes the device
                                        // when the alarm fires.
                                        AppContext.alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        checkNotification(relativeLayout);
                    }

                    @Override
                    public void onCallError(int code, String error, Call call, Exception exception) {

                    }
                });
    }

    //设置打分颜色等级
    private void loadScoreColors() {
        // Loads the score bands and their colors into static ScoreArea fields that other screens
        // read. It runs independently of the banner chain.
        OkGo.<String>get(HttpUrl.SCORE_COLOR)
                .tag(tag)
                .execute(new NetCallback<ScoreColorBean>(HomePageFragment2.this) {
                    @Override
                    public void onCallResponse(ScoreColorBean response) {
                        handleScoreColors(response);
                    }

                    // Status 0 sets band one and redColor, status 1 sets band two and grayColor,
                    // and any other status sets band three and greenColor. With duplicate
                    // statuses, the last entry wins.
                    protected void handleScoreColors(ScoreColorBean scoreColorBean) {
                        if (scoreColorBean != null) {
                            for (int i = 0; i < scoreColorBean.getData().size(); i++) {
                                if (scoreColorBean.getData().get(i).getStatus() == 0) {
                                    ScoreArea.scoreAreaOne = scoreColorBean.getData().get(i).getStart();
                                    ScoreArea.redColor = scoreColorBean.getData().get(i).getColor();
                                } else if (scoreColorBean.getData().get(i).getStatus() == 1) {
                                    ScoreArea.scoreAreaTwo = scoreColorBean.getData().get(i).getStart();
                                    ScoreArea.grayColor = scoreColorBean.getData().get(i).getColor();
                                } else {
                                    ScoreArea.scoreAreaThree = scoreColorBean.getData().get(i).getStart();
                                    ScoreArea.greenColor = scoreColorBean.getData().get(i).getColor();
                                }
                            }
                        } else {
                            Log.i(logTag, "onCallResponse: 111");
                            // A null body falls back to the same defaults as the error path:
                            // starts 60, 80 and 90 with fixed color strings.
                            ScoreArea.scoreAreaOne = 60;
                            ScoreArea.scoreAreaTwo = 80;
                            ScoreArea.scoreAreaThree = 90;

                            ScoreArea.redColor = "#CC00FF";
                            ScoreArea.grayColor = "#333333";
                            ScoreArea.greenColor = "#CC00FF";
                        }

                        // Logs the three band starts, whether they came from the server or from
                        // the defaults.
                        Log.i(logTag, "lScore = " + ScoreArea.scoreAreaOne);
                        Log.i(logTag, "mScore = " + ScoreArea.scoreAreaTwo);
                        Log.i(logTag, "hScore = " + ScoreArea.scoreAreaThree);
                    }

                    @Override
                    public void onCallError(int code, String error, Call call, Exception exception) {
                        Log.i(logTag, "onCallError: " + error);

                        // A failed request sets the same defaults as a null body, so the bands are
                        // filled in either case.
                        ScoreArea.scoreAreaOne = 60;
                        ScoreArea.scoreAreaTwo = 80;
                        ScoreArea.scoreAreaThree = 90;

                        ScoreArea.redColor = "#CC00FF";
                        ScoreArea.grayColor = "#333333";
                        ScoreArea.greenColor = "#CC00FF";
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
    /**
     * Acts only when notifications are off for the app. While "notictaioncount" is above zero (2
     * when missing) it shows prompt type "1". Otherwise, if "isshow" is true, it clears that flag
     * and shows prompt type "2" once.
     */
    private void checkNotification(View relativeLayout) {
        if (!NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext()).areNotificationsEnabled()) {
            if (prefs.getInt("notictaioncount", 2) > 0) {
                showNotificationPopup(relativeLayout, "1");
            } else {
                if (prefs.getBoolean("isshow", false)) {
                    prefs.edit().putBoolean("isshow", false).commit();
                    showNotificationPopup(relativeLayout, "2");
                }
            }
        }
    }
    /**
     * Centers a prompt on the anchor. Confirm opens this app's details page in system settings,
     * and close updates a counter chosen by type.
     */
    private void showNotificationPopup(final View relativeLayout, final String type) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style05, null);
        TextView noticationPostTv = inflate.findViewById(R.id.notication_post);
        ImageView closeIv = inflate.findViewById(R.id.iv_close);

        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .a(inflate)                           //显示的布局
                .a(true)
                .a(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)    // 宽高
                .b(true)
                .a(0.7f)
                .a()
                .a(relativeLayout, Gravity.CENTER, 0, 0);

        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        noticationPostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                Intent mIntent = new Intent();
                // The details settings action needs a "package" URI that names this app, built
                // here with Uri.fromParts.
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package", AppContext.getInstance().getPackageName(), null));
                startActivity(mIntent);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                if ("1".equals(type)) {
                    // Trace with fresh preferences: the check reads the default 2 and shows prompt
                    // "1"; closing reads the default 1 and writes 0; the next check then takes the
                    // "isshow" branch.
                    prefs.edit().putInt("notictaioncount", prefs.getInt("notictaioncount", 1) - 1).commit();
                } else {
                    prefs.edit().putInt("notictaionCount", prefs.getInt("notictaionCount", -1) - 1).commit();
                }
            }
        });
    }

    /**
     * Posts the clock-list request, stores the result, refills the adapter and rebinds the header.
     * onAfter handles first-load popups, the loadCount bookkeeping and dismissing the dialog.
     */
    private void loadClockList() {
        OkGo.<String>post(HttpUrl.CLOCK_LIST)
                .tag(tag)
                .execute(new NetCallback<ClockListData>(HomePageFragment2.this) {
                    @Override
                    public void onCallResponse(ClockListData response) {
                        handleClockList(response);
                    }

                    protected void handleClockList(ClockListData clockListData) {
                        // Assigned before buildClockItems is called because that method reads the
                        // field, not this parameter.
                        HomePageFragment2.this.clockListData = clockListData;
                        if (ValidateUtil.a(clockListData.getData())) {
                            adapter.a(buildClockItems());
                        } else {
                            adapter.a((Collection<? extends ClockListData.DataBean>) buildClockItems());
                        }
                        // Passing true makes the layout pass also refill the menu and the
                        // carousel.
                        bindHomeViews(true);
                    }


                    @Override
                    public void onCallError(int code, String error, Call call, Exception exception) {
                        showToast(error);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                        // loadCount is read before it is incremented: the first finished load sees
                        // 0 and may fetch popups, the second sees 1 and calls homefragmentOrv.a(),
                        // and later loads do neither.
                        if (loadCount == 1) {
                            homefragmentOrv.a();
                        }
                        if (loadCount == 0) {
                            // The popup anchor is a newly inflated copy of fragment_homepage_new,
                            // not a view taken from the screen.
                            View relativeLayout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_homepage_new, null);
                            // Popups need a logged-in user, a non-empty HttpUrl.token and
                            // MainActivity.popupShown still false.
                            if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token) && !MainActivity.popupShown) {
                                loadPopup(relativeLayout);
                            }
                        }
                        loadCount++;
                        // Closes the dialog that loadBanners opened at the start of the chain.
                        loadingDialog.dismiss();
                    }
                });
    }
    /**
     * Reaches the RecyclerView through the fixed nesting RelativeLayout, PtrClassicFrameLayout,
     * LoadMoreRecycleViewContainer, and does nothing unless the first child is a RelativeLayout. A
     * one-shot layout listener then binds the header widgets once rows exist. Passing true also
     * refills the menu and carousel.
     */
    private void bindHomeViews(boolean other) {
        if (homefragmentOrv.getChildAt(0) instanceof RelativeLayout) {
            RelativeLayout recyclerViewRelativeLayout = (RelativeLayout) homefragmentOrv.getChildAt(0);
            PtrClassicFrameLayout recyclerViewFrameLayout = (PtrClassicFrameLayout) recyclerViewRelativeLayout.getChildAt(0);
            LoadMoreRecycleViewContainer recyclerViewLoadLayout = (LoadMoreRecycleViewContainer) recyclerViewFrameLayout.getChildAt(0);
            recyclerView = (RecyclerView) recyclerViewLoadLayout.getChildAt(0);
            // Each call registers a new listener, and each listener removes itself after its first
            // callback whether or not it bound anything.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Binding needs laid-out rows with row 0 as a LinearLayout. If that does not
                    // hold, this pass binds nothing.
                    if (recyclerView != null && recyclerView.getChildCount() != 0 && recyclerView.getLayoutManager().findViewByPosition(0) instanceof LinearLayout) {
                        // Header widgets are looked up only while waveProgress or memoryReadTv is
                        // still null. Once both are set, later passes only refresh the minute
                        // display.
                        if (waveProgress == null || memoryReadTv == null) {
                            LinearLayout inflate = (LinearLayout) recyclerView.getLayoutManager().findViewByPosition(0);
                            waveProgress = inflate.findViewById(R.id.waveview);
                            //进入时间的更新
                            learnTimeTv = inflate.findViewById(R.id.learn_time);
                            saveTimeTv = inflate.findViewById(R.id.save_time);
                            menuListLayout = inflate.findViewById(R.id.ll_menu_list);
                            titleLayout = inflate.findViewById(R.id.rl_homepageTitle);
                            banner = inflate.findViewById(R.id.xbanner);
                            // When row 1 is a RelativeLayout, the items are rebuilt and the method
                            // recurses with true, so a new listener retries on the next layout
                            // pass.
                            if (recyclerView.getLayoutManager().findViewByPosition(1) instanceof RelativeLayout) {
                                adapter.g();//清空所有的数据
                                adapter.a((Collection<? extends ClockListData.DataBean>) buildClockItems());
                                bindHomeViews(true);
                            } else if(recyclerView.getLayoutManager().findViewByPosition(1) instanceof LinearLayout) {
                                LinearLayout recylerviewItem = (LinearLayout) recyclerView.getLayoutManager().findViewByPosition(1);
                                if (recylerviewItem != null) {
                                    searchIv = recylerviewItem.findViewById(R.id.search_iv);
                                    pinghengLayout = recylerviewItem.findViewById(R.id.pingheng);
                                    expLayout = recylerviewItem.findViewById(R.id.exp_hmid);
                                    practiceRelLayout = recylerviewItem.findViewById(R.id.rl_practice);
                                    redPointTv = recylerviewItem.findViewById(R.id.red_point);
                                    tag22Tv = recylerviewItem.findViewById(R.id.memory_tag22);
                                    item2Layout = recylerviewItem.findViewById(R.id.item_2);
                                    tag31Tv = recylerviewItem.findViewById(R.id.memory_tag31);
                                    tag32Tv = recylerviewItem.findViewById(R.id.memory_tag32);
                                    item3Layout = recylerviewItem.findViewById(R.id.item_3);
                                    memorySpeakTv = recylerviewItem.findViewById(R.id.memory_speak);
                                    memoryHearTv = recylerviewItem.findViewById(R.id.memory_hear);
                                    memoryWriteTv = recylerviewItem.findViewById(R.id.memory_write);
                                    memoryReadTv = recylerviewItem.findViewById(R.id.memory_read);
                                    practiceSpeakTv = recylerviewItem.findViewById(R.id.practice_speak);
                                    practiceHearTv = recylerviewItem.findViewById(R.id.practice_hear);
                                    practiceWriteTv = recylerviewItem.findViewById(R.id.practice_write);
                                    practiceReadTv = recylerviewItem.findViewById(R.id.practice_read);
                                    shadowToReadLayout = recylerviewItem.findViewById(R.id.ll_shadowToRead);
                                    cutWordsLayout = recylerviewItem.findViewById(R.id.ll_cutTheWords);
                                    cutMachineLayout = recylerviewItem.findViewById(R.id.ll_cutMachineBy);
                                    voucherLayout = recylerviewItem.findViewById(R.id.ll_voucher);
                                    machineLayout = recylerviewItem.findViewById(R.id.ll_machineBy);
                                    practiceLayout = recylerviewItem.findViewById(R.id.ll_practice);
                                    newFunctionLayout = recylerviewItem.findViewById(R.id.ll_newFunction);
                                    // A non-null tag31Tv shows that row 1 holds the expected
                                    // widgets. Otherwise the recursion with false retries later
                                    // without refilling the menu and carousel.
                                    if (tag31Tv != null) {
                                        if (topListData != null && topListData.getData() != null && topListData.getData().size() > 0) {
                                            for (int i = 0; i < topListData.getData().size(); i++) {
                                                // Entry 0 sets tag22's date label. Entry 1 sets
                                                // tag31's content and color and tag32's date label.
                                                // Any further entries are ignored.
                                                if (i == 0) {
                                                    topListData.getData().get(i).getColor();
                                                    if (topListData.getData().get(i).getLabelDateName() != null) {
                                                        tag22Tv.setText(topListData.getData().get(i).getLabelDateName());
                                                        tag22Tv.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tag22Tv.setVisibility(View.GONE);
                                                    }
                                                } else if (i == 1) {
                                                    tag31Tv.setText(topListData.getData().get(i).getContent());
                                                    if (topListData.getData().get(i).getColor() != null)
                                                        tag31Tv.setTextColor(Color.parseColor(topListData.getData().get(i).getColor()));
                                                    if (topListData.getData().get(i).getLabelDateName() != null) {
                                                        tag32Tv.setText(topListData.getData().get(i).getLabelDateName());
                                                        tag32Tv.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tag32Tv.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            //设置小红点
                                            if (redPointTv != null) {
                                                // Uses the same ranges as handleMessage but hides
                                                // the badge when the total is 0 or less. For
                                                // example, 0 hides it and 150 shows "99+".
                                                int number = prefs.getInt("updataPoint", 0);
                                                if (number < 10 && number > 0) {
                                                    redPointTv.setText("" + number);
                                                    redPointTv.setVisibility(View.VISIBLE);
                                                    redPointTv.setBackgroundResource(R.drawable.circle3);
                                                } else if (number > 9 && number <= 99 && number > 0) {
                                                    redPointTv.setText("" + number);
                                                    redPointTv.setBackgroundResource(R.drawable.circle2);
                                                    redPointTv.setVisibility(View.VISIBLE);
                                                } else if (number > 99) {
                                                    redPointTv.setText("99+");
                                                    redPointTv.setVisibility(View.VISIBLE);
                                                    redPointTv.setBackgroundResource(R.drawable.circle2);
                                                } else {
                                                    redPointTv.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        bindHomeViews(false);
                                    }
                                } else {
                                    bindHomeViews(false);
                                }
                            }
                            if (learnTimeTv != null) {
                                learnTimeTv.setText("" + learnTime);
                            }
                            if (waveProgress != null) {
                                waveProgress.setProgress(learnTime, 4000);
                            }
                        } else {
                            if (learnTimeTv != null) {
                                learnTimeTv.setText("" + learnTime);
                            }
                            if (waveProgress != null) {
                                waveProgress.setProgress(learnTime, 4000);
                            }
                        }
                        // Only first-time binds refill the menu and carousel; retries pass false
                        // and skip them.
                        if (other) {
                            fillMenu();
                            setupBanner();
                        }

                        // Publishes today's clock-in state in static HttpUrl.clockState (1 done, 0
                        // not) and shows HttpUrl.clockDay in the phrasing for the current
                        // language.
                        if (adapter.hasClockedIn()) {
                            HttpUrl.clockState = 1;
                            if (!ChangeLanguageHelper.getDefaultLanguage()) {
                                saveTimeTv.setText(HttpUrl.clockDay + "days");
                            } else {
                                saveTimeTv.setText("已坚持" + HttpUrl.clockDay + "天");
                            }
                        } else {
                            HttpUrl.clockState = 0;
                            saveTimeTv.setText(R.string.miss_punched);
                        }
                    }
                    // Removes this listener so the binding runs once per bindHomeViews call, not
                    // on every later layout.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.findViewByPosition(3);
                    // The guide runs only while the "homepageGuide2" preference is missing;
                    // showGuide writes it.
                    if (PreferencesUtil.getString(getContext(), "homepageGuide2",null) == null) {
                        showGuide(layoutManager);
                    }
                }
            });
        }
    }
    /**
     * Builds the adapter's new items: two empty entries, added only while the adapter is small
     * enough, followed by every clock entry. The empty entries occupy indexes 0 and 1, so clock
     * entries start at index 2.
     */
    private List<ClockListData.DataBean> buildClockItems() {
        List<ClockListData.DataBean> items = new ArrayList<>();
        if (clockListData != null && clockListData.getData() != null && clockListData.getData().size() > 1) {
            // With more than one clock entry, the limit is the clock count plus 2. For example, 4
            // entries and an adapter holding 6 gives 6 <= 6, so two are added; with 7 held, none
            // are.
            if (adapter.h().size() <= clockListData.getData().size() + 2)
            {
                items.add(new ClockListData.DataBean());
                items.add(new ClockListData.DataBean());
            }
        } else {
            // With at most one clock entry or no data, the two empty entries are added only while
            // the adapter holds five items or fewer.
            if (adapter.h().size() <= 5) {
                items.add(new ClockListData.DataBean());
                items.add(new ClockListData.DataBean());
            }
        }
        if (ValidateUtil.a(clockListData.getData())) {
            items.addAll(clockListData.getData());
        }
        return items;
    }
    /**
     * Stores the top-list response. onAfter then starts loadClockList, the last link of the chain
     * started by loadBanners.
     */
    private void loadTopList() {
        OkGo.<String>get(HttpUrl.TOP_LIST)
                .tag(tag)
                .execute(new NetCallback<TopListData>(HomePageFragment2.this) {
                    @Override
                    public void onCallResponse(TopListData response) {
                        handleTopList(response);
                    }

                    protected void handleTopList(TopListData topListData) {
                        HomePageFragment2.this.topListData = topListData;
                    }

                    @Override
                    public void onCallError(int code, String error, Call call, Exception exception) {
                        // Shows the error and closes the dialog; the chain still moves on to the
                        // clock list from onAfter.
                        showToast(error);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onAfter() {
                        loadClockList();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waveProgress != null) {
            waveProgress.setProgress(learnTime, 4000);
        }
        if (HttpUrl.clockState == HttpUrl.clockRefreshState) {
            if (saveTimeTv != null) {
                if (!ChangeLanguageHelper.getDefaultLanguage()) {
                    saveTimeTv.setText(HttpUrl.clockDay + "days");
                } else {
                    saveTimeTv.setText("已坚持" + HttpUrl.clockDay + "天");
                }
            }
            loadClockList();
            HttpUrl.clockRefreshState++;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing for 0 or less. Otherwise it shows the notice, animates its width from 50 to
     * 2000 pixels over 500 ms, and queues the hide message five seconds later; each call queues
     * its own hide.
     */
    private void showUpdatePoint(int point) {
        if (point > 0) {
            updataTv.setText("近期更新" + point + "道考场回忆真题，去新题榜查阅吧！");
            updataTv.setVisibility(View.VISIBLE);
            // LayoutParams.width is in pixels, so the animated values are set directly as pixel
            // widths on every frame.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(50, 2000).setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // 获得当前动画的进度值
                    updataTv.getLayoutParams().width = value;
                    // 让控件的宽度等于目前的进度值并刷新
                    updataTv.requestLayout();
                }
            });
            valueAnimator.start();
            // 启动动画
            // 五秒之后隐藏
            handler.sendEmptyMessageDelayed(1444, 5 * 1000);
        }
    }
    /**
     * Reports whether a package is installed by asking PackageManager for its info.
     * NameNotFoundException means it is absent.
     */
    private static boolean isAppInstalled(String packageName) {
        try {
            AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
