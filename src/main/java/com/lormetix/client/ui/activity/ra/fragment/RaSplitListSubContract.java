/*
 * Declares the view callbacks of a split-list screen, one taking the loaded list bean and one
 * taking an error message; the presenter interface declares nothing.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.ra.RaSplitListBean;

/**
 * RA
 */
public class RaSplitListSubContract {
    public interface View extends IBaseView {
        void showList(RaSplitListBean bean);
        void showError(String errorMsg);
    }

    public interface Presenter {
    }
}
