/*
 * Shows a course's evaluation summary and a paged list of evaluations, with pull-to-refresh and
 * load-more. Each refresh goes through LoadMoreHelp.refresh into loadEvaluateData, which asks
 * ClassesEvaluatePresenter for both the summary and the current page. The first refresh is started
 * automatically 100 ms after setup, and later ones start on each pull. Load-more from the list
 * calls the same method with LoadMoreHelp's page. showEvaluateList passes the page's item count to
 * LoadMoreHelp along with an append and a refresh callback, and showMessage also serves as the
 * failure path.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andjdk.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.CourseEvaluateAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesEvaluatePresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;

public class ClassesEvaluateFragment extends BaseFragment implements ClassesEvaluateContract.View {

    //头像
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    //领域
    @BindView(R.id.tv_domain)
    TextView tv_domain;
    //在学人数
    @BindView(R.id.tv_learn_count)
    TextView tv_learn_count;
    //好评率
    @BindView(R.id.tv_course_praise)
    TextView tv_course_praise;
    //助教服务
    @BindView(R.id.tv_teaching_assistant)
    TextView tv_teaching_assistant;
    //上拉下拉控件
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    //评价列表
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;

    private LoadMoreHelp loadMoreHelper;
    private CourseEvaluateAdapter evaluateAdapter;
    /**
     * Stays -1 when no arguments were supplied, and the requests then go out with -1.
     */
    private long courseId = -1;

    /**
     * Delegates to createPresenter; loadEvaluateData casts mPresenter back to
     * ClassesEvaluatePresenter.
     */
    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    public static ClassesEvaluateFragment newInstance(long courseId){

        Bundle bundle = new Bundle();
        bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, courseId);
        ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_evaluate;
    }

    @Override
    protected void initView(View rootView) {

        if (getArguments() != null){
            courseId = getArguments().getLong(ClassesCourseActivity.EXTRA_COURSE_ID);
        }

        // Must exist before initRecyclerView, which registers it with the list.
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initPtrFrame();
    }

    private void initRecyclerView() {

        rv_evaluate.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateAdapter = new CourseEvaluateAdapter(mContext,new ArrayList<>());
        rv_evaluate.setAdapter(evaluateAdapter);
        // Load-more callback that fetches the page LoadMoreHelp currently tracks.
        loadMoreHelper.init(rv_evaluate, evaluateAdapter, ()-> loadMore());
    }

    /**
     * Returns null as the Unit result of the Kotlin function type that LoadMoreHelp takes.
     */
    private Unit loadMore() {

        loadEvaluateData();
        return null;
    }

    private void initPtrFrame() {

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list can no longer scroll up, that is, when it
                // is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_evaluate, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // LoadMoreHelp runs the refresh and onLoadMore does the fetch, so page state stays
                // in LoadMoreHelp.
                loadMoreHelper.refresh(this::onLoadMore);
            }

            private Unit onLoadMore() {
                loadEvaluateData();
                return null;
            }
        });

        if(mPtrClassicFrameLayout != null){
            // This delayed autoRefresh starts the first load.
            mPtrClassicFrameLayout.postDelayed(this::autoRefresh, 100);
        }
    }

    private void autoRefresh(){
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * Requests both the summary and a page every time, including on load-more; the page and page
     * size come from LoadMoreHelp.
     */
    private void loadEvaluateData() {
        ((ClassesEvaluatePresenter)mPresenter).loadEvaluateInfo(courseId);
        ((ClassesEvaluatePresenter)mPresenter).loadEvaluates(courseId, loadMoreHelper.getPage(), loadMoreHelper.getPageSize());
    }

    /**
     * Posts autoRefresh after 100 ms, which starts a new refresh cycle rather than ending one.
     */
    public void onRefreshDelayed(){
        mPtrClassicFrameLayout.postDelayed(this::finishRefresh, 100);
    }

    private void finishRefresh(){
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    /**
     * Left empty; the first load comes from the delayed autoRefresh in initPtrFrame.
     */
    @Override
    protected void loadData() {

    }

    protected ClassesEvaluatePresenter createPresenter() {
        return new ClassesEvaluatePresenter(this);
    }

    @Override
    public void showEvaluateList(CourseEvaluateBean bean) {

        // Page 1 is a refresh, so the pull header is closed here; later pages leave it alone.
        if (loadMoreHelper.getPage() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        // Assumes bean.getData() and its list are non-null; the list size goes to LoadMoreHelp
        // with the append and refresh callbacks for it to choose from.
        loadMoreHelper.handleResult(bean.getData().getDataList().size(),
                ()-> appendEvaluates(bean), ()-> refreshEvaluates(bean));

        // The list is hidden when the adapter holds no evaluations after this page is applied.
        if (evaluateAdapter.getData() != null && evaluateAdapter.getData().size() > 0) {
            rv_evaluate.setVisibility(View.VISIBLE);
        } else {
            rv_evaluate.setVisibility(View.GONE);
        }
    }

    /**
     * This and refreshEvaluates wrap the adapter updates as Unit-returning functions so they fit
     * LoadMoreHelp's callbacks.
     */
    private Unit appendEvaluates(CourseEvaluateBean bean){

        evaluateAdapter.b(bean.getData().getDataList());
        return null;
    }

    private Unit refreshEvaluates(CourseEvaluateBean bean){

        evaluateAdapter.a(bean.getData().getDataList());
        return null;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Any message is treated as a failed load: the header closes and LoadMoreHelp is told the
        // load failed.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.loadFailed();
    }

    @Override
    public void showEvaluateInfo(CourseEvaluateInfoBean bean) {

        // A null bean or null data leaves the header views unchanged.
        if (bean != null && bean.getData() != null){
            // Falls back to the launcher icon when no icon URL is given.
            if (!TextUtils.isEmpty(bean.getData().getIcon())){
                ImageLoader.getInstance().loadCircleImage(iv_avatar, bean.getData().getIcon());
            }else {
                iv_avatar.setImageResource(R.mipmap.ic_launcher);
            }

            if (!TextUtils.isEmpty(bean.getData().getProjectName())){
                tv_domain.setText(bean.getData().getProjectName());
            }else {
                tv_domain.setText("");
            }

            long userNum = bean.getData().getStudyNum();
            String result;
            // Counts of 10000 and up use FormatUtils.numFormatToWan with "w", counts from 1000 to
            // 9999 use numFormatToThousand with "k", and smaller counts print as they are. For
            // example, 10000 takes the first branch, 9999 the second, and 999 prints "999".
            if (userNum >= 10000){
                result = FormatUtils.numFormatToWan(userNum, "w");
            }else if (userNum >= 1000){
                result = FormatUtils.numFormatToThousand(userNum, "k");
            }else {
                result = String.valueOf(userNum);
            }
            tv_learn_count.setText(result);

            // Reputation and hot-sale values come as strings with "%" appended, so "95" shows as
            // "95%", and an empty or null value shows as "0%".
            if (!TextUtils.isEmpty(bean.getData().getGoodReputatio())){
                tv_course_praise.setText(bean.getData().getGoodReputatio().concat("%"));
            }else {
                tv_course_praise.setText("0%");
            }

            if (!TextUtils.isEmpty(bean.getData().getHotSale())){
                tv_teaching_assistant.setText(bean.getData().getHotSale().concat("%"));
            }else {
                tv_teaching_assistant.setText("0%");
            }
        }
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
    }
}
