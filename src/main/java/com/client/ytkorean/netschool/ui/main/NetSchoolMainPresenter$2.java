package com.client.ytkorean.netschool.ui.main;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed contract check to the view by the throwable's message, which may be null.
 */
class NetSchoolMainPresenter$2
		implements Consumer<Throwable> {
	NetSchoolMainPresenter presenter;

	@Override
	public void accept(Throwable e) {
		handleJudgeError(e);
	}

	public void handleJudgeError(Throwable e) {
		presenter.mView.showJudgeError(e.getMessage());
	}
}
