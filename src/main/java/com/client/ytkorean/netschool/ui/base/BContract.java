package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the module's template activity.
 */
public class BContract {

    public interface View extends IBaseView {

    }

    public interface Presenter {
    }
}
