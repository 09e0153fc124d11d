/*
 * Declares the detail list screen's contract: an empty presenter interface and a view that
 * receives either a loaded category list or an error message.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.experience.CateListData;

public class RadioStationDetailListContract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showCateList(CateListData cateListData);

        /**
         * msg can be null when it comes from an exception without a message.
         */
        void showError(String msg);
    }
}
