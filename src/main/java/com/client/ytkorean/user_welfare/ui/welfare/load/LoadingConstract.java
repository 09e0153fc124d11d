package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class LoadingConstract {

    /**
     * The loading screen only counts its progress; nothing is requested for it.
     */
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
