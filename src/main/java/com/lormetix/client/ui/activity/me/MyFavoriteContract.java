/*
 * Declares the callbacks a favorites screen implements, one for loaded data and one for a message,
 * and an empty presenter contract.
 */
package com.lormetix.client.ui.activity.me;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.me.MyFavoriteData;

public class MyFavoriteContract {

    public interface View extends IBaseView {
        void showFavorites(MyFavoriteData entity);
        void showMessage(String msg);
    }

    public interface Presenter {

    }
}
