/*
 * Shows a course-center screen inside a pull-to-refresh layout. The screen has a header with the
 * user's avatar, name and course counts, a recommended-course list, two tabbed audition sections
 * filled from one interest response, and a tabbed open-course section. initView wires the adapters
 * and click handlers, then posts an automatic refresh for 100 ms later. Every refresh, pulled or
 * automatic, calls loadData, which issues four presenter requests whose results come back through
 * the CourseCenterContract.View callbacks below. Each tag list is paired with a video list, so a
 * tag click selects that tab and passes the tag's videos to the paired adapter. Buttons either
 * post a SwitchFragmentEvent on the default EventBus or start another activity with extras in a
 * Bundle.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestTagAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenTagAdapter;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程中心
 */
public class CourseCenterFragment extends BaseFragment implements View.OnClickListener, CourseCenterContract.View
        , RecommendCourseAdapter.OnRecommendCourseButtonClickListener {


    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;
    @BindView(R.id.tv_interest_course_tip_1)
    TextView tv_interest_course_tip_1;
    @BindView(R.id.tv_interest_course_tip_2)
    TextView tv_interest_course_tip_2;
    @BindView(R.id.tv_interest_course_en_tip_1)
    TextView tv_interest_course_en_tip_1;
    @BindView(R.id.tv_interest_course_en_tip_2)
    TextView tv_interest_course_en_tip_2;
    @BindView(R.id.tv_open_course_tip_1)
    TextView tv_open_course_tip_1;
    @BindView(R.id.tv_open_course_tip_2)
    TextView tv_open_course_tip_2;
    @BindView(R.id.rv_recommend)
    NestedRecyclerView rv_recommend;
    @BindView(R.id.rl_interest_course)
    RelativeLayout rl_interest_course;
    @BindView(R.id.rv_interest_course_tab)
    RecyclerView rv_interest_course_tab;
    @BindView(R.id.rv_interest_course)
    RecyclerView rv_interest_course;
    @BindView(R.id.rl_interest_course_en)
    RelativeLayout rl_interest_course_en;
    @BindView(R.id.rv_interest_course_en_tab)
    RecyclerView rv_interest_course_en_tab;
    @BindView(R.id.rv_interest_course_en)
    RecyclerView rv_interest_course_en;
    @BindView(R.id.rl_open_course)
    RelativeLayout rl_open_course;
    @BindView(R.id.rv_open_course_tab)
    RecyclerView rv_open_course_tab;
    @BindView(R.id.rv_open_course)
    RecyclerView rv_open_course;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.bt_agreement)
    TextView bt_agreement;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * The seven adapters are built once in initAdapters; the show* callbacks and click handlers
     * use them directly, so they rely on initView having run first.
     */
    private RecommendCourseAdapter recommendAdapter;
    private CourseInterestTagAdapter interestTagAdapter;
    /**
     * A second instance of the same tag adapter class serves the second audition section; the two
     * are told apart only by the theme value set in initAdapters.
     */
    private CourseInterestTagAdapter interestEnTagAdapter;
    private CourseOpenTagAdapter openTagAdapter;
    private CourseInterestAdapter interestAdapter;
    private CourseInterestAdapter interestEnAdapter;
    private CourseOpenAdapter openAdapter;

    /**
     * Delegates to newPresenter, so overriding that one method swaps the presenter; loadData casts
     * mPresenter to CourseCenterPresenter, so any replacement must still be that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    @Override
    protected void initView(View i) {
        //设置状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        // Top padding is the status bar height plus 9 dp in pixels, e.g. a 72 px status bar at
        // density 3 gives 72 + 27 = 99 px, keeping the pull header below the status bar.
        mPtrClassicFrameLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(getContext(), 9), 0, 0);
        // Adapters are created before the refresh handler, whose posted auto-refresh leads to
        // callbacks that fill them.
        initAdapters();

        initRefreshHandler();

        // These six buttons, four found on the root view and one bound field, all share onClick,
        // which branches on the view id.
        i.findViewById(R.id.bt_go).setOnClickListener(this);
        i.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        i.findViewById(R.id.bt_interest_course_all).setOnClickListener(this);
        i.findViewById(R.id.bt_interest_course_en_all).setOnClickListener(this);
        i.findViewById(R.id.bt_open_course_all).setOnClickListener(this);
        setAgreementText();

    }

    /**
     * Returns quietly when the view is unbound or the fragment has no context, so it can be called
     * outside the view's lifetime; otherwise it sets a fixed string resource.
     */
    public void setAgreementText() {
        if (bt_agreement == null || mContext == null) {
            return;
        }
        bt_agreement.setText(R.string.course_center_agreement_download);
    }

    private void initAdapters() {
        rv_recommend.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The recommend adapter gets the host activity's FragmentManager and starts with an empty
        // list that the showRecommend callback fills later.
        recommendAdapter = new RecommendCourseAdapter(this.mContext, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setIdSeed(10);
        // Registering this fragment means recommend-item buttons arrive in onButtonClick with a
        // project value.
        recommendAdapter.setButtonClickListener(this);
        rv_recommend.setAdapter(recommendAdapter);

        interestTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        interestTagAdapter.setTheme(1);
        // A tag click reads the DataSubBean at that position and returns on a null item; otherwise
        // it marks that tab selected by tab and id and passes the tag's getVideoBean() result to
        // interestAdapter.
        interestTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                interestTagAdapter.selectTab(bean.getTab(), bean.getId());
                // interestAdapter is assigned further down, but the listener reads the field only
                // at click time, by which point initAdapters has finished.
                interestAdapter.b(bean.getVideoBean());
            }
        });
        rv_interest_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_tab.setAdapter(interestTagAdapter);

        interestAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        rv_interest_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course.setAdapter(interestAdapter);
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A video click opens ClassesCourseActivity with the video's id and its
                // getLeessonId() value.
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                ClassesCourseActivity.start(CourseCenterFragment.this.getActivity(), bean.getId(), bean.getLeessonId());
            }
        });

        interestEnTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        // Theme 2 distinguishes this second audition section's tags from the first section's theme
        // 1.
        interestEnTagAdapter.setTheme(2);
        interestEnTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                interestEnTagAdapter.selectTab(bean.getTab(), bean.getId());
                interestEnAdapter.b(bean.getVideoBean());
            }
        });
        rv_interest_course_en_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en_tab.setAdapter(interestEnTagAdapter);

        interestEnAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        interestEnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                ClassesCourseActivity.start(CourseCenterFragment.this.getActivity(), bean.getId(), bean.getLeessonId());
            }
        });
        rv_interest_course_en.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_interest_course_en.setAdapter(interestEnAdapter);

        openTagAdapter = new CourseOpenTagAdapter(mContext, new ArrayList<>());
        // Same pattern as the audition tags, but items are CourseAuditionOpenBean sub beans and
        // the videos go to openAdapter.
        openTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean bean = (CourseAuditionOpenBean.DataBean.DataSubBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                openTagAdapter.selectTab(bean.getTab(), bean.getId());
                openAdapter.b(bean.getVideoBean());
            }
        });
        rv_open_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course_tab.setAdapter(openTagAdapter);

        openAdapter = new CourseOpenAdapter(mContext, new ArrayList<>());
        // Unlike the audition lists, an open-course video plays directly: its title and URL are
        // put into the Bundle under PlayVideoActivity's extra keys.
        openAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean bean = (CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(PlayVideoActivity.nameExtra, bean.getTitle());
                bundle.putString(PlayVideoActivity.urlExtra, bean.getVideoUrl());
                startActivity(PlayVideoActivity.class, bundle);
            }
        });
        rv_open_course.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_open_course.setAdapter(openAdapter);
    }

    private void initRefreshHandler() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses sv_root instead of the content argument, so a pull starts a refresh only
                // while the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Starts the four requests; the spinner stops only when one of the refreshComplete
                // callbacks runs.
                loadData();
            }
        });
        //定义自动刷新
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, 100);
    }

    private void autoRefresh() {
        // By the time the posted runnable runs the binding may already be cleared, so a null
        // layout skips the refresh.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        ((CourseCenterPresenter) mPresenter).loadHomeInfo();
        ((CourseCenterPresenter) mPresenter).loadRecommendCourses();
        ((CourseCenterPresenter) mPresenter).loadAuditionInterest();
        ((CourseCenterPresenter) mPresenter).loadAuditionOpen();
    }

    /**
     * Builds the presenter with this fragment as its view, so results are delivered to the show*
     * callbacks here.
     */
    protected CourseCenterPresenter newPresenter() {
        return new CourseCenterPresenter(this);
    }

    /**
     * Nothing loads here; all loading goes through the refresh path started in initRefreshHandler.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        // Each branch matches one id registered in initView; any other id does nothing.
        int id = v.getId();
        if (id == R.id.bt_go) {
            // Both events go to the default EventBus for a subscriber outside this class; only the
            // first carries the extra true flag.
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));
        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (id == R.id.bt_agreement) {
            if (mContext == null) return;
            // The contracts screen opens only once WRITE_EXTERNAL_STORAGE is granted; a refusal
            // shows a toast instead.
            PermissionHelper.runOnPermissionGranted(getActivity(), this::openContracts, this::showPermissionDenied,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.bt_interest_course_all) {
            Bundle bundle = new Bundle();
            // The selected tag index goes out as the tag id; fromExtra is 1 for both audition
            // sections, 2 for the open section and 0 from onButtonClick, so AllCourseActivity can
            // tell the source apart.
            bundle.putInt(AllCourseActivity.tagIdExtra, interestTagAdapter.getSelectedIndex());
            bundle.putInt(AllCourseActivity.fromExtra, 1);
            startActivity(AllCourseActivity.class, bundle);
        } else if (id == R.id.bt_interest_course_en_all) {
            Bundle bundle = new Bundle();
            bundle.putInt(AllCourseActivity.tagIdExtra, interestEnTagAdapter.getSelectedIndex());
            bundle.putInt(AllCourseActivity.fromExtra, 1);
            startActivity(AllCourseActivity.class, bundle);
        } else if (id == R.id.bt_open_course_all) {
            Bundle bundle = new Bundle();
            bundle.putInt(AllCourseActivity.tagIdExtra, openTagAdapter.getSelectedIndex());
            bundle.putInt(AllCourseActivity.fromExtra, 2);
            startActivity(AllCourseActivity.class, bundle);
        }
    }

    private void openContracts() {
        startActivity(ContractsActivity.class);
    }

    private void showPermissionDenied() {
        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
    }

    /**
     * refreshComplete comes first, so the refresh ends even when the response has no data.
     */
    @Override
    public void showHomeInfo(HomeInfoBean data) {
        // Home info arrives alongside three other requests. This, showHomeError and showErrorMessage
        // are the only callbacks here that touch the refresh layout.
        mPtrClassicFrameLayout.refreshComplete();
        // A null payload leaves the header as it was; an empty icon or nickname likewise keeps the
        // previous image or text.
        if (data.getData() != null) {
            if (!TextUtils.isEmpty(data.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(iv_avatar, data.getData().getIcon());
            }
            if (!TextUtils.isEmpty(data.getData().getNickName())) {
                tv_name.setText(data.getData().getNickName());
            }

            // The tip strings are format resources: one takes the course count, the other the
            // started-course and one-to-one counts.
            tv_tip_1.setText(getString(R.string.course_center_tip_1, data.getData().getCourseNum()));
            tv_tip_2.setText(getString(R.string.course_center_tip_2, data.getData().getStartCourseNum(), data.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showHomeError(String msg) {
        // This ends the refresh and shows the message.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(msg);
    }

    /**
     * Ends the refresh without a toast, unlike showHomeError.
     */
    @Override
    public void showErrorMessage(String msg) {
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showRecommend(CourseRecommendBean data) {
        // A null or empty list keeps whatever recommendations were shown before.
        if (data.getData() != null && data.getData().size() > 0) {
            recommendAdapter.b(data.getData());
        }
    }

    @Override
    public void showRecommendError(String msg) {
        // Shows the message but leaves the refresh running; only the home-info callbacks stop it.
        showToast(msg);
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean bean) {
        // A null or empty response hides both audition sections at once.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            rl_interest_course.setVisibility(View.GONE);
            rl_interest_course_en.setVisibility(View.GONE);
            return;
        }

        // Entry 0 fills the first section and entry 1 the second; any further entries are ignored.
        CourseAuditionInterestBean.DataBean i = bean.getData().get(0);
        rl_interest_course.setVisibility(View.VISIBLE);
        tv_interest_course_tip_1.setText(i.getTitle());
        tv_interest_course_tip_2.setText(i.getSubTitle());
        interestTagAdapter.b(bean.getData().get(0).getSubBean());

        // With no sub beans the tag list is still passed to its adapter, but no tab is selected
        // and the video list is not given new data.
        if (bean.getData().get(0).getSubBean().size() > 0) {
            interestTagAdapter.selectTab(bean.getData().get(0).getSubBean().get(0).getTab(), bean.getData().get(0).getSubBean().get(0).getId());
            interestAdapter.b(bean.getData().get(0).getSubBean().get(0).getVideoBean());
        }

        // With exactly one entry the second section's visibility is left unchanged from its
        // previous state.
        if (bean.getData().size() > 1) {
            rl_interest_course_en.setVisibility(View.VISIBLE);
            CourseAuditionInterestBean.DataBean i_en = bean.getData().get(1);
            tv_interest_course_en_tip_1.setText(i_en.getTitle());
            tv_interest_course_en_tip_2.setText(i_en.getSubTitle());
            interestEnTagAdapter.b(bean.getData().get(1).getSubBean());

            if (bean.getData().get(1).getSubBean().size() > 0) {
                interestEnTagAdapter.selectTab(bean.getData().get(1).getSubBean().get(0).getTab(), bean.getData().get(1).getSubBean().get(0).getId());
                interestEnAdapter.b(bean.getData().get(1).getSubBean().get(0).getVideoBean());
            }
        }
    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean bean) {
        // The open response holds one data object rather than a list; when it is missing the
        // section is hidden.
        if (bean == null || bean.getData() == null) {
            rl_open_course.setVisibility(View.GONE);
            return;
        }

        rl_open_course.setVisibility(View.VISIBLE);
        tv_open_course_tip_1.setText(bean.getData().getTitle());
        tv_open_course_tip_2.setText(bean.getData().getSubTitle());
        openTagAdapter.b(bean.getData().getSubBean());

        // An empty tag list shows the section with its titles but no tab selected and no new video
        // data.
        if (bean.getData().getSubBean().size() > 0) {
            openTagAdapter.selectTab(bean.getData().getSubBean().get(0).getTab(), bean.getData().getSubBean().get(0).getId());
            openAdapter.b(bean.getData().getSubBean().get(0).getVideoBean());
        }
    }

    /**
     * The project-type and course-list callbacks do nothing on this screen; only the project error
     * is shown, as a toast.
     */
    @Override
    public void showProjectTypes(ProjectTypeBean bean) {

    }

    @Override
    public void showProjectError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCourseList(CourseListBean list) {

    }

    @Override
    public void showListError(String msg) {

    }

    /**
     * Runs on the main thread when a RefreshContractsEvent is delivered; its body is empty, so the
     * event changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent e) {
    }

    /**
     * The project value from a recommend item becomes the tag id, with fromExtra 0 marking the
     * recommend list as the source.
     */
    @Override
    public void onButtonClick(int project) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.tagIdExtra,project);
        bundle.putInt(AllCourseActivity.fromExtra, 0);
        startActivity(AllCourseActivity.class, bundle);
    }
}
