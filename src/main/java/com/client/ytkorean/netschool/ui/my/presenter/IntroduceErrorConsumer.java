/*
 * Error consumer that shows a throwable's message, possibly null, on the introduce presenter's
 * view. presenter must be set first.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import io.reactivex.functions.Consumer;

class IntroduceErrorConsumer implements Consumer<Throwable> {
    ClassesIntroducePresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showMessage(throwable.getMessage());
    }
}
