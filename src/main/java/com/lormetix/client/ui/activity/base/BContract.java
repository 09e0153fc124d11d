/*
 * Groups the empty View and Presenter interfaces that BActivity and BPresenter implement.
 */
package com.lormetix.client.ui.activity.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * _____description:示例Contract
 */

public class BContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
