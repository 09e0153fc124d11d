/*
 * Drives the my-course screen through independent requests for courses, one-on-one schedules,
 * study info, recommendations, class cancellation, unpaid order count, contracts and sign status.
 * Requests come from three API factories, and each subscription is registered through
 * addSubscribe. The presenter keeps no fields, so these calls can run in any order and overlap.
 * Most requests map a "success" msg to a show method and everything else to a dedicated error
 * method. The last three loads also call hideLoading on replies but not on thrown errors, and the
 * unpaid count silently drops failures.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    public MyCoursePresenter(MyCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadMyCourses() {
        addSubscribe(MyCourseApiFactory.getMyCourses().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showMyCourses(data);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }

    @Override
    public void loadOneByOneCourses() {
        addSubscribe(MyCourseApiFactory.get1v1Schedule().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showOneByOneCourses(data);
            } else {
                view.showLoadError(data.getMsg());
            }
        }, error -> view.showLoadError(error.getMessage())));
    }

    @Override
    public void loadStudyInfo() {
        addSubscribe(MyCourseApiFactory.getStudentInfo().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showStudyInfo(data);
            } else {
                view.showEmptyMessage(data.getMsg());
            }
        }, error -> view.showEmptyMessage(error.getMessage())));
    }

    @Override
    public void loadRecommendCourses() {
        addSubscribe(CenterCourseApiFactory.fetchRecommendCourses().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showRecommendCourses(data);
            } else {
                view.showNetworkError(data.getMsg());
            }
        }, error -> view.showNetworkError(error.getMessage())));
    }

    /**
     * Calls the cancelClass endpoint for the given id. On success the view switches to its empty
     * view; otherwise the failure is shown through showSignError.
     */
    @Override
    public void applyCourseAction(long id) {
        addSubscribe(MyCourseApiFactory.cancelClass(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showEmptyView();
            } else {
                view.showSignError(data.getMsg());
            }
        }, error -> view.showSignError(error.getMessage())));
    }

    /**
     * The reply goes to showNotPayOrderCount and any thrown error is swallowed by ignoreError, so
     * a network failure leads to no view call at all.
     */
    @Override
    public void loadNotPayOrderCount() {
        addSubscribe(MyOrderApiFactory.getNotPayCount().subscribe(this::showNotPayOrderCount, MyCoursePresenter::ignoreError));
    }

    /**
     * hideLoading runs for every reply that arrives, before msg is checked. A thrown error never
     * reaches it.
     */
    private void showNotPayOrderCount(NotPayOrderCountBean data) {
        view.hideLoading();
        // There is no else branch, so after hideLoading a non-success reply shows nothing further.
        if ("success".equals(data.getMsg())) {
            view.showUnpaidOrderCount(data);
        }
    }

    /**
     * Supplies the error callback, so a failed count request is dropped rather than left without a
     * handler, which RxJava would report as an unhandled error.
     */
    private static void ignoreError(Throwable throwable) {
        // ignore error
    }

    /**
     * The contract list comes from judgeUserContract. Both a non-success reply and a thrown error
     * end in showOrderError.
     */
    @Override
    public void loadContracts() {
        addSubscribe(MyCourseApiFactory.judgeUserContract()
                .subscribe(this::showContracts, this::showContractError));
    }

    /**
     * hideLoading runs on every reply, success or not. showContractError does not call it.
     */
    private void showContracts(ContractListBean data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showContracts(data);
        } else {
            view.showOrderError(data.getMsg());
        }
    }


    private void showContractError(Throwable throwable) {
        view.showOrderError(throwable.getMessage());
    }

    /**
     * Fetches the home page's unpaid sign status. Errors use showRefreshError, and as with
     * showContractError, the error path skips hideLoading.
     */
    @Override
    public void loadSignStatus() {
        addSubscribe(MyCourseApiFactory.getHomeUnPayOrder().subscribe(this::showSignStatus, this::showSignError));
    }


    /**
     * Same order as showContracts: hideLoading first, then either the sign info or the msg as a
     * refresh error.
     */
    private void showSignStatus(HomeStagSignBean data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showSignInfo(data);
        } else {
            view.showRefreshError(data.getMsg());
        }
    }

    private void showSignError(Throwable throwable) {
        view.showRefreshError(throwable.getMessage());
    }
}
