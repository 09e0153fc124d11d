/*
 * Declares empty view and presenter interfaces that the fragment and presenter in this package
 * implement.
 */
package com.lormetix.client.ui.activity.me.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CollectSubContract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }

}
