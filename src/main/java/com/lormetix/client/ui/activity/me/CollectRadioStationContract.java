/*
 * Pairs a view that can show a category list or a text message with a presenter interface that
 * declares no methods.
 */
package com.lormetix.client.ui.activity.me;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.experience.CateListData;

public class CollectRadioStationContract {

    public interface View extends IBaseView {

        void showMessage(String msg);

        void showCateList(CateListData data);

    }

    public interface Presenter {

    }
}
