/*
 * Drives the course centre screen through six load methods. Each starts one request: five go
 * through CenterCourseApiFactory and project types through ExcApiFactory. Each registers the
 * subscription with addDisposable and forwards the result to the view. Every handler treats only a
 * message equal to "success" as data; any other message, or a thrown error's message, goes to an
 * error method on the view. The course list and project type requests both report failures through
 * showListError, so that call alone does not say which request failed. The presenter keeps no
 * fields of its own, so the loads can run in any order and be repeated.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.CourseCenterContract;

import io.reactivex.functions.Consumer;

public class CourseCenterPresenter extends BasePresenter<CourseCenterContract.View> implements CourseCenterContract.Presenter {

    public CourseCenterPresenter(CourseCenterContract.View view) {
        super(view);
    }

    @Override
    public void loadHomeInfo() {
        addDisposable(CenterCourseApiFactory.fetchHomeInfo()
                .subscribe(new Consumer<HomeInfoBean>() {
                    @Override
                    public void accept(HomeInfoBean infoBean){
                        // equals on the literal sends a null message to showErrorMessage instead
                        // of throwing.
                        if("success".equals(infoBean.getMsg())){
                            mView.showHomeInfo(infoBean);
                        }else{
                            mView.showErrorMessage(infoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showErrorMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadRecommendCourses() {
        // Recommendations use the same check, written with lambdas instead of anonymous consumers.
        addDisposable(CenterCourseApiFactory.fetchRecommendCourses().subscribe(recommendBean -> {
            if("success".equals(recommendBean.getMsg())){
                mView.showRecommend(recommendBean);
            }else{
                mView.showRecommendError(recommendBean.getMsg());
            }
        }, throwable -> mView.showRecommendError(throwable.getMessage())));
    }

    @Override
    public void loadAuditionInterest() {
        // The audition interest and audition open loads each report failures through their own
        // error method, separate from the home info path.
        addDisposable(CenterCourseApiFactory.fetchAuditionInterestCourses().subscribe(interestBean -> {
            if("success".equals(interestBean.getMsg())){
                mView.showAuditionInterest(interestBean);
            }else{
                mView.showHomeError(interestBean.getMsg());
            }
        }, throwable -> mView.showHomeError(throwable.getMessage())));
    }

    @Override
    public void loadAuditionOpen() {
        addDisposable(CenterCourseApiFactory.fetchAuditionOpenCourses().subscribe(openBean -> {
            if("success".equals(openBean.getMsg())){
                mView.showAuditionOpen(openBean);
            }else{
                mView.showProjectError(openBean.getMsg());
            }
        }, throwable -> mView.showProjectError(throwable.getMessage())));
    }

    @Override
    public void loadCourseList(int sort) {
        // Method references route the body and the error to the private handlers below; sort
        // reaches fetchProjectCourses unchanged.
        addDisposable(CenterCourseApiFactory.fetchProjectCourses(sort).subscribe(this::onCourseList, this::onCourseListError));
    }

    /**
     * Success handler for loadCourseList: a non-success message counts as a list error rather than
     * as data.
     */
    private void onCourseList(CourseListBean courseListBean) {
        if("success".equals(courseListBean.getMsg())){
            mView.showCourseList(courseListBean);
        }else{
            mView.showListError(courseListBean.getMsg());
        }
    }

    /**
     * A throwable with no message reaches showListError as null.
     */
    private void onCourseListError(Throwable error) {
        mView.showListError(error.getMessage());
    }

    @Override
    public void loadProjectTypes() {
        // Project types come from the exclusive-course factory but share showListError with the
        // course list, so both failure paths look identical to the view.
        addDisposable(ExcApiFactory.getProjectTypes().subscribe(this::onProjectTypes, this::onProjectTypesError));
    }

    private void onProjectTypes(ProjectTypeBean projectTypeBean) {
        if("success".equals(projectTypeBean.getMsg())){
            mView.showProjectTypes(projectTypeBean);
        }else{
            mView.showListError(projectTypeBean.getMsg());
        }
    }

    private void onProjectTypesError(Throwable error) {
        mView.showListError(error.getMessage());
    }
}
