/*
 * Loads the user's current and expired courses and sends two per-course requests for a given id,
 * passing each result to the view. Every method subscribes to one MyCourseApiFactory call and
 * registers that subscription through the base presenter's addSubscribe. A reply counts as success
 * only when its msg is exactly "success". Any other msg, and the message of any thrown error, goes
 * to an error method of the view, and each request uses its own error method so the view can tell
 * which one failed.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;

import io.reactivex.functions.Consumer;

public class AllMyCoursePresenter extends BasePresenter<AllMyCourseContract.View> implements AllMyCourseContract.Presenter {
    public AllMyCoursePresenter(AllMyCourseContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadMyCourses() {
        // A successful reply goes to showMyCourses. Both a non-success msg and a thrown error go
        // to showMessage.
        addSubscribe(MyCourseApiFactory.getMyCourses()
                .subscribe(new Consumer<MyCourseBean>() {
                    @Override
                    public void accept(MyCourseBean myCourseBean) {
                        // equals is called on the constant, so a null msg compares false and takes
                        // the error branch instead of throwing.
                        if ("success".equals(myCourseBean.getMsg())) {
                            mRootView.showMyCourses(myCourseBean);
                        } else {
                            mRootView.showMessage(myCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // getMessage can return null, and then showMessage receives null.
                        mRootView.showMessage(t.getMessage());
                    }
                }));
    }

    @Override
    public void loadExpiredCourses() {
        // Failures of this load go to showLoadError instead of showMessage, which keeps them apart
        // from errors of the current-course load.
        addSubscribe(MyCourseApiFactory.getExpiredCourses()
                .subscribe(new Consumer<MyExpiredCourseBean>() {
                    @Override
                    public void accept(MyExpiredCourseBean expiredCourseBean) {
                        if ("success".equals(expiredCourseBean.getMsg())) {
                            mRootView.showExpiredCourses(expiredCourseBean);
                        } else {
                            mRootView.showLoadError(expiredCourseBean.getMsg());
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
    public void lengthenPeriod(long courseId) {
        // The anonymous consumer reads courseId, which Java allows because the parameter is
        // effectively final. It is handed back with the result so the view knows which course the
        // reply belongs to.
        addSubscribe(MyCourseApiFactory.getLengthenPeriod(courseId)
                .subscribe(new Consumer<LenthenPeriodBean>() {
                    @Override
                    public void accept(LenthenPeriodBean lenthenPeriodBean) {
                        if ("success".equals(lenthenPeriodBean.getMsg())) {
                            mRootView.showLenthenPeriod(lenthenPeriodBean, courseId);
                        } else {
                            // Both a non-success msg and a thrown error for this request are
                            // routed to showEmptyMessage.
                            mRootView.showEmptyMessage(lenthenPeriodBean.getMsg());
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
    public void removeCourse(long courseId) {
        addSubscribe(MyCourseApiFactory.lengthenPeriod(courseId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            // The success path carries no payload to the view; only the
                            // refreshComplete signal is sent.
                            mRootView.refreshComplete();
                        } else {
                            mRootView.showNetworkError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        mRootView.showNetworkError(t.getMessage());
                    }
                }));
    }
}
