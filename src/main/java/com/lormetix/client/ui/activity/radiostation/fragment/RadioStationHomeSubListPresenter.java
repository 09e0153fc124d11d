/*
 * Loads the category list for one content type and routes it to the view: type 1 requests
 * "listening" and any other value requests "speaking". The subscription is passed to
 * addDisposable. A reply whose msg equals "success" shows its data, any other msg, including null,
 * is shown as an error, and a failed stream reports the exception message.
 */
package com.lormetix.client.ui.activity.radiostation.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;
import com.lormetix.client.ui.activity.radiostation.RadioStationApiFactory;

public class RadioStationHomeSubListPresenter extends BasePresenter<RadioStationHomeSubListContract.View> implements RadioStationHomeSubListContract.Presenter {

    public RadioStationHomeSubListPresenter(RadioStationHomeSubListContract.View view) {
        super(view);
    }

    public void loadData(int type) {
        addDisposable(RadioStationApiFactory.getRadioStationHomeList(type == 1 ? "listening" : "speaking")
                .subscribe(list -> handleResult(list), e -> handleError(e))
        );
    }

    private void handleResult(RadioStationHomeList list) {
        if ("success".equals(list.getMsg())) {
            view.showList(list.getData());
        } else {
            view.showError(list.getMsg());
        }
    }

    private void handleError(Throwable e) {
        // getMessage may return null, and it is passed to the view unchanged.
        view.showError(e.getMessage());
    }

}
