/*
 * Shows a public-class screen: a video player on top, a list of class videos below it, and tag, ad
 * and share rows for the current video. initData asks the presenter for the video list and, when
 * the intent carries an "id", for that video's detail. The presenter answers through
 * showVideoDetail and showVideoList, which fill the views. pendingVideoId carries the requested id
 * across both answers until the matching list row is selected. The share and buy handlers read
 * videoDetail from the last detail. scrollToPosition and the list's scroll listener share
 * scrollTargetPosition and needScrollAdjust to bring a far-away row to the top in two steps.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;
import com.client.ytkorean.module_experience.module.VideoTagBean;
import com.client.ytkorean.module_experience.ui.experience.adapter.TagVideoAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.VideoListAdapter;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.ShowFlowDialogUtils;
import com.client.ytkorean.module_experience.utils.StatusBarUtil;
import com.client.ytkorean.module_experience.utils.ViewUtils;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.NormalVideoInitHelper;
import com.client.ytkorean.module_experience.widgets.OnlineBannerView;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicClassActivity extends BaseActivity implements PublicClassConstract.View {

  @BindView(R.id.video_player)
  NormalGSYVideoPlayer videoPlayer;
  @BindView(R.id.iv_ad)
  ImageView ivAd;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.iv_cancel)
  ImageView ivCancel;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_title)
  FrameLayout llTitle;
  @BindView(R.id.mTopView)
  View mTopView;
  @BindView(R.id.mCustomSlidingTabLayout)
  TextView mCustomSlidingTabLayout;
  @BindView(R.id.rv_public)
  RecyclerView rvPublic;
  @BindView(R.id.mStickyNestedScrollLayout)
  StickyNestedScrollLayout mStickyNestedScrollLayout;
  @BindView(R.id.gif_video_play)
  ImageView gifVideoPlay;
  @BindView(R.id.tv_video_title)
  TextView tvVideoTitle;
  @BindView(R.id.tv_info_line)
  TextView tvInfoLine;
  @BindView(R.id.tv_info_share)
  TextView tvInfoShare;
  @BindView(R.id.tv_info_ask)
  TextView tvInfoAsk;
  @BindView(R.id.tv_info_buy)
  TextView tvInfoBuy;
  @BindView(R.id.rv_video_tag)
  RecyclerView rvVideoTag;
  @BindView(R.id.tv_buy_tag)
  TextView tvBuyTag;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.tv_ad_title)
  TextView tvAdTitle;

  /**
   * Id from the "id" extra, or -1 when none. setupVideoList resets it to -1 only after it finds
   * and selects the matching row, so an id missing from the list stays set.
   */
  private int pendingVideoId;
  private VideoListAdapter videoListAdapter;
  /**
   * Last sticky flag applied by onStickyChanged, so a repeated callback with the same value
   * returns before touching any views.
   */
  private Boolean stickyState = false;
  /**
   * Read from the "type" extra. buildBannerView maps 0 to banner mode 1, 1 to mode 2, and any
   * other value to mode 0.
   */
  private int classType = 0;
  /**
   * Created on first use and reused, so a rebuild after ChangeOnlineEvent updates the same view
   * instead of making a second one.
   */
  private OnlineBannerView bannerView;

  /**
   * Delegates to createPresenter, so a subclass can supply another PublicClassPresenter by
   * overriding that method alone.
   */
  @Override
  protected MvpPresenter getPresenter() {
    return createPresenter();
  }

  protected PublicClassPresenter createPresenter() {
    return new PublicClassPresenter(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_public_class_new;
  }

  /**
   * Wires the click handlers, loads the play gif into its image view, and sets up the player. It
   * also adds the scroll listener that finishes the far-target case of scrollToPosition.
   */
  @Override protected void initView() {
    StatusBarUtil.initStatusBar(getContext());
    classType = getIntent().getIntExtra("type", 0);
    rvPublic.setLayoutManager(new LinearLayoutManager(getContext()));

    ivCancel.setOnClickListener(this::closeActivity);
    ivShare.setOnClickListener(this::onShareClick);
    tvInfoShare.setOnClickListener(this::onInfoShareClick);
    tvInfoBuy.setOnClickListener(this::onBuyClick);
    tvInfoAsk.setOnClickListener(this::onAskClick);
    tvTitle.setOnClickListener(this::onTitleClick);

    ImageLoader.getInstance().loadImage(gifVideoPlay,
        "http://media.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");

    new NormalVideoInitHelper().initPlayer(videoPlayer, this);

    rvPublic.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      // Acts only while needScrollAdjust is set, which happens in the third branch of
      // scrollToPosition after a smooth scroll toward a row that was off screen.
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 滚动到目标项后，再将其对齐到列表顶部
        if (needScrollAdjust) {
          RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Turns the adapter position into an index among the attached children. Example:
            // target 12 with first visible 9 gives child index 3. The check below is true only
            // once that row is laid out.
            int top = scrollTargetPosition - linearLayoutManager.findFirstVisibleItemPosition();
            if (top >= 0 && top < recyclerView.getChildCount()) {
              // Cleared once the row is attached so the follow-up scroll, which calls onScrolled
              // again, does not adjust a second time.
              needScrollAdjust = false;
              // getTop is the row's offset from the list's top edge. Scrolling by it moves the
              // target row up to the top: a top of 240 px scrolls the content 240 px.
              int moveDistance = recyclerView.getChildAt(top).getTop();
              recyclerView.smoothScrollBy(0, moveDistance);
            }
          }
        }
      }
    });
  }

  private void closeActivity(View view) {
    finish();
  }

  /**
   * The click is always tracked, but the share sheet opens only after a detail with a non-empty
   * URL has arrived. Before the first detail, videoDetail is null and nothing opens.
   */
  private void onShareClick(View view) {
    trackClick("Classroom_Home_Public_share");
    if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(
        videoDetail.getData().getUrl())) {
      ShowPopWinowUtil.showShareLink(getContext(), videoDetail.getData().getUrl(),
          "我正在参加蓝鲸PTE的免费公开课，满满全是干货！",
          "PTE考前保驾护航，这份干货你肯定需要！", R.mipmap.ic_launcher);
    }
  }

  /**
   * Does the same as the share icon, with the same tracking key and the same texts.
   */
  private void onInfoShareClick(View view) {
    trackClick("Classroom_Home_Public_share");
    if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(
        videoDetail.getData().getUrl())) {
      ShowPopWinowUtil.showShareLink(getContext(), videoDetail.getData().getUrl(),
          "我正在参加蓝鲸PTE的免费公开课，满满全是干货！",
          "PTE考前保驾护航，这份干货你肯定需要！", R.mipmap.ic_launcher);
    }
  }

  /**
   * The purchase page is the detail's advertisingJump, opened in the in-app web view. When
   * BaseApplication.googleClient is set, the click is still tracked but nothing opens.
   */
  private void onBuyClick(View view) {
    trackClick("Classroom_Home_Public_pay");
    if (BaseApplication.googleClient) {
      return;
    }
    if (videoDetail != null && videoDetail.getData() != null) {
      MvpWebViewActivity.start(
          getContext(),
          videoDetail.getData().getAdvertisingJump(),
          "",
          false,
          false,
          "",
          ""
      );
    }
  }

  private void onAskClick(View view) {
    trackClick("Classroom_Home_Public_Advisory");
    sendAdvisory();
  }

  private void onTitleClick(View view) {
    mStickyNestedScrollLayout.scrollToTop();
  }

  /**
   * Builds a new adapter on each call, so a later list load replaces the old rows, listener and
   * banner. The selection is shifted by one: data index i is passed as i + 1. Only the first row
   * whose id equals pendingVideoId is handled, because the loop breaks there.
   */
  private void setupVideoList(List<VideoListInfoBean.DataBean.VideoViewListBean> infoData) {
    videoListAdapter = new VideoListAdapter(infoData);
    rvPublic.setAdapter(videoListAdapter);
    videoListAdapter.b(buildBannerView());
    mStickyNestedScrollLayout.setOnStickyChangeListener(this::onStickyChanged);
    videoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      onVideoItemClick(infoData, adapter, view, position);
    });
    if (pendingVideoId != -1) {
      for (int i = 0; i < infoData.size(); i++) {
        if (pendingVideoId == infoData.get(i).getId()) {
          int fi = i;
          // Runs 300 ms later on the main thread. pendingVideoId is cleared only then, not when
          // the match is found.
          tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
              videoListAdapter.setSelectedPosition(fi + 1);
              // Example: a match at index 4 selects position 5 and calls scrollToPosition(5). A
              // match at index 0 is selected without scrolling.
              if (fi != 0) {
                scrollToPosition(fi + 1);
              }
              pendingVideoId = -1;
            }
          }, 300);
          break;
        }
      }
    }
  }

  /**
   * Kotlin callback from the sticky layout, so it returns Unit. Returning null is accepted because
   * the result is not used. Sticky colours the title bar and status bar #5b7ef0 and shows the
   * "back to top" text with its icon. Non-sticky makes both transparent and clears the text and
   * icon.
   */
  private Unit onStickyChanged(Boolean isSticky) {
    if (this.stickyState == isSticky) {
      return null;
    }
    this.stickyState = isSticky;
    llTitle.setBackgroundColor(Color.parseColor(isSticky ? "#5b7ef0" : "#00000000"));
    if (isSticky) {
      StatusBarUtil.setStatusBarColor(this, false, Color.parseColor("#5b7ef0"));
      tvTitle.setText("回到顶部");
      Drawable topIcon = getResources().getDrawable(R.drawable.ic_top_0310);
      // setCompoundDrawables draws only drawables that already have bounds, so the bounds are set
      // to the icon's minimum size first.
      topIcon.setBounds(0, 0, topIcon.getMinimumWidth(), topIcon.getMinimumHeight());
      tvTitle.setCompoundDrawables(topIcon, null, null, null);
    } else {
      StatusBarUtil.setStatusBarColor(this, false,
          getResources().getColor(R.color.transparent));
      tvTitle.setText("");
      tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }
    return null;
  }

  /**
   * Highlights the tapped row, shifted by one like in setupVideoList, and requests its detail.
   * showVideoDetail then replaces the playing video.
   */
  private void onVideoItemClick(List<VideoListInfoBean.DataBean.VideoViewListBean> infoData,
                                BaseQuickAdapter adapter, View view, int position) {
    videoListAdapter.setSelectedPosition(position + 1);
    ((PublicClassPresenter) presenter).loadVideoDetail(infoData.get(position).getId());
  }

  /**
   * A tap on rl_all opens the live-room page, but only when a live URL exists. Any other view is a
   * reservation: it goes to the presenter when the user is signed in, otherwise to login.
   */
  OnlineBannerView.OnClickListen bannerClickListener = new OnlineBannerView.OnClickListen() {
    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.rl_all) {
        trackEvent("Classroom_Home_tag_index", "直播状态");
        if (TextUtils.isEmpty(getLiveUrl())) {
          toast("未获得直播间地址");
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", getLiveUrl());
        bundle.putString("webTitle", getLiveTitle());
        bundle.putBoolean("showTitle", true);
        bundle.putBoolean("showShareBtn", true);
        openActivity(MvpWebViewActivity.class, bundle);
      } else {
        // 进行预约公开课
        trackClick("Classroom_Home_reserve");
        if (!TextUtils.isEmpty(BaseApplication.token)) {
          ((PublicClassPresenter) presenter).reserveCourse();
        } else {
          toLogin(false);
        }
      }
    }
  };

  /**
   * Returns the same banner view each time after setting its mode from classType. The same method
   * serves the adapter setup and the ChangeOnlineEvent refresh.
   */
  private View buildBannerView() {
    if (bannerView == null) {
      bannerView = new OnlineBannerView(getContext());
    }
    if (classType == 0) {
      bannerView.showBanner(1, bannerClickListener);
    } else if (classType == 1) {
      bannerView.showBanner(2, bannerClickListener);
    } else {
      bannerView.showBanner(0, bannerClickListener);
    }
    return bannerView;
  }

  /**
   * Creates a new horizontal layout manager and adapter on each call, so every detail with a label
   * replaces the previous tag row.
   */
  private void setupTagList(List<VideoTagBean> data) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvVideoTag.setLayoutManager(layoutManager);
    TagVideoAdapter tagVideoAdapter = new TagVideoAdapter(data);
    rvVideoTag.setAdapter(tagVideoAdapter);
  }

  /**
   * The detail and list requests are separate subscriptions. pendingVideoId is what lets the list,
   * whenever it arrives, select the row for the detail asked for here.
   */
  @Override protected void initData() {
    pendingVideoId = getIntent().getIntExtra("id", -1);
    if (pendingVideoId != -1) {
      ((PublicClassPresenter) presenter).loadVideoDetail(pendingVideoId);
    }
    ((PublicClassPresenter) presenter).loadVideoList();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * Keeps the detail for the share and buy handlers. A label is split on commas into tags, and the
   * last one is marked selected: "A,B,C" gives three tags with C selected.
   */
  @Override public void showVideoDetail(PublicVideoDetailBean detail) {
    this.videoDetail = detail;
    if (tvVideoTitle != null) {
      tvVideoTitle.setText(detail.getData().getTitle());
    }
    if (!TextUtils.isEmpty(detail.getData().getLabel())) {
      List<String> asList = Arrays.asList(detail.getData().getLabel().split(","));
      List<VideoTagBean> videoTagBeans = new ArrayList<>();
      for (int i = 0; i < asList.size(); i++) {
        VideoTagBean videoTagBean = new VideoTagBean(asList.get(i));
        if (i == asList.size() - 1) {
          videoTagBean.setSelected(true);
        }
        videoTagBeans.add(videoTagBean);
      }
      // Java's split drops trailing empty strings, so a label of "," gives no parts. In that case
      // one empty tag is added, so the tag row is never set up empty.
      if (videoTagBeans.size() == 0) {
        videoTagBeans.add(new VideoTagBean(""));
      }
      setupTagList(videoTagBeans);
    }
    // Runs only when the detail has a video URL. It loads the video, sets a thumbnail, starts
    // playback, passes the popup and ad data to the player, and scrolls the page back to the top.
    if (detail.getData().getVideoUrl() != null) {
      videoPlayer.setUp(detail.getData().getVideoUrl(), true, "");
      ImageView imageView = new ImageView(getContext());
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ImageLoader.getInstance().loadImage(imageView,
          TextUtils.isEmpty(detail.getData().getVideoImg()) ?
              detail.getData().getVideoUrl() + "?vframe/jpg/offset/1" :
              detail.getData().getVideoImg());
      videoPlayer.setThumbImageView(imageView);
      videoPlayer.startPlayLogic();
      trackEvent("VideoPlay", detail.getData().getTitle());
      videoPlayer.showAd(detail.getData().getPopup(), detail.getData().getVideoAdPic(),
          detail.getData().getAdvertisingJump());
      mStickyNestedScrollLayout.scrollToTop();
    }
    // A missing ad text or missing jump target hides the buy tag, ad title and buy button. Each
    // header height then shrinks by 40 dp: the top view is 25 dp plus the title height instead of
    // 65 dp, and the info line is 75 dp instead of 105 dp.
    if (TextUtils.isEmpty(detail.getData().getAdvertising()) || TextUtils.isEmpty(
        detail.getData().getAdvertisingJump())) {
      tvBuyTag.setVisibility(View.GONE);
      tvAdTitle.setVisibility(View.GONE);
      tvInfoBuy.setVisibility(View.GONE);
      mTopView.getLayoutParams().height =
          DensityUtil.dip2px(getContext(), 25) + ViewUtils.getViewHeight(rlTitle);
      tvInfoLine.getLayoutParams().height = DensityUtil.dip2px(getContext(), 75);
    } else {
      tvBuyTag.setVisibility(View.VISIBLE);
      tvAdTitle.setVisibility(View.VISIBLE);
      // INVISIBLE still reserves the button's space, so the row layout stays the same whichever
      // way the flag is set.
      if (BaseApplication.oaidRequested) {
        tvInfoBuy.setVisibility(View.INVISIBLE);
      } else {
        tvInfoBuy.setVisibility(View.VISIBLE);
      }
      if (tvAdTitle != null) {
        tvAdTitle.setText(detail.getData().getAdvertising());
      }
      mTopView.getLayoutParams().height =
          DensityUtil.dip2px(getContext(), 65) + ViewUtils.getViewHeight(rlTitle);
      tvInfoLine.getLayoutParams().height = DensityUtil.dip2px(getContext(), 105);
    }
  }

  /**
   * Flattens the groups into one list in group order: groups of 3 and 2 videos give 5 rows. The
   * first video of each non-empty group is marked selected, and an empty group skips the inner
   * loop.
   */
  @Override public void showVideoList(VideoListInfoBean detail) {
    List<VideoListInfoBean.DataBean.VideoViewListBean> infoData = new ArrayList<>();
    for (int i = 0; i < detail.getData().size(); i++) {
      for (int j = 0; j < detail.getData().get(i).getVideoViewList().size(); j++) {
        detail.getData().get(i).getVideoViewList().get(0).setSelected(true);
      }
      infoData.addAll(detail.getData().get(i).getVideoViewList());
    }
    setupVideoList(infoData);
  }

  /**
   * After a successful reservation, the status is updated, a dialog is shown and ChangeOnlineEvent
   * is posted on the default EventBus.
   */
  @Override public void onReserveSuccess(BaseDataT result) {
    updateStatus(true);
    ShowFlowDialogUtils.showFlowDialog(getContext(), false, "");
    EventBus.getDefault().post(new ChangeOnlineEvent());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    GSYVideoManager.b();
  }

  @Override
  public void showToast(String show) {
    toast(show);
  }

  /**
   * When GSYVideoManager.a(this) returns true, the back press is consumed and the activity stays
   * open.
   */
  @Override public void onBackPressed() {
    if (GSYVideoManager.a(this)) {
      return;
    }
    super.onBackPressed();
  }

  @Override protected void onPause() {
    super.onPause();
    GSYVideoManager.c();
  }

  @Override protected void onResume() {
    super.onResume();
    GSYVideoManager.b(false);
  }

  /**
   * Latest successful detail, set only by showVideoDetail. It stays null until the first one
   * arrives.
   */
  private PublicVideoDetailBean videoDetail;
  /**
   * Delivered on the main thread, so buildBannerView can touch the banner view directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeOnlineStatus(ChangeOnlineEvent event) {
    buildBannerView();
  }

  /**
   * Sends a fixed scene string to the presenter, which identifies this screen's public-class
   * entry.
   */
  private void sendAdvisory() {
    ((PublicClassPresenter) presenter).loadAdvisory("经验页—公开课");
  }

  /**
   * Target adapter position of the last scrollToPosition call, read by the scroll listener.
   */
  private int scrollTargetPosition;
  /**
   * Set only when the target row was below the visible range. The scroll listener clears it once
   * it has aligned that row.
   */
  private boolean needScrollAdjust;

  /**
   * Brings an adapter position to the top of the list. Example with rows 3 to 8 visible: position
   * 2 smooth-scrolls straight to it. Position 5 is child 2, and the list scrolls by that child's
   * top. Position 12 smooth-scrolls until the row appears, and the listener then aligns it.
   */
  public void scrollToPosition(int position) {
    scrollTargetPosition = position;
    RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
      int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
      if (position <= firstPosition) {
        rvPublic.smoothScrollToPosition(position);
      } else if (position <= lastPosition) {
        // position - firstPosition is the index among attached children, which is valid here
        // because position lies between firstPosition and lastPosition.
        int top = rvPublic.getChildAt(position - firstPosition).getTop();
        rvPublic.scrollBy(0, top);
      } else {
        rvPublic.smoothScrollToPosition(scrollTargetPosition);
        needScrollAdjust = true;
      }
    }
  }
}
