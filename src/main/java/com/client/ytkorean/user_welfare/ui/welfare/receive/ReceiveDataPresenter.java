/*
 * Runs three server requests for the welfare screen and routes each result back to the view: the
 * offer data, the claim and a source report. A reply counts as a success only when its message
 * field equals "success" exactly. Any other message, including null, and any thrown error go to
 * showError. Each subscription is handed to addDisposable.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataConstract.View> implements ReceiveDataConstract.Presenter {

    public ReceiveDataPresenter(ReceiveDataConstract.View view) {
        super(view);
    }

    public void requestReceive(){
        addDisposable(UserWelfareFactory.fetchUserClick()
                .subscribe(response->handleReceiveResult(response),throwable->handleReceiveError(throwable)));
    }

    private void handleReceiveResult(BaseData data){
        // The constant is compared first, so a null message just falls to the error branch.
        if ("success".equals(data.getMsg())){
            mView.showBaseData(data);
        }else {
            mView.showError(data.getMsg());
        }
    }

    private void handleReceiveError(Throwable throwable){
        // The message may be null; showError receives it as it is.
        mView.showError(throwable.getMessage());
    }

    public void requestData(){
        addDisposable(UserWelfareFactory.fetchUserData()
                .subscribe(response->handleDataResult(response),throwable->handleDataError(throwable)));
    }

    private void handleDataResult(ReceiveDataBean data){
        // The offer response keeps its status in getMessage, not in getMsg as the claim response
        // does.
        if ("success".equals(data.getMessage())){
            mView.showReceiveData(data);
        }else {
            mView.showError(data.getMessage());
        }
    }

    private void handleDataError(Throwable throwable){
        mView.showError(throwable.getMessage());
    }

    /**
     * Reports the source the user came from; the answer is not shown.
     */
    public void recordSource(String source) {
        addDisposable(UserWelfareFactory.recordSource(source)
                .subscribe(response -> { }, throwable -> { }));
    }
}
