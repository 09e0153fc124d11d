/*
 * Empty View and Presenter interfaces implemented by DFragment and DPresenter.
 */
package com.lormetix.client.ui.activity.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class DContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
