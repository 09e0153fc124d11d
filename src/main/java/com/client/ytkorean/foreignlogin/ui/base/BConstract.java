/*
 * Empty View and Presenter contracts for BActivity and BPresenter; View adds nothing to IBaseView.
 */
package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * 应用Activity 的契约类设计模型
 *
 */
public class BConstract {

    public interface View extends IBaseView {

    }

    public interface Presenter {
    }
}
