/*
 * Loads one page of a radio category list and routes the result to the view. A response whose
 * message equals "success" goes to showCateList; any other message, and any failed request, goes
 * to showError.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.experience.CateListData;

public class RadioStationDetailListPresenter extends BasePresenter<RadioStationDetailListContract.View> implements RadioStationDetailListContract.Presenter {

    public RadioStationDetailListPresenter(RadioStationDetailListContract.View view) {
      super(view);
    }

    public void loadCateList(int page, int perPage, long cateId, int language) {
      // The subscription is handed to the base presenter through addSubscribe; both callbacks run
      // wherever the factory's Observable delivers them.
      addSubscribe(RadioStationApiFactory.getRadioStationCateList(page, perPage, cateId, language)
          .subscribe(this::handleCateList, this::handleError));
    }

    private void handleCateList(CateListData cateListData){
      // Comparing with the literal first means a null message does not throw; it is sent to
      // showError as null.
      if ("success".equals(cateListData.getMsg())){
        mView.showCateList(cateListData);
      }else {
        mView.showError(cateListData.getMsg());
      }
    }

    private void handleError(Throwable throwable) {
      mView.showError(throwable.getMessage());
    }
}
