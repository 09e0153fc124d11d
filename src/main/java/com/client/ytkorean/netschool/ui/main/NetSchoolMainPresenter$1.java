package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;

import io.reactivex.functions.Consumer;

/**
 * Routes a contract-check reply to the view. presenter must be set before accept runs.
 */
class NetSchoolMainPresenter$1
		implements Consumer<JudgeUserContractsBean> {
	NetSchoolMainPresenter presenter;

	@Override
	public void accept(JudgeUserContractsBean bean) {
		handleJudgeResult(bean);
	}

	public void handleJudgeResult(JudgeUserContractsBean bean) {
		// "success" is compared exactly. Any other message, null included, goes to showJudgeError.
		if ("success".equals(bean.getMsg())) {
			presenter.mView.showJudgeResult(bean);
		} else {
			presenter.mView.showJudgeError(bean.getMsg());
		}

	}
}
