/*
 * Declares empty presenter and view interfaces for the radio station home list screen.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class RadioStationHomeListContract {

    public interface Presenter {
    }

    public interface View extends IBaseView {

    }
}
