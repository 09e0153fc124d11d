package com.client.ytkorean.library_base.base.presenter;

/**
 * The presenter side of the MVP pair, as its screen sees it.
 */
public interface MvpPresenter {

    /**
     * The screen is going away: forget it and stop the requests still running.
     */
    void detachView();
}
