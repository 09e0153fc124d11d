/*
 * Loads the lessons a user has collected for a course, submits a lesson evaluation, and sends a
 * collect request for one lesson, reporting each outcome to the view. Every method subscribes to
 * one MyCourseApiFactory call and registers it with addSubscribe. Only a msg exactly equal to
 * "success" counts as success. Any other msg, or a thrown error's message, goes to that method's
 * own error callback.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCollectionContract;

import io.reactivex.functions.Consumer;

public class ClassesCollectionPresenter extends BasePresenter<ClassesCollectionContract.View> implements ClassesCollectionContract.Presenter {
    public ClassesCollectionPresenter(ClassesCollectionContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadCollectedClasses(long courseId) {
        // The collected lessons are fetched per course id. The whole bean goes to
        // showCollectLessons, and failures go to showMessage.
        addSubscribe(MyCourseApiFactory.getCollectLessons(courseId)
                .subscribe(new Consumer<CollectLessonsBean>() {
                    @Override
                    public void accept(CollectLessonsBean collectLessonsBean) {
                        if ("success".equals(collectLessonsBean.getMsg())) {
                            mRootView.showCollectLessons(collectLessonsBean);
                        } else {
                            mRootView.showMessage(collectLessonsBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                }));
    }

    @Override
    public void submitEvaluation(EvaluateBody body) {
        // The body is passed on as given. Success triggers showEvaluateSuccess without data, and
        // failures go to showLoadError.
        addSubscribe(MyCourseApiFactory.submitEvaluate(body)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        // A null msg fails the equals check and is reported through showLoadError
                        // rather than throwing.
                        if ("success".equals(data.getMsg())) {
                            mRootView.showEvaluateSuccess();
                        } else {
                            mRootView.showLoadError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        mRootView.showLoadError(t.getMessage());
                    }
                }));
    }

    @Override
    public void updateCollectedClass(long courseId, long sectionId, long lessonId) {
        // All three ids are sent together in one request.
        addSubscribe(MyCourseApiFactory.collectLesson(courseId, sectionId, lessonId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        if ("success".equals(data.getMsg())) {
                            // The raw BaseData reply is handed to the view so it can read the
                            // result itself.
                            mRootView.showCancelResult(data);
                        } else {
                            mRootView.showEvaluateError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A thrown error's message, which may be null, reaches the same
                        // showEvaluateError callback as a non-success reply.
                        mRootView.showEvaluateError(t.getMessage());
                    }
                }));
    }
}
