/*
 * Sends lesson playback records and logout requests through MyCourseApiFactory and routes each
 * reply to the screen's View. A reply whose message is exactly "success" goes to the matching show
 * callback. Any other message, or a thrown error, goes to the error callback, except for logout,
 * which drops both. Every subscription is handed to addDisposable in BasePresenter. Two static
 * consumer classes deliver contract-judgement results and errors to the View of the presenter
 * stored in their field.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;

import io.reactivex.functions.Consumer;

public class NetSchoolMainPresenter extends BasePresenter<NetSchoolMainContract.View> implements NetSchoolMainContract.Presenter {
    public NetSchoolMainPresenter(NetSchoolMainContract.View mView) {
        super(mView);
    }

    /**
     * Sends the record's lesson id, duration, time studied, position and lesson number in that
     * order. record must not be null.
     */
    public void playLesson(final CourseStudyRecord record) {
        // The record is captured so the success callback can pass the same object back to the view
        // along with the reply.
        addDisposable(MyCourseApiFactory.saveLessonPlay(record.videoId, record.duration, record.playTime,
                record.currentPositionWhenPlaying, record.lessonsIndex)
                .subscribe(new Consumer<LessonPlayBean>() {
                    @Override
                    public void accept(LessonPlayBean lessonPlayBean) throws Exception {
                        // Comparing from the literal side means a null message falls through to
                        // showLessonError with null rather than throwing.
                        if ("success".equals(lessonPlayBean.getMsg())) {
                            mView.showLessonPlay(lessonPlayBean, record);
                        } else {
                            mView.showLessonError(lessonPlayBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLessonError(throwable.getMessage());
                    }
                }));
    }

    public void logout() {
        addDisposable(MyCourseApiFactory.logout().subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                // Only a "success" reply reaches the view, and any other message produces no
                // callback at all.
                if ("success".equals(baseData.getMsg())) {
                    mView.showBaseData(baseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // errors are ignored
            }
        }));
    }

    static class JudgeResultConsumer
            implements Consumer<JudgeUserContractsBean> {
        /**
         * Must be set before the consumer receives a value, because handleJudgeResult dereferences
         * it without a check.
         */
        NetSchoolMainPresenter presenter;

        @Override
        public void accept(JudgeUserContractsBean bean) {
            handleJudgeResult(bean);
        }

        public void handleJudgeResult(JudgeUserContractsBean bean) {
            if ("success".equals(bean.getMsg())) {
                presenter.mView.showJudgeResult(bean);
            } else {
                presenter.mView.showJudgeError(bean.getMsg());
            }

        }
    }

    static class JudgeErrorConsumer
            implements Consumer<Throwable> {
        /**
         * Must be set before use, as with JudgeResultConsumer; a throwable with no message reaches
         * showJudgeError as null.
         */
        NetSchoolMainPresenter presenter;

        @Override
        public void accept(Throwable e) {
            handleJudgeError(e);
        }

        public void handleJudgeError(Throwable e) {
            presenter.mView.showJudgeError(e.getMessage());
        }
    }
}
