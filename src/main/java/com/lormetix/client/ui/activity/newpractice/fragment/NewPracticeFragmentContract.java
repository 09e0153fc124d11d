/*
 * Extends the new-practice contract but redeclares View and Presenter, which hide the inherited
 * nested interfaces of the same names.
 */
package com.lormetix.client.ui.activity.newpractice.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.ui.activity.newpractice.NewPracticeContract;

public class NewPracticeFragmentContract extends NewPracticeContract {
    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
