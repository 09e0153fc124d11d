/*
 * Loads favorites from an asynchronous source and passes the result to the view. The view gets the
 * data when its message equals success, and gets a message in every other case, including errors.
 */
package com.lormetix.client.ui.activity.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.me.MyFavoriteData;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteContract.View> implements MyFavoriteContract.Presenter {

    public MyFavoritePresenter(MyFavoriteContract.View view) {
        super(view);
    }

    public void loadFavorites() {
        addDisposable(MeApiFactory.getFavoriteList().subscribe(
                this::handleFavoriteData,
                this::handleError
        ));
    }

    private void handleFavoriteData(MyFavoriteData myFavoriteData) {
        // The comparison is exact and case-sensitive, and a null msg falls through to
        // showMessage(null).
        if ("success".equals(myFavoriteData.getMsg())) {
            view.showFavorites(myFavoriteData);
        } else {
            view.showMessage(myFavoriteData.getMsg());
        }

    }

    private void handleError(Throwable throwable) {
        // getMessage returns null for exceptions created without a message, so the view can
        // receive null here.
        view.showMessage(throwable.getMessage());
    }
}
