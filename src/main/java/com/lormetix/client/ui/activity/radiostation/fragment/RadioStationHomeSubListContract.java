/*
 * Pairs an empty presenter interface with the view callbacks the presenter drives: showList
 * receives the loaded items and showError receives a message text.
 */
package com.lormetix.client.ui.activity.radiostation.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;

import java.util.List;

public class RadioStationHomeSubListContract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showList(List<RadioStationHomeList.DataBean> list);

        void showError(String msg);
    }
}
