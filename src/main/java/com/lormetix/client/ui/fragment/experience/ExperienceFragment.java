/*
 * Builds one vertical list that starts with a header entry and continues with paged posts for the
 * "pte" category; banner data and course-video data go to the same adapter. initData wires the
 * adapter and the load-more handler, then starts three requests: banners, course covers and page 1
 * of posts. A loading dialog is shown before the banner request, and refreshData dismisses it when
 * that request finishes or when either of the first two requests fails. Page 1 replaces the
 * adapter contents with the header plus the posts, later pages are appended, and page advances
 * only after a non-empty page.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.entity.experience.ExperienceBean;
import com.lormetix.client.entity.experience.ExperienceData;
import com.lormetix.client.entity.homepage.BannerBean;
import com.lormetix.client.entity.homepage.BannerData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.fragment.experience.adapter.ExperienceAdapter;
import com.lormetix.client.utils.BannerJumpUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

public class ExperienceFragment extends BaseMvcFragment implements
        BaseSliderView.OnSliderClickListener, LoadMoreHandler, ItemClickListener {

    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    ExperienceAdapter adapter;
    private ExperienceData experienceData;
    /**
     * Holds the posts from the latest page-1 response only; later pages go straight to the
     * adapter.
     */
    private List<ExperienceBean> beanList;
    private LoadingDialog pageLoadingDialog;
    /**
     * An empty placeholder that buildListWithHeader puts at index 0, so the posts start at adapter
     * position 1.
     */
    private ExperienceBean headerBean = new ExperienceBean();
    /**
     * Replaced by each course-cover response, which may be null.
     */
    private ExpVideoData videoData = new ExpVideoData();

    /**
     * The next page to request. It starts at 1 and changes only in the post callback.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initData(View rootView) {
        pageLoadingDialog = ShowPopWinowUtil.initDialog(this);
        adapter = new ExperienceAdapter(this, this, this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
        // Starts all three requests without waiting on any of them, so their callbacks may arrive
        // in any order.
        onFirstHidden();
    }

    private void onFirstHidden() {
        tryLazyLoad();
        loadExperienceList();
    }

    private void tryLazyLoad() {
        // Shown before the requests. refreshData hides it once the banner request completes, even
        // if the post list is still loading.
        pageLoadingDialog.show();
        OkGo.<BannerData>get(HttpUrl.carouselListUrl2)
                .tag(logTag)
                .params("postion", 2)
                .execute(new NetCallback<BannerData>(this) {
                    @Override
                    protected void onCallResponse(BannerData t) {
                        handleBanners(t);
                    }

                    protected void handleBanners(BannerData data) {
                        adapter.setBannerData(data);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        showToast(message);
                        refreshData();
                    }

                    @Override
                    protected void onAfter() {
                        // Dismisses the dialog whatever the banner result was; refreshData checks
                        // isShowing, so later calls do nothing.
                        refreshData();
                    }
                });

        OkGo.<ExpVideoData>get(HttpUrl.courseCoverListUrl2)
                .tag(logTag)
                .execute(new NetCallback<ExpVideoData>(this) {
                    @Override
                    protected void onCallResponse(ExpVideoData t) {
                        handleVideoData(t);
                    }

                    protected void handleVideoData(ExpVideoData videoData) {
                        // Stores the response even when it is null, then passes it to the adapter
                        // unchanged.
                        ExperienceFragment.this.videoData = videoData;
                        adapter.setVideoData(videoData);
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // A failed cover request also dismisses the dialog, but shows no toast.
                        refreshData();
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }

    private void loadExperienceList() {
        // Each call asks for 10 posts of type 1 at the current page. page is read when the request
        // is built, so the increment in onSuccess only affects the next call.
        OkGo.<String>get(HttpUrl.postsListUrl2)
                .tag(logTag)
                .params("categoriesSlug", "pte")
                .params("page", page)
                .params("perPage", 10)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response whose code is not 0, or that parses to null, leaves the list,
                        // page and load-more state unchanged.
                        experienceData = GsonUtil.fromJson(response.body(), ExperienceData.class);
                        if (ValidateUtil.isNotNull(experienceData) && experienceData.getCode() == 0) {
                            List<ExperienceBean> experienceBeans = experienceData.getData();
                            // Page 1 replaces the adapter contents. An empty result still yields a
                            // one-item list holding only the header, and 3 posts give 4 entries.
                            if (page == 1) {
                                if (ValidateUtil.isCollectionNotEmpty(experienceBeans)) {
                                    beanList = experienceBeans;
                                } else {
                                    beanList = new ArrayList<>();
                                }
                                adapter.a(buildListWithHeader());
                            } else {
                                if (ValidateUtil.isCollectionNotEmpty(experienceBeans)) {
                                    // Later pages append the raw posts with no header; an empty
                                    // page appends nothing.
                                    adapter.a((Collection) experienceBeans);
                                }
                            }
                            // Worked example: if pages 1 and 2 both bring posts, page ends at 3,
                            // and an empty page 3 leaves it at 3, so the next load-more asks for
                            // page 3 again.
                            if (ValidateUtil.isCollectionNotEmpty(experienceBeans)) {//若从网络获取的列表不为空
                                page++;
                                if (mOptimumRecyclerView != null) {
                                    mOptimumRecyclerView.a(false, true);
                                }
                            } else {
                                if (mOptimumRecyclerView != null) {
                                    mOptimumRecyclerView.a(false, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mOptimumRecyclerView.a(-1, "");
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the adapter releases its banner holder before the
        // base class tears down the view.
        adapter.releaseBannerHolder();
        super.onDestroyView();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The banner is read from the slider's bundle under "extra". A null entry, or a dynamic
        // type of -1, makes the tap do nothing.
        BannerBean bannerData = (BannerBean) slider.getBundle().getSerializable("extra");
        if (ValidateUtil.isNotNull(bannerData) && bannerData.getDynamicType() != -1) {
            BannerJumpUtil.dealBannerData(bannerData, activity);
        }
    }

    /**
     * 加載更多listener
     */
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        loadExperienceList();
    }

    @Override
    public void onItemClick(View view, int position) {
        ExperienceDetailActivity.launchFromFragment(this, ((ExperienceBean) adapter.g(position)).getId());
    }

    private List<ExperienceBean> buildListWithHeader() {
        // Always puts headerBean first, so the result has one more entry than beanList.
        List<ExperienceBean> mColump = new ArrayList<>();
        mColump.add(headerBean);
        if (ValidateUtil.isCollectionNotEmpty(beanList)) {
            mColump.addAll(beanList);
        }
        return mColump;
    }

    @Override
    public void refreshData() {
        // The null check covers calls made before initData creates the dialog, and the isShowing
        // check makes repeated calls do nothing.
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing()) {
            pageLoadingDialog.dismiss();
        }
    }
}
