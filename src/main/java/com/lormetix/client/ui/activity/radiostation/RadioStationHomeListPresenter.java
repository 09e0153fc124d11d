/*
 * Presenter for the home list screen; it only hands the view to the base presenter and defines no
 * requests.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class RadioStationHomeListPresenter extends BasePresenter<RadioStationHomeListContract.View> implements RadioStationHomeListContract.Presenter {

    public RadioStationHomeListPresenter(RadioStationHomeListContract.View view) {
      super(view);
    }
}
