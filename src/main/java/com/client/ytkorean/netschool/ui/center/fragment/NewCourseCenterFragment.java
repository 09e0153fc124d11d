/*
 * Builds the top-level course center screen: a profile header with course counts, buttons that
 * post SwitchFragmentEvent or open the order page, and a tab strip with one CourseDetailFragment
 * page per education project. lazyLoad sends two independent presenter requests; showHomeInfo
 * fills the header and showProjectTypes builds the tabs, while their error callbacks only show a
 * message. Child pages call isStickyTop before starting a pull-to-refresh. Both the agreement
 * button's text and its click action depend on Constants.User.buyStatus being 1.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;
import com.client.ytkorean.netschool.ui.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCourseCenterFragment extends BaseFragment implements View.OnClickListener, CourseCenterContract.View
        , RecommendCourseAdapter.OnRecommendCourseButtonClickListener {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_tip_1)
    TextView tvTip1;

    @BindView(R.id.tv_tip_2)
    TextView tvTip2;

    @BindView(R.id.bt_go)
    TextView btGo;

    @BindView(R.id.ll_top_left)
    RelativeLayout llTopLeft;

    @BindView(R.id.bt_1v1_subscribe)
    TextView bt1v1Subscribe;

    @BindView(R.id.bt_agreement)
    TextView btAgreement;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.mTableLayout)
    CustomSlidingTabLayout mTableLayout;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;

    @BindView(R.id.iv_npc)
    ImageView iv_npc;
    /**
     * Pages in tab order; entry i belongs to titlesList[i].
     */
    private List<MvpBaseFragment> list = new ArrayList<>();
    private String[] titlesList;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static NewCourseCenterFragment newInstance() {
        return new NewCourseCenterFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    @Override
    protected void initView(View view) {
        String url = "https://res.example/image/activity/20220113/278bb8cd1d5242829955a6cf852c2b2a.png";
        ImageLoader.getInstance().loadImage(iv_npc, url);
        // All three buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        btAgreement.setOnClickListener(this);
        // updateAgreementText returns early while btAgreement or activity is null, so calling it
        // before binding or after unbind does nothing.
        updateAgreementText();
    }

    private void setupTabs(ProjectTypeBean bean) {
        // One page and one title per project, in the order received: with 3 projects titlesList
        // has length 3, and each page receives its project's id, which it later sends as courseId.
        titlesList = new String[bean.getData().size()];
        for (int i = 0; i < bean.getData().size(); i++) {
            list.add(CourseDetailFragment.newInstance(bean.getData().get(i).getEduProject().getId()));
            titlesList[i] = bean.getData().get(i).getEduProject().getName();
        }

        // An empty project list sets no adapter, leaving the pager and the tabs empty.
        if (list.size() > 0) {
            // The cast holds because list is created as an ArrayList.
            MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList<MvpBaseFragment>) list);
            // The limit equals the page count, so every page stays alive once created; with 4
            // projects the limit is 4.
            mViewPager.setOffscreenPageLimit(list.size());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setPagingEnabled(true);
            mTableLayout.setViewPager(mViewPager, titlesList);
        }
    }

    public void updateAgreementText() {
        if (btAgreement == null || activity == null) {
            return;
        }
        // 1 shows the order label; any other value, 0 included, shows the download label. onClick
        // tests the same value, so the label and the action stay in step.
        if (Constants.User.buyStatus == 1) {
            btAgreement.setText(R.string.my_order);
        } else {
            btAgreement.setText(R.string.course_center_agreement_download);
        }

    }

    @Override
    protected void lazyLoad() {
        loadCourseData();
    }

    /**
     * The two requests are answered separately, at showHomeInfo or showHomeError and at
     * showProjectTypes or showProjectError, in whatever order they return.
     */
    public void loadCourseData() {
        ((CourseCenterPresenter) presenter).loadHomeInfo();
        ((CourseCenterPresenter) presenter).loadProjectTypes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
    }

    protected CourseCenterPresenter newPresenter() {
        return new CourseCenterPresenter(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_go) {
            EventBus.getDefault().post(new SwitchFragmentEvent(0, true));
        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new SwitchFragmentEvent(1));
        } else if (id == R.id.bt_agreement) {
            // Nothing happens while activity is null, whichever branch would have been taken.
            if (activity != null) {
                if (Constants.User.buyStatus == 1) {
                    startActivity(MyOrderActivity.class);
                } else {
                    EventBus.getDefault().post(new SwitchFragmentEvent(0, false, true));
                }
            }
        }
    }

    /**
     * 数据获取回调
     */
    @Override
    public void showRecommend(CourseRecommendBean recommendBean) {
    }

    @Override
    public void showHomeInfo(HomeInfoBean homeInfoBean) {
        // A null data block leaves the whole header unchanged; an empty icon or nickname keeps the
        // previous image or name, while both tip lines are rewritten from the counts on every
        // call.
        if (homeInfoBean.getData() != null) {
            if (!TextUtils.isEmpty(homeInfoBean.getData().getIcon())) {
                ImageLoader.getInstance().loadCircleImage(ivAvatar, homeInfoBean.getData().getIcon());
            }
            if (!TextUtils.isEmpty(homeInfoBean.getData().getNickName())) {
                tvName.setText(homeInfoBean.getData().getNickName());
            }
            tvTip1.setText(getString(R.string.course_center_tip_1, homeInfoBean.getData().getCourseNum()));
            tvTip2.setText(getString(R.string.course_center_tip_2, homeInfoBean.getData().getStartCourseNum()
                    , homeInfoBean.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showRecommendError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showHomeError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showAuditionInterest(CourseAuditionInterestBean auditionInterestBean) {

    }

    @Override
    public void showAuditionOpen(CourseAuditionOpenBean auditionBean) {
    }

    @Override
    public void showProjectError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        // A null bean or null data skips setup entirely, so no tabs are added.
        if (projectTypeBean != null && projectTypeBean.getData() != null) {
            setupTabs(projectTypeBean);
        }
    }

    @Override
    public void showCourseList(CourseListBean bean) {
    }

    @Override
    public void showErrorMessage(String msg) {
    }

    @Override
    public void showListError(String msg) {
    }

    /**
     * Callback from RecommendCourseAdapter's button listener; the clicked id goes to
     * AllCourseActivity as its tag id, with the from value set to 0.
     */
    @Override
    public void onButtonClick(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.tagIdExtra, courseId);
        bundle.putInt(AllCourseActivity.fromExtra, 0);
        startActivity(AllCourseActivity.class, bundle);
    }


    /**
     * Read by each CourseDetailFragment's refresh check. It returns true while the layout is
     * unbound, so child pages are not blocked from refreshing then.
     */
    public boolean isStickyTop() {
        if (mStickyNestedScrollLayout != null) {
            return mStickyNestedScrollLayout.isStickyTop();
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Jzvd.a();
        }
    }

    /**
     * Runs the same Jzvd.a() call as a hide does, so it also happens when the fragment is
     * destroyed without being hidden first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.a();
    }
}
