/*
 * Presenter for the RA split list screen that adds nothing beyond passing its view to
 * BasePresenter.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * RA拆解列表页 Presenter
 */
public class RaSplitListPresenter extends BasePresenter<RaSplitListContract.View>
        implements RaSplitListContract.Presenter {

  public RaSplitListPresenter(RaSplitListContract.View view) {
    super(view);
  }
}
