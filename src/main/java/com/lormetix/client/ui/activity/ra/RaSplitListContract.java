/*
 * Empty MVP view and presenter interfaces for the RA split list screen.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * RA拆解列表页 MVP Contract
 */
public class RaSplitListContract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
