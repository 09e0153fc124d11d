/*
 * Declares the callbacks the presenter uses on the activity: a loaded page, a successful delete
 * and an error message; Presenter declares nothing.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

public class RaVoiceRecordListContract {

    public static interface Presenter {
    }

    public static interface View extends IBaseView {

        void onVoiceRecordListLoaded(RaVoiceRecordListBean res);

        void onDeleteSuccess();

        void showError(String msg);

    }

}
