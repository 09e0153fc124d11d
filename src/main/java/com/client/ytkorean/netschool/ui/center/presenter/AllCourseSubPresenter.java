/*
 * Loads three course lists (open, learn and interest), each for a caller-supplied sort value, and
 * hands each successful body to its own show method on the view. Every request applies the same
 * rule: only a message equal to "success" counts as data. Otherwise the response message, or a
 * thrown error's message, goes to one of the view's error methods. The three requests share no
 * state, so they can be started in any order or all at once.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseSubContract;

public class AllCourseSubPresenter extends BasePresenter<AllCourseSubContract.View> implements AllCourseSubContract.Presenter {

    public AllCourseSubPresenter(AllCourseSubContract.View view) {
        super(view);
    }

    @Override
    public void loadOpenCourses(int sort) {
        // sort is passed to the fetch unchanged; no range check happens in this presenter.
        addDisposable(CenterCourseApiFactory.fetchOpenCourses(sort).subscribe(courseBean -> {
            if("success".equals(courseBean.getMsg())){
                mView.showOpenCourses(courseBean);
            }else{
                mView.showLoadError(courseBean.getMsg());
            }
        }, throwable -> mView.showLoadError(throwable.getMessage())));
    }

    @Override
    public void loadLearnCourses(int sort) {
        // Same success and failure split as loadOpenCourses: the non-success message and the
        // throwable message both reach one view error method.
        addDisposable(CenterCourseApiFactory.fetchLearnCourses(sort).subscribe(courseBean -> {
            if("success".equals(courseBean.getMsg())){
                mView.showLearnCourses(courseBean);
            }else{
                mView.showInterestError(courseBean.getMsg());
            }
        }, throwable -> mView.showInterestError(throwable.getMessage())));
    }

    @Override
    public void loadInterestCourses(int sort) {
        // A null response message fails the equals check and is forwarded as null to the error
        // method.
        addDisposable(CenterCourseApiFactory.fetchInterestCourses(sort).subscribe(courseBean -> {
            if("success".equals(courseBean.getMsg())){
                mView.showInterestCourses(courseBean);
            }else{
                mView.showOpenError(courseBean.getMsg());
            }
        }, throwable -> mView.showOpenError(throwable.getMessage())));
    }
}
