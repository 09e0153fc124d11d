/*
 * Builds the home screen from four tagged HTTP requests: banner slides (position 0), a menu strip
 * (position 1), PTE experience cards and score colour ranges, plus a popup ad whose completion
 * starts a notification-permission check. Parsed responses are kept in fields (bannerData,
 * menuData, pteExpData) and rendered into the bound containers. The click listeners later read
 * those same fields by the index captured at render time. A pull-to-refresh handler reruns the
 * three content loads, and SharedPreferences values decide whether the ad and permission popups
 * appear. Pending requests share the inherited tag and are cancelled in onDestroyView and
 * onDestroy.
 */
package com.lormetix.client.ui.fragment.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrDefaultHandler;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.entity.homepage.PopwinowBean;
import com.lormetix.client.entity.homepage.PteExpData;
import com.lormetix.client.entity.oral.ScoreColorBean;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ScoreArea;
import com.lormetix.client.ui.activity.clock.ClockListActivity;
import com.lormetix.client.ui.activity.experience.CategoriesActivity;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.activity.practice.PracticeCateActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseFragment;
import com.lormetix.client.utils.BannerJumpUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;

import java.util.List;

import okhttp3.Call;

public class HomePageFragment1 extends BaseFragment implements BaseSliderView.OnSliderClickListener{
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;

    @BindView(R.id.ll_pte_exp)
    LinearLayout llPteExp;
    @BindView(R.id.ll_pte_exp0)
    LinearLayout llPteExp0;
    @BindView(R.id.ll_menu_list)
    LinearLayout llMenuList;

    @BindView(R.id.postclock)
    RelativeLayout postclock;
    @BindView(R.id.homeclockday)
    TextView homeClockday;

    @BindView(R.id.pearson)
    ImageView pearson;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    /**
     * Same list as menuData.getData(), assigned each time fillMenuViews renders.
     */
    private List<BannerBean> menuBeans;
    /**
     * bannerData holds the position 0 response and menuData the position 1 response; a failed
     * request leaves the previous value (or null) in place, and that value is rendered again.
     */
    private BannerData bannerData, menuData;
    /**
     * Replaced only by a successful experience-centre response; PteExpItemClickListener indexes
     * into it.
     */
    private PteExpData pteExpData;
    private PteExpItemClickListener pteExpClickListener;
    private MenuItemClickListener menuClickListener;
    /**
     * Opened from the "data" file in initView; it holds the "count", "notictaioncount",
     * "notictaionCount" and "isshow" keys read by the popup code.
     */
    private SharedPreferences preferences;

    /**
     * Log tag only; requests are grouped under the inherited tag field, which is what cancelTag
     * uses.
     */
    private String tag3 = "HomePageFragment1";

    @Override
    public void initView(View view) {
        // Must be set before loadPopupAd and checkNotificationPermission, whose callbacks read it
        // later.
        preferences = getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // Shows the static HttpUrl.clockDay value followed by the 天 suffix.
        homeClockday.setText(HttpUrl.clockDay + "天");
        // Both listeners must exist before any response arrives, because the click handlers built
        // during rendering call them.
        menuClickListener = new MenuItemClickListener();
        pteExpClickListener = new PteExpItemClickListener();
        //数据获取+刷新
        loadBannerData(0);
        // Both positions hit the same banner endpoint; the position only decides which field the
        // result lands in and whether the slider or the menu is rebuilt.
        loadBannerData(1);
        loadPteExpData();
        mPtrLayout.a(true);
        // When the handler's a callback fires, the same three loads run again; only
        // loadPteExpData's onAfter calls mPtrLayout.c().
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void a(PtrFrameLayout frame) {
                loadBannerData(0);
                loadBannerData(1);
                loadPteExpData();
            }

            @Override
            public boolean b(PtrFrameLayout frame, View view, View header) {
                return PtrDefaultHandler.a(frame, view, header);
            }
        });
        LayoutInflater inflaterA = LayoutInflater.from(getContext());
        // Inflated with no parent, it only serves as the anchor for the ad popup and is handed on
        // to the permission check.
        View parentA = inflaterA.inflate(R.layout.fragment_homepage_new, null);
        loadPopupAd(parentA); //弹窗Popwindow
        //初始化评分区间设置
        loadScoreColors();
    }

    /**
     * 获取Banner数据,数量只有一张则隐藏指示器
     */
    private void loadBannerData(final int position) {
        // Logs the endpoint before each banner or menu request.
        Log.i(tag3, "initData: " + HttpUrl.BANNER_URL + "");
        // The position goes out as the "postion" query parameter, and the tag lets onDestroy and
        // onDestroyView cancel the request.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.BANNER_URL)
                .tag(tag)
                .params("postion", position);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success only parses the body; rendering waits for onFinish so it also runs after
                // an error.
                if (position == 0) {
                    bannerData = GsonUtil.fromJson(response.body(), BannerData.class);
                } else if (position == 1) {
                    menuData = GsonUtil.fromJson(response.body(), BannerData.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and after error alike; a null bannerData gives the
                // placeholder slide, and a null menuData leaves the menu strip empty.
                if (position == 0) {
                    setupBannerSlider();
                } else if (position == 1) {
                    fillMenuViews();
                }
            }
        });
    }

    /**
     * 获取体验中心数据
     */
    private void loadPteExpData() {
        // Fetches the categories under the "pteexp" slug; NetCallback parses the body into
        // PteExpData before onCallResponse.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.CATEGORY_URL)
                .tag(tag)
                .params("slug", "pteexp");
        request.execute(new NetCallback<PteExpData>(this) {
            @Override
            public void onCallResponse(PteExpData object) {
                parsePteExpData(object);
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i(tag3, "onCallError: 45555");
                // The two token messages are dropped silently; every other error message goes to
                // showError.
                if (!msg.equals("token不能为空") && !msg.equals("token无效")) {
                    showError(msg);
                }
            }

            @Override
            public void onAfter() {
                // Called after every outcome of this request, unlike the banner requests, which
                // never call it.
                mPtrLayout.c();
            }

            // Stores the result before rendering, because the card click listeners read pteExpData
            // by position.
            protected void parsePteExpData(PteExpData object) {
                pteExpData = object;
                fillPteExpViews();
            }
        });
    }

    /**
     * 体验中心视图填充
     */
    private void fillPteExpViews() {
        // Clearing both rows first stops a refresh from appending duplicates; with no usable data
        // both rows stay empty.
        llPteExp.removeAllViews();
        llPteExp0.removeAllViews();
        if (!ValidateUtil.a(pteExpData) || !ValidateUtil.a(pteExpData.getData())) {
            return;
        }
        // Each inflated item shows two entries, i and i+1. For 5 entries, items are built at i=0
        // (0,1), i=2 (2,3) and i=4 (4 plus a hidden second card).
        for (int i = 0; i < pteExpData.getData().size(); i = i + 2) {
            View itemView = View.inflate(context, R.layout.item_pte_exp, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvName = itemView.findViewById(R.id.tv_name);
            TextView tvName0 = itemView.findViewById(R.id.tv_name0);
            TextView tvUpdate = itemView.findViewById(R.id.tv_update);
            TextView tvUpdate0 = itemView.findViewById(R.id.tv_update0);
            ImageView ivItem = itemView.findViewById(R.id.iv_item);
            ImageView ivItem0 = itemView.findViewById(R.id.iv_item0);
            CardView card1 = itemView.findViewById(R.id.card1);
            CardView card2 = itemView.findViewById(R.id.card2);
            // Only the second pair (entries 2 and 3) gets the fixed reading and writing drawables;
            // other pairs keep the images from the item layout.
            if (i == 2) {
                ivItem.setImageResource(R.drawable.jijing_reading);
                ivItem0.setImageResource(R.drawable.jijing_writing);
            }
            // Captured as final so the anonymous listeners pass this pair's positions, index and
            // index+1.
            final int index = i;
            tvName.setText(pteExpData.getData().get(i).getName());
            tvUpdate.setText(pteExpData.getData().get(i).getDescription());
            // The second card is filled only when entry i+1 exists, which keeps the index in range
            // for an odd count.
            if (i + 1 < pteExpData.getData().size()) {
                tvName0.setText(pteExpData.getData().get(i + 1).getName());
                tvUpdate0.setText(pteExpData.getData().get(i + 1).getDescription());
            } else {
                // INVISIBLE rather than GONE keeps the card's space in the row.
                card2.setVisibility(View.INVISIBLE);
            }
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pteExpClickListener.onItemClick(v, index);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pteExpClickListener.onItemClick(v, index + 1);
                }
            });
            // Only the first pair (i=0) goes into llPteExp; every later pair goes into llPteExp0,
            // so 6 entries give one item there and two in llPteExp0.
            if (i < 2) {
                llPteExp.addView(itemView);
            } else {
                llPteExp0.addView(itemView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the fragment's tag once the fragment itself is
        // destroyed.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 菜单模块
     */
    private void fillMenuViews() {
        // Cleared first so a refresh replaces the items instead of appending to them.
        llMenuList.removeAllViews();
        if (!ValidateUtil.a(menuData) || !ValidateUtil.a(menuData.getData())) {
            return;
        }
        // The click listener reads menuData.getData() by the same index, so the two must refer to
        // the same list.
        menuBeans = menuData.getData();
        for (int i = 0; i < menuBeans.size(); i++) {
            final int index = i;
            View itemView = View.inflate(context, R.layout.item_home_action, null);
            // Weight 1 on every item shares the strip's space equally among the entries.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvAction = itemView.findViewById(R.id.tv_action);
            ImageView ivAction = itemView.findViewById(R.id.iv_action);
            tvAction.setText(menuBeans.get(i).getTitle());
            // Title and icon URL both come from the BannerBean at this position.
            GlideUtil.loadUrl(menuBeans.get(i).getImagePath(), ivAction);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClickListener.onItemClick(v, index);
                }
            });
            llMenuList.addView(itemView);
        }
    }

    /**
     * 设置Banner数据
     */
    private void setupBannerSlider() {
        // Removes the previous slides so each banner response replaces the slider content.
        mSlider.removeAllSliders();
        // True means single-slide mode; it turns false only when the real list has a size other
        // than 1.
        boolean that = true;
        // With no banner data, a placeholder bean with dynamicType -1 is attached. The click
        // handler onSliderClick ignores -1, so the default image does nothing when tapped.
        if (bannerData == null || !ValidateUtil.a(bannerData.getData())) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setDynamicType(-1);
            DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
            defaultSliderView
                    .image(R.drawable.default_bannar)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putSerializable("extra", bannerBean);
            mSlider.addSlider(defaultSliderView);
        } else {
            List<BannerBean> bannerBeans = bannerData.getData();
            if (bannerBeans.size() != 1) {
                that = false;
            }
            // Each slide carries its BannerBean under "extra" in its bundle, which onSliderClick
            // reads back.
            for (BannerBean bannerBean : bannerBeans) {
                DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                defaultSliderView
                        .image(bannerBean.getImagePath())//网络图片
                        .empty(R.drawable.default_bannar)
                        .error(R.drawable.default_bannar)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putSerializable("extra", bannerBean);
                mSlider.addSlider(defaultSliderView);
            }
        }
        // Cycling is stopped before reconfiguring and restarted only in the multi-slide branch, so
        // a single slide never auto-advances.
        mSlider.stopAutoCycle();
        // For one slide (placeholder or a single bean) both indicator colours are set transparent,
        // hiding the dots.
        if (that) {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent_color), ContextCompat.getColor(getContext(), R.color.transparent_color));
            mSlider.setCustomIndicator(mCustomIndicator);
        } else {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.pagerIndicator_select_color), ContextCompat.getColor(getContext(), R.color.pagerIndicator_unSelect_color));
            mSlider.setCustomIndicator(mCustomIndicator);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Multi-slide mode auto-cycles with DescriptionAnimation and a duration of 3000 ms.
            mSlider.setDuration(3000);
            mSlider.startAutoCycle();
        }
    }

    /**
     * 点击banner
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The bean comes from the "extra" bundle entry set in setupBannerSlider.
        Bundle bundle = slider.getBundle();
        BannerBean bannerBean = (BannerBean) bundle.getSerializable("extra");
        if (!ValidateUtil.a(bannerBean)
                || bannerBean.getDynamicType() == -1) {
            return;
        }
        // Real banners are handed to BannerJumpUtil together with the fragment's context.
        BannerJumpUtil.dealBannerData(bannerBean, context);
    }

    /**
     * 事件监听
     *
     * @param view
     */
    @OnClick({R.id.postclock, R.id.tv_history, R.id.pearson, R.id.ll_practice_speak, R.id.ll_practice_read, R.id.ll_practice_hear, R.id.ll_practice_write})
    public void onViewClick(View view) {
        // Logged-out users go to login whichever bound view was tapped, tv_history included.
        if (!AppContext.isLogin) {
            LoginActivity.start(this,true);
        }else {
            switch (view.getId()) {
                case R.id.postclock:
                    openActivity(ClockListActivity.class);
                    break;
                // The pearson image falls through to the speaking case and opens the same
                // category.
                case R.id.pearson:
                case R.id.ll_practice_speak:
                    PracticeCateActivity.start(context, "speaking");
                    break;
                case R.id.ll_practice_read:
                    PracticeCateActivity.start(context, "reading");
                    break;
                case R.id.ll_practice_hear:
                    PracticeCateActivity.start(context, "listening");
                    break;
                case R.id.ll_practice_write:
                    PracticeCateActivity.start(context, "writing");
                    break;
                // When logged in, tv_history does nothing.
                case R.id.tv_history:
                    break;
            }
        }
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 初始化布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the BindView fields and the OnClick handler to the view built by the
        // base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * 解除绑定
     */
    @Override
    public void onDestroyView() {
        // Stops the slider's auto-cycle, cancels tagged requests, and only then unbinds the
        // ButterKnife views.
        mSlider.stopAutoCycle();
        super.onDestroyView();
        OkGo.getInstance().cancelTag(tag);
        unbinder.unbind();
    }


    /**
     * 弹出广告窗口，结束后检查通知权限
     *
     * @param parentView
     */
    private void loadPopupAd(View parentView) {
        // onAfter calls checkNotificationPermission after success and after error, so the
        // permission check runs once per ad request either way.
        OkGo.<String>get(HttpUrl.POPUP_AD_URL)
                .tag(tag).execute(new NetCallback<PopwinowBean>(HomePageFragment1.this){
                    @Override
                    public void onCallResponse(PopwinowBean object) {
                        showPopupAd(object);
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                    }

                protected void showPopupAd(final PopwinowBean popwinowBean){
            if (popwinowBean!=null){
                // The ad shows only when the first item has a non-empty image URL and a non-zero
                // postId, and "count" is not 0. A missing "count" reads as -1 and passes.
                if (!popwinowBean.getData().isEmpty()&&popwinowBean.getData().get(0).getImageUrl()!=null&&!popwinowBean.getData().get(0).getImageUrl().equals("")&&popwinowBean.getData().get(0).getPostId()!=0&&preferences.getInt("count",-1)!=0){
                    // Each showing decrements "count". Starting from 3 the ad shows at 3, 2 and 1
                    // and stops at 0. Starting from a missing key it goes -1, -2 and so on and
                    // never reaches 0.
                    preferences.edit().putInt("count", preferences.getInt("count",-1)-1).commit();
                    PopupWindow window = new PopupWindow(getContext());
                    window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View parent = inflater.inflate(R.layout.layout_popupwindow_style04, null);
                    final ImageView mainImg = (ImageView) parent.findViewById(R.id.main_iv);
                    GlideUtil.loadUrl0(popwinowBean.getData().get(0).getImageUrl(), mainImg);
                    ImageView back = (ImageView) parent.findViewById(R.id.ad_back);
                    window.setContentView(parent);
                    window.setOutsideTouchable(true);
                    window.setFocusable(true);
                    // A semi-transparent black backdrop behind the full-screen popup content.
                    ColorDrawable dw = new ColorDrawable(0x66000000);
                    window.setBackgroundDrawable(dw);
                    window.showAsDropDown(parentView);
                    mainImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.dismiss();
                            // Tapping the image closes the popup and opens the detail screen for
                            // the first item's postId.
                            ExperienceDetailActivity.launchFromFragment(HomePageFragment1.this,popwinowBean.getData().get(0).getPostId());
                        }
                    });
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.dismiss();
                        }
                    });
                }
            }
        }
                    @Override
                    public void onAfter() {
            checkNotificationPermission(parentView);
        }
        });
    }

    private void loadScoreColors(){
        // Fetches the score ranges and colours into the static ScoreArea fields that other screens
        // read.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.SCORE_COLOR_URL).tag(tag);
        request.execute(new NetCallback<ScoreColorBean>(this) {
            @Override
            public void onCallResponse(ScoreColorBean object) {
                parseScoreColors(object);
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i(tag3, "onCallError: "+msg+code);
                //使用默认的评分区间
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

            protected void parseScoreColors(final ScoreColorBean obj){
                if (obj!=null){
                    // Each item's status picks a slot: 0 sets scoreAreaOne and redColor, 1 sets
                    // scoreAreaTwo and grayColor, and any other status sets scoreAreaThree and
                    // greenColor. For [{status 0, start 50}, {status 2, start 85}], scoreAreaOne
                    // becomes 50, scoreAreaThree becomes 85, and scoreAreaTwo keeps its previous
                    // value. A later item with the same status overwrites an earlier one.
                    for (int i=0;i<obj.getData().size();i++){
                        if (obj.getData().get(i).getStatus()==0){
                            ScoreArea.scoreAreaOne = obj.getData().get(i).getStart();
                            ScoreArea.redColor = obj.getData().get(i).getColor();
                        }else if (obj.getData().get(i).getStatus()==1){
                            ScoreArea.scoreAreaTwo = obj.getData().get(i).getStart();
                            ScoreArea.grayColor = obj.getData().get(i).getColor();
                        }else {
                            ScoreArea.scoreAreaThree = obj.getData().get(i).getStart();
                            ScoreArea.greenColor = obj.getData().get(i).getColor();
                        }
                    }
                }else {
                    // A null body gets the same defaults as the error path.
                    Log.i(tag3, "onCallResponse: 111");
                    //使用默认的评分区间
                    ScoreArea.scoreAreaOne = 60;
                    ScoreArea.scoreAreaTwo = 80;
                    ScoreArea.scoreAreaThree = 90;
                    ScoreArea.redColor = "#CC00FF";
                    ScoreArea.grayColor = "#333333";
                    ScoreArea.greenColor = "#CC00FF";
                }
            }
        });

    }


    private void checkNotificationPermission(View parentView) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext());
        // Reads the notification setting through the application context, so it does not depend on
        // the fragment still being attached.
        boolean isEnabled = notification.areNotificationsEnabled();
        if (!isEnabled){
            // While "notictaioncount" (default 2) is above 0, mode "1" prompts on every check.
            // After that a mode "2" prompt appears only when "isshow" is true, and it is cleared
            // at once so it shows once per time it is set.
            if (preferences.getInt("notictaioncount",2)>0){
                showPermissionPopup("1");
            }else if (preferences.getBoolean("isshow",false)){
                preferences.edit().putBoolean("isshow",false).commit();
                showPermissionPopup("2");
            }
        }
    }

    /**
     * Kept in a field so the click listeners in showPermissionPopup can reach the built popup.
     */
    private CustomPopWindow popWindow;

    private void showPermissionPopup(final String data) {
        LayoutInflater inflaterB = LayoutInflater.from(getContext());
        // The data argument chooses which counter the close button decrements.
        View parentB = inflaterB.inflate(R.layout.layout_popupwindow_style05, null);
        TextView postionTV = (TextView) parentB.findViewById(R.id.notication_post);
        ImageView closeImg = (ImageView) parentB.findViewById(R.id.iv_close);
        // The popup is centred on the activity's decor view, so getActivity() must be non-null
        // when this runs.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .a(parentB)
                .a(true)
                .a(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
                .b(true)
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
        // The text link opens this app's system details settings page via a package URI.
        postionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppContext.getInstance().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.a();
                // Mode "1" decrements "notictaioncount" with default 1, so while the key is still
                // absent the first close writes 0 and ends mode "1" prompts. Other modes decrement
                // "notictaionCount" with default -1.
                if ("1".equals(data))
                    preferences.edit().putInt("notictaioncount", (preferences.getInt("notictaioncount",1)-1)).commit();
                else
                    preferences.edit().putInt("notictaionCount", (preferences.getInt("notictaionCount",-1)-1)).commit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Returns the home layout resource.
        return R.layout.fragment_homepage_new;
    }

    /**
     * 体验中心
     */
    class PteExpItemClickListener implements ItemClickListener {
        /**
         * Logged-in users open CategoriesActivity with the slug of the pteExpData entry at the
         * tapped position; others are sent to LoginActivity.
         */
        @Override
        public void onItemClick(View view, int position) {
            if (AppContext.isLogin){
                //体验中心列表
                CategoriesActivity.start(context, pteExpData.getData().get(position).getSlug());
            }else {
                openActivity(LoginActivity.class);
            }
        }
    }

    /**
     * 菜单模块
     */
    class MenuItemClickListener implements ItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Reads menuData at the rendered index; the -1 dynamicType entries are skipped as on
            // the slider.
            BannerBean bannerBean = menuData.getData().get(position);
            if (ValidateUtil.a(bannerBean) && bannerBean.getDynamicType() != -1) {
                BannerJumpUtil.dealBannerData(bannerBean, context);
            }
        }
    }

}
