/*
 * Groups the new-practice screen's View and Presenter contracts; neither interface declares
 * methods of its own.
 */
package com.lormetix.client.ui.activity.newpractice;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class NewPracticeContract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
