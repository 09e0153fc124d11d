/*
 * Loads course evaluations for a view in two separate requests: a paged evaluate list, and
 * evaluation data by contract number. Both go through MyCourseApiFactory and reach the view's show
 * methods only when msg equals "success". Other replies and thrown errors feed each request's own
 * error method.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesEvaluateContract;

public class ClassesEvaluatePresenter extends BasePresenter<ClassesEvaluateContract.View>
        implements ClassesEvaluateContract.Presenter {

    public ClassesEvaluatePresenter(ClassesEvaluateContract.View view) {
        super(view);
    }

    /**
     * pageIndex and pageSize are forwarded as given, with no range check here.
     */
    @Override
    public void loadEvaluates(long courseId, int pageIndex, int pageSize) {
        addSubscribe(MyCourseApiFactory.getCourseEvaluate(courseId, pageIndex, pageSize).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showEvaluateList(data);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }

    /**
     * Failures go to showLoadError rather than showMessage, which keeps them apart from list
     * failures.
     */
    @Override
    public void loadEvaluateInfo(long contractNo) {
        addSubscribe(MyCourseApiFactory.getCourseDatas(contractNo).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showEvaluateInfo(data);
            } else {
                view.showLoadError(data.getMsg());
            }
        }, error -> view.showLoadError(error.getMessage())));
    }
}
