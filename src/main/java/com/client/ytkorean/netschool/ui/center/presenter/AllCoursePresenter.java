/*
 * Fetches the course tag list and passes it to the view when the response message is exactly
 * "success". Any other message, or the message of a stream error, goes to showError instead.
 */
package com.client.ytkorean.netschool.ui.center.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.CenterCourseApiFactory;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;

import io.reactivex.functions.Consumer;

public class AllCoursePresenter extends BasePresenter<AllCourseContract.View> implements AllCourseContract.Presenter {

    public AllCoursePresenter(AllCourseContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseTags() {
        // The subscription is registered through the base presenter's addDisposable, so the
        // request is held alongside the presenter's other subscriptions.
        addDisposable(CenterCourseApiFactory.fetchCourseTags()
                .subscribe(new Consumer<AllCourseTagBean>() {
                    @Override
                    public void accept(AllCourseTagBean tagBean){
                        // Calling equals on the literal means a null message takes the error
                        // branch instead of throwing. In that case showError receives null.
                        if("success".equals(tagBean.getMsg())){
                            mView.showCourseTags(tagBean);
                        }else{
                            mView.showError(tagBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // getMessage can be null for exceptions built without a message, so the
                        // view may receive null here.
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
