/*
 * Presenter for the radio index view; it passes the view to the base presenter and nothing more.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class RedioIndexPresenter extends BasePresenter<RedioIndexConstract.View> implements RedioIndexConstract.Presenter {

    public RedioIndexPresenter(RedioIndexConstract.View view) {
      super(view);
    }

}
