/*
 * Fetches three kinds of data through ExpApiFactory and hands each result to the attached view:
 * the class list, the reply to addRecentlyLive, and the online status. Each load method subscribes
 * once, registers the subscription with the base presenter's addDisposable, and routes the outcome
 * to a success handler or an error handler. A reply whose message equals "success" reaches the
 * matching show method, while any other message or a stream error goes to showError. The three
 * loads are independent and may be called in any order.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

import io.reactivex.functions.Consumer;

public class ExperiencePresenter extends BasePresenter<ExperienceConstract.View> implements ExperienceConstract.Presenter {

    public ExperiencePresenter(ExperienceConstract.View view) {
        super(view);
    }

    public void loadClassList() {
        addDisposable(ExpApiFactory.getClassListInfo()
                .subscribe(this::handleClassList,
                        this::handleClassListError));
    }

    private void handleClassList(ClassListInfoBeans t) {
        // Comparing against the literal first sends a null message to the else branch, so
        // showError may receive null.
        if ("success".equals(t.getMessage())) {
            mView.showClassList(t);
        } else {
            mView.showError(t.getMessage());
        }
    }

    private void handleClassListError(Throwable throwable) {
        // Failures signalled by the stream arrive here, and the view sees only the throwable's
        // message, which can be null.
        mView.showError(throwable.getMessage());
    }


    public void loadData() {
        addDisposable(ExpApiFactory.addRecentlyLive()
                .subscribe(this::handleData,
                        this::handleDataError));
    }

    private void handleData(BaseDataT bean) {
        // Unlike the class-list reply, this reply carries its status in getMsg rather than
        // getMessage.
        if ("success".equals(bean.getMsg())) {
            mView.showOrderResult(bean);
        } else {
            mView.showError(bean.getMsg());
        }
    }

    private void handleDataError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }


    /**
     * Written with anonymous Consumer classes instead of method references, but the routing
     * matches the other two loads: success goes to showOnlineStatus and anything else goes to
     * showError.
     */
    public void loadOnlineStatus() {
        addDisposable(ExpApiFactory.getRecentlyLive()
                .subscribe(new Consumer<OnlineStatusBean>() {
                               @Override
                               public void accept(OnlineStatusBean onlineStatusBean) {
                                   handleOnlineStatus(onlineStatusBean);
                               }

                               public void handleOnlineStatus(OnlineStatusBean bean) {
                                   if ("success".equals(bean.getMsg())) {
                                       mView.showOnlineStatus(bean);
                                   } else {
                                       mView.showError(bean.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleOnlineStatusError(throwable);
                            }

                            public void handleOnlineStatusError(Throwable throwable) {
                                mView.showError(throwable.getMessage());
                            }
                        }));
    }
}
