/*
 * Declares the empty view and presenter interfaces that pair RaSplitDetailSubFragment with
 * RaSplitDetailSubPresenter.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * RA
 */
public class RaSplitDetailSubContract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
