/*
 * Consumer for introduce replies: a "success" msg shows the introduce data, and any other msg is
 * shown as a message. Its presenter field must be set before accept runs.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;

import io.reactivex.functions.Consumer;

class IntroduceDataConsumer implements Consumer<CourseIntroduceBean> {
    ClassesIntroducePresenter presenter;

    @Override
    public void accept(CourseIntroduceBean data) {
        if ("success".equals(data.getMsg())) {
            presenter.view.showIntroduce(data);
        } else {
            presenter.view.showMessage(data.getMsg());
        }
    }
}
