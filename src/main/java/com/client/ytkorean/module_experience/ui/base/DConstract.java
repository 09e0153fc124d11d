package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the plain Fragment: nothing beyond IBaseView.
 */
public class DConstract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
