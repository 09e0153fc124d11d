/*
 * Shows the page for one card, chosen by cardId: a header filled from the card-info request (page
 * views, post count, label, author, intro) above a list of posts loaded ten at a time from the
 * dynamic-list endpoint. A refresh resets pageCursor to 1 and fires both requests. Each later page
 * sends the dynamicId of the last item received as its cursor, and later-page replies whose cursor
 * has since moved are ignored. Taps on a row like or unlike it optimistically and then post the
 * change, share it, or open the detail screen, while EventBus subscribers patch single rows in
 * place or reload the list. Every request carries requestTag, and the adapter, dynamicList,
 * pageCursor and the shared loadingDialog are the state these paths share.
 */
package com.lormetix.client.ui.activity.social;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.social.GambitCardInfoData;
import com.lormetix.client.entity.social.SocialDyLike;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.entity.social.SocialExperienceDataNew2;
import com.lormetix.client.eventbus.CommenRefreshEvent;
import com.lormetix.client.eventbus.DeletDynamicEvent;
import com.lormetix.client.eventbus.DeleteCommenEvent;
import com.lormetix.client.eventbus.DynamicRefreshEvent;
import com.lormetix.client.eventbus.LikeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.fragment.social.adapter.RecentNewsAdapter;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.TimeUtils;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.AppBarStateChangeListener;
import com.lormetix.client.widgets.MyCustomRefHeadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed three times to the adapter constructor and set as contentList's empty-view click listener
 * and load-more handler, so the callbacks below are invoked from the list and the adapter rather
 * than from this class.
 */
public class DynamicInteriorActivity extends BaseMvcActivity
        implements View.OnClickListener, LoadMoreHandler, ItemClickListener, ItemLongListener {

    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.iv_inDynamic)
    ImageView ivInDynamic;
    @BindView(R.id.topright)
    ImageView topright;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Card whose info and posts are loaded; read from the cardId extra and replaced by
     * DynamicRefreshEvent. The value -1 makes loadDynamicList send requests without a cardId
     * parameter; a missing extra reads as 0, not -1, because Bundle.getInt defaults to 0.
     */
    private int cardId;
    /**
     * Created once in initViews; shown only by loadGambitInfo but dismissed by both the info
     * callbacks and the list callbacks, on success and on error alike.
     */
    private LoadingDialog loadingDialog;
    // 热门/最新图标
    @BindView(R.id.gambit_icon)
    ImageView gambitIcon;

    // 浏览人数
    @BindView(R.id.tv_lookCount)
    TextView tvLookCount;
    // 动态数
    @BindView(R.id.tv_dynamicCount)
    TextView tvDynamicCount;
    // 话题标签
    @BindView(R.id.tv_label)
    TextView tvLabel;
    // 头像
    @BindView(R.id.iv_myHeadImg)
    ImageView ivMyHeadImg;
    // 用户名
    @BindView(R.id.tv_myNickName)
    TextView tvMyNickName;
    // 简介
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    // 下拉刷新
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    // 内容列表
    @BindView(R.id.content_list)
    OptimumRecyclerView contentList;
    /**
     * Built in initViews with this activity passed as its listeners; every list change and row
     * update below goes through its calls.
     */
    private RecentNewsAdapter adapter;
    /**
     * Holds the last page the server returned, replaced on each non-empty page and cleared on
     * refresh. It is only consulted to decide whether to show the empty state, so it holds the
     * latest page rather than every loaded item.
     */
    private List<SocialExperienceData1.DataBean.DynamicDomainBean> dynamicList;
    /**
     * 1 means a first-page request, which carries no dynamicId; any other value is sent as the
     * dynamicId cursor of the next request.
     */
    private int pageCursor = 1; // 分页游标
    private int pendingCount = 0;
    public int count = 0;
    private String logTag = "DynamicInteriorActivity";
    /**
     * Raw color extra, also forwarded to PostDynamicActivity so a new post goes to the same card
     * and color.
     */
    private String gambitColor;
    /**
     * Label of the loaded card, set by showGambitInfo; it stays empty until that reply arrives, so
     * the post button opens PostDynamicActivity until then.
     */
    private String gambit = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fully transparent ARGB colour, so the content shows under the status bar.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#00000000"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_interior;
    }

    /**
     * Packs cardId and color under the keys initViews reads; the key strings here and there must
     * stay in step.
     */
    public static void startFromFragment(BaseCompatFragment baseCompatFragment, int cardId, String color) {
        Bundle extras = new Bundle();
        extras.putInt("cardId", cardId);
        extras.putString("color", color);
        baseCompatFragment.navigateToWithBundle(DynamicInteriorActivity.class, extras);
    }

    /**
     * Same extras as startFromFragment, for a caller that is an activity.
     */
    public static void startFromActivity(BaseCompatActivity compatActivity, int cardId, String color) {
        Bundle extras = new Bundle();
        extras.putInt("cardId", cardId);
        extras.putString("color", color);
        compatActivity.navigateToWithBundle(DynamicInteriorActivity.class, extras);
    }

    /**
     * Wires the list, reads the launch extras, sets the icon, then builds loadingDialog before
     * setupRefresh, since the refresh callbacks use the dialog.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        adapter = new RecentNewsAdapter(this, this, this);
        contentList.setEmptyOnClick(this);
        contentList.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentList.setAdapter(adapter);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Auto load-more is off and the load-more handler is this activity, whose
        // a(LoadMoreContainer) requests the next page.
        contentList.getLoadMoreContainer().setAutoLoadMore(false);
        contentList.setNumberBeforeMoreIsCalled(1);
        contentList.setLoadMoreHandler(this);
        // getExtras() is null when the activity is launched without extras, so it expects to be
        // started through one of the two start helpers.
        Bundle extras = getIntent().getExtras();
        cardId = extras.getInt("cardId");
        gambitColor = extras.getString("color");
        // Same icon rule as refreshDynamic: "1" and "2" pick the hot190709 and new190709 drawables
        // and make the icon visible; any other value, null included, makes it INVISIBLE, so it
        // keeps its layout space.
        if ("1".equals(gambitColor)) {
            gambitIcon.setVisibility(View.VISIBLE);
            gambitIcon.setImageResource(R.drawable.hot190709);
        } else if ("2".equals(gambitColor)) {
            gambitIcon.setVisibility(View.VISIBLE);
            gambitIcon.setImageResource(R.drawable.new190709);
        } else {
            gambitIcon.setVisibility(View.INVISIBLE);
        }
        loadingDialog = createLoadingDialog();

        setupRefresh();
    }

    /**
     * Configures the pull-to-refresh frame and ties it to the app-bar state: the handler's b(...)
     * reads appBarState, which the offset listener keeps at 1 only while the bar is fully
     * expanded.
     */
    private void setupRefresh() {
        // 刷新头部初始化
        final MyCustomRefHeadView header = new MyCustomRefHeadView(this);
        ptrframe.setHeaderView(header);
        ptrframe.a(header);

        ptrframe.setPtrHandler(new PtrHandler() {
            // Returns true only while appBarState is 1, i.e. the app bar was last reported
            // EXPANDED; collapsed and in-between states both give 0.
            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return appBarState == 1;
            }

            // Resets to the first page and clears the old items before requesting, so the
            // first-page reply fills an empty list rather than adding to the old one.
            @Override
            public void a(PtrFrameLayout frame) {
                pageCursor = 1;
                if (adapter != null) {
                    adapter.g();
                }
                if (dynamicList != null) {
                    dynamicList.clear();
                }
                // Both requests share loadingDialog. It is shown here and dismissed by whichever
                // response arrives first.
                loadGambitInfo();
                loadDynamicList();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // After 100 ms d() is called on the frame; the null check guards the delayed call.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.d();
                }
            }
        }, 100);
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED maps to 1; COLLAPSED and every other state map to 0.
                if (state == State.EXPANDED) {
                    appBarState = 1;
                } else if (state == State.COLLAPSED) {
                    appBarState = 0;
                } else {
                    appBarState = 0;
                }
            }
        });
    }

    /**
     * Builds the spinner dialog with the builder's chained calls; the result is the single shared
     * loadingDialog.
     */
    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading.....")
                .a(true)
                .b(true)
                .a();
    }

    /**
     * Lets the base class see the message first; only code 825 is acted on here, and every other
     * code falls through to the empty default.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 删除动态
            case 825:
                // msg.arg1 is the adapter position of the dynamic to delete. The same position is
                // removed from the adapter's list only when the server reports success, and then
                // that list is handed to the adapter again. On failure the list is left as it was.
                final int index = msg.arg1;
                // The dynamicId is read from the row at index when the request is built, and
                // onSuccess removes the same index once the reply arrives.
                OkGo.<String>get(HttpUrl.DELETE_DYNAMIC)
                        .tag(requestTag)
                        .params("dynamicId", adapter.h().get(index).getDynamicId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                adapter.h().remove(index);
                                adapter.a(new ArrayList<>(adapter.h()));
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so b(...) in the refresh handler returns false until the listener first reports
     * EXPANDED.
     */
    private int appBarState = 0;

    /**
     * Empty, so clicks that reach this listener, the list's empty-view click included, do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife click handler for the close, post and top-right views; the post button requires
     * AppContext.isLogin and otherwise opens the login screen.
     */
    @OnClick({R.id.iv_close, R.id.iv_inDynamic, R.id.topright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_inDynamic:
                if (AppContext.isLogin) {
                    // When the loaded card's label equals 考场回忆 the post goes to PostExpActivity2;
                    // any other label, or none loaded yet, goes to PostDynamicActivity with this
                    // card and color.
                    if ("考场回忆".equals(gambit)) {
                        PostExpActivity2.start(this, logTag);
                    } else {
                        PostDynamicActivity.start(this, logTag, cardId, gambitColor);
                    }


                } else {
                    LoginActivity.openLogin(DynamicInteriorActivity.this, true);
                }
                break;
            case R.id.topright:
                showPostDialog();
                break;
        }
    }

    /**
     * Requests the header data for cardId with the shared dialog shown; the reply logs the data,
     * dismisses the dialog and fills the header, and an error only dismisses the dialog.
     */
    private void loadGambitInfo() {
        // 加载loading
        loadingDialog.show();
        OkGo.get(HttpUrl.GAMBIT_CARD_INFO)
                .tag(requestTag)
                .params("cardId", cardId)
                .execute(new NetCallback<GambitCardInfoData>(DynamicInteriorActivity.this) {
                    @Override
                    protected void onCallResponse(GambitCardInfoData response) {
                        handleGambitCardInfo(response);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    protected void handleGambitCardInfo(GambitCardInfoData response) {
                        Log.d(logTag, "gambitCardInfoData =" + GsonUtil.toJson(response));
                        loadingDialog.dismiss();
                        showGambitInfo(response);
                    }

                    @Override
                    protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * A null response leaves the header unchanged; userName, intro and userImage are each applied
     * only when non-null, so an earlier value stays on screen when the new one is missing.
     */
    private void showGambitInfo(GambitCardInfoData response) {
        if (response != null) {
            int pageView = response.getData().getPageView();
            int dynamicCount = response.getData().getDynamicCount();
            // Counts of 1000 and more are divided by 1000 as a float and get a K suffix, e.g. 1500
            // gives 1.5K人浏览 and 1234 gives 1.234K人浏览; below 1000 the raw integer is shown.
            if (pageView >= 1000) {
                float v = pageView / 1000f;
                tvLookCount.setText(v + "K人浏览");
            } else {
                tvLookCount.setText(pageView + "人浏览");
            }
            // Same rule for the post count, with a leading middle dot: 2000 gives ·2.0K条动态 and 37
            // gives ·37条动态.
            if (dynamicCount >= 1000) {
                float v = dynamicCount / 1000f;
                tvDynamicCount.setText("·" + v + "K条动态");
            } else {
                tvDynamicCount.setText("·" + dynamicCount + "条动态");
            }

            tvLabel.setText(response.getData().getGambit());
            if (response.getData().getUserName() != null) {
                tvMyNickName.setText(response.getData().getUserName());
            }
            // Stored for onViewClicked, which picks the posting screen by this label.
            gambit = response.getData().getGambit();

            if (response.getData().getIntro() != null) {
                tvIntro.setText(response.getData().getIntro());
            }

            if (response.getData().getUserImage() != null) {
                ImageLoaderManager.loadCircleImage(this, response.getData().getUserImage(), ivMyHeadImg);

            }
        }

    }

    /**
     * 加载更多
     */
    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Load-more callback: fetches the page after pageCursor through the same method a refresh
        // uses.
        loadDynamicList();
    }

    /**
     * Four request variants: with or without cardId (omitted when cardId is -1), each as a first
     * page (pageCursor 1, no dynamicId) or a later page (dynamicId = pageCursor). Every variant
     * asks for 10 items and parses the reply the same way; only the later-page variants drop
     * replies whose cursor has moved.
     */
    private void loadDynamicList() {
        if (cardId != -1) {
            if (pageCursor == 1) {
                OkGo.get(HttpUrl.GAMBIT_DYNAMIC_LIST)
                        .tag(requestTag)
                        .params("perPage", 10)
                        .params("cardId", cardId)
                        .execute(new NetCallback<SocialExperienceDataNew2>(DynamicInteriorActivity.this) {
                            @Override
                            protected void onCallResponse(SocialExperienceDataNew2 response) {
                                handleDynamicList(response);
                            }

                            @Override
                            protected void onAfter() {
                                contentList.a();
                            }

                            protected void handleDynamicList(SocialExperienceDataNew2 response) {
                                // Dismisses the shared dialog whether or not the info request has
                                // finished.
                                loadingDialog.dismiss();
                                Log.i(logTag, "onCallResponse: "+GsonUtil.toJson(response));
                                // The reply is turned back into JSON and reshaped so a bare data
                                // array fits SocialExperienceData1:
                                // {"code":0,"data":[{...}],"msg":"success"} becomes
                                // {"code":0,"data":{"dynamicDomain":[{...}]},"msg":"success"}.
                                // Only that exact text, with code first and msg last with the
                                // value success, is rewritten; any other reply is parsed
                                // unchanged.
                                String json = GsonUtil.toJson(response);
                                if (json.contains("{\"code\":0,\"data\":[{")) {
                                    json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                                }
                                if (json.contains("}],\"msg\":\"success\"}")) {
                                    json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                                }
                                // The reshaped text is parsed; a null result is treated below as a
                                // failed page, not as an empty one.
                                SocialExperienceData1 dynamicData = GsonUtil.fromJson(json, SocialExperienceData1.class);
                                Log.i(logTag, "onCallResponse2: "+GsonUtil.toJson(dynamicData));
                                // On the first page a non-empty list goes to adapter.a(List) and
                                // becomes dynamicList. A null parse sets the empty type at once,
                                // while a parsed reply with no items changes nothing here and is
                                // caught by the empty check below.
                                if (pageCursor == 1) {
                                    if (ValidateUtil.isNotNull(dynamicData)) {
                                        if (ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                            adapter.a(dynamicData.getData().getDynamicDomain());
                                            dynamicList = dynamicData.getData().getDynamicDomain();
                                        }
                                    } else {
                                        dynamicList = new ArrayList<>();
                                        contentList.setEmptyType(2147483632);
                                    }
                                } else {
                                    // Later pages go through the Collection overload of adapter.a,
                                    // and dynamicList is replaced by just that page.
                                    if (ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        adapter.a((Collection) dynamicData.getData().getDynamicDomain());
                                        dynamicList = dynamicData.getData().getDynamicDomain();
                                    }
                                }
                                // A non-empty page moves the cursor and calls contentList.a(false,
                                // true); a null parse calls a(false, false) and keeps the cursor;
                                // a parsed reply with no items does neither.
                                if (ValidateUtil.isNotNull(dynamicData)) {
                                    if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        // The cursor becomes the last item's dynamicId, e.g. a
                                        // page holding ids 120 down to 111 makes the next load
                                        // send dynamicId=111.
                                        pageCursor = dynamicData.getData().getDynamicDomain().get(dynamicData.getData().getDynamicDomain().size() - 1).getDynamicId();
                                        if (contentList != null) {
                                            contentList.a(false, true);
                                        }
                                    }
                                } else {
                                    if (contentList != null) {
                                        contentList.a(false, false);
                                    }
                                }
                                // dynamicList is null until a page arrives, so a first reply with
                                // no items also reaches setEmptyType.
                                if (dynamicList == null || dynamicList.size() == 0) {
                                    contentList.setEmptyType(2147483632);
                                }
                                // c() is called on the frame after every handled reply and also in
                                // onCallError.
                                ptrframe.c();
                            }

                            @Override
                            protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                                Log.i(logTag, "onCallError: "+errorMessage);
                                loadingDialog.dismiss();
                                ptrframe.c();
                                contentList.a(false, true);
                                // Every error message is shown as a toast except the exact text
                                // token不能为空, which is only logged.
                                if (!errorMessage.equals("token不能为空")) {
                                    showToast(errorMessage);
                                }
                            }
                        });
            } else {
                // Cursor captured when the request is built; the reply is compared with it to spot
                // a refresh or another page that moved pageCursor in the meantime.
                final int requestCursor = pageCursor;
                OkGo.get(HttpUrl.GAMBIT_DYNAMIC_LIST)
                        .tag(requestTag)
                        .params("perPage", 10)
                        .params("cardId", cardId)
                        .params("dynamicId", pageCursor)
                        .execute(new NetCallback<SocialExperienceDataNew2>(DynamicInteriorActivity.this) {
                            @Override
                            protected void onCallResponse(SocialExperienceDataNew2 response) {
                                handleDynamicList(response);
                            }

                            @Override
                            protected void onAfter() {
                                contentList.a();
                            }

                            protected void handleDynamicList(SocialExperienceDataNew2 response) {
                                // A stale reply returns before touching the dialog, the list or
                                // the frame, so c() is not called for it; onAfter still runs.
                                if (pageCursor != requestCursor) {
                                    return;
                                }
                                loadingDialog.dismiss();
                                String json = GsonUtil.toJson(response);
                                if (json.contains("{\"code\":0,\"data\":[{")) {
                                    json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                                }
                                if (json.contains("}],\"msg\":\"success\"}")) {
                                    json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                                }
                                SocialExperienceData1 dynamicData = GsonUtil.fromJson(json, SocialExperienceData1.class);
                                Log.i(logTag, "onCallResponse2: "+GsonUtil.toJson(dynamicData));
                                // A response is dropped above when the cursor moved on after the
                                // request was sent, so only the page that was asked for gets here.
                                if (pageCursor == 1) {
                                    if (ValidateUtil.isNotNull(dynamicData)) {
                                        if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                            adapter.a(dynamicData.getData().getDynamicDomain());
                                            dynamicList = dynamicData.getData().getDynamicDomain();
                                        }
                                    } else {
                                        dynamicList = new ArrayList<>();
                                        contentList.setEmptyType(2147483632);
                                    }
                                } else {
                                    if (ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        adapter.a((Collection) dynamicData.getData().getDynamicDomain());
                                        dynamicList = dynamicData.getData().getDynamicDomain();
                                    }
                                }
                                if (ValidateUtil.isNotNull(dynamicData)) {
                                    if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        pageCursor = dynamicData.getData().getDynamicDomain().get(dynamicData.getData().getDynamicDomain().size() - 1).getDynamicId();
                                        if (contentList != null) {
                                            contentList.a(false, true);
                                        }
                                    }
                                } else {
                                    if (contentList != null) {
                                        contentList.a(false, false);
                                    }
                                }
                                if (dynamicList == null || dynamicList.size() == 0) {
                                    if (contentList != null) {
                                        contentList.setEmptyType(2147483632);
                                    }
                                }
                                ptrframe.c();
                            }

                            @Override
                            protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                                Log.i(logTag, "onCallError: "+errorMessage);
                                loadingDialog.dismiss();
                                ptrframe.c();
                                contentList.a(false, true);
                                if (!errorMessage.equals("token不能为空")) {
                                    showToast(errorMessage);
                                }
                            }
                        });
            }
        } else {
            // Same as the branch above but the request carries only perPage, with no cardId.
            if (pageCursor == 1) {
                OkGo.get(HttpUrl.GAMBIT_DYNAMIC_LIST)
                        .tag(requestTag)
                        .params("perPage", 10)
                        .execute(new NetCallback<SocialExperienceDataNew2>(DynamicInteriorActivity.this) {
                            @Override
                            protected void onCallResponse(SocialExperienceDataNew2 response) {
                                handleDynamicList(response);
                            }

                            // Logs the raw reply first, then follows the same parse, add, cursor
                            // and empty-state steps as the cardId variant.
                            protected void handleDynamicList(SocialExperienceDataNew2 response) {
                                Log.i(logTag, "onCallResponse: "+GsonUtil.toJson(response));
                                loadingDialog.dismiss();
                                String json = GsonUtil.toJson(response);
                                if (json.contains("{\"code\":0,\"data\":[{")) {
                                    json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                                }
                                if (json.contains("}],\"msg\":\"success\"}")) {
                                    json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                                }
                                SocialExperienceData1 dynamicData = GsonUtil.fromJson(json, SocialExperienceData1.class);
                                Log.i(logTag, "onCallResponse2: "+GsonUtil.toJson(dynamicData));
                                if (pageCursor == 1) {
                                    if (ValidateUtil.isNotNull(dynamicData)) {
                                        if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                            adapter.a(dynamicData.getData().getDynamicDomain());
                                            dynamicList = dynamicData.getData().getDynamicDomain();
                                        }
                                    } else {
                                        dynamicList = new ArrayList<>();
                                        contentList.setEmptyType(2147483632);
                                    }
                                } else {
                                    if (ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        adapter.a((Collection) dynamicData.getData().getDynamicDomain());
                                        dynamicList = dynamicData.getData().getDynamicDomain();
                                    }
                                }
                                if (ValidateUtil.isNotNull(dynamicData)) {
                                    if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        pageCursor = dynamicData.getData().getDynamicDomain().get(dynamicData.getData().getDynamicDomain().size() - 1).getDynamicId();
                                        if (contentList != null) {
                                            contentList.a(false, true);
                                        }
                                    }
                                } else {
                                    if (contentList != null) {
                                        contentList.a(false, false);
                                    }
                                }
                                if (dynamicList == null || dynamicList.size() == 0) {
                                    contentList.setEmptyType(2147483632);
                                }
                                ptrframe.c();
                            }

                            @Override
                            protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                                Log.i(logTag, "onCallError: "+errorMessage);
                                loadingDialog.dismiss();
                                ptrframe.c();
                                contentList.a(false, true);
                                if (!errorMessage.equals("token不能为空")) {
                                    showToast(errorMessage);
                                }
                            }

                            @Override
                            protected void onAfter() {
                                contentList.a();
                            }

                        });
            } else {
                // Later page without cardId: only perPage and the dynamicId cursor are sent, and a
                // stale reply is dropped by the requestCursor check.
                final int requestCursor = pageCursor;
                OkGo.get(HttpUrl.GAMBIT_DYNAMIC_LIST)
                        .tag(requestTag)
                        .params("perPage", 10)
                        .params("dynamicId", pageCursor)
                        .execute(new NetCallback<SocialExperienceDataNew2>(DynamicInteriorActivity.this) {
                            @Override
                            protected void onCallResponse(SocialExperienceDataNew2 response) {
                                handleDynamicList(response);
                            }

                            protected void handleDynamicList(SocialExperienceDataNew2 response) {
                                if (pageCursor != requestCursor) {
                                    return;
                                }
                                loadingDialog.dismiss();
                                String json = GsonUtil.toJson(response);
                                if (json.contains("{\"code\":0,\"data\":[{")) {
                                    json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                                }
                                if (json.contains("}],\"msg\":\"success\"}")) {
                                    json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                                }
                                SocialExperienceData1 dynamicData = GsonUtil.fromJson(json, SocialExperienceData1.class);
                                Log.i(logTag, "onCallResponse2: "+GsonUtil.toJson(dynamicData));
                                if (pageCursor == 1) {
                                    if (ValidateUtil.isNotNull(dynamicData)) {
                                        if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                            adapter.a(dynamicData.getData().getDynamicDomain());
                                            dynamicList = dynamicData.getData().getDynamicDomain();
                                        }
                                    } else {
                                        dynamicList = new ArrayList<>();
                                        contentList.setEmptyType(2147483632);
                                    }
                                } else {
                                    if (ValidateUtil.isNotNull(dynamicData) && ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        adapter.a((Collection) dynamicData.getData().getDynamicDomain());
                                        dynamicList = dynamicData.getData().getDynamicDomain();
                                    }
                                }
                                if (ValidateUtil.isNotNull(dynamicData)) {
                                    if (ValidateUtil.isNotNull(dynamicData.getData()) && ValidateUtil.isCollectionNotEmpty(dynamicData.getData().getDynamicDomain())) {
                                        pageCursor = dynamicData.getData().getDynamicDomain().get(dynamicData.getData().getDynamicDomain().size() - 1).getDynamicId();
                                        if (contentList != null) {
                                            contentList.a(false, true);
                                        }
                                    }
                                } else {
                                    if (contentList != null) {
                                        contentList.a(false, false);
                                    }
                                }
                                if (dynamicList == null || dynamicList.size() == 0) {
                                    if (contentList != null) {
                                        contentList.setEmptyType(2147483632);
                                    }
                                }
                                ptrframe.c();
                            }

                            @Override
                            protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                                Log.i(logTag, "onCallError: "+errorMessage);
                                loadingDialog.dismiss();
                                ptrframe.c();
                                contentList.a(false, true);
                                if (!errorMessage.equals("token不能为空")) {
                                    showToast(errorMessage);
                                }
                            }

                            @Override
                            protected void onAfter() {
                                contentList.a();
                            }
                        });
            }
        }
    }

    /**
     * Dispatches by the id of the clicked view inside the row: the like area, the share area, or
     * anything else, which opens ExpDetailActivity.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.layout_like:
                if (AppContext.isLogin) {
                    // The current flag is read through h().get(position), and the change is made
                    // through g(position) before the request is sent, so the row redraws at once;
                    // likeCount and the avatar list change only in postLike's success callback.
                    if (adapter.h().get(position).getLike() == 0) {
                        adapter.g(position).setLike(1);
                        if (adapter.g(position).getLikeList() != null && adapter.g(position).getLikeList().size() > 0) {
                            // The user's name goes to the front of the name list; a null or empty
                            // list is replaced by a new one-element list rather than added to.
                            adapter.g(position).getLikeList().add(0, HttpUrl.userName + "");
                        } else {
                            List<String> iconList = new ArrayList<>();
                            iconList.add(HttpUrl.userName + "");
                            adapter.g(position).setLikeList(iconList);
                        }
                        postLike(adapter.h().get(position).getDynamicId(), 1, position);

                    } else {
                        adapter.g(position).setLike(0);
                        List<String> likeList = adapter.g(position).getLikeList();
                        if (likeList != null && likeList.size() > 0) {
                            // Only the first entry equal to HttpUrl.userName is removed, and the
                            // loop stops right after it, so the for-each iterator is not advanced
                            // over the changed list.
                            for (String name : likeList) {
                                if (HttpUrl.userName.equals(name)) {
                                    likeList.remove(name);
                                    break;
                                }
                            }
                        }
                        adapter.g(position).setLikeList(likeList);
                        Log.d(logTag, "namesSize =" + adapter.g(position).getLikeList().size());
                        postLike(adapter.h().get(position).getDynamicId(), 0, position);
                    }
                    // c(position) is called after either branch so the row shows the new flag and
                    // names.
                    adapter.c(position);
                    Log.d(logTag, "namesSize =" + adapter.g(position).getLikeList().size());
                } else {
                    LoginActivity.openLogin(DynamicInteriorActivity.this, true);
                }
                break;
            // Sharing needs login, and a logged-out tap does nothing here. parent 1 shares with
            // type 1 and the fixed title 考场回忆; parent 5 and every other value share with type 2
            // and a title built from the poster's name.
            case R.id.layout_transpond:
                if (AppContext.isLogin) {
                    if (adapter.h().get(position).getParent() == 1) {
                        WxShareUtil.shareAppDy(this, adapter.h().get(position).getDynamicId(), 1, "考场回忆", "");
                    } else if (adapter.h().get(position).getParent() == 5) {
                        WxShareUtil.shareAppDy(this, adapter.h().get(position).getDynamicId(), 2, adapter.h().get(position).getUserName() + "的确认考过", "");
                    } else {
                        WxShareUtil.shareAppDy(this, adapter.h().get(position).getDynamicId(), 2, adapter.h().get(position).getUserName() + "的动态", "");
                    }
                }
                break;
            default:
                // Every branch puts parent (1 for the first), vip from getMembers() and position;
                // parent 1 sends only the dynamicId, while other values send the whole item as a
                // Serializable under data.
                Bundle bundle = new Bundle();
                if (adapter.h().get(position).getParent() == 1) {
                    bundle.putInt("dynamicId", adapter.h().get(position).getDynamicId());
                    bundle.putInt("parent", 1);
                    bundle.putInt("vip", adapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                } else if (adapter.h().get(position).getParent() == 5) {
                    bundle.putSerializable("data", adapter.h().get(position));
                    bundle.putInt("parent", adapter.h().get(position).getParent());
                    bundle.putInt("vip", adapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                } else {
                    bundle.putSerializable("data", adapter.h().get(position));
                    bundle.putInt("parent", adapter.h().get(position).getParent());
                    bundle.putInt("vip", adapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                }
                navigateToWithBundle(ExpDetailActivity.class, bundle);
                break;
        }
    }

    /*点赞接口*/
    private void postLike(int dynamicId, int type, int position) {
        // Sends a SocialDyLike(dynamicId, type) body, type 1 for like and 0 for unlike. The caller
        // has already flipped the flag and name list; success also changes likeCount and the
        // avatar list, and an error puts the flag and names back.
        OkGo.post(HttpUrl.DYNAMIC_LIKE)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new SocialDyLike(dynamicId, type)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    protected void onCallResponse(BaseData response) {
                        handleLikeResult(response);
                    }

                    protected void handleLikeResult(BaseData response) {
                        // likeCount moves by one in the direction of type, e.g. 7 becomes 8 for a
                        // like and 6 for an unlike; the flag is then set to type again although
                        // the tap already set it.
                        int likeCount = adapter.h().get(position).getLikeCount();
                        if (type == 1) {
                            adapter.h().get(position).setLikeCount(likeCount + 1);
                        } else {
                            adapter.h().get(position).setLikeCount(likeCount - 1);
                        }
                        adapter.h().get(position).setLike(type);
                        //点赞头像的改变

                        List<String> likeIconList = adapter.h().get(position).getLikeIconList();
                        // A null avatar list is replaced by a new list so the add below can run.
                        if (likeIconList == null) {
                            likeIconList = new ArrayList<>();
                        }

                        // 是否包含自己的头像，包含的话判断是否删除，不包含的话判断是否添加
                        if (likeIconList.contains(HttpUrl.avatarUrl)) {
                            // 需要删除
                            if (type != 1) {
                                likeIconList.remove(HttpUrl.avatarUrl);
                            }
                        } else {
                            // 需要添加
                            if (type == 1) {
                                likeIconList.add(0, HttpUrl.avatarUrl);
                            }
                        }
                        // The list is set back on the item because a new list may have been
                        // created above.
                        adapter.h().get(position).setLikeIconList(likeIconList);
                        adapter.c(position);
                    }

                    @Override
                    protected void onAfter() {

                    }

                    // On error the flag and nick-name list changed on tap are put back.
                    @Override
                    protected void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                        // type == 1 ? 0 : 1 restores the flag from before the tap. A failed like
                        // removes the name; a failed unlike puts it back at the front only if it
                        // is missing, so the name is not added twice.
                        SocialExperienceData1.DataBean.DynamicDomainBean item = adapter.g(position);
                        item.setLike(type == 1 ? 0 : 1);
                        List<String> likeList = item.getLikeList();
                        if (type == 1) {
                            likeList.remove(HttpUrl.userName + "");
                        } else if (!likeList.contains(HttpUrl.userName + "")) {
                            likeList.add(0, HttpUrl.userName + "");
                        }
                        adapter.c(position);
                    }
                });
    }

    /**
     * Builds a full-screen bottom sheet with two posting entries, today's date and weekday, a
     * greeting with the user's name, and a saying picked for the day.
     */
    private void showPostDialog() {
        final ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(this, R.style.MyWxInviteDialog);
        dialog.setContentView(R.layout.dialog_social_add_post);
        // The close icon dismisses the sheet, and both entry handlers dismiss it after acting.
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        // 日期信息
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Greeting by hour of day: 9 to 11 gives good_morning, 8 and 12 to 18 give good_afternoon,
        // and 0 to 7 and 19 to 23 give good_evening; e.g. 10 gives morning, 8 gives afternoon, 20
        // gives evening.
        String greeting = hour >= 8 && hour <= 18 ? ((hour > 8 && hour < 12) ? getString(R.string.good_morning) : getString(R.string.good_afternoon)) : getString(R.string.good_evening);
        dialog.findViewById(R.id.layout_new).setOnClickListener(v -> onNewPostClick(dialog, v));
        dialog.findViewById(R.id.layout_exp).setOnClickListener(v -> onExpPostClick(dialog, v));
        ((TextView) dialog.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("MM/dd").format(now));
        ((TextView) dialog.findViewById(R.id.tv_week)).setText(TimeUtils.getWeek(now, new String[]{getString(R.string.Sunday), getString(R.string.Monday), getString(R.string.Tuesday), getString(R.string.Wednesday), getString(R.string.Thursday), getString(R.string.Friday), getString(R.string.Saturday)}));
        ((TextView) dialog.findViewById(R.id.tv_welcome)).setText(String.format("%s，%s～", HttpUrl.userName, greeting));

        // 今日鸡汤，以当天零点为种子
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Seeding with today's local midnight in milliseconds gives the same index every time the
        // sheet opens on one day, and usually a different one the next day.
        Random random = new Random(calendar.getTime().getTime());
        // The index runs 0 to 31, so the social_chicken_soup array needs at least 32 entries or
        // the lookup throws ArrayIndexOutOfBoundsException.
        int index = random.nextInt(32);
        String msg = getResources().getStringArray(R.array.social_chicken_soup)[index];
        ((TextView) dialog.findViewById(R.id.tv_chicken_soup)).setText(msg);

        Window window = dialog.getWindow();
        // Expects the dialog's content to hold a design_bottom_sheet view; a null result would
        // throw on getLayoutParams.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        // The sheet fills both width and height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);
        // The panel window type with FLAG_FULLSCREEN hides the status bar while the sheet is up,
        // and setLayout makes the window itself match the screen as well.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Logged in opens PostDynamicActivity with this card and color, otherwise the login screen;
     * the sheet is dismissed either way.
     */
    private void onNewPostClick(ExpandBottomSheetDialog dialog, View v) {
        if (AppContext.isLogin) {
            PostDynamicActivity.start(this, logTag, cardId, gambitColor);
        } else {
            LoginActivity.openLogin(this, true);
        }
        dialog.dismiss();
    }

    /**
     * Same as onNewPostClick but opens PostExpActivity2, which takes no card or color.
     */
    private void onExpPostClick(ExpandBottomSheetDialog dialog, View v) {
        if (AppContext.isLogin) {
            PostExpActivity2.start(this, logTag);
        } else {
            LoginActivity.openLogin(this, true);
        }
        dialog.dismiss();
    }

    /**
     * Returns false for every long press and takes no action.
     */
    @Override
    public boolean a(View view, int position) {
        return false;
    }

    /**
     * 刷新发表动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDynamic(DynamicRefreshEvent dynamicRefreshEvent) {
        // Clears the adapter and dynamicList first so the first-page reply starts from an empty
        // list.
        if (adapter != null) {
            adapter.g();
        }
        if (dynamicList != null) {
            dynamicList.clear();
        }
        // The event may switch this screen to another card and color; the icon is then recomputed
        // with the same rules as initViews.
        cardId = dynamicRefreshEvent.getCardId();
        gambitColor = dynamicRefreshEvent.getColor();
        if ("1".equals(gambitColor)) {
            gambitIcon.setVisibility(View.VISIBLE);
            gambitIcon.setImageResource(R.drawable.hot190709);

        } else if ("2".equals(gambitColor)) {
            gambitIcon.setVisibility(View.VISIBLE);
            gambitIcon.setImageResource(R.drawable.new190709);

        } else {
            gambitIcon.setVisibility(View.INVISIBLE);
        }
        // The cursor goes back to 1 before both loads, so the list request is a first-page
        // request.
        pageCursor = 1;
        loadGambitInfo();
        loadDynamicList();
    }

    /**
     * 刷新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommenRefreshEvent commenRefreshEvent) {
        // The new comment is built only from the event's name and content. With more than one
        // comment present, the one at index 1 is removed before the new one is inserted at 0, e.g.
        // [A, B] becomes [new, A]; with zero or one it is simply prepended, e.g. [A] becomes [new,
        // A].
        SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain comments = new SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain();
        comments.setAuthorName(commenRefreshEvent.getUserName());
        comments.setContent(commenRefreshEvent.getContent());
        if (adapter.g(commenRefreshEvent.getPosition()).getCommentsDomainList().size() > 1) {
            adapter.g(commenRefreshEvent.getPosition()).getCommentsDomainList().remove(1);
            adapter.g(commenRefreshEvent.getPosition()).getCommentsDomainList().add(0, comments);
        } else {
            adapter.g(commenRefreshEvent.getPosition()).getCommentsDomainList().add(0, comments);
        }
        adapter.c(commenRefreshEvent.getPosition());
    }

    /**
     * 删除评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(DeleteCommenEvent deleteCommenEvent) {
        // Both positions come from the event and must still match the adapter and that row's
        // comment list when the event arrives.
        adapter.g(deleteCommenEvent.dynamicPosition).getCommentsDomainList().remove(deleteCommenEvent.comentPosition);
        adapter.c(deleteCommenEvent.dynamicPosition);
    }

    /**
     * 刷新删除动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletDynamicRefresh(DeletDynamicEvent deletDynamicEvent) {
        // Reloads only the list from the first page, not the header, and this path never shows the
        // loading dialog.
        pageCursor = 1;
        if (adapter != null) {
            adapter.g();
        }
        if (dynamicList != null) {
            dynamicList.clear();
        }
        loadDynamicList();
    }

    /**
     * 刷新点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeRefresh(LikeRefreshEvent likeRefreshEvent) {
        // The event's like value is the state before the change: 0 sets the flag to 1 and adds one
        // to likeCount, anything else sets it to 0 and subtracts one, e.g. a count of 5 becomes 6
        // or 4. Unlike onItemClick, the count changes here directly and no request is sent.
        if (likeRefreshEvent.getLike() == 0) {
            adapter.g(likeRefreshEvent.position).setLike(1);
            adapter.g(likeRefreshEvent.position).setLikeCount(adapter.g(likeRefreshEvent.position).getLikeCount() + 1);
            if (adapter.g(likeRefreshEvent.position).getLikeList() != null && adapter.g(likeRefreshEvent.position).getLikeList().size() > 0) {
                adapter.g(likeRefreshEvent.position).getLikeList().add(0, HttpUrl.userName + "");
            } else {
                List<String> iconList = new ArrayList<>();
                iconList.add(HttpUrl.userName + "");
                adapter.g(likeRefreshEvent.position).setLikeList(iconList);
            }
        } else {
            adapter.g(likeRefreshEvent.position).setLike(0);
            List<String> likeList = adapter.g(likeRefreshEvent.position).getLikeList();
            if (likeList != null && likeList.size() > 0) {
                // Same first-match removal as in onItemClick, with the loop ending right after the
                // removal.
                for (String name : likeList) {
                    if (HttpUrl.userName.equals(name)) {
                        likeList.remove(name);
                        break;
                    }
                }
            }
            adapter.g(likeRefreshEvent.position).setLikeList(likeList);
            Log.d(logTag, "namesSize =" + adapter.g(likeRefreshEvent.position).getLikeList().size());
            adapter.g(likeRefreshEvent.position).setLikeCount(adapter.g(likeRefreshEvent.position).getLikeCount() - 1);
        }
        adapter.c(likeRefreshEvent.position);
        Log.d(logTag, "namesSize =" + adapter.g(likeRefreshEvent.position).getLikeList().size());
    }
}
