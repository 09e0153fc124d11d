/*
 * Shows a paged list of study videos under a top video player, with five filter tabs, a
 * per-category type popup and an ad banner, and routes each list item to playback or to a practice
 * screen. initView wires the listeners and then initAdapter sends the first list request through
 * SelfClassPresenter, which answers through showVideoList. initData asks for the frequency video
 * and ad only when an "id" extra is present, and showFrequencyVideos then plays that video. The
 * filter state is shared mutable state read on every request: typeFilter, the LoadMoreHelp page
 * and the last response held in videoListData. Tab and popup choices reset the page to 1 before
 * reloading.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.R2;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.LoadMoreHelp;
import com.client.ytkorean.module_experience.utils.StatusBarUtil;
import com.client.ytkorean.module_experience.utils.ViewUtils;
import com.client.ytkorean.module_experience.widgets.CustomWarpLinearLayout;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.NormalVideoInitHelper;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Registers the screen under the "/Exp/Self" route, so other modules can open it through ARouter
 * by path.
 */
@Route(path = "/Exp/Self")
public class SelfClassActivity extends BaseActivity implements SelfClassConstract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_title)
    FrameLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_player)
    NormalGSYVideoPlayer videoPlayer;
    @BindView(R.id.m_tab_layout)
    RadioGroup mTabLayout;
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

    @BindView(R.id.tv_self_ask)
    TextView tvSelfAsk;
    @BindView(R.id.iv_self_ad)
    ImageView ivSelfAd;
    @BindView(R.id.tv_self_buy)
    TextView tvSelfBuy;
    @BindView(R.id.m_top_view)
    View mTopView;
    @BindView(R.id.m_sticky_layout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.pop22_rv)
    CustomWarpLinearLayout pop22Rv;
    @BindView(R.id.m_recycle)
    RecyclerView mRecycle;
    /**
     * Created in initAdapter with an empty list; refreshVideos replaces its data and
     * loadMoreVideos appends to it.
     */
    private SelfVideoListAdapter adapter;
    /**
     * Holds the current page and the page size; loadVideoList reads both at call time, so callers
     * set the page before calling it.
     */
    private LoadMoreHelp loadMoreHelper;
    /**
     * The most recent list response; getTypeItems reads its type groups to build the tab popups,
     * so popups reflect only the last page loaded.
     */
    private VideoListData videoListData;
    /**
     * Set only by showFrequencyVideos; until then the ad and pay clicks do nothing beyond
     * tracking.
     */
    private FrequencyVideoBean adBean;
    /**
     * -1 when no "id" extra was passed; showVideoList autoplays the first list video only in that
     * case.
     */
    private int videoId;
    /**
     * null or empty means an unfiltered list; otherwise it is a single type code sent to the
     * presenter and used to preselect a tab.
     */
    private String typeFilter = null;
    /**
     * Read by showTypePopup to decide whether to show the popup, and set back to false after a
     * popup item is picked.
     */
    private boolean popupDismissed = false;
    /**
     * Last sticky state applied by onStickyChange, compared on each callback so repeated reports
     * of the same state do nothing.
     */
    private Boolean stickyState = false;

    /**
     * Becomes true on the first tab click; after that showVideoList stops changing which tab is
     * checked, so new responses cannot undo the user's choice.
     */
    private boolean userFiltered = false;
    @BindView(R.id.rl_menu)
    FrameLayout rlMenu;

    @Override
    protected MvpPresenter getPresenter() {
        // Delegates to createPresenter so a subclass can supply its own presenter; it must still
        // be a SelfClassPresenter, because mPresenter is cast to that type for every request.
        return createPresenter();
    }

    protected SelfClassPresenter createPresenter() {
        return new SelfClassPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_class;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(getActivity());
        // Read before initAdapter runs, because the first request made there already sends this
        // filter.
        typeFilter = getIntent().getStringExtra("type");
        ivCancel.setOnClickListener(this::onBackClick);
        // The share button keeps its space but is hidden; its click handler only records a
        // tracking event.
        ivShare.setVisibility(View.INVISIBLE);
        ivShare.setOnClickListener(this::onShareClick);
        ivSelfAd.setOnClickListener(this::onAdClick);
        tvSelfBuy.setOnClickListener(this::onPayClick);
        // INVISIBLE rather than GONE, so the buy button's slot stays in the layout when the flag
        // is set.
        if (BaseApplication.oaidRequested) {
            tvSelfBuy.setVisibility(View.INVISIBLE);
        }
        tvSelfAsk.setOnClickListener(this::onAskClick);
        tvTitle.setOnClickListener(this::onTitleClick);
        new NormalVideoInitHelper().initPlayer(videoPlayer, getActivity());
        // The sticky listener swaps the title bar between a transparent header and a "back to top"
        // bar; see onStickyChange.
        mStickyNestedScrollLayout.setOnStickyChangeListener(this::onStickyChange);
        // Must exist before initAdapter, which sets its page size and attaches it to the
        // RecyclerView.
        loadMoreHelper = new LoadMoreHelp();
        initAdapter();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        trackEvent("Classroom_Home_Signup_Advisory");
    }

    private void onAdClick(View view) {
        // Returns before tracking when either flag is set, so blocked taps are not counted.
        if (BaseApplication.googleClient || BaseApplication.oaidRequested) {
            return;
        }
        trackEvent("Classroom_Home_Signup_banner");
        // The purchase page opens only after showFrequencyVideos has stored a response with data.
        if (adBean != null && adBean.getData() != null) {
            MvpWebViewActivity.start(getActivity(), adBean.getData().getPurchaseUrl(), "", false, false, "", "");
        }
    }

    private void onPayClick(View view) {
        // Unlike the banner click, only the googleClient flag blocks this button; the
        // oaidRequested flag hides it in initView instead.
        if (BaseApplication.googleClient) {
            return;
        }
        trackEvent("Classroom_Home_Signup_pay");
        if (adBean != null && adBean.getData() != null) {
            MvpWebViewActivity.start(getActivity(), adBean.getData().getPurchaseUrl(), "", false, false, "", "");
        }
    }

    private void onAskClick(View view) {
        trackSelfStudyPage();
    }

    private void onTitleClick(View view) {
        // Tapping the title scrolls the sticky layout back to its top; the title shows text only
        // while the header is sticky.
        mStickyNestedScrollLayout.scrollToTop();
    }

    /**
     * Returns Unit because the sticky layout takes a Kotlin function; null is returned in place of
     * the Unit instance.
     */
    private Unit onStickyChange(final Boolean isSticky) {
        if (stickyState == isSticky) {
            return null;
        }
        stickyState = isSticky;
        // Sticky gives an opaque blue title bar; not sticky gives fully transparent, so the
        // content behind shows through.
        llTitle.setBackgroundColor(Color.parseColor(isSticky ? "#5b7ef0" : "#00000000"));
        if (isSticky) {
            StatusBarUtil.setStatusBarColor(this, false, Color.parseColor("#5b7ef0"));
            tvTitle.setText("回到顶部");
            Drawable top = getResources().getDrawable(R.drawable.ic_top_0310);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tvTitle.setCompoundDrawables(top, null, null, null);
        } else {
            StatusBarUtil.setStatusBarColor(this, false, getResources().getColor(R.color.transparent));
            tvTitle.setText("");
            // The intrinsic-bounds variant with all nulls removes the icon set in the sticky
            // branch.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        return null;
    }

    private void initAdapter() {
        // Each request asks for 20 items per page.
        loadMoreHelper.setPageSize(20);
        // The fifth tab is always shown, while the fourth tab's visibility is decided per response
        // in showVideoList.
        filterBtn5.setVisibility(View.VISIBLE);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelfVideoListAdapter(new ArrayList<>());
        // The explicit cast selects BaseQuickAdapter's item-child listener type for the lambda.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onItemChildClick(adapter, view, position));
        mRecycle.setAdapter(adapter);

        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);

        // The first tab stands for "all types" and starts checked, matching the null typeFilter of
        // a plain launch.
        filterBtn1.setChecked(true);
        // reloadVideos becomes LoadMoreHelp's callback for fetching the next page; the helper
        // advances the page itself.
        loadMoreHelper.attach(mRecycle, adapter, this::reloadVideos);
        // First request, made with the helper's current page and the filter read from the intent.
        loadVideoList();

    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // While the type popup is open, a tap on any list child only closes it and does nothing
        // else.
        if (pop22Rv.getVisibility() == View.VISIBLE) {
            pop22Rv.setVisibility(View.GONE);
            return;
        }

        VideoListData.DataBean.VideosBean item = adapter.getItem(position);
        if (view.getId() == R.id.tv_go_practice) {
            Bundle bundle = new Bundle();
            // The question id is passed as a string, built by concatenating it with an empty
            // string.
            bundle.putString("id", item.getQuestionsId() + "");
            bundle.putString("questionsTypeCode", item.getCode());
            // The bundle already holds id and questionsTypeCode; navigateToPractice adds the tag
            // and picks the route from the item's code.
            navigateToPractice(item.getCode(), bundle);
        } else {
            // Items with a video URL replace what the top player is playing; items without one
            // only call trackSelfStudyPage.
            if (!TextUtils.isEmpty(item.getVidioUrl())) {
                videoPlayer.setUp(item.getVidioUrl(), true, "");
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // When the item has no cover image, the thumbnail is loaded from the video URL
                // with a fixed frame query appended.
                ImageLoader.getInstance().loadImage(iv, TextUtils.isEmpty(item.getImageUrl()) ? (item.getVidioUrl() + "?vframe/jpg/offset/1") : item.getImageUrl());
                videoPlayer.setThumbImageView(iv);
                videoPlayer.startPlayLogic();
                trackEventWithLabel("VideoPlay", item.getTitle());
                // Scrolls back up so the player that just started is in view.
                mStickyNestedScrollLayout.scrollToTop();
                if (!TextUtils.isEmpty(item.getVideoAdPic())) {
                    // The in-player ad overlay is shown only for items that carry an ad picture.
                    videoPlayer.showAd(item.getPopup(), item.getVideoAdPic(), item.getPurchaseUrl());
                }
            } else {
                trackSelfStudyPage();
            }
        }
    }

    /**
     * Bridges LoadMoreHelp's Kotlin callback to loadVideoList; returns null in place of Unit.
     */
    private Unit reloadVideos() {
        loadVideoList();
        return null;
    }

    /**
     * The presenter answers through showVideoList or showError.
     */
    private void loadVideoList() {
        ((SelfClassPresenter) mPresenter).loadVideos(loadMoreHelper.getPage(), loadMoreHelper.getPageSize(), typeFilter);
    }

    @Override
    protected void initData() {
        // -1 is the sentinel for "no id", shared with the autoplay check in showVideoList.
        videoId = getIntent().getIntExtra("id", -1);
        if (videoId != -1) {
            ((SelfClassPresenter) mPresenter).loadFrequencyVideos(videoId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showVideoList(VideoListData data) {
        // Autoplay of the first result happens only for a plain launch (no type filter, no id) and
        // only on page 1, so loading later pages or switching filters never restarts the player,
        // and a launch with an id leaves playback to showFrequencyVideos.
        if (TextUtils.isEmpty(typeFilter) && videoId == -1 && loadMoreHelper.getPage() == 1) {
            if (data != null && data.getData() != null) {
                if (data.getData().getVideos() != null && data.getData().getVideos().size() > 0) {
                    // A null URL on the first item skips autoplay entirely; an empty one is still
                    // passed to the player.
                    if (data.getData().getVideos().get(0).getVidioUrl() != null) {
                        videoPlayer.setUp(data.getData().getVideos().get(0).getVidioUrl(), true, "");
                        ImageView iv = new ImageView(getActivity());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.getInstance().loadImage(iv, TextUtils.isEmpty(data.getData().getVideos().get(0).getImageUrl()) ? (data.getData().getVideos().get(0).getVidioUrl() + "?vframe/jpg/offset/1") : data.getData().getVideos().get(0).getImageUrl());
                        videoPlayer.setThumbImageView(iv);
                        videoPlayer.startPlayLogic();
                        trackEventWithLabel("VideoPlay", data.getData().getVideos().get(0).getTitle());
                    }
                }
            }
        }
        videoListData = data;
        // Passes the item count (0 when the list is null) with two callbacks: refreshVideos
        // replaces the adapter's data and loadMoreVideos appends to it; LoadMoreHelp decides which
        // one runs.
        loadMoreHelper.onDataLoaded(data.getData().getVideos() == null ? 0 : data.getData().getVideos().size(), () -> refreshVideos(data), () -> loadMoreVideos(data));
        // The fourth tab is shown only when the latest response has at least one child code under
        // the 写作 parent.
        if (getTypeItems("写作").size() > 0) {
            filterBtn4.setVisibility(View.VISIBLE);
        } else {
            filterBtn4.setVisibility(View.GONE);
        }
        if (userFiltered) {
            return;
        }
        // Preselects the tab for an intent filter: it finds the first type group whose code list
        // contains typeFilter, checks the tab for that group's parent code and shows typeFilter as
        // its label. For example, a filter found in the 口语 group checks filterBtn2. With no match,
        // no tab state changes.
        if (!TextUtils.isEmpty(typeFilter)) {
            for (int i = 0; i < data.getData().getTypes().size(); i++) {
                if (data.getData().getTypes().get(i).getCode().contains(typeFilter)) {
                    if ("口语".equals(data.getData().getTypes().get(i).getParentCode())) {
                        filterBtn2.setChecked(true);
                        filterBtn2.setText(typeFilter);
                    } else if ("阅读".equals(data.getData().getTypes().get(i).getParentCode())) {
                        filterBtn5.setChecked(true);
                        filterBtn5.setText(typeFilter);
                    } else if ("听力".equals(data.getData().getTypes().get(i).getParentCode())) {
                        filterBtn3.setChecked(true);
                        filterBtn3.setText(typeFilter);
                    } else if ("写作".equals(data.getData().getTypes().get(i).getParentCode())) {
                        filterBtn4.setChecked(true);
                        filterBtn4.setText(typeFilter);
                    }
                    // Stops at the first matching group, so a code listed under two parents
                    // follows the earlier one.
                    break;
                }
            }
        } else {
            filterBtn1.setChecked(true);
        }
    }

    private Unit refreshVideos(VideoListData data) {
        // Replaces the whole list, used when the loaded page starts a new listing.
        adapter.setNewData(data.getData().getVideos());
        return null;
    }

    private Unit loadMoreVideos(final VideoListData data) {
        // A null page adds nothing, while an empty list is passed to addData as is.
        if (data.getData().getVideos() != null) {
            adapter.addData(data.getData().getVideos());
        }
        return null;
    }

    @Override
    public void showFrequencyVideos(FrequencyVideoBean adBean) {
        // Stored before anything else, so the banner and pay clicks can use the purchase URL as
        // soon as this response arrives.
        this.adBean = adBean;
        ImageLoader.getInstance().loadImage(ivSelfAd, adBean.getData().getAdvertUrl());
        // The ad overlay is set up even when the frequency video has no URL and nothing starts
        // playing.
        videoPlayer.showAd(adBean.getData().getPopup(), adBean.getData().getVideoAdPic(), adBean.getData().getPurchaseUrl());
        if (adBean.getData().getHighfrequencyVideo().getVidioUrl() != null) {
            videoPlayer.setUp(adBean.getData().getHighfrequencyVideo().getVidioUrl(), true, "");
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The thumbnail here always comes from the video URL with the frame query appended;
            // the response's image fields are not consulted.
            ImageLoader.getInstance().loadImage(iv, adBean.getData().getHighfrequencyVideo().getVidioUrl() + "?vframe/jpg/offset/1");
            videoPlayer.setThumbImageView(iv);
            videoPlayer.startPlayLogic();
            trackEventWithLabel("VideoPlay", adBean.getData().getHighfrequencyVideo().getTitle());
        }

        ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
        // The spacer height is 30dp converted to pixels plus the title bar's measured height; for
        // example, if dip2px gives 90 and the title bar is 150 px tall, the spacer becomes 240 px.
        layoutParams.height = DensityUtil.dip2px(getActivity(), 30) + ViewUtils.getViewHeight(rlTitle);
        mTopView.setLayoutParams(layoutParams);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Sends a fixed page label to the presenter's requestMainPage; it is used both by the ask
     * button and by list items that have no video.
     */
    private void trackSelfStudyPage() {
        ((SelfClassPresenter) mPresenter).requestMainPage("经验页-自学课");
    }

    /**
     * Maps a question type code to its practice route and writes the same code into the bundle as
     * "videoIntentTag"; unknown codes fall through without navigating. The code must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    private void navigateToPractice(String code, Bundle bundle) {
        switch (code) {
            case "readAloud": {
                bundle.putString("videoIntentTag", "readAloud");
                ARouter.getInstance().build("/practice/RAAAActivity").with(bundle).navigation();
            }
            break;
            case "repeatSentence": {
                bundle.putString("videoIntentTag", "repeatSentence");
                ARouter.getInstance().build("/practice/RSSActivity").with(bundle).navigation();
            }
            break;
            case "describeImage": {
                bundle.putString("videoIntentTag", "describeImage");
                ARouter.getInstance().build("/practice/DIIActivity").with(bundle).navigation();
            }
            break;
            case "retellLecture": {
                bundle.putString("videoIntentTag", "retellLecture");
                ARouter.getInstance().build("/practice/RLLActivity").with(bundle).navigation();
            }
            break;
            case "answerShortQuestion": {
                bundle.putString("videoIntentTag", "answerShortQuestion");
                ARouter.getInstance().build("/practice/ASQQActivity").with(bundle).navigation();
            }
            break;
            case "rFillInTheBlanks": {
                bundle.putString("videoIntentTag", "rFillInTheBlanks");
                ARouter.getInstance().build("/practice/RFIBActivity").with(bundle).navigation();
            }
            break;
            case "rwFillInTheBlanks": {
                bundle.putString("videoIntentTag", "rwFillInTheBlanks");
                ARouter.getInstance().build("/practice/RWFIBActivity").with(bundle).navigation();
            }
            break;
            case "reOrderParagraphs": {
                bundle.putString("videoIntentTag", "reOrderParagraphs");
                ARouter.getInstance().build("/practice/ROPActivity").with(bundle).navigation();
            }
            break;
            case "readingSingleChose": {
                bundle.putString("videoIntentTag", "readingSingleChose");
                ARouter.getInstance().build("/practice/CSAActivity").with(bundle).navigation();
            }
            break;
            case "readingMultipleChose": {
                bundle.putString("videoIntentTag", "readingMultipleChose");
                ARouter.getInstance().build("/practice/CMAActivity").with(bundle).navigation();
            }
            break;
            case "summarizeSpokenText": {
                bundle.putString("videoIntentTag", "summarizeSpokenText");
                ARouter.getInstance().build("/practice/SSTActivity").with(bundle).navigation();
            }
            break;
            case "highlightIncorrectWords": {
                bundle.putString("videoIntentTag", "highlightIncorrectWords");
                ARouter.getInstance().build("/practice/HIWActivity").with(bundle).navigation();
            }
            break;
            case "writeFromDictation": {
                bundle.putString("videoIntentTag", "writeFromDictation");
                ARouter.getInstance().build("/practice/WFDActivity").with(bundle).navigation();
            }
            break;
            case "lFillInTheBlanks": {
                bundle.putString("videoIntentTag", "lFillInTheBlanks");
                ARouter.getInstance().build("/practice/FIBActivity").with(bundle).navigation();
            }
            break;
            case "listeningMultipleChoose": {
                bundle.putString("videoIntentTag", "listeningMultipleChoose");
                ARouter.getInstance().build("/practice/MCMActivity").with(bundle).navigation();
            }
            break;
            case "highlightCorrectSummary": {
                bundle.putString("videoIntentTag", "highlightCorrectSummary");
                ARouter.getInstance().build("/practice/HCSActivity").with(bundle).navigation();
            }
            break;
            case "listeningSingleChose": {
                bundle.putString("videoIntentTag", "listeningSingleChose");
                ARouter.getInstance().build("/practice/MCSActivity").with(bundle).navigation();
            }
            break;
            case "selectMissingWords": {
                bundle.putString("videoIntentTag", "selectMissingWords");
                ARouter.getInstance().build("/practice/SMWActivity").with(bundle).navigation();
            }
            break;
            case "writeEssay": {
                bundle.putString("videoIntentTag", "writeEssay");
                ARouter.getInstance().build("/practice/WEActivity").with(bundle).navigation();
            }
            break;
            case "summarizeWrittenText": {
                bundle.putString("videoIntentTag", "summarizeWrittenText");
                ARouter.getInstance().build("/practice/SWTActivity").with(bundle).navigation();
            }
            break;
        }
    }

    /**
     * Every tab click marks the filter as user-chosen. The first tab clears the filter and reloads
     * at once, while the other tabs only open their type popup, and the list reloads when a type
     * in it is picked.
     */
    @OnClick({R.id.filter_btn1, R.id.filter_btn2, R.id.filter_btn3, R.id.filter_btn4, R.id.filter_btn5})
    public void onClick(View view) {
        userFiltered = true;
        int id = view.getId();
        if (id == R.id.filter_btn1) {
            typeFilter = null;
            // The page goes back to 1 before the request, so the new unfiltered list starts from
            // its first page.
            loadMoreHelper.setPage(1);
            loadVideoList();
            pop22Rv.setVisibility(View.GONE);
        } else if (id == R.id.filter_btn3) {
            // Each category tab opens only when the last response has child codes for its parent;
            // otherwise the popup is hidden and a toast is shown.
            if (getTypeItems("听力").size() > 0) {
                showTypePopup(getTypeItems("听力"), "hearing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }

        } else if (id == R.id.filter_btn2) {
            if (getTypeItems("口语").size() > 0) {
                showTypePopup(getTypeItems("口语"), "speak");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }

        } else if (id == R.id.filter_btn5) {
            if (getTypeItems("阅读").size() > 0) {
                showTypePopup(getTypeItems("阅读"), "read");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }

        } else if (id == R.id.filter_btn4) {
            if (getTypeItems("写作").size() > 0) {
                showTypePopup(getTypeItems("写作"), "writing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }

        }
    }

    /**
     * Returns the child codes of the type group whose parent code equals type, as an empty new
     * list when there is no response, no groups or no match. There is no break, so if several
     * groups share a parent the last one wins. Each group's parent code must be non-null, since
     * equals is called on it.
     */
    private List<String> getTypeItems(String type) {
        List<String> items = new ArrayList<>();
        if (videoListData != null && videoListData.getData().getTypes() != null) {
            if (videoListData.getData().getTypes().size() > 0) {
                for (int i = 0; i < videoListData.getData().getTypes().size(); i++) {
                    if (videoListData.getData().getTypes().get(i).getParentCode().equals(type)) {
                        // The returned list is whatever getCode() returns for the match, not a new
                        // list built here.
                        items = videoListData.getData().getTypes().get(i).getCode();
                    }
                }
            }
        }
        return items;
    }

    private void showTypePopup(List<String> items, String type) {
        // The popup is made visible only while popupDismissed is false, but its contents are
        // re-rendered on every call.
        if (!popupDismissed) {
            pop22Rv.setVisibility(View.VISIBLE);
        }
        renderPopupItems(getActivity(), items, pop22Rv, type);
    }

    /**
     * Rebuilds the popup from scratch: one cell per code, each with a click handler that applies
     * that code as the filter. A null or empty list leaves the popup with no cells.
     */
    public void renderPopupItems(Context mcontext, List<String> items, CustomWarpLinearLayout view, String type) {
        view.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(mcontext);
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); ++i) {
                // Copied into a final local so the click handler captures this cell's index rather
                // than the loop counter.
                final int position = i;
                View child = mInflater.inflate(R.layout.item_self_type_rv, view, false);
                TextView textview = child.findViewById(R.id.item_tv);
                TextView num = child.findViewById(R.id.item_num);
                RelativeLayout allLayout = child.findViewById(R.id.pop22_all);
                textview.setText(items.get(i));

                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("speak".equals(type)) {
                            // The chosen tab shows the picked code, and the other three tabs go
                            // back to their default string resources, so only one tab ever shows a
                            // specific type.
                            filterBtn2.setText(items.get(position));
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(type)) {
                            filterBtn3.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(type)) {
                            filterBtn4.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);
                        } else if ("read".equals(type)) {
                            filterBtn5.setText(items.get(position));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        // The page is reset before typeFilter changes and the reload runs, so the
                        // filtered list starts at page 1.
                        loadMoreHelper.setPage(1);
                        typeFilter = items.get(position);
                        loadVideoList();
                        pop22Rv.setVisibility(View.GONE);
                        popupDismissed = false;
                    }
                });
                view.addView(child);
            }
        }
        // Pad the last row with invisible placeholders so it has four cells
        if (items != null && items.size() % 4 != 0) {
            // The number of placeholders is 4 minus the remainder; for example, 6 codes leave
            // remainder 2, so 2 invisible cells are added for 8 in total. A list whose size is a
            // multiple of 4 (including empty) gets none.
            for (int j = 0; j < 4 - (items.size() % 4); j++) {
                View child = mInflater.inflate(R.layout.item_self_type_rv, view, false);
                TextView textview = child.findViewById(R.id.item_tv);
                TextView num = child.findViewById(R.id.item_num);
                RelativeLayout allLayout = child.findViewById(R.id.pop22_all);
                textview.setVisibility(View.INVISIBLE);
                num.setVisibility(View.INVISIBLE);

                // Setting a listener makes the placeholder clickable, so taps on it are taken by
                // the placeholder and do nothing.
                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                view.addView(child);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSYVideoPlayer instance after the activity is torn down, so playback
        // stops with the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback, then closes an open type popup, and only then
        // finishes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (pop22Rv.getVisibility() == View.VISIBLE) {
            pop22Rv.setVisibility(View.GONE);
            return;

        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is closed whenever the screen leaves the foreground, and playback is paused
        // with it.
        pop22Rv.setVisibility(View.GONE);
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the playback paused in onPause.
        GSYVideoManager.onResume(false);
    }
}
