/*
 * Presenter for the radio station detail view; it only passes the view to the base presenter and
 * adds no behaviour.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class RadioStationDetailPresenter extends BasePresenter<RadioStationDetailContract.View> implements RadioStationDetailContract.Presenter {

    public RadioStationDetailPresenter(RadioStationDetailContract.View view) {
      super(view);
    }
}
