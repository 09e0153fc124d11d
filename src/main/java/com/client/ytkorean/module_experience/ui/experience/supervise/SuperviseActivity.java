/*
 * Builds the page in initView: the title bar actions, the video player and two fragment tabs.
 * initData then asks the presenter for the class by its id, and the answer comes back through
 * showSupervise. An answer can arrive before the pager has made both fragment views. In that case
 * it is parked in pending, and a fragment lifecycle callback replays it once both views exist. The
 * sticky scroll layout switches the title bar between clear and solid, and the GSY player is
 * paused, resumed and released with the activity.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.CommonTabLayout;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.listener.CustomTabEntity;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.TabEntity;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.StatusBarUtil;
import com.client.ytkorean.module_experience.utils.ViewUtils;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.NormalVideoInitHelper;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * A supervised study class: its video, its banner, and two tabs, the weekly schedule
 * (SuperviseTabFragment) and the service (SuperviseServiceFragment). Takes the class's "id" extra.
 */
public class SuperviseActivity extends BaseActivity implements SuperviseConstract.View {

    @BindView(R.id.video_player)
    NormalGSYVideoPlayer videoPlayer;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_self_ad)
    ImageView ivSelfAd;
    @BindView(R.id.tv_self_ask)
    TextView tvSelfAsk;
    @BindView(R.id.tv_self_buy)
    TextView tvSelfBuy;
    @BindView(R.id.rl_menu)
    FrameLayout rlMenu;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_title)
    FrameLayout llTitle;
    /**
     * Spacer whose height showSupervise sets after the class loads.
     */
    @BindView(R.id.mTopView)
    View mTopView;
    @BindView(R.id.mCustomSlidingTabLayout)
    CommonTabLayout mCustomSlidingTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;

    /**
     * Made once in initTabs. showSupervise reads their views, so initTabs must run before any
     * answer is shown.
     */
    private SuperviseTabFragment tabFragment;
    private SuperviseServiceFragment serviceFragment;
    /** The loaded class; its purchase page is opened by the banner and the buy button. */
    private ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean superviseData;
    /**
     * The title bar state last applied. It starts false, matching the clear bar the page opens
     * with.
     */
    private Boolean stickyState = false;
    /** The class's answer while the pages are not made yet. */
    private SuperviseClassBean pending;

    @Override
    protected MvpPresenter getPresenter() {
        // Goes through createPresenter, and the later casts of mPresenter to SupervisePresenter
        // rely on the object it returns.
        return createPresenter();
    }

    protected SupervisePresenter createPresenter() {
        return new SupervisePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervise;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        ivCancel.setOnClickListener(view -> finish());
        ivShare.setVisibility(View.INVISIBLE);
        ivSelfAd.setOnClickListener(this::onAdClick);
        tvSelfBuy.setOnClickListener(this::onPayClick);
        // With oaidRequested the buy button is hidden, and onAdClick also ignores the banner.
        if (BaseApplication.oaidRequested) {
            tvSelfBuy.setVisibility(View.INVISIBLE);
        }
        tvSelfAsk.setOnClickListener(view -> ((SupervisePresenter) mPresenter).requestMainPage("经验页-督学课"));
        tvTitle.setOnClickListener(view -> mStickyNestedScrollLayout.scrollToTop());
        // The player is set up here before showSupervise gives it a url.
        new NormalVideoInitHelper().initPlayer(videoPlayer, this);
        mStickyNestedScrollLayout.setOnStickyChangeListener(this::onStickyChange);
        initTabs();
    }

    private void initTabs() {
        tabFragment = SuperviseTabFragment.newInstance();
        serviceFragment = SuperviseServiceFragment.newInstance();
        ArrayList<MvpBaseFragment> fragments = new ArrayList<>();
        fragments.add(tabFragment);
        fragments.add(serviceFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("课程安排");
        titles.add("服务介绍");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        // Called as each fragment's view is made. It acts only once both views exist, and it
        // clears pending before showing the answer, so the answer is applied once. The false flag
        // limits it to fragments of this manager, not nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (pending != null && tabFragment.getView() != null && serviceFragment.getView() != null) {
                    SuperviseClassBean bean = pending;
                    pending = null;
                    showSupervise(bean);
                }
            }
        }, false);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps both pages alive, so both views exist after the first layout, and
        // neither is destroyed when the tabs switch.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The tabs alone change the page.
        mViewPager.setPagingEnabled(false);
        mCustomSlidingTabLayout.setTabData(tabs);
        mCustomSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With swiping off, this is the only path that changes the page.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void onAdClick(View view) {
        // The banner does nothing when googleClient or oaidRequested is set; the buy button below
        // checks only googleClient.
        if (BaseApplication.googleClient || BaseApplication.oaidRequested) {
            return;
        }
        trackEvent("Classroom_Home_Signup_banner");
        openPurchasePage();
    }

    private void onPayClick(View view) {
        if (BaseApplication.googleClient) {
            return;
        }
        trackEvent("Classroom_Home_Signup_pay");
        openPurchasePage();
    }

    private void openPurchasePage() {
        // Does nothing until a class with a purchase url is loaded. The page opens with no title
        // bar and no share button.
        if (superviseData != null && !TextUtils.isEmpty(superviseData.getPurchaseUrl())) {
            MvpWebViewActivity.start(this, superviseData.getPurchaseUrl(), "", false, false, "", "");
        }
    }

    /** Sticky: a solid title bar that takes the page back to its top; else a clear one. */
    private Unit onStickyChange(Boolean isSticky) {
        // Skips repeated reports of the same state during a scroll. The null return is the Unit
        // result the Kotlin listener expects.
        if (stickyState == isSticky) {
            return null;
        }
        stickyState = isSticky;
        llTitle.setBackgroundColor(Color.parseColor(isSticky ? "#5b7ef0" : "#00000000"));
        if (isSticky) {
            StatusBarUtil.setStatusBarColor(this, false, Color.parseColor("#5b7ef0"));
            tvTitle.setText("回到顶部");
            Drawable top = getResources().getDrawable(R.drawable.ic_top_0310);
            // setCompoundDrawables draws by the drawable's bounds, so without these the icon would
            // not appear.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tvTitle.setCompoundDrawables(top, null, null, null);
        } else {
            StatusBarUtil.setStatusBarColor(this, false, getResources().getColor(R.color.transparent));
            tvTitle.setText("");
            // Removes the icon set while the bar was sticky.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        return null;
    }

    @Override
    protected void initData() {
        ((SupervisePresenter) mPresenter).loadSupervise(getIntent().getIntExtra("id", -1));
    }

    @Override
    public void showSupervise(SuperviseClassBean bean) {
        // The pager makes its pages at its first layout: an answer that comes earlier waits for it.
        if (tabFragment.getView() == null || serviceFragment.getView() == null) {
            // A later answer replaces an earlier one still waiting.
            pending = bean;
            return;
        }
        superviseData = bean.getData();
        // With no data nothing is shown, and superviseData stays null, so the banner and buy
        // button do nothing.
        if (superviseData == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(ivSelfAd, superviseData.getAdvertUrl());
        videoPlayer.showAd(superviseData.getPopup(), superviseData.getVideoAdPic(), superviseData.getPurchaseUrl());
        if (!TextUtils.isEmpty(superviseData.getVideoUrl())) {
            videoPlayer.setUp(superviseData.getVideoUrl(), true, "");
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is the image served at the video url with this query added.
            ImageLoader.getInstance().loadImage(iv, superviseData.getVideoUrl() + "?vframe/jpg/offset/1");
            videoPlayer.setThumbImageView(iv);
            // Playback starts as soon as the class loads.
            videoPlayer.startPlayLogic();
        }
        // The schedule tab is filled only when both of its lists are present.
        if (superviseData.getSuperviseNavigationDomains() != null && superviseData.getTitleDomainList() != null) {
            tabFragment.setData(superviseData);
        }
        if (superviseData.getServeImg() != null) {
            serviceFragment.showSuperviseBean(superviseData);
        }
        // The page starts below the title bar.
        mTopView.getLayoutParams().height = DensityUtil.dip2px(this, 30) + ViewUtils.getViewHeight(rlTitle);
        mTopView.requestLayout();
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player when the page closes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen playback, if any; only then does it close the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }
}
