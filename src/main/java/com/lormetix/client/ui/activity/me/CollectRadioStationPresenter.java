/*
 * Fetches category data for a topic practice body and hands the result to the view, either as a
 * list or as a message.
 */
package com.lormetix.client.ui.activity.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.me.TopicPracticeBody;

public class CollectRadioStationPresenter extends BasePresenter<CollectRadioStationContract.View> implements  CollectRadioStationContract.Presenter {

    public CollectRadioStationPresenter(CollectRadioStationContract.View view) {
        super(view);
    }

    /**
     * The subscription is passed to addDisposable; both the success path and the error path end in
     * a view call.
     */
    public void submitTopicPractice(TopicPracticeBody body) {
        addDisposable(MeApiFactory.getCateList(body).subscribe(data -> handleCateList(data), e -> handleError(e)));
    }

    private void handleCateList(CateListData cateListData) {
        // Only a msg of exactly "success" shows the list; any other value, null included, is shown
        // as text.
        if ("success".equals(cateListData.getMsg())) {
            mView.showCateList(cateListData);
        } else {
            mView.showMessage(cateListData.getMsg());
        }
    }

    /**
     * The exception's message may be null, and it is passed on unchanged.
     */
    private void handleError(Throwable e) {
        mView.showMessage(e.getMessage());
    }
}
