/*
 * Builds a scrolling course home screen with a banner of online courses, a horizontal strip of
 * open-class videos, a strip of free lecture videos, a tabbed pager of content lists and a row of
 * shortcut tiles. Pull-to-refresh drives all loading: onFirstHidden installs a handler that resets
 * the page and tab state and fires four independent GET requests tagged with uuid, and each
 * callback fills its own adapter or view. A post-delayed autoRefresh starts the first load shortly
 * after setup. A manual pull is accepted only while the app bar reports fully expanded, as tracked
 * in appBarExpanded. Item taps lead to web pages, the video list, login, or a practice screen
 * chosen from the video's question code.
 */
package com.lormetix.client.ui.fragment.experience;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.ptrlib.PtrFrameLayout;
import com.rallavel.ptrlib.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.VideoListData;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.experience.TabListData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.AllCoursesActivity;
import com.lormetix.client.ui.activity.experience.adapter.TabFragmentAdapter;
import com.lormetix.client.ui.activity.hearing.FIBActivity;
import com.lormetix.client.ui.activity.hearing.HCSActivity;
import com.lormetix.client.ui.activity.hearing.HIWActivity;
import com.lormetix.client.ui.activity.hearing.MCMActivity;
import com.lormetix.client.ui.activity.hearing.MCSActivity;
import com.lormetix.client.ui.activity.hearing.SMWActivity;
import com.lormetix.client.ui.activity.hearing.SSTActivity;
import com.lormetix.client.ui.activity.hearing.WFDActivity;
import com.lormetix.client.ui.activity.me.Adapter.BottomBannerAdapter;
import com.lormetix.client.ui.activity.oral.ASQQActivity;
import com.lormetix.client.ui.activity.oral.DIIActivity;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RLLActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.read.CMAActivity;
import com.lormetix.client.ui.activity.read.CSAActivity;
import com.lormetix.client.ui.activity.read.RFIBActivity;
import com.lormetix.client.ui.activity.read.ROPActivity;
import com.lormetix.client.ui.activity.read.RWFIBActivity;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.ui.activity.written.SWTActivity;
import com.lormetix.client.ui.activity.written.WEActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.ExpOpenClassAdapter;
import com.lormetix.client.ui.fragment.experience.adapter.VideoListAdapter2;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.widgets.AppBarStateChangeListener;
import com.lormetix.client.widgets.MyCustomRefHeadView;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout2;
import com.lormetix.client.widgets.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExperienceFragmentTest2 extends BaseMvcFragment {
    @BindView(R.id.vp_classThree)
    CustomViewPager vpClassThree;
    /**
     * Assigned in onCreateView and released in onDestroyView. The BindView fields below are usable
     * only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_allCourse)
    TextView tvAllCourse;
    @BindView(R.id.head_banner)
    BannerLayout2 headBanner;
    @BindView(R.id.tv_onlineTime)
    TextView tvOnlineTime;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.tv_withPractice)
    TextView tvWithPractice;
    @BindView(R.id.exp_tab)
    TabLayout expTab;
    @BindView(R.id.exp_vp)
    CustomViewPager expVp;
    @BindView(R.id.tv_learnMore)
    TextView tvLearnMore;
    @BindView(R.id.rl_knowPTE)
    RelativeLayout rlKnowPTE;
    @BindView(R.id.rl_informationCircle)
    RelativeLayout rlInformationCircle;
    @BindView(R.id.rl_voucher)
    RelativeLayout rlVoucher;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.optimum_open_class)
    OptimumRecyclerView optimumOpenClass;
    @BindView(R.id.optimum_jing_jiang)
    OptimumRecyclerView optimumJingJiang;

    private ExperienceBean experienceBean = new ExperienceBean();
    private ExpOpenClassAdapter openClassAdapter;

    private ExpVideoData expVideoData = new ExpVideoData();
    private VideoListAdapter2 videoListAdapter;
    /**
     * tabFragments and tabTitles are parallel lists, so entry i of one belongs with entry i of the
     * other. Both are cleared when a refresh begins and refilled by loadTabs before they are
     * handed to TabFragmentAdapter.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<BaseCompatFragment> pageFragments = new ArrayList<>();
    private ArrayList<BaseCompatFragment> cachedFragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Reset to 1 on each refresh. It is sent as the page parameter of the free-video request and
     * to each tab content fragment. Nothing in this class increments it.
     */
    private int page = 1;
    /**
     * Holds a copy of the last non-empty course response. It stays null until the first successful
     * load, so tapping tv_allCourse before then passes null to AllCoursesActivity.
     */
    private CourseData courseData;
    private String tag = ExperienceFragmentTest2.class.getSimpleName();
    /**
     * Set to 1 only when the app bar is fully expanded, otherwise 0. Because it starts at 0,
     * manual pulls are refused until the listener first reports EXPANDED.
     */
    private int appBarExpanded = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience_new2;
    }

    @Override
    protected void initView(View rootView) {
        headBanner.setShowIndicator(false);
        List<String> openClassTabList = new ArrayList<>();
        List<String> startTabList = new ArrayList<>();
        String class1 = getResources().getString(R.string.Online_courses);
        String class2 = getResources().getString(R.string.Offline_courses);
        String class3 = getResources().getString(R.string.classes);
        String class4 = getResources().getString(R.string.sharing);
        openClassTabList.add(class1);
        openClassTabList.add(class2);
        startTabList.add(class3);
        startTabList.add(class4);

        // Both video strips scroll horizontally and are not reversed. Each list gets its own
        // LinearLayoutManager because a layout manager serves only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        optimumOpenClass.setLayoutManager(manager);
        openClassAdapter = new ExpOpenClassAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast assumes the adapter holds ExpVideoData list beans, which is what
                // loadOpenClassVideos supplies. The tapped item's URL and title go to the web
                // video player.
                ExpVideoData.DataBean.ListBean data = (ExpVideoData.DataBean.ListBean) openClassAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getVideoUrl());
                bundle.putString("title", data.getTitle());
                ExperienceFragmentTest2.this.startActivity(PlayVideoWebActivity.class, bundle);
            }
        });
        optimumOpenClass.setAdapter(openClassAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        optimumJingJiang.setLayoutManager(manager1);
        videoListAdapter = new VideoListAdapter2(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The login check wraps both branches, so a logged-out user is sent to login
                // whatever position was tapped.
                if (AppContext.isLogin) {
                    // 超出视频数量的条目跳转到全部视频列表
                    if (position < videoListAdapter.getDataList().size()) {
                        // Any position at or past getDataList().size() takes the else branch. For
                        // example, with six videos loaded, positions 0 to 5 open a question and
                        // position 6 opens VideoListActivity.
                        VideoListData.DataBean.VideosBean data = (VideoListData.DataBean.VideosBean) videoListAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The numeric id is turned into a string by concatenation, so a question
                        // id of 42 is stored as "42".
                        bundle.putString("id", "" + data.getQuestionsId());
                        bundle.putString("questionsTypeCode", data.getCode());
                        // openQuestionByCode adds videoIntentTag to this bundle and picks the
                        // screen. An unrecognised code starts nothing.
                        ExperienceFragmentTest2.this.openQuestionByCode(data.getCode(), bundle);
                    } else {
                        ExperienceFragmentTest2.this.startActivity(VideoListActivity.class);
                    }
                } else {
                    // The cast assumes the host activity is a BaseCompatActivity.
                    LoginActivity.openLogin((BaseCompatActivity) ExperienceFragmentTest2.this.getActivity(), true);
                }
            }
        });
        optimumJingJiang.setAdapter(videoListAdapter);

        // Links the tab strip to the pager so the tab titles come from the pager adapter that
        // loadTabs installs later.
        expTab.setupWithViewPager(expVp);
        expVp.setPagingEnabled(true);
        String allCourse = getResources().getString(R.string.all2);
        Spannable span = Spannable.Factory.getInstance().newSpannable(allCourse);
        // The underline covers the whole label, from 0 to its length. INCLUSIVE_INCLUSIVE would
        // also underline text inserted at either end.
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAllCourse.setText(span);
        // Must run after the bound views exist, because it configures ptrframe and registers a
        // listener on appbar21.
        onFirstHidden();
    }

    //配置下拉刷新，并在展开时允许刷新
    private void onFirstHidden() {
        // A ratio of 1.0 means the header must be pulled its full height before a release triggers
        // a refresh.
        ptrframe.setRatioOfHeaderHeightToRefresh(1.0f);
        // Ignores horizontal drags so that the horizontal lists and the pager can scroll without
        // starting a refresh.
        ptrframe.disableWhenHorizontalMove(true);
        final MyCustomRefHeadView refreshHeader = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(refreshHeader);
        ptrframe.addPtrUIHandler(refreshHeader);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returns true only when appBarExpanded is 1. A pull with the app bar partly or
                // fully collapsed scrolls content instead of refreshing.
                if (appBarExpanded == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and empties the tab lists before the new requests so that loadTabs
                // rebuilds the tabs from scratch rather than appending duplicates.
                page = 1;
                if (ValidateUtil.isNotEmpty(tabFragments)) {
                    tabFragments.clear();
                }
                if (ValidateUtil.isNotEmpty(tabTitles)) {
                    tabTitles.clear();
                }
                if (expVp != null) {
                    if (expVp.getAdapter() != null) {
                        // Tells the current pager adapter that its data changed once the lists are
                        // cleared, then drops the pager's child views without requesting a layout
                        // pass.
                        expVp.getAdapter().notifyDataSetChanged();
                    }
                    expVp.removeAllViewsInLayout();
                }

                // The four requests run in parallel and their callbacks can arrive in any order.
                // Only loadTabs closes the refresh header, so the spinner stays until the tab
                // request finishes, whatever the other three do.
                loadCourses();
                loadFreeVideos();
                loadOpenClassVideos();
                loadTabs();
            }

        });
        // Ties the header's "last updated" time to this fragment so that it is tracked per screen.
        ptrframe.setLastUpdateTimeRelateObject(this);
        // Durations are in milliseconds. With setPullToRefresh(false) the refresh fires on release
        // instead of as soon as the threshold is reached, and the header stays visible while
        // loading.
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        //自动刷新加载数据
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ButterKnife's unbind nulls the bound fields. This check covers the view being
                // destroyed before the 100 ms delay has passed.
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
        // The listener turns offset changes into states. Only EXPANDED enables refresh; COLLAPSED
        // and every intermediate state both store 0.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    appBarExpanded = 1;
                } else if (state == State.COLLAPSED) {
                    appBarExpanded = 0;
                } else {
                    appBarExpanded = 0;
                }
            }
        });
    }

    /**
     * Maps each of the 20 known question-type codes to its practice activity, stores the same code
     * under videoIntentTag, and starts that activity. For example, "writeEssay" puts
     * videoIntentTag="writeEssay" and opens WEActivity. An unknown code matches no case and does
     * nothing. A null code throws NullPointerException, because Java switches on a String by
     * calling hashCode.
     */
    private void openQuestionByCode(String code, Bundle bundle) {
        switch (code) {
            case "readAloud"://朗读
                bundle.putString("videoIntentTag", "readAloud");
                startActivity(RAAAActivity.class, bundle);
                break;
            case "repeatSentence"://重复句
                bundle.putString("videoIntentTag", "repeatSentence");
                startActivity(RSSActivity.class, bundle);
                break;
            case "describeImage"://描述图片
                bundle.putString("videoIntentTag", "describeImage");
                startActivity(DIIActivity.class, bundle);
                break;
            case "retellLecture"://听后转述
                bundle.putString("videoIntentTag", "retellLecture");
                startActivity(RLLActivity.class, bundle);
                break;
            case "answerShortQuestion"://回答简答题
                bundle.putString("videoIntentTag", "answerShortQuestion");
                startActivity(ASQQActivity.class, bundle);
                break;
            case "rFillInTheBlanks"://阅读填空
                bundle.putString("videoIntentTag", "rFillInTheBlanks");
                startActivity(RFIBActivity.class, bundle);
                break;
            case "rwFillInTheBlanks"://读写填空
                bundle.putString("videoIntentTag", "rwFillInTheBlanks");
                startActivity(RWFIBActivity.class, bundle);
                break;
            case "reOrderParagraphs"://排列段落
                bundle.putString("videoIntentTag", "reOrderParagraphs");
                startActivity(ROPActivity.class, bundle);
                break;
            case "readingSingleChose"://阅读单选
                bundle.putString("videoIntentTag", "readingSingleChose");
                startActivity(CSAActivity.class, bundle);
                break;
            case "readingMultipleChose"://阅读多选
                bundle.putString("videoIntentTag", "readingMultipleChose");
                startActivity(CMAActivity.class, bundle);
                break;
            case "summarizeSpokenText"://总结口语内容
                bundle.putString("videoIntentTag", "summarizeSpokenText");
                startActivity(SSTActivity.class, bundle);
                break;
            case "highlightIncorrectWords"://听力标蓝
                bundle.putString("videoIntentTag", "highlightIncorrectWords");
                startActivity(HIWActivity.class, bundle);
                break;
            case "writeFromDictation"://听写句子
                bundle.putString("videoIntentTag", "writeFromDictation");
                startActivity(WFDActivity.class, bundle);
                break;
            case "lFillInTheBlanks"://听力填空
                bundle.putString("videoIntentTag", "lFillInTheBlanks");
                startActivity(FIBActivity.class, bundle);
                break;
            case "listeningMultipleChoose"://听力多选
                bundle.putString("videoIntentTag", "listeningMultipleChoose");
                startActivity(MCMActivity.class, bundle);
                break;
            case "highlightCorrectSummary"://听力总结
                bundle.putString("videoIntentTag", "highlightCorrectSummary");
                startActivity(HCSActivity.class, bundle);
                break;
            case "listeningSingleChose"://听力单选
                bundle.putString("videoIntentTag", "listeningSingleChose");
                startActivity(MCSActivity.class, bundle);
                break;
            case "selectMissingWords"://选择缺失词
                bundle.putString("videoIntentTag", "selectMissingWords");
                startActivity(SMWActivity.class, bundle);
                break;
            case "writeEssay"://写作
                bundle.putString("videoIntentTag", "writeEssay");
                startActivity(WEActivity.class, bundle);
                break;
            case "summarizeWrittenText"://总结
                bundle.putString("videoIntentTag", "summarizeWrittenText");
                startActivity(SWTActivity.class, bundle);
                break;
        }
    }

    /**
     * Creates a fresh banner adapter on every call, so each refresh replaces the banner contents.
     */
    private void setupHeadBanner(List<CourseData.DataBean> headBannerDataBeans) {
        BottomBannerAdapter adapter = new BottomBannerAdapter(getContext(), headBannerDataBeans);
        headBanner.setAdapter(adapter);
        adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the list passed in here, the raw response list, not the
                // copy held in courseData.
                CourseData.DataBean dataBean = headBannerDataBeans.get(position);
                Bundle bundle = new Bundle();
                // The web screen receives the jump URL, ftype and wechatId of the tapped course.
                bundle.putString("path", dataBean.getJumpUrl());
                bundle.putInt("ftype", dataBean.getFtype());
                bundle.putString("wechatId", dataBean.getWechatId());
                Log.i(tag, "path = " + dataBean.getJumpUrl());
                ExperienceFragmentTest2.this.startActivity(ExpCourseWebActivity.class, bundle);
            }
        });
    }

    /**
     * Requests the categories for slug "pte" and builds the tab pager from them. Its finish
     * callback is what closes the pull-to-refresh header.
     */
    private void loadTabs() {
        GetRequest request = OkGo.get(HttpUrl.categoriesGetUrl2).tag(uuid);
        request.params("slug", "pte", new boolean[0]);
        request.execute(new NetCallback<TabListData>(this) {
            @Override
            protected void onCallResponse(TabListData o) {
                handleTabs(o);
            }

            protected void handleTabs(TabListData tabListData) {
                // The loop examines only index 0, so at most one tab is created: the first
                // category, and only if its slug is non-null. Its title and content fragment are
                // added together to keep the parallel lists aligned.
                if (tabListData != null && tabListData.getData().size() > 0) {
                    for (int i = 0; i < 1; i++) {
                        if (tabListData.getData().get(i).getSlug() != null) {
                            tabTitles.add(tabListData.getData().get(i).getName());
                            tabFragments.add(ExpContentListFragment.newInstanceWithMenu(page, tabListData.getData().get(i).getId(), false));
                        }
                    }
                    // A limit of size minus 1 keeps every page alive offscreen. For example, 3
                    // tabs give a limit of 2, so no page is ever destroyed while swiping.
                    if (tabFragments != null && tabFragments.size() > 1) {
                        expVp.setOffscreenPageLimit(tabFragments.size() - 1);
                    }
                    // A new adapter is installed on each load. Using the child fragment manager
                    // nests the tab pages under this fragment.
                    expVp.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), tabFragments, tabTitles));
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                // Shows the message reported for the failure. The tab state stays whatever the
                // refresh cleared it to.
                ExperienceFragmentTest2.this.showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This finish callback is the only call to refreshComplete, so it is what hides
                // the header after each refresh.
                ptrframe.refreshComplete();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Pager adapter that reports POSITION_NONE for every item. That makes the pager discard and
     * recreate all pages on each notifyDataSetChanged instead of reusing the existing ones.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseCompatFragment> fragments;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        protected MyPagerAdapter() {
            super(null);
        }
    }


    /**
     * 在线课程，用于顶部轮播
     */
    private void loadCourses() {
        // Fetches the online course list for the head banner and keeps a copy for the all-courses
        // screen.
        GetRequest request = OkGo.get(HttpUrl.onlineCourseGetUrl2).tag(uuid);
        request.execute(new NetCallback<CourseData>(this) {
            @Override
            protected void onCallResponse(CourseData o) {
                handleCourses(o);
            }

            protected void handleCourses(CourseData couresData) {
                // A null or empty response leaves the previous courseData and banner untouched.
                if (couresData != null && couresData.getData() != null && couresData.getData().size() > 0) {
                    courseData = new CourseData();
                    // Copies the response items one by one into a new CourseData, so courseData
                    // holds its own list built from this response.
                    for (int i = 0; i < couresData.getData().size(); i++) {
                        courseData.getData().add(couresData.getData().get(i));
                    }
                    courseData.setData(courseData.getData());
                    // Saves the copied list as JSON under the preferences key "courseData",
                    // replacing any earlier value.
                    PreferencesUtil.putString(ExperienceFragmentTest2.this.getContext(), "courseData", GsonUtil.toJson(courseData));
                    ExperienceFragmentTest2.this.setupHeadBanner(couresData.getData());
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                ExperienceFragmentTest2.this.showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    private void loadOpenClassVideos() {
        // Fetches the open-class video covers for the first horizontal strip.
        GetRequest request = OkGo.get(HttpUrl.courseCoverListUrl2).tag(uuid);
        request.execute(new NetCallback<ExpVideoData>(this) {
            @Override
            protected void onCallResponse(ExpVideoData o) {
                handleOpenClassVideos(o);
            }

            protected void handleOpenClassVideos(ExpVideoData expData) {
                // There is no size check, so a present but empty list is still passed to
                // updateData.
                if (expData != null && expData.getData() != null && expData.getData().getList() != null) {
                    // Copies the items into a new list before handing it to the adapter.
                    List<ExpVideoData.DataBean.ListBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < expData.getData().getList().size(); i++) {
                        listBeans.add(expData.getData().getList().get(i));
                    }
                    Log.d(tag, "listBeans = " + listBeans.size());
                    openClassAdapter.updateData(listBeans);
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                ExperienceFragmentTest2.this.showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * 获取精讲视频列表，只保留状态为0的视频
     */
    private void loadFreeVideos() {
        // Requests the current page with six items per page. The filter below can leave fewer than
        // six videos to show.
        GetRequest request = OkGo.get(HttpUrl.highFrequencyListInfoUrl).tag(uuid);
        request.params("page", page, new boolean[0]);
        request.params("perPage", 6, new boolean[0]);
        request.execute(new NetCallback<VideoListData>(this) {
            @Override
            protected void onCallResponse(VideoListData o) {
                handleFreeVideos(o);
            }

            protected void handleFreeVideos(VideoListData videoListData) {
                // A missing or empty video list leaves the strip unchanged.
                if (videoListData.getData() != null && videoListData.getData().getVideos() != null && videoListData.getData().getVideos().size() > 0) {
                    List<VideoListData.DataBean.VideosBean> freeVideos = new ArrayList<>();
                    for (int i = 0; i < videoListData.getData().getVideos().size(); i++) {
                        // For example, six videos with statuses 0, 1, 0, 0, 2, 0 keep four. If
                        // none has status 0, an empty list is passed to the adapter.
                        if (videoListData.getData().getVideos().get(i).getStatus() == 0) {
                            freeVideos.add(videoListData.getData().getVideos().get(i));
                        }
                    }
                    videoListAdapter.updateData(freeVideos);
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                ExperienceFragmentTest2.this.showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Delayed work such as the autoRefresh runnable has
        // to check them for null afterwards.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the six shortcut views. Each case builds any bundle it needs and starts the matching
     * screen.
     */
    @OnClick({R.id.tv_allCourse, R.id.tv_learnMore, R.id.tv_withPractice, R.id.rl_knowPTE, R.id.rl_informationCircle,
            R.id.rl_voucher})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_allCourse:
                // Passes courseData, which is still null if no course response has arrived yet.
                AllCoursesActivity.launchFromFragment(this, courseData);
                break;
            case R.id.tv_learnMore:
                // Opens the first open-class video. Nothing happens while the strip has no data.
                if (openClassAdapter != null && ValidateUtil.isNotEmpty(openClassAdapter.getDataList())) {
                    ExpVideoData.DataBean.ListBean data = (ExpVideoData.DataBean.ListBean) openClassAdapter.getItem(0);
                    bundle = new Bundle();
                    bundle.putString("url", data.getVideoUrl());
                    bundle.putString("title", data.getTitle());
                    startActivity(PlayVideoWebActivity.class, bundle);
                }
                break;
            case R.id.tv_withPractice:
                // Logs an analytics event before opening the full video list.
                MobclickAgent.onEvent(getContext(), "exp_video_more_count");
                startActivity(VideoListActivity.class);
                break;
            case R.id.rl_knowPTE:
                bundle = new Bundle();
                // The guide URL carries wxCode and qrCode query parameters taken from HttpUrl's
                // exam constants.
                bundle.putString("url", HttpUrl.referenceGuideUrl2 + "?wxCode=" + HttpUrl.examCode + "&qrCode=" + HttpUrl.examName);
                bundle.putString("title", "备考指南");
                startActivity(PlayVideoWebActivity.class, bundle);
                break;
            case R.id.rl_informationCircle:
                // The information circle needs a logged-in user; otherwise the login screen opens.
                if (AppContext.isLogin) {
                    startActivity(InformationCircleActivity.class);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.rl_voucher:
                // Logs the click, then opens the item URL in a specific installed shopping app if
                // its package is present.
                MobclickAgent.onEvent(getContext(), "voucher_clickcount");
                if (isAppInstalled("com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("Android.intent.action.VIEW");
                    Uri content_url = Uri.parse(HttpUrl.taobaoItemUrl);
                    intent.setData(content_url);
                    // Targets that app's detail activity explicitly, so the system does not choose
                    // another handler.
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                } else { //说明系统中不存在这个包名
                    // Without that package, a plain VIEW intent on the same URL lets the system
                    // pick any app that can open it.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(HttpUrl.taobaoItemUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Checks whether a package is installed by asking the application's PackageManager for its
     * info with no extra flags. NameNotFoundException, thrown when the package is absent, becomes
     * false.
     */
    private static boolean isAppInstalled(String uri) {
        try {
            AppContext.getInstance().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
