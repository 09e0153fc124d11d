/*
 * Pairs empty Presenter and View interfaces; RadioStationDetailActivity implements this View,
 * which extends IBaseView.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class RadioStationDetailContract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
    }

}
