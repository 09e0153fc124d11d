/*
 * Binds a ClassesIntroduceContract view to the base presenter and starts no requests of its own.
 * IntroduceDataConsumer and IntroduceErrorConsumer read its view field.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;

public class ClassesIntroducePresenter extends BasePresenter<ClassesIntroduceContract.View>
        implements ClassesIntroduceContract.Presenter {

    public ClassesIntroducePresenter(ClassesIntroduceContract.View view) {
        super(view);
    }
}
