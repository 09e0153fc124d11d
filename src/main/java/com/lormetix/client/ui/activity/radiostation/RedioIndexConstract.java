/*
 * Declares empty presenter and view interfaces for the radio index screen.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class RedioIndexConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
    }
}
