/*
 * Loads upcoming one-to-one lessons and their history, cancels a lesson, and fetches a teacher
 * comment for a lesson, reporting each outcome to the view. Each of the four methods subscribes to
 * one MyCourseApiFactory call and registers that subscription with addSubscribe. A reply is
 * accepted only when msg equals "success". Otherwise the msg, or the thrown error's message, goes
 * to the error callback assigned to that method.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;

import io.reactivex.functions.Consumer;

public class AllMyOneByOneCoursePresenter extends BasePresenter<AllMyOneByOneCourseContract.View> implements AllMyOneByOneCourseContract.Presenter {
    public AllMyOneByOneCoursePresenter(AllMyOneByOneCourseContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadOneByOneCourses() {
        // The current schedule goes to showOneByOneCourses. A non-success msg and any thrown error
        // both go to showMessage.
        addSubscribe(MyCourseApiFactory.get1v1Schedule()
                .subscribe(new Consumer<OneByOneCourseBean>() {
                               @Override
                               public void accept(OneByOneCourseBean courseBean) {
                                   // Comparing from the constant side makes a null msg fall into
                                   // the error branch rather than throw.
                                   if ("success".equals(courseBean.getMsg())) {
                                       mRootView.showOneByOneCourses(courseBean);
                                   } else {
                                       mRootView.showMessage(courseBean.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable t) {
                                   // getMessage may be null, so showMessage can receive null here.
                                   mRootView.showMessage(t.getMessage());
                               }
                           }
                ));
    }

    @Override
    public void loadOneByOneCoursesByType() {
        // No type argument is passed: this always requests the history list. A successful result
        // goes to showMoreOneByOneCourses, and failures go to showLoadError.
        addSubscribe(MyCourseApiFactory.getOneToOneHistory()
                .subscribe(new Consumer<OneByOneCourseBean>() {
                               @Override
                               public void accept(OneByOneCourseBean courseBean) {
                                   if ("success".equals(courseBean.getMsg())) {
                                       mRootView.showMoreOneByOneCourses(courseBean);
                                   } else {
                                       mRootView.showLoadError(courseBean.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable t) {
                                   mRootView.showLoadError(t.getMessage());
                               }
                           }
                ));
    }

    @Override
    public void cancelOneByOneCourse(long courseId) {
        // Sends the cancel request for one lesson id. On success the view only gets
        // refreshComplete with no data, and failures go to showEmptyMessage.
        addSubscribe(MyCourseApiFactory.cancelClass(courseId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        if ("success".equals(data.getMsg())) {
                            mRootView.refreshComplete();
                        } else {
                            mRootView.showEmptyMessage(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        mRootView.showEmptyMessage(t.getMessage());
                    }
                }));
    }

    @Override
    public void loadTeacherComment(long courseId) {
        // Requests the comment for one lesson id. Both a non-success reply and a thrown error go
        // to showRefreshError.
        addSubscribe(MyCourseApiFactory.getLessonComment(courseId)
                .subscribe(new Consumer<TeacherCommentBean>() {
                               @Override
                               public void accept(TeacherCommentBean teacherCommentBean) {
                                   if ("success".equals(teacherCommentBean.getMsg())) {
                                       mRootView.showNetworkError(teacherCommentBean.getData().getTeacherComment());
                                   } else {
                                       mRootView.showRefreshError(teacherCommentBean.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable t) {
                                   mRootView.showRefreshError(t.getMessage());
                               }
                           }
                ));
    }
}
