/*
 * Drives a social feed screen: a row of topic tags above a paged list of posts, with
 * pull-to-refresh, manual load-more, and row actions for like, share, comment and delete. A pull,
 * or a refresh or delete event, sets lastDynamicId back to 1 and calls loadTopics and
 * loadDynamics. loadDynamics then sends either a first-page request or a cursor request. It
 * rewrites the reply's JSON into the SocialExperienceData1 shape and stores the last item's id as
 * the next cursor. The state these methods share is lastDynamicId, dynamicList (kept aligned with
 * row positions), topicList (aligned with tag positions) and appbarExpanded, which gates pulling.
 * Likes change the row before the server answers, sendLike reverts them on error, and event-bus
 * subscribers patch single rows when other screens change a post.
 */
package com.lormetix.client.ui.fragment.social;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.social.SocialDyLike;
import com.lormetix.client.entity.social.SocialExperienceData1;
import com.lormetix.client.entity.social.SocialExperienceDataNew2;
import com.lormetix.client.entity.social.TopicsData;
import com.lormetix.client.eventbus.CommenRefreshEvent;
import com.lormetix.client.eventbus.DeletDynamicEvent;
import com.lormetix.client.eventbus.DeleteCommenEvent;
import com.lormetix.client.eventbus.DynamicRefreshEvent;
import com.lormetix.client.eventbus.LikeRefreshEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.social.DynamicInteriorActivity;
import com.lormetix.client.ui.activity.social.ExpDetailActivity;
import com.lormetix.client.ui.activity.social.PostDynamicActivity;
import com.lormetix.client.ui.activity.social.PostExpActivity2;
import com.lormetix.client.ui.activity.social.SelectLabelActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.social.adapter.RecentNewsAdapter;
import com.lormetix.client.utils.AdaperUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.TimeUtils;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.AppBarStateChangeListener;
import com.lormetix.client.widgets.GuideView;
import com.lormetix.client.widgets.MyCustomRefHeadView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click, load-more and long-click listener interfaces itself, so initData can pass
 * this one object to the adapter constructor, the empty-view click hook and the load-more handler
 * slot.
 */
public class SocialTabFragment extends BaseMvcFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener, ItemLongListener {
    @BindView(R.id.tv_moreTopic)
    TextView tvMoreTopic;
    @BindView(R.id.ll_moreTopic)
    LinearLayout llMoreTopic;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_hotTopic)
    LinearLayout llHotTopic;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.contentList)
    OptimumRecyclerView contentList;
    @BindView(R.id.appbar21)
    AppBarLayout appbar21;
    @BindView(R.id.topright_Img)
    ImageView topright_Img;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    /**
     * Also passed as the source tag when starting the label, post and experience activities, not
     * only used for logging.
     */
    private String logTag = "SocialFragment";
    /**
     * Read from the "type" argument in initData and stays 0 when there are no arguments; it is
     * sent only with first-page requests, never with cursor requests.
     */
    private int fragmentType;
    private RecentNewsAdapter newsAdapter;
    /**
     * Indexed by the same positions as the list rows. The delete branch of onHandleMessage uses
     * msg.arg1 as an index into it, and the load-more guard refuses to page while it is null or
     * empty.
     */
    private List<SocialExperienceData1.DataBean.DynamicDomainBean> dynamicList;
    /**
     * Paging cursor. The value 1 marks "no cursor yet", so the next load is a first page sent with
     * "type"; any other value is the dynamicId of the last item received and is sent as
     * "dynamicId" to fetch the following page.
     */
    private int lastDynamicId = 1;
    private GuideView guideView;
    /**
     * Overwritten each time the tag adapter builds a view, so after a layout pass it holds
     * whichever tag view was built last.
     */
    private TextView gambitTextView;
    /**
     * Index 0 is always the synthetic "all" entry that setupTopicTags inserts, so a tag's click
     * position is also its index here.
     */
    private List<TopicsData.DataBean> topicList;
    /**
     * Public and only ever moves from 0 to 1, on the first onResume; later resumes leave it at 1.
     */
    public int resumeCount = 0;

    /**
     * Stores fragmentType under the "type" key, which initData reads back when the fragment builds
     * its views.
     */
    public static SocialTabFragment newInstance(int fragmentType) {
        Bundle args = new Bundle();
        args.putInt("type", fragmentType);
        SocialTabFragment fragment = new SocialTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_detail;
    }

    /**
     * Wires the list before reading arguments and starting pull-to-refresh. initPullRefresh
     * triggers the first load after a short delay, and that load reads fragmentType, so
     * fragmentType must already be set when initPullRefresh is called.
     */
    @Override
    protected void initData(View root) {
        newsAdapter = new RecentNewsAdapter(this, this, this);
        contentList.setEmptyOnClick(this);
        contentList.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentList.setAdapter(newsAdapter);
        contentList.setLayoutManager(new LinearLayoutManager(activity));
        // With automatic loading switched off, further pages come only through this fragment's
        // a(LoadMoreContainer), which is registered two lines below.
        contentList.getLoadMoreContainer().setAutoLoadMore(false);
        contentList.setNumberBeforeMoreIsCalled(1);
        contentList.setLoadMoreHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) fragmentType = bundle.getInt("type");
        initPullRefresh();
    }

    /**
     * Both targets open something new. The topic link needs no login, while the top-right button
     * shows the post dialog only for a logged-in user and otherwise routes to login.
     */
    @OnClick({R.id.ll_moreTopic, R.id.topright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_moreTopic:
                SelectLabelActivity.startFromFragment(this, logTag);
                break;
            case R.id.topright:
                if (AppContext.isLogin) showAddPostDialog();
                else LoginActivity.openLogin(this, true);
        }
    }

    /**
     * Registered as the empty-view click listener in initData but does nothing, so tapping the
     * empty state does not reload.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The superclass handles the message first, then this switch acts on two specific what values;
     * other values fall through with no effect here.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 48550:
                // A null result means the preference key has never been written, and onFirstHidden
                // writes it, so the guide is shown at most once per install unless the preference
                // is cleared.
                String socialFragmentGuide = PreferencesUtil.getString(getContext(), "socialFragmentGuide", null);
                if (socialFragmentGuide == null)
                    onFirstHidden();
                break;
            // Deletes the post at index msg.arg1 on the server; the local list is changed only in
            // onSuccess, so a failed request leaves the feed as it was.
            case 825:
                //删除动态
                final int index = msg.arg1;
                ((GetRequest<String>) OkGo.get(HttpUrl.delDynamicUrl2).tag(uuid)).params("dynamicId", dynamicList.get(index).getDynamicId()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Removal uses the index captured when the message was handled, so it
                        // relies on dynamicList not having been reordered or replaced while the
                        // request was in flight.
                        dynamicList.remove(index);
                        newsAdapter.a(dynamicList);
                    }
                });
                break;
        }
    }


    /**
     * Builds a full-screen bottom sheet offering two ways to post, headed by today's date,
     * weekday, a time-of-day greeting and a daily rotating line of text. Both post buttons check
     * login again before opening their activity.
     */
    private void showAddPostDialog() {
        ExpandBottomSheetDialog mShareDialog = new ExpandBottomSheetDialog(getContext(), R.style.MyWxInviteDialog);
        mShareDialog.setContentView(R.layout.dialog_social_add_post);
        View iv_close = mShareDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismissDialog(mShareDialog, view));

        // One timestamp feeds the date text, the weekday, the greeting hour and the random seed,
        // so all four describe the same instant even if the clock ticks during setup.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String welcome;
        // Hours run 0 to 23. For example, 7 or 19 gives the evening greeting, 8 through 11 gives
        // morning, and 12 through 18 gives afternoon, because 18 is not greater than 18.
        if (hour < 8 || hour > 18) {
            welcome = getString(R.string.good_evening);
        } else {
            if (hour >= 8 && hour < 12) {
                welcome = getString(R.string.good_morning);
            } else {
                welcome = getString(R.string.good_afternoon);
            }
        }
        mShareDialog.findViewById(R.id.layout_new).setOnClickListener(view -> onNewPostClick(mShareDialog, view));
        mShareDialog.findViewById(R.id.layout_exp).setOnClickListener(view -> onExpPostClick(mShareDialog, view));
        ((TextView) mShareDialog.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("MM/dd").format(currentTimeMillis));
        ((TextView) mShareDialog.findViewById(R.id.tv_week)).setText(TimeUtils.getWeek(currentTimeMillis,
                new String[]{getString(R.string.Sunday),
                        getString(R.string.Monday),
                        getString(R.string.Tuesday),
                        getString(R.string.Wednesday),
                        getString(R.string.Thursday),
                        getString(R.string.Friday),
                        getString(R.string.Saturday)}));
        ((TextView) mShareDialog.findViewById(R.id.tv_welcome)).setText(String.format("%s，%s～", HttpUrl.userName, welcome));
        // The same Calendar is zeroed to midnight only after the hour was read above; moving these
        // lines earlier would make hour always 0 and the greeting always evening.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // seeded with the start of today so the same text is shown all day
        Random random = new Random(calendar.getTime().getTime());
        // nextInt(32) yields 0 to 31, so the social_chicken_soup array must have at least 32
        // entries, or the lookup below throws ArrayIndexOutOfBoundsException; entries past index
        // 31 are never chosen.
        int i = random.nextInt(32);
        TextView tv_chicken_soup = mShareDialog.findViewById(R.id.tv_chicken_soup);
        String chicken_soup = getContext().getResources().getStringArray(R.array.social_chicken_soup)[i];
        tv_chicken_soup.setText(chicken_soup);
        Window window = mShareDialog.getWindow();
        // The bottom sheet's own container is resized to MATCH_PARENT in both directions so the
        // sheet fills the screen instead of its default partial height.
        FrameLayout bottomSheet = mShareDialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);
        // Window type, fullscreen flag and layout are all set before show() so the dialog first
        // appears at full size.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mShareDialog.show();
    }

    private static void dismissDialog(ExpandBottomSheetDialog mShareDialog, View view) {
        mShareDialog.dismiss();
    }

    /**
     * The dialog is dismissed whether the user goes to the experience-post screen or to login, so
     * returning from either does not bring the sheet back.
     */
    private void onExpPostClick(ExpandBottomSheetDialog mShareDialog, View view) {
        if (AppContext.isLogin) PostExpActivity2.start(this, logTag);
        else LoginActivity.openLogin(this, true);
        mShareDialog.dismiss();
    }

    /**
     * Mirrors onExpPostClick but opens the plain post screen; the login check is repeated here
     * even though onViewClicked already checked it.
     */
    private void onNewPostClick(ExpandBottomSheetDialog mShareDialog, View view) {
        if (AppContext.isLogin) PostDynamicActivity.start(this, logTag);
        else LoginActivity.openLogin(this, true);
        mShareDialog.dismiss();
    }


    /**
     * 1 only while the app bar listener last reported EXPANDED, 0 otherwise; the pull handler
     * reads it to decide whether a pull may start.
     */
    private int appbarExpanded = 0;

    /**
     * Sets up the refresh header, the refresh handler and the app bar listener, then schedules the
     * first load 100 ms later.
     */
    private void initPullRefresh() {
        ptrframe.setRatioOfHeaderHeightToRefresh(1.0f);
        MyCustomRefHeadView headView = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(headView);
        ptrframe.a(headView);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public void a(PtrFrameLayout frame) {
                // Resetting the cursor before loading makes loadDynamics take the first-page
                // branch and replace the list rather than append to it.
                lastDynamicId = 1;
                loadTopics();
                loadDynamics();
            }

            // Returns true only when the app bar is fully expanded, so a pull while the bar is
            // collapsing or collapsed is refused by this check.
            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return appbarExpanded == 1;
            }
        });

        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The 100 ms delay runs after the current layout pass; the null check covers the bound
        // view being gone by the time the task runs.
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
                // Any state other than EXPANDED, including the in-between state while scrolling,
                // clears the flag, so only a fully open app bar allows refresh.
                if (state == State.EXPANDED) {
                    appbarExpanded = 1;
                } else if (state == State.COLLAPSED) {
                    appbarExpanded = 0;
                } else {
                    appbarExpanded = 0;
                }
            }
        });
    }


    /**
     * Shows a one-time overlay pointing at the hot-topics row, then records in preferences that it
     * was shown. The record comes from the PreferencesUtil write below, because setShowOnce is
     * false.
     */
    public void onFirstHidden() {
        // layout params must match the parent's type
        ImageView mHaveClickedView = new ImageView(getContext());
        mHaveClickedView.setImageResource(R.drawable.guidepic_shequ);
        mHaveClickedView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView mMoveClickedView = new ImageView(getContext());
        mMoveClickedView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The overlay highlights llHotTopic with a rectangle of radius 10 on a translucent dark
        // background, places the guide image below the target offset by (0, 10), and hides itself
        // when tapped.
        guideView = GuideView.Builder.newInstance(getContext())
                .setTargetView(llHotTopic)
                .setCustomGuideView(mHaveClickedView)
                .setCoverView(mMoveClickedView)
                .setOffset(0, 10)
                .setDirection(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setShowOnce(false)
                .setBgColor(Color.parseColor("#cc000000"))
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();
        guideView.show();
        // Writes the key that onHandleMessage checks, so later messages of the guide type skip
        // onFirstHidden.
        PreferencesUtil.putString(getContext(), "socialFragmentGuide", "socialFragmentGuide");
    }

    /**
     * Fetches the topic list; on success the tag row is rebuilt from scratch, and on error only a
     * toast is shown and the existing tags stay.
     */
    private void loadTopics() {
        OkGo.<TopicsData>get(HttpUrl.gambitListInfoUrl2).tag(uuid)
                .execute(new NetCallback<TopicsData>(this) {

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallResponse(TopicsData data) {
                        onTopicsResponse(data);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    protected void onTopicsResponse(TopicsData data) {
                        Log.d(logTag, "topicsData =" + GsonUtil.toJson(data));
                        setupTopicTags(data);
                    }

                });
    }

    /**
     * Rebuilds topicList as one synthetic "all" entry with id -1 followed by at most five server
     * topics. For example, 8 topics from the server give 6 tags, and 3 topics give 4.
     */
    private void setupTopicTags(TopicsData data) {
        topicList = new ArrayList<>();
        TopicsData.DataBean dataBean = new TopicsData.DataBean();
        dataBean.setId(-1);
        dataBean.setGambit(getString(R.string.social_all));
        dataBean.setInitiateId(1);
        dataBean.setIntro(getString(R.string.social_all));
        dataBean.setPageView(1);
        topicList.add(dataBean);

        // Only the first five server topics are kept; a list of exactly five takes the else branch
        // and also yields five.
        if (data.getData().size() > 5) {
            for (int i = 0; i < 5; i++) {
                topicList.add(data.getData().get(i));
            }
        } else {
            for (int i = 0; i < data.getData().size(); i++) {
                topicList.add(data.getData().get(i));
            }

        }

        // Each tag view is inflated fresh with no parent; its style depends on the position and on
        // the item's color string.
        TagAdapter<TopicsData.DataBean> tagAdapter = new TagAdapter<TopicsData.DataBean>(topicList) {
            @Override
            public View getView(FlowLayout parent, int position, TopicsData.DataBean dataBean) {
                View view = LayoutInflater.from(SocialTabFragment.this.getContext()).inflate(R.layout.item_social_tab, null);
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
                gambitTextView = (TextView) view.findViewById(R.id.tv_gambit);
                ImageView gambitIcon = (ImageView) view.findViewById(R.id.gambitIcon);
                // Position 0 is the synthetic "all" tag: white text on a blue background and no
                // icon.
                if (position == 0) {
                    gambitTextView.setTextColor(Color.parseColor("#ffffff"));
                    gambitTextView.setBackgroundResource(R.drawable.bg_textview_blue2);
                    gambitIcon.setVisibility(View.INVISIBLE);
                    gambitTextView.setPadding(AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0,
                            AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0);
                    gambitTextView.setText(dataBean.getGambit());
                } else {
                    gambitTextView.setText(dataBean.getGambit());
                    String color = dataBean.getColor();
                    // Color "1" gives red text, a red background and the hot icon, and "2" gives
                    // blue text, a blue background and the new icon. Any other value, including
                    // null, gives black text, no icon and keeps the layout's default background
                    // and padding.
                    if ("1".equals(color)) {
                        gambitTextView.setTextColor(Color.parseColor("#fc4343"));
                        gambitTextView.setBackgroundResource(R.drawable.bg_textview_red);
                        gambitTextView.setPadding(AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0,
                                AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0);
                        gambitIcon.setVisibility(View.VISIBLE);
                        gambitIcon.setImageResource(R.drawable.hot190709);
                    } else if ("2".equals(color)) {
                        gambitTextView.setTextColor(Color.parseColor("#437cfc"));
                        gambitTextView.setBackgroundResource(R.drawable.bg_textview_blue);
                        gambitTextView.setPadding(AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0,
                                AdaperUtil.dp2px(SocialTabFragment.this.getContext(), 12), 0);
                        gambitIcon.setVisibility(View.VISIBLE);
                        gambitIcon.setImageResource(R.drawable.new190709);
                    } else {
                        gambitTextView.setTextColor(Color.parseColor("#000000"));
                        gambitIcon.setVisibility(View.INVISIBLE);
                    }
                }
                return view;
            }
        };


        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping "all" at position 0 does nothing; any other tag opens that topic's
                // screen with its id and color. Returning true marks the tap as handled.
                if (position != 0) {
                    TopicsData.DataBean dataBean = topicList.get(position);
                    DynamicInteriorActivity.startFromFragment(SocialTabFragment.this, dataBean.getId(), dataBean.getColor());
                }
                return true;
            }
        });
    }


    /**
     * Sends one of two requests depending on the cursor. Both replies go through the same JSON
     * rewrite and bookkeeping, and both set the next cursor from the last item received.
     */
    private void loadDynamics() {
        // With the cursor at 1 the request carries perPage 10 and the fragment's type. Otherwise
        // it carries perPage 10 and dynamicId set to the cursor, without the type.
        if (lastDynamicId == 1) {
            ((GetRequest<SocialExperienceDataNew2>)
                    OkGo.get(HttpUrl.dynamicListByGambitUrl).tag(uuid))
                    .params("perPage", 10)
                    .params("type", fragmentType)
                    .execute(new NetCallback<SocialExperienceDataNew2>(this) {

                        // Runs after both success and error, so whatever it does to the list view
                        // happens for every first-page request.
                        @Override
                        protected void onAfter() {
                            contentList.a();
                        }


                        @Override
                        protected void onCallResponse(SocialExperienceDataNew2 data) {
                            onDynamicsResponse(data);
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            Log.i(logTag, "onCallError: " + msg);
                            // The error path also calls the refresh frame's finish step, as the
                            // success path does, so a failed pull does not leave the header
                            // spinning.
                            ptrframe.c();
                            contentList.a(false, true);
                            // One specific server message is only logged; every other error
                            // message is also shown as a toast.
                            if (!msg.equals("token不能为空"))
                                showToast(msg);
                        }

                        // The reply is turned back into JSON and parsed again as
                        // SocialExperienceData1, because the list may arrive directly under "data"
                        // while that class expects it under data.dynamicDomain.
                        protected void onDynamicsResponse(SocialExperienceDataNew2 socialExperienceData) {
                            Log.i(logTag, "onCallResponse: " + GsonUtil.toJson(socialExperienceData));
                            String json = GsonUtil.toJson(socialExperienceData);
                            // For example, {"code":0,"data":[{...}],"msg":"success"} becomes
                            // {"code":0,"data":{"dynamicDomain":[{...}]},"msg":"success"}. The
                            // matches depend on Gson's exact output with no spaces, and the two
                            // replacements must both apply for the text to stay well-formed.
                            if (json.contains("{\"code\":0,\"data\":[{")) {
                                json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                            }
                            if (json.contains("}],\"msg\":\"success\"}")) {
                                json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                            }
                            SocialExperienceData1 data = GsonUtil.fromJson(json, SocialExperienceData1.class);
                            Log.i(logTag, "onCallResponse2: " + GsonUtil.toJson(data));
                            //首次加载或者下拉刷新时
                            if (lastDynamicId == 1) {
                                // Reads the cursor at response time: a non-empty page replaces
                                // both the adapter contents and dynamicList, and an empty page
                                // leaves dynamicList as a new empty list and sets the empty view
                                // type.
                                if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                    newsAdapter.a(data.getData().getDynamicDomain());
                                    dynamicList = data.getData().getDynamicDomain();
                                } else {
                                    dynamicList = new ArrayList<>();
                                    contentList.setEmptyType(2147483632);
                                }
                            } else {
                                // Append path, reached only when the cursor changed before this
                                // reply arrived; an empty page here leaves dynamicList unchanged.
                                if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                    newsAdapter.a((Collection) data.getData().getDynamicDomain());
                                    // dynamicList becomes a copy of every loaded item, matching
                                    // adapter positions. The delete handler's msg.arg1 and the
                                    // load-more guard both read it.
                                    dynamicList = new ArrayList<>(newsAdapter.h());
                                }
                            }
                            // The next cursor is the dynamicId of the last item in this page. For
                            // example, a page whose last item has id 4321 makes the next load-more
                            // request send dynamicId=4321. An empty page leaves the cursor
                            // unchanged.
                            if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                lastDynamicId = data.getData().getDynamicDomain().get(data.getData().getDynamicDomain().size() - 1).getDynamicId();
                                if (contentList != null) {
                                    contentList.a(false, true);
                                }
                            } else {
                                if (contentList != null) {
                                    contentList.a(false, false);
                                }
                            }

                            // Covers both a failed parse and an empty first page, so the empty
                            // state appears whenever no items are held.
                            if (dynamicList == null || dynamicList.size() == 0)
                                contentList.setEmptyType(2147483632);
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                    });
        } else {
            ((GetRequest<SocialExperienceDataNew2>) OkGo.get(HttpUrl.dynamicListByGambitUrl).tag(uuid)).params("perPage", 10)
                    .params("dynamicId", lastDynamicId)
                    .execute(new NetCallback<SocialExperienceDataNew2>(this) {

                        @Override
                        protected void onAfter() {
                            contentList.a();
                        }


                        @Override
                        protected void onCallResponse(SocialExperienceDataNew2 data) {
                            onDynamicsResponse(data);
                        }

                        @Override
                        protected void onCallError(int code, String msg, Call call, Exception e) {
                            Log.i(logTag, "onCallError: " + msg);
                            // Unlike the first-page error path, this one does not call the refresh
                            // frame's finish step, because a page load is not started from a pull.
                            contentList.a(false, true);
                            if (!msg.equals("token不能为空"))
                                showToast(msg);
                        }

                        // Same rewrite and parse as the first-page callback; only the log label
                        // and the extra null checks below differ.
                        protected void onDynamicsResponse(SocialExperienceDataNew2 socialExperienceData) {
                            String json = GsonUtil.toJson(socialExperienceData);
                            if (json.contains("{\"code\":0,\"data\":[{")) {
                                json = json.replace("{\"code\":0,\"data\":[{", "{\"code\":0,\"data\":{\"dynamicDomain\":[{");
                            }
                            if (json.contains("}],\"msg\":\"success\"}")) {
                                json = json.replace("}],\"msg\":\"success\"}", "}]},\"msg\":\"success\"}");
                            }
                            SocialExperienceData1 data = GsonUtil.fromJson(json, SocialExperienceData1.class);
                            Log.i(logTag, "onCallResponse3: " + GsonUtil.toJson(data));
                            //首次加载或者下拉刷新时
                            if (lastDynamicId == 1) {
                                // This reads the cursor when the reply arrives. If a refresh reset
                                // it to 1 while this page was in flight, the page replaces the
                                // list instead of being appended.
                                if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                    newsAdapter.a(data.getData().getDynamicDomain());
                                    dynamicList = data.getData().getDynamicDomain();
                                } else {
                                    dynamicList = new ArrayList<>();
                                    contentList.setEmptyType(2147483632);
                                }
                            } else {
                                if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                    newsAdapter.a((Collection) data.getData().getDynamicDomain());
                                    dynamicList = new ArrayList<>(newsAdapter.h());
                                }
                            }
                            if (data != null && data.getData() != null && ValidateUtil.isCollectionNotEmpty(data.getData().getDynamicDomain())) {
                                lastDynamicId = data.getData().getDynamicDomain().get(data.getData().getDynamicDomain().size() - 1).getDynamicId();
                                if (contentList != null) {
                                    contentList.a(false, true);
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
                            if (ptrframe != null) {
                                ptrframe.c();
                            }
                        }

                    });
        }
    }


    /**
     * Shows the share-energy popup once when a nonzero amount is pending and the flag is not 1.
     * The amount is zeroed straight away so the next resume does not show it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUrl.shareEnergyFlag != 1 && HttpUrl.shareEnergy != 0) {
            ShowPopWinowUtil.showShareEnergyDialog(getContext(), HttpUrl.shareEnergy);
            HttpUrl.shareEnergy = 0;
        }
        if (resumeCount == 0) {
            resumeCount++;
        }
        // Page tracking starts here and ends in onPause under the same canonical class name; the
        // two names must match for the analytics SDK to pair them.
        MobclickAgent.onPageStart(this.getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getCanonicalName());
    }

    /**
     * Load-more entry point. It pages only when items are already held and a real cursor exists,
     * which stops paging before the first load has finished or after a reply with no items.
     */
    @Override
    public void a(final LoadMoreContainer loadMoreContainer) {
        if (dynamicList == null || dynamicList.size() <= 0 || lastDynamicId == 1) {
            return;
        }
        loadDynamics();
    }


    /**
     * Returning false leaves long presses unhandled.
     */
    @Override
    public boolean a(View view, int position) {
        return false;
    }

    /**
     * Dispatches on which child view inside a row was tapped. Every branch reads the entry at the
     * clicked position, so position must be a valid index for the current items.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.exp_detail_vip:
                break;
            case R.id.layout_content: {
                Bundle bundle = new Bundle();
                // Parent 1 sends only ids and flags, and cardId 10 also adds the cardId and logs
                // an analytics event. Parent 5 and every other value put the whole item in the
                // bundle as a Serializable.
                if (newsAdapter.h().get(position).getParent() == 1 && newsAdapter.h().get(position).getCardId() != 10) {
                    bundle.putInt("dynamicId", newsAdapter.h().get(position).getDynamicId());
                    bundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    bundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                } else if (newsAdapter.h().get(position).getParent() == 1 && newsAdapter.h().get(position).getCardId() == 10) {
                    bundle.putInt("dynamicId", newsAdapter.h().get(position).getDynamicId());
                    bundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    bundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                    bundle.putInt("cardId", newsAdapter.h().get(position).getCardId());
                    MobclickAgent.onEvent(getContext(), "social_sync_item_click");
                } else if (newsAdapter.h().get(position).getParent() == 5) {
                    bundle.putSerializable("data", newsAdapter.h().get(position));
                    bundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    bundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                } else {
                    bundle.putSerializable("data", newsAdapter.h().get(position));
                    bundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    bundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    bundle.putInt("position", position);
                }
                navigateToWithBundle(ExpDetailActivity.class, bundle);
                break;
            }
            // Liking is applied to the row before the request is sent, and sendLike undoes the
            // flag and name change if the request fails. The like count itself changes only after
            // the server succeeds.
            case R.id.layout_like:
                if (AppContext.isLogin) {
                    if (newsAdapter.h().get(position).getLike() == 0) {
                        newsAdapter.g(position).setLike(1);
                        if (newsAdapter.g(position).getLikeList() != null && newsAdapter.g(position).getLikeList().size() > 0) {
                            // The user's name goes to the front of an existing list, or a new
                            // one-element list is created when the list is null or empty.
                            newsAdapter.g(position).getLikeList().add(0, HttpUrl.userName + "");
                        } else {
                            List<String> like = new ArrayList<>();
                            like.add(HttpUrl.userName + "");
                            newsAdapter.g(position).setLikeList(like);
                        }

                        sendLike(newsAdapter.h().get(position).getDynamicId(),
                                1, position);

                    } else {
                        // Unliking copies the name list and drops every entry equal to the user's
                        // name, then stores the copy, so the list object the row held before is
                        // not edited in place.
                        newsAdapter.g(position).setLike(0);
                        List<String> newlikeList = new ArrayList<>();
                        newlikeList.addAll(newsAdapter.g(position).getLikeList());
                        Iterator<String> iterator = newlikeList.iterator();
                        while (iterator.hasNext()) {
                            String likeName = iterator.next();
                            if (likeName.equals(HttpUrl.userName)) {
                                iterator.remove();
                            }
                        }
                        newsAdapter.g(position).setLikeList(newlikeList);
                        sendLike(newsAdapter.h().get(position).getDynamicId(),
                                0, position);

                    }
                    newsAdapter.c(position);

                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            // Only logged-in users can share, and guests get no prompt here. Parent 1 shares with
            // kind 1 and a fixed title; parent 5 and other values share with kind 2 and the
            // author's name plus a suffix.
            case R.id.layout_transpond:
                if (AppContext.isLogin) {
                    if (newsAdapter.h().get(position).getParent() == 1) {
                        WxShareUtil.shareAppDy(this, newsAdapter.h().get(position).getDynamicId(), 1, "考场回忆", "");
                    } else if (newsAdapter.h().get(position).getParent() == 5) {
                        WxShareUtil.shareAppDy(this, newsAdapter.h().get(position).getDynamicId(), 2, newsAdapter.h().get(position).getUserName() + "的确认考过", "");
                    } else {
                        WxShareUtil.shareAppDy(this, newsAdapter.h().get(position).getDynamicId(), 2, newsAdapter.h().get(position).getUserName() + "的动态", "");
                    }
                    // The share counter request goes out right after starting the share, without
                    // waiting for the share itself to finish.
                    shareDynamic(position);
                }
                break;
            // Opens the first topic card attached to the post with color "0"; a post with no cards
            // ignores the tap.
            case R.id.tv_gambitName:
                List<SocialExperienceData1.DataBean.DynamicDomainBean.GambitCardsBean> gambitCards = newsAdapter.g(position).getGambitCards();
                if (gambitCards != null && gambitCards.size() > 0) {
                    DynamicInteriorActivity.startFromFragment(this, gambitCards.get(0).getId(), "0");
                }
                break;

            // Any other tapped view opens the detail screen with the same bundle rules as
            // layout_content.
            default:
                Bundle detailBundle = new Bundle();
                if (newsAdapter.h().get(position).getParent() == 1 && newsAdapter.h().get(position).getCardId() != 10) {
                    detailBundle.putInt("dynamicId", newsAdapter.h().get(position).getDynamicId());
                    detailBundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    detailBundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    detailBundle.putInt("position", position);
                } else if (newsAdapter.h().get(position).getParent() == 1 && newsAdapter.h().get(position).getCardId() == 10) {
                    detailBundle.putInt("dynamicId", newsAdapter.h().get(position).getDynamicId());
                    detailBundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    detailBundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    detailBundle.putInt("position", position);
                    detailBundle.putInt("cardId", newsAdapter.h().get(position).getCardId());
                    MobclickAgent.onEvent(getContext(), "social_sync_item_click");
                } else if (newsAdapter.h().get(position).getParent() == 5) {
                    detailBundle.putSerializable("data", newsAdapter.h().get(position));
                    detailBundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    detailBundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    detailBundle.putInt("position", position);
                } else {
                    detailBundle.putSerializable("data", newsAdapter.h().get(position));
                    detailBundle.putInt("parent", newsAdapter.h().get(position).getParent());
                    detailBundle.putInt("vip", newsAdapter.h().get(position).getMembers());
                    detailBundle.putInt("position", position);
                }
                navigateToWithBundle(ExpDetailActivity.class, detailBundle);
                break;
        }
    }

    /**
     * Tells the server the post was shared. Only a reply with code 0 raises the local count by
     * one, for example 7 to 8; errors are ignored and the count stays as it was.
     */
    private void shareDynamic(final int position) {
        final int dynamicId = newsAdapter.h().get(position).getDynamicId();
        ((GetRequest<BaseData>)
                OkGo.get(HttpUrl.updateShareCountUrl2)
                        .tag(uuid))
                .params("dynamicId", dynamicId)
                .execute(new NetCallback<BaseData>(this) {

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallResponse(BaseData data) {
                        onShareResponse(data);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {

                    }

                    protected void onShareResponse(BaseData baseData) {
                        if (baseData.getCode() == 0) {
                            int shareCount = newsAdapter.h().get(position).getShareCount();
                            shareCount += 1;
                            newsAdapter.h().get(position).setShareCount(shareCount);
                            newsAdapter.d();
                        }
                    }

                });
    }


    /**
     * Sends the like state (1 like, 0 unlike) as a JSON body and settles the count and avatar list
     * only after the server answers; position is captured when the call is made.
     */
    private void sendLike(int dynamicId, final int likeInt, final int position) {
        SocialDyLike dyLike = new SocialDyLike(dynamicId, likeInt);
        ((PostRequest<BaseData>)
                OkGo.post(HttpUrl.addDynamicLikeUrl2)
                        .tag(uuid))
                .upJson(GsonUtil.toJson(dyLike))
                .execute(new NetCallback<BaseData>(this) {

                    @Override
                    protected void onAfter() {
                    }

                    @Override
                    protected void onCallResponse(BaseData data) {
                        onLikeResponse(data);
                    }

                    @Override
                    protected void onCallError(int code, String msg, Call call, Exception e) {
                        // Reverts the change made in onItemClick by flipping the flag back and
                        // removing or restoring the user's name at the front of the list.
                        newsAdapter.g(position).setLike(likeInt == 1 ? 0 : 1);
                        List<String> likeList = newsAdapter.g(position).getLikeList();
                        if (likeInt == 1) {
                            likeList.remove(HttpUrl.userName + "");
                        } else {
                            likeList.add(0, HttpUrl.userName + "");
                        }
                        newsAdapter.c(position);
                    }

                    protected void onLikeResponse(BaseData baseData) {
                        // The count moves by one in the requested direction, for example 4 to 5 on
                        // a like or 4 to 3 on an unlike, and the flag is set to likeInt again.
                        int likeCount = newsAdapter.h().get(position).getLikeCount();
                        if (likeInt == 1) {
                            likeCount += 1;
                        } else {
                            likeCount -= 1;
                        }
                        newsAdapter.h().get(position).setLike(likeInt);
                        newsAdapter.h().get(position).setLikeCount(likeCount);
                        List<String> likeListIcon = newsAdapter.h().get(position).getLikeIconList();
                        if (likeListIcon == null)
                            likeListIcon = new ArrayList<>();
                        // The avatar is added at the front only on a like when it is missing, and
                        // removed only on an unlike when it is present, so this path never adds a
                        // second copy.
                        if (likeListIcon.contains(HttpUrl.avatarUrl)) {
                            if (likeInt != 1) {
                                likeListIcon.remove(HttpUrl.avatarUrl);
                            }
                        } else {
                            if (likeInt == 1)
                                likeListIcon.add(0, HttpUrl.avatarUrl);
                        }
                        newsAdapter.h().get(position).setLikeIconList(likeListIcon);
                        newsAdapter.c(position);
                    }

                });
    }

    /**
     * Expanding the app bar matters because the pull handler's check returns true only while
     * appbarExpanded is 1.
     */
    public void scrollToTopAndRefresh() {
        contentList.getRecyclerView().scrollToPosition(0);
        appbar21.setExpanded(true);
        ptrframe.d();
    }

    /**
     * Full reload triggered from elsewhere: it resets the cursor, empties the held list and
     * fetches both topics and posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDynamic(DynamicRefreshEvent event) {
        lastDynamicId = 1;
        if (newsAdapter != null)
            newsAdapter.g();
        if (dynamicList != null) {
            dynamicList.clear();
        }
        loadTopics();
        loadDynamics();
    }

    /**
     * Adds a new comment at the front of the row's preview comments. With more than one comment,
     * the one at index 1 is dropped first, so [A,B] becomes [N,A] and [A,B,C] becomes [N,A,C],
     * while [A] becomes [N,A].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommenRefreshEvent event) {
        SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain commentsDomain = new SocialExperienceData1.DataBean.DynamicDomainBean.CommentsDomain();
        commentsDomain.setAuthorName(event.getUserName());
        commentsDomain.setContent(event.getContent());
        if (newsAdapter.g(event.getPosition()).getCommentsDomainList().size() > 1) {
            newsAdapter.g(event.getPosition()).getCommentsDomainList().remove(1);
            newsAdapter.g(event.getPosition()).getCommentsDomainList().add(0, commentsDomain);
        } else {
            newsAdapter.g(event.getPosition()).getCommentsDomainList().add(0, commentsDomain);
        }
        newsAdapter.c(event.getPosition());
    }

    /**
     * Both indices come from the event and must still match the current rows and that row's
     * comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(DeleteCommenEvent event) {
        newsAdapter.g(event.dynamicPosition).getCommentsDomainList().remove(event.comentPosition);
        newsAdapter.c(event.dynamicPosition);
    }

    /**
     * Same reset as refreshDynamic but the topic row is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletDynamicRefresh(DeletDynamicEvent event) {
        lastDynamicId = 1;
        if (newsAdapter != null)
            newsAdapter.g();
        if (dynamicList != null) {
            dynamicList.clear();
        }
        loadDynamics();
    }


    /**
     * Mirrors a like change made on another screen. A like value of 0 in the event means the post
     * was not liked before, so it becomes liked with count plus one; otherwise it becomes unliked
     * with count minus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeRefresh(LikeRefreshEvent event) {
        if (event.getLike() == 0) {
            newsAdapter.g(event.position).setLike(1);
            newsAdapter.g(event.position).setLikeCount(newsAdapter.g(event.position).getLikeCount() + 1);
            if (newsAdapter.g(event.position).getLikeList() != null && newsAdapter.g(event.position).getLikeList().size() > 0) {
                newsAdapter.g(event.position).getLikeList().add(0, HttpUrl.userName + "");
            } else {
                List<String> like = new ArrayList<>();
                like.add(HttpUrl.userName + "");
                newsAdapter.g(event.position).setLikeList(like);
            }
        } else {
            newsAdapter.g(event.position).setLike(0);
            List<String> likeList = newsAdapter.g(event.position).getLikeList();
            if (likeList != null && likeList.size() > 0) {
                for (String likeName :
                        likeList) {
                    if (HttpUrl.userName.equals(likeName)) {
                        // Leaving the loop right after the removal keeps the enhanced for loop
                        // from reading the changed list, which would throw
                        // ConcurrentModificationException. Only the first matching name is
                        // removed.
                        likeList.remove(likeName);
                        break;
                    }
                }
            }
            newsAdapter.g(event.position).setLikeList(likeList);
            // Reads the list size, so a null name list on an unlike event throws here.
            Log.d(logTag, "namesSize =" + newsAdapter.g(event.position).getLikeList().size());
            newsAdapter.g(event.position).setLikeCount(newsAdapter.g(event.position).getLikeCount() - 1);
        }
        newsAdapter.c(event.position);
        Log.d(logTag, "namesSize =" + newsAdapter.g(event.position).getLikeList().size());
    }


}
